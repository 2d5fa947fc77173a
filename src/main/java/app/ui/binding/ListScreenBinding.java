/*
 * Holds the views of a list screen whose root is a SwipeRefreshLayout with a second one inside it.
 * inflate builds the layout and optionally attaches it to a parent. It then looks each child up by
 * ID and passes them to the constructor, which only stores them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.dalnono.parental.control.parent.R;

public final class ListScreenBinding implements ViewBinding {
  public final SwipeRefreshLayout rootView;

  public final TextView statusText;

  public final TextView footerText;

  public final RecyclerView itemList;

  public final TextView dateText;

  public final RelativeLayout alertsTab;

  public final RelativeLayout footerPanel;

  public final TextView nameText;

  public final TextView titleText;

  public final ConstraintLayout headerPanel;

  public final ImageView logoView;

  public final AppCompatImageView badgeIcon;

  public final TextView valueText;

  /**
   * A second SwipeRefreshLayout found under the root by ID, distinct from rootView.
   */
  public final SwipeRefreshLayout innerRefresh;

  public final AppCompatImageView emptyImage;

  /**
   * Several parameters land on differently named fields: headerPanel fills alertsTab, emptyPanel
   * fills headerPanel, refreshLayout fills innerRefresh and iconView fills emptyImage.
   */
  public ListScreenBinding(SwipeRefreshLayout rootView, TextView titleText, RelativeLayout headerPanel,
      TextView nameText, TextView dateText, TextView statusText, TextView valueText, RecyclerView itemList,
      ConstraintLayout emptyPanel, SwipeRefreshLayout refreshLayout, AppCompatImageView iconView,
      AppCompatImageView badgeIcon, RelativeLayout footerPanel, TextView footerText, ImageView logoView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.alertsTab = headerPanel;
    this.nameText = nameText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.valueText = valueText;
    this.itemList = itemList;
    this.headerPanel = emptyPanel;
    this.innerRefresh = refreshLayout;
    this.emptyImage = iconView;
    this.badgeIcon = badgeIcon;
    this.footerPanel = footerPanel;
    this.footerText = footerText;
    this.logoView = logoView;
  }

  /** Inflates layout list_screen (NotificationsFragment: child header, alerts and notifications tabs, feed list). */
  public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards makes the inflated view,
    // not the parent, the result; parent still supplies layout params and must be non-null when
    // attachToParent is true.
    View v = inflater.inflate(R.layout.list_screen, parent, false);
    if (attachToParent) {
      parent.addView(v);
    }
    // findViewById returns null for an ID the layout lacks, so these fields can be null instead of
    // failing here; only the root cast throws, if the top element is not a SwipeRefreshLayout.
    return new ListScreenBinding((SwipeRefreshLayout) v, v.findViewById(R.id.titleText), v.findViewById(R.id.alertsTab),
        v.findViewById(R.id.nameText), v.findViewById(R.id.dateText), v.findViewById(R.id.statusText),
        v.findViewById(R.id.valueText), v.findViewById(R.id.itemList), v.findViewById(R.id.headerPanel),
        v.findViewById(R.id.innerRefresh), v.findViewById(R.id.emptyImage), v.findViewById(R.id.badgeIcon),
        v.findViewById(R.id.footerPanel), v.findViewById(R.id.footerText), v.findViewById(R.id.logoView));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
