/*
 * Holds the forgot-password screen's views as given to the constructor, and performs no lookup.
 * emailLayout is the Material TextInputLayout wrapper and emailInput the TextInputEditText inside
 * it. Error and hint display belongs to the wrapper, while the typed text is read from the input.
 */
package app.dalnono.parental.control.parent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The forgot-password screen (activity_forgot_password). */
public final class ActivityForgotPasswordBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextInputLayout emailLayout;
    public final TextInputEditText emailInput;
    public final TextView headerText;
    public final AppCompatImageView statusImage;
    public final AppCompatImageView backButton;
    public final ConstraintLayout submitButton;
    public final ConstraintLayout secondaryButton;
    public final ConstraintLayout rootLayout;
    public final TextView messageText;
    public final AppCompatTextView submitText;

    /**
     * Several parameters share a type. root, submitButton, secondaryButton and rootLayout are all
     * ConstraintLayout, and statusImage and backButton are both AppCompatImageView. So the call
     * site's order alone decides which view each of those fields gets.
     */
    public ActivityForgotPasswordBinding(ConstraintLayout root, TextInputLayout emailLayout, TextInputEditText emailInput,
            TextView headerText, AppCompatImageView statusImage, AppCompatImageView backButton,
            ConstraintLayout submitButton, ConstraintLayout secondaryButton, ConstraintLayout rootLayout,
            TextView messageText, AppCompatTextView submitText) {
        this.root = root;
        this.emailLayout = emailLayout;
        this.emailInput = emailInput;
        this.headerText = headerText;
        this.statusImage = statusImage;
        this.backButton = backButton;
        this.submitButton = submitButton;
        this.secondaryButton = secondaryButton;
        this.rootLayout = rootLayout;
        this.messageText = messageText;
        this.submitText = submitText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
