/*
 * Holds the views of a features screen: a root container, a child header, three section titles and
 * a set of feature rows. The child header is made of a name, an avatar, a device name, a battery
 * status, an options icon and a picker panel. Each feature row is its own nested
 * ItemFeatureRowBinding. All references arrive ready-made through the single constructor and are
 * stored unchanged, and getRoot hands back the root container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.dalnono.parental.control.parent.databinding.ItemFeatureRowBinding;

/**
 * The Features tab (layout 2131558529). Thirteen fields share type ItemFeatureRowBinding and six are TextViews. Only the names distinguish them.
 */
public final class DetailBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ItemFeatureRowBinding zalveTroRow;

  public final TextView restrictionsSectionTitle;

  public final TextView screenTimeSectionTitle;

  public final ItemFeatureRowBinding deviceCodeRow;

  public final ItemFeatureRowBinding dailyAppLimitRow;

  public final TextView childName;

  public final AppCompatImageView childOptions;

  public final ImageView childAvatar;

  public final TextView batteryStatus;

  public final ItemFeatureRowBinding removeDeviceRow;

  public final ItemFeatureRowBinding familyLocatorRow;

  public final ItemFeatureRowBinding internetFiltersRow;

  public final ItemFeatureRowBinding phoneUsageRow;

  public final ItemFeatureRowBinding geofenceRow;

  public final ItemFeatureRowBinding tasksRow;

  public final TextView deviceName;

  /**
   * Container around the child header views; it is filled from the constructor's panel parameter.
   */
  public final ConstraintLayout childPicker;

  public final TextView developmentSectionTitle;

  public final ItemFeatureRowBinding scheduleScreenTimeRow;

  public final ItemFeatureRowBinding zenvoLioRow;

  public final ItemFeatureRowBinding brainDevelopmentRow;

  public final ItemFeatureRowBinding physicalActivitiesRow;

  /**
   * Parameter names do not describe their targets, so the assignments below are the only map from
   * position to field; for example the first TextView, titleText, becomes developmentSectionTitle
   * and rowTwo becomes phoneUsageRow.
   */
  public DetailBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText, ItemFeatureRowBinding rowOne,
      ItemFeatureRowBinding rowTwo, ItemFeatureRowBinding rowThree, ItemFeatureRowBinding rowFour, TextView labelOne, ItemFeatureRowBinding rowFive, ItemFeatureRowBinding rowSix, TextView labelTwo,
      TextView labelThree, ItemFeatureRowBinding rowSeven, ConstraintLayout panel, ItemFeatureRowBinding rowEight, AppCompatImageView iconView,
      ItemFeatureRowBinding rowNine, ImageView logoView, ItemFeatureRowBinding toggleOne, TextView footerText, ItemFeatureRowBinding toggleTwo, ItemFeatureRowBinding toggleThree,
      ItemFeatureRowBinding toggleFour) {
    this.rootView = rootView;
    this.developmentSectionTitle = titleText;
    this.restrictionsSectionTitle = subtitleText;
    this.zalveTroRow = rowOne;
    this.phoneUsageRow = rowTwo;
    this.brainDevelopmentRow = rowThree;
    this.deviceCodeRow = rowFour;
    // labelOne, labelTwo and labelThree carry the child name, battery status and device name, in
    // that order.
    this.childName = labelOne;
    this.dailyAppLimitRow = rowFive;
    this.removeDeviceRow = rowSix;
    this.batteryStatus = labelTwo;
    this.deviceName = labelThree;
    this.geofenceRow = rowSeven;
    this.childPicker = panel;
    this.internetFiltersRow = rowEight;
    this.childOptions = iconView;
    this.physicalActivitiesRow = rowNine;
    this.childAvatar = logoView;
    // The four toggle parameters fill ordinary feature rows of the same binding type as rowOne to
    // rowNine.
    this.scheduleScreenTimeRow = toggleOne;
    this.screenTimeSectionTitle = footerText;
    this.tasksRow = toggleTwo;
    this.familyLocatorRow = toggleThree;
    this.zenvoLioRow = toggleFour;
  }

  /**
   * Returns the rootView passed in, not the root of any nested row binding.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
