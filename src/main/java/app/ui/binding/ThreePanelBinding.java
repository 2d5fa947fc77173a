/*
 * Holds a root ConstraintLayout, two panels and a variant number supplied by whoever constructs
 * it.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThreePanelBinding implements ViewBinding {
  // Variant passed in by the creator; getRoot returns the root in every case
  public final int variant;

  public final ConstraintLayout rootView;

  public final ConstraintLayout contentPanel;

  public final ConstraintLayout footerPanel;

  /**
   * Any int is accepted for variant; values other than 0 and 1 fall to the default branch of
   * getRoot.
   */
  public ThreePanelBinding(ConstraintLayout rootView, ConstraintLayout contentPanel, ConstraintLayout footerPanel,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.footerPanel = footerPanel;
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }
}
