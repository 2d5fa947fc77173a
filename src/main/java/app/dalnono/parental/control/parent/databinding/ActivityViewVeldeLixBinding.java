package app.dalnono.parental.control.parent.databinding;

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
}
