/*
 * Holds the views of a small layout with an action button, an image, a progress bar and a
 * container; inflate creates it and the constructor stores the views unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.dalnono.parental.control.parent.R;

public final class LoadingButtonBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatButton actionButton;

  public final ImageView qrCodeImage;

  public final ProgressBar loadingBar;

  public final ConstraintLayout container;

  /**
   * The iconView parameter becomes qrCodeImage.
   */
  public LoadingButtonBinding(ConstraintLayout root, AppCompatButton actionButton, ImageView iconView,
      ProgressBar loadingBar, ConstraintLayout container) {
    this.root = root;
    this.actionButton = actionButton;
    this.qrCodeImage = iconView;
    this.loadingBar = loadingBar;
    this.container = container;
  }

  /** Inflates layout loading_button (GetStartedFragment: the pairing QR code and its share panel). */
  public static LoadingButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and then added manually, so the inflated view is returned; parent
    // must be non-null when attachToParent is true.
    View v = inflater.inflate(R.layout.loading_button, parent, false);
    if (attachToParent) {
      parent.addView(v);
    }
    // Children missing from the layout come back as null from findViewById; the root must be a
    // ConstraintLayout or the cast throws.
    return new LoadingButtonBinding((ConstraintLayout) v, v.findViewById(R.id.actionButton), v.findViewById(R.id.qrCodeImage),
        v.findViewById(R.id.loadingBar), v.findViewById(R.id.container));
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
