/*
 * Binds the co-parent details screen's layout. It covers the toolbar, the name and status, four
 * item rows and the delete button. It also covers the editable name and phone fields, the email,
 * gender, birthday and type texts, and the active and inactive choices. Both inflate overloads end
 * in the three-argument form, which inflates, optionally attaches, then resolves every child by id
 * once. The binding only stores references, and the screen reads and writes the views through it.
 */
package app.dalnono.parental.control.parent.databinding;

import app.dalnono.parental.control.parent.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.IconToolbarBinding;

/** View binding of layout activity_view_velde_lix: one co-parent's details (ViewVeldeLixActivity, VeldeLixUiCallback). */
public final class ActivityViewVeldeLixBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View main;
    public final IconToolbarBinding toolbar;
    public final TextView veldeLixName;
    public final TextView statusText;
    public final View firstItemLayout;
    public final View secondItemLayout;
    public final View thirdItemLayout;
    public final View fourthItemLayout;
    public final View deleteButton;
    public final EditText nameInput;
    public final EditText phoneInput;
    public final TextView emailText;
    public final TextView genderText;
    public final TextView birthdayText;
    public final TextView typeText;
    public final ConstraintLayout activeLayout;
    public final View activeView;
    public final ConstraintLayout inactiveLayout;
    public final View inactiveView;

    public ActivityViewVeldeLixBinding(ConstraintLayout rootView, View main, IconToolbarBinding toolbar, TextView veldeLixName, TextView statusText, View firstItemLayout, View secondItemLayout, View thirdItemLayout, View fourthItemLayout, View deleteButton, EditText nameInput, EditText phoneInput, TextView emailText, TextView genderText, TextView birthdayText, TextView typeText, ConstraintLayout activeLayout, View activeView, ConstraintLayout inactiveLayout, View inactiveView) {
        this.rootView = rootView;
        this.main = main;
        this.toolbar = toolbar;
        this.veldeLixName = veldeLixName;
        this.statusText = statusText;
        this.firstItemLayout = firstItemLayout;
        this.secondItemLayout = secondItemLayout;
        this.thirdItemLayout = thirdItemLayout;
        this.fourthItemLayout = fourthItemLayout;
        this.deleteButton = deleteButton;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.emailText = emailText;
        this.genderText = genderText;
        this.birthdayText = birthdayText;
        this.typeText = typeText;
        this.activeLayout = activeLayout;
        this.activeView = activeView;
        this.inactiveLayout = inactiveLayout;
        this.inactiveView = inactiveView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attach, so the result is a detached view tree that the
     * caller places itself.
     */
    public static ActivityViewVeldeLixBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityViewVeldeLixBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed here whatever attachToParent says. With true, inflate would return the
        // parent instead of the layout root, and the cast below would wrap the wrong view. A
        // non-null parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.activity_view_velde_lix, parent, false);
        // Attaching happens after inflating, through addView, so the root keeps the layout params
        // generated from parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is cast to ConstraintLayout, so the layout's root element must be one. Each
        // child is found once by id, and the toolbar include is wrapped in an IconToolbarBinding.
        // main is looked up by id like the others, and findViewById also matches the root itself
        // if the root carries that id.
        return new ActivityViewVeldeLixBinding((ConstraintLayout) root, root.findViewById(R.id.main), IconToolbarBinding.bind(root.findViewById(R.id.toolbar)), root.findViewById(R.id.veldeLixName), root.findViewById(R.id.statusText), root.findViewById(R.id.firstItemLayout), root.findViewById(R.id.secondItemLayout), root.findViewById(R.id.thirdItemLayout), root.findViewById(R.id.fourthItemLayout), root.findViewById(R.id.deleteButton), root.findViewById(R.id.nameInput), root.findViewById(R.id.phoneInput), root.findViewById(R.id.emailText), root.findViewById(R.id.genderText), root.findViewById(R.id.birthdayText), root.findViewById(R.id.typeText), root.findViewById(R.id.activeLayout), root.findViewById(R.id.activeView), root.findViewById(R.id.inactiveLayout), root.findViewById(R.id.inactiveView));
    }
}
