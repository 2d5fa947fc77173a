package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Each input and its TextInputLayout are stored as separate fields. Nothing in this class links
 * emailInput to emailLayout or passwordInput to passwordLayout.
 */
public final class SignInFormBinding implements ViewBinding {
  public final AppCompatImageView iconView;

  public final TextInputLayout emailLayout;

  public final TextInputEditText emailInput;

  public final TextInputEditText passwordInput;

  public final ConstraintLayout formPanel;

  public final TextInputLayout passwordLayout;

  public final AppCompatTextView titleText;

  public final ConstraintLayout rootView;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView helperText;

  /**
   * The two inputs, the two layouts and the three AppCompatTextViews are matched by position only.
   * Swapping same-typed arguments compiles without error.
   */
  public SignInFormBinding(ConstraintLayout rootView, AppCompatImageView iconView, TextInputLayout emailLayout,
      TextInputEditText emailInput, TextInputEditText passwordInput, ConstraintLayout formPanel,
      TextInputLayout passwordLayout, AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView helperText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.formPanel = formPanel;
    this.passwordLayout = passwordLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.helperText = helperText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
