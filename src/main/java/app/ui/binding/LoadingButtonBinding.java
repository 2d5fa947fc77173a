package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns root, not container. Both are ConstraintLayouts, so the type alone does not tell
 * them apart.
 */
public final class LoadingButtonBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatButton actionButton;

  public final ImageView iconView;

  public final ProgressBar loadingBar;

  public final ConstraintLayout container;

  public LoadingButtonBinding(ConstraintLayout root, AppCompatButton actionButton, ImageView iconView,
      ProgressBar loadingBar, ConstraintLayout container) {
    this.root = root;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.loadingBar = loadingBar;
    this.container = container;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
