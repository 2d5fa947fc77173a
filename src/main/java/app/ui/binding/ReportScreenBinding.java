package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.i1_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * rootView and innerRefresh are separate SwipeRefreshLayout parameters; getRoot returns rootView.
 * timeLimitBinding carries its own variant, which decides what its fields hold.
 */
public final class ReportScreenBinding implements ViewBinding {
  public final SwipeRefreshLayout rootView;

  public final LinearLayout firstPanel;

  public final AppCompatImageView closeIcon;

  public final HeaderBinding headerBinding;

  public final TextView footerText;

  public final SingleTextBinding cardBinding;

  public final LinearLayout secondPanel;

  public final LinearLayout thirdPanel;

  public final TextView dateText;

  public final NestedScrollView scrollView;

  public final ConstraintLayout bottomPanel;

  public final SingleTextBinding secondCardBinding;

  public final SwipeRefreshLayout innerRefresh;

  public final TimeLimitBinding2 timeLimitBinding;

  public final i1_2 toolbar;

  public final TextView titleText;

  public final i1_2 bottomBar;

  public final MenuBinding menuBinding;

  public final TextView timeText;

  public final ImageView logoView;

  public final TextView summaryText;

  /**
   * Same-typed parameters are matched only by position: toolbar and bottomBar, cardBinding and
   * secondCardBinding, the three LinearLayouts and the several TextViews. A swap compiles.
   */
  public ReportScreenBinding(SwipeRefreshLayout rootView, i1_2 toolbar, HeaderBinding headerBinding,
      TextView titleText, LinearLayout firstPanel, LinearLayout secondPanel, LinearLayout thirdPanel,
      TextView dateText, TimeLimitBinding2 timeLimitBinding, TextView timeText, TextView summaryText,
      ConstraintLayout bottomPanel, SingleTextBinding cardBinding, SwipeRefreshLayout innerRefresh,
      MenuBinding menuBinding, AppCompatImageView closeIcon, NestedScrollView scrollView, ImageView logoView,
      SingleTextBinding secondCardBinding, i1_2 bottomBar, TextView footerText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.headerBinding = headerBinding;
    this.titleText = titleText;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.thirdPanel = thirdPanel;
    this.dateText = dateText;
    this.timeLimitBinding = timeLimitBinding;
    this.timeText = timeText;
    this.summaryText = summaryText;
    this.bottomPanel = bottomPanel;
    this.cardBinding = cardBinding;
    this.innerRefresh = innerRefresh;
    this.menuBinding = menuBinding;
    this.closeIcon = closeIcon;
    this.scrollView = scrollView;
    this.logoView = logoView;
    this.secondCardBinding = secondCardBinding;
    this.bottomBar = bottomBar;
    this.footerText = footerText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
