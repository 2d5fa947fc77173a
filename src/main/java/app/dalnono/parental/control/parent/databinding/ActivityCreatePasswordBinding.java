/*
 * Inflates the create-password layout and fills the binding from five ids: the save button, the
 * two password inputs and their two visibility toggles. Views reach the fields purely by the
 * constructor's parameter order, so inflate is the one place that decides which id lands in which
 * letter.
 */
package app.dalnono.parental.control.parent.databinding;

import app.dalnono.parental.control.parent.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_create_password: the invitation's create-password form (CreatePasswordActivity); fields as the screen names them: r submit, s confirmation and t password fields, u and v their show/hide icons. */
public final class ActivityCreatePasswordBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View r;
    public final EditText s;
    public final EditText t;
    public final ImageView u;
    public final ImageView v;

    public ActivityCreatePasswordBinding(ConstraintLayout rootView, View r, EditText s, EditText t, ImageView u, ImageView v) {
        this.rootView = rootView;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityCreatePasswordBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached. The caller adds the root itself.
        View root = inflater.inflate(R.layout.activity_create_password, null, false);
        // Position fixes the mapping: saveButton goes to r, confirmPasswordInput to s,
        // passwordInput to t, confirmPasswordToggle to u and passwordToggle to v. Swapping s and
        // t, or u and v, would still compile and would quietly bind the wrong view.
        return new ActivityCreatePasswordBinding((ConstraintLayout) root, root.findViewById(R.id.saveButton),
                root.findViewById(R.id.confirmPasswordInput), root.findViewById(R.id.passwordInput),
                root.findViewById(R.id.confirmPasswordToggle), root.findViewById(R.id.passwordToggle));
    }
}
