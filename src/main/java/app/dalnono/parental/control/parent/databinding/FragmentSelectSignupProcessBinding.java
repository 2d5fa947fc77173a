/*
 * Groups the signup-choice page's views, which the caller finds and passes in. The constructor
 * only stores them, and getRoot returns the root layout.
 */
package app.dalnono.parental.control.parent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The page that offers the ways to sign up (fragment_select_signup_process, layout 2131558535). */
public final class FragmentSelectSignupProcessBinding implements ViewBinding {
    /**
     * Every field is final and set once by the constructor, so a binding points at the same views
     * for its whole life.
     */
    public final ConstraintLayout root;
    public final AppCompatTextView biometricLoginText;
    public final AppCompatImageView loginImage;
    public final AppCompatImageView biometricIcon;
    public final ConstraintLayout biometricLoginLayout;
    public final ConstraintLayout signupLayout;
    public final ConstraintLayout newUserLayout;
    public final ConstraintLayout signInLayout;
    public final AppCompatTextView privacyPolicyText;
    /**
     * This is the only plain TextView here; the other texts are AppCompatTextViews, so the caller
     * must pass the matching type.
     */
    public final TextView biometricLoginLabel;
    public final AppCompatTextView loginText;

    /**
     * Arguments are positional and several share a type: four ConstraintLayouts, two image views
     * and three AppCompatTextViews. A swapped pair still compiles and only shows up as the wrong
     * view being used.
     */
    public FragmentSelectSignupProcessBinding(ConstraintLayout root, AppCompatTextView biometricLoginText,
            AppCompatImageView loginImage, AppCompatImageView biometricIcon, ConstraintLayout biometricLoginLayout,
            ConstraintLayout signupLayout, ConstraintLayout newUserLayout, ConstraintLayout signInLayout,
            AppCompatTextView privacyPolicyText, TextView biometricLoginLabel, AppCompatTextView loginText) {
        this.root = root;
        this.biometricLoginText = biometricLoginText;
        this.loginImage = loginImage;
        this.biometricIcon = biometricIcon;
        this.biometricLoginLayout = biometricLoginLayout;
        this.signupLayout = signupLayout;
        this.newUserLayout = newUserLayout;
        this.signInLayout = signInLayout;
        this.privacyPolicyText = privacyPolicyText;
        this.biometricLoginLabel = biometricLoginLabel;
        this.loginText = loginText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
