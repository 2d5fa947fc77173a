/*
 * Holds direct references to the views of a dashboard layout, including a nested
 * IconToolbarBinding for an included header, so callers can reach them without repeated lookups.
 * Nothing is inflated or searched here. Each of the two constructors receives views that are
 * already located, assigns them to final fields unchanged and records in variant which constructor
 * ran. The two constructors accept different concrete widget types for the same field, so shared
 * fields are declared with a common supertype such as View, ViewGroup or TextView. Code that needs
 * the concrete type has to check variant before casting.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DashboardBinding implements ViewBinding {
  // Which constructor built this binding (0 or 1); getRoot returns the root either way
  public final int variant;

  public final ConstraintLayout rootView;

  /**
   * A CardView when built by the variant 1 constructor and any View in variant 0, hence the plain
   * View type.
   */
  public final View dividerBottom;

  public final TextView nameText;

  public final RecyclerView itemList;

  public final ConstraintLayout actionPanel;

  public final ConstraintLayout listPanel;

  public final TextView captionText;

  public final LinearLayout optionsPanel;

  public final IconToolbarBinding headerBinding;

  public final TextView counterText;

  /**
   * ViewGroup covers both the ConstraintLayout passed in variant 1 and the RelativeLayout passed
   * in variant 0; rightGroup follows the same pairing.
   */
  public final ViewGroup leftGroup;

  public final ViewGroup rightGroup;

  /**
   * A SwitchCompat in variant 1, which fits because SwitchCompat is a TextView subclass; switch
   * methods need a cast that is valid only when variant is 1.
   */
  public final TextView footerText;

  /**
   * Holds an AppCompatTextView in variant 1 but a RelativeLayout in variant 0, so it cannot be
   * treated as text without checking variant.
   */
  public final View spacerView;

  public final ConstraintLayout detailPanel;

  /**
   * A ConstraintLayout in variant 1 and an arbitrary View in variant 0.
   */
  public final View dividerTop;

  public final TextView valueText;

  /**
   * Variant 1 constructor; it performs no null or type checks, so whatever is passed, null
   * included, is stored as is.
   */
  public DashboardBinding(ConstraintLayout rootView, TextView nameText, ConstraintLayout actionPanel,
      ConstraintLayout listPanel, ConstraintLayout detailPanel, ConstraintLayout dividerTop, CardView dividerBottom,
      TextView captionText, LinearLayout optionsPanel, ConstraintLayout leftGroup, ConstraintLayout rightGroup,
      AppCompatTextView spacerView, RecyclerView itemList, SwitchCompat footerText, IconToolbarBinding headerBinding,
      AppCompatTextView valueText, TextView counterText) {
    variant = 1;
    this.rootView = rootView;
    this.nameText = nameText;
    this.actionPanel = actionPanel;
    this.listPanel = listPanel;
    this.detailPanel = detailPanel;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.captionText = captionText;
    this.optionsPanel = optionsPanel;
    this.leftGroup = leftGroup;
    this.rightGroup = rightGroup;
    this.spacerView = spacerView;
    this.itemList = itemList;
    this.footerText = footerText;
    this.headerBinding = headerBinding;
    this.valueText = valueText;
    this.counterText = counterText;
  }

  /**
   * Both branches return the same field, so the result does not depend on variant.
   */
  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  /**
   * Variant 0 constructor; its parameter order differs from the variant 1 constructor, so each
   * argument goes to the field named by its position here, not by the order used there.
   */
  public DashboardBinding(ConstraintLayout rootView, View dividerTop, RelativeLayout leftGroup, TextView nameText,
      ConstraintLayout actionPanel, IconToolbarBinding headerBinding, LinearLayout optionsPanel,
      RelativeLayout rightGroup, TextView captionText, View dividerBottom, RelativeLayout spacerView,
      TextView counterText, ConstraintLayout listPanel, TextView footerText, ConstraintLayout detailPanel,
      RecyclerView itemList, TextView valueText) {
    variant = 0;
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.leftGroup = leftGroup;
    this.nameText = nameText;
    this.actionPanel = actionPanel;
    this.headerBinding = headerBinding;
    this.optionsPanel = optionsPanel;
    this.rightGroup = rightGroup;
    this.captionText = captionText;
    this.dividerBottom = dividerBottom;
    this.spacerView = spacerView;
    this.counterText = counterText;
    this.listPanel = listPanel;
    this.footerText = footerText;
    this.detailPanel = detailPanel;
    this.itemList = itemList;
    this.valueText = valueText;
  }
}
