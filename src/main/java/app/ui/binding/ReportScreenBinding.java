/*
 * Holds the views of a scrolling screen, including four kinds of nested bindings built from
 * included layouts. inflate creates the layout, optionally attaches it and finds plain children
 * with findViewById. Each included section goes to its own binder: HeaderBinding.bind,
 * TimeLimitBinding2.bindDailyLimitCard, SingleTextBinding.bind twice and MenuBinding.bind. The
 * constructor only stores what it receives.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.dalnono.parental.control.parent.R;

/**
 * The Home tab (layout fragment_home, HomeFragment). rootView and innerRefresh are separate SwipeRefreshLayout parameters; getRoot returns rootView.
 * timeLimitBinding carries its own variant, which decides what its fields hold.
 */
public final class ReportScreenBinding implements ViewBinding {
  public final SwipeRefreshLayout rootView;

  public final LinearLayout addChild;

  public final AppCompatImageView childOptions;

  public final HeaderBinding weeklyUsage;

  public final TextView footerText;

  public final SingleTextBinding cardBinding;

  public final LinearLayout secondPanel;

  public final LinearLayout thirdPanel;

  public final TextView dateText;

  public final NestedScrollView scrollView;

  public final ConstraintLayout childPicker;

  /**
   * Same binding type as cardBinding but bound from a different included view.
   */
  public final SingleTextBinding secondCardBinding;

  public final SwipeRefreshLayout innerRefresh;

  /**
   * When built by inflate this comes from bindDailyLimitCard, which uses the variant 2
   * constructor, so firstRow holds a CustomDailyLimitProgressBar and thirdRow a FrameLayout.
   */
  public final TimeLimitBinding2 dailyLimit;

  public final View toolbar;

  public final TextView childName;

  public final View bottomBar;

  public final MenuBinding liveLocation;

  public final TextView batteryStatus;

  public final ImageView childAvatar;

  public final TextView deviceName;

  /**
   * Many parameters fill differently named fields, e.g. headerBinding to weeklyUsage, titleText to
   * childName, timeText to batteryStatus, summaryText to deviceName, bottomPanel to childPicker
   * and closeIcon to childOptions.
   */
  public ReportScreenBinding(SwipeRefreshLayout rootView, View toolbar, HeaderBinding headerBinding,
      TextView titleText, LinearLayout firstPanel, LinearLayout secondPanel, LinearLayout thirdPanel,
      TextView dateText, TimeLimitBinding2 timeLimitBinding, TextView timeText, TextView summaryText,
      ConstraintLayout bottomPanel, SingleTextBinding cardBinding, SwipeRefreshLayout innerRefresh,
      MenuBinding menuBinding, AppCompatImageView closeIcon, NestedScrollView scrollView, ImageView logoView,
      SingleTextBinding secondCardBinding, View bottomBar, TextView footerText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.weeklyUsage = headerBinding;
    this.childName = titleText;
    this.addChild = firstPanel;
    this.secondPanel = secondPanel;
    this.thirdPanel = thirdPanel;
    this.dateText = dateText;
    this.dailyLimit = timeLimitBinding;
    this.batteryStatus = timeText;
    this.deviceName = summaryText;
    this.childPicker = bottomPanel;
    this.cardBinding = cardBinding;
    this.innerRefresh = innerRefresh;
    this.liveLocation = menuBinding;
    this.childOptions = closeIcon;
    this.scrollView = scrollView;
    this.childAvatar = logoView;
    this.secondCardBinding = secondCardBinding;
    this.bottomBar = bottomBar;
    this.footerText = footerText;
  }

  public static ReportScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the inflated view; parent must be non-null when
    // attachToParent is true.
    View v = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(v);
    }
    // The nested binders run here in argument order, so if one of them throws, the whole inflate
    // fails; absent plain children are simply stored as null.
    return new ReportScreenBinding((SwipeRefreshLayout) v, v.findViewById(R.id.toolbar),
        HeaderBinding.bind(v.findViewById(R.id.weeklyUsage)), v.findViewById(R.id.childName), v.findViewById(R.id.addChild),
        v.findViewById(R.id.secondPanel), v.findViewById(R.id.thirdPanel), v.findViewById(R.id.dateText),
        TimeLimitBinding2.bindDailyLimitCard(v.findViewById(R.id.dailyLimit)), v.findViewById(R.id.batteryStatus),
        v.findViewById(R.id.deviceName), v.findViewById(R.id.childPicker), SingleTextBinding.bind(v.findViewById(R.id.cardBinding)),
        v.findViewById(R.id.innerRefresh), MenuBinding.bind(v.findViewById(R.id.liveLocation)), v.findViewById(R.id.childOptions),
        v.findViewById(R.id.scrollView), v.findViewById(R.id.childAvatar), SingleTextBinding.bind(v.findViewById(R.id.secondCardBinding)),
        v.findViewById(R.id.bottomBar), v.findViewById(R.id.footerText));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
