package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds two SwipeRefreshLayout fields, rootView and refreshLayout, each passed as its own
 * argument; getRoot returns rootView.
 */
public final class ListScreenBinding implements ViewBinding {
  public final SwipeRefreshLayout rootView;

  public final TextView statusText;

  public final TextView footerText;

  public final RecyclerView itemList;

  public final TextView dateText;

  public final RelativeLayout headerPanel;

  public final RelativeLayout footerPanel;

  public final TextView nameText;

  public final TextView titleText;

  public final ConstraintLayout emptyPanel;

  public final ImageView logoView;

  public final AppCompatImageView badgeIcon;

  public final TextView valueText;

  public final SwipeRefreshLayout refreshLayout;

  public final AppCompatImageView iconView;

  /**
   * Six TextViews, two RelativeLayouts, two AppCompatImageViews and two SwipeRefreshLayouts are
   * matched by position only. A misordered call compiles and binds the wrong views.
   */
  public ListScreenBinding(SwipeRefreshLayout rootView, TextView titleText, RelativeLayout headerPanel,
      TextView nameText, TextView dateText, TextView statusText, TextView valueText, RecyclerView itemList,
      ConstraintLayout emptyPanel, SwipeRefreshLayout refreshLayout, AppCompatImageView iconView,
      AppCompatImageView badgeIcon, RelativeLayout footerPanel, TextView footerText, ImageView logoView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.headerPanel = headerPanel;
    this.nameText = nameText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.valueText = valueText;
    this.itemList = itemList;
    this.emptyPanel = emptyPanel;
    this.refreshLayout = refreshLayout;
    this.iconView = iconView;
    this.badgeIcon = badgeIcon;
    this.footerPanel = footerPanel;
    this.footerText = footerText;
    this.logoView = logoView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
