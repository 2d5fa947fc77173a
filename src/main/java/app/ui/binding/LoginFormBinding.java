/*
 * Holds the views of a form with name, e-mail and password inputs, an error text and an included
 * toolbar bound through IconToolbarBinding. inflate builds the layout, optionally attaches it,
 * then collects the children by ID; the constructor only stores them.
 */
package app.ui.binding;

import app.dalnono.parental.control.parent.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LoginFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView titleText;

  public final IconToolbarBinding iconBinding;

  public final EditText nameInput;

  public final TextView errorText;

  public final EditText emailInput;

  public final LinearLayout formPanel;

  public final EditText passwordInput;

  public LoginFormBinding(LinearLayout rootView, AppCompatTextView titleText, IconToolbarBinding iconBinding,
      EditText nameInput, EditText emailInput, LinearLayout formPanel, TextView errorText, EditText passwordInput) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconBinding = iconBinding;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.formPanel = formPanel;
    this.errorText = errorText;
    this.passwordInput = passwordInput;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

    /**
     * No parent is given, so nothing is attached and the root's parent-dependent layout attributes
     * are not applied.
     */
    public static LoginFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.login_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Plain children that are absent come back as null, but the toolbar goes through
        // IconToolbarBinding.bind, which throws if any of its three views is missing.
        return new LoginFormBinding((LinearLayout) root, root.findViewById(R.id.titleText), IconToolbarBinding.bind(root.findViewById(R.id.iconBinding)), root.findViewById(R.id.nameInput), root.findViewById(R.id.emailInput), root.findViewById(R.id.formPanel), root.findViewById(R.id.errorText), root.findViewById(R.id.passwordInput));
    }
}
