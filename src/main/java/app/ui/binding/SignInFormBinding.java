/*
 * Holds the views of a sign-in form: e-mail and password inputs with their TextInputLayouts, an
 * icon, three texts and a panel. inflate builds the layout without a parent and checks that all
 * nine children exist, failing at the first absent one. It then casts each child to its declared
 * type for the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalnono.parental.control.parent.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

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

  /** The e-mail login page (sign_in_form). */
  public static SignInFormBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.sign_in_form, null, false);
    // Index order here must match the casts below: views[4] is cast to ConstraintLayout because
    // formPanel is fifth, so inserting an ID means shifting every later index.
    int[] ids = {R.id.iconView, R.id.emailLayout, R.id.emailInput, R.id.passwordInput, R.id.formPanel,
        R.id.passwordLayout, R.id.titleText, R.id.subtitleText, R.id.helperText};
    View[] views = new View[ids.length];
    // Stops at the first missing view and names it through its resource name; views after it are
    // not looked up.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // A view that exists but has another type throws ClassCastException here, after every lookup
    // has passed.
    return new SignInFormBinding((ConstraintLayout) rootView, (AppCompatImageView) views[0], (TextInputLayout) views[1],
        (TextInputEditText) views[2], (TextInputEditText) views[3], (ConstraintLayout) views[4],
        (TextInputLayout) views[5], (AppCompatTextView) views[6], (AppCompatTextView) views[7],
        (AppCompatTextView) views[8]);
  }
}
