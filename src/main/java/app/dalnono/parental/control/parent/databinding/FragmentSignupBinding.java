/*
 * Holds the e-mail signup page's views, which the caller passes in and which are kept in final
 * fields. getRoot returns the root layout for hosts that work through ViewBinding.
 */
package app.dalnono.parental.control.parent.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The e-mail sign-up page (fragment_signup). */
public final class FragmentSignupBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * tabOneButton is an image view and tabTwoButton is a text view, so the two tabs have
     * different view types.
     */
    public final AppCompatImageView tabOneButton;
    public final TextInputLayout emailLayout;
    /**
     * The three inputs and their namesake layouts are passed separately in the constructor, not as
     * pairs.
     */
    public final TextInputEditText emailInput;
    public final TextInputEditText nameInput;
    public final TextInputEditText passwordInput;
    public final ConstraintLayout createAccountButton;
    public final TextInputLayout nameLayout;
    public final TextInputLayout passwordLayout;
    public final AppCompatTextView privacyPolicyText;
    public final AppCompatTextView tabTwoButton;

    /**
     * Order matters here. Three TextInputEditTexts come in a row, and two TextInputLayouts follow
     * the create-account layout, so swapping two views of one kind compiles silently.
     */
    public FragmentSignupBinding(ConstraintLayout root, AppCompatImageView tabOneButton, TextInputLayout emailLayout,
            TextInputEditText emailInput, TextInputEditText nameInput, TextInputEditText passwordInput,
            ConstraintLayout createAccountButton, TextInputLayout nameLayout, TextInputLayout passwordLayout,
            AppCompatTextView privacyPolicyText, AppCompatTextView tabTwoButton) {
        this.root = root;
        this.tabOneButton = tabOneButton;
        this.emailLayout = emailLayout;
        this.emailInput = emailInput;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
        this.createAccountButton = createAccountButton;
        this.nameLayout = nameLayout;
        this.passwordLayout = passwordLayout;
        this.privacyPolicyText = privacyPolicyText;
        this.tabTwoButton = tabTwoButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
