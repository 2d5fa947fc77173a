/*
 * Binds the live-location card by hand, keeping the given view as the root and looking up the
 * address text inside it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.dalnono.parental.control.parent.R;

/** The Home tab's live-location card (layout menu): the card and the child's last known address. */
public final class MenuBinding implements ViewBinding {
  public final View root;

  public final TextView addressText;

  public MenuBinding(View root, TextView addressText) {
    this.root = root;
    this.addressText = addressText;
  }

  public static MenuBinding bind(View view) {
    // A layout without addressText leaves the field null; nothing checks it.
    return new MenuBinding(view, view.findViewById(R.id.addressText));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
