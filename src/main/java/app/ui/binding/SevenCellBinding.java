package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The seven cells are nested SwitchRowBinding objects. A cell's views are reached through its own
 * binding, not through fields here.
 */
public final class SevenCellBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final SwitchRowBinding firstCell;

  public final SwitchRowBinding secondCell;

  public final SwitchRowBinding thirdCell;

  public final SwitchRowBinding seventhCell;

  public final TextView subtitleText;

  public final SwitchRowBinding fifthCell;

  public final AppCompatImageView iconView;

  public final SwitchRowBinding sixthCell;

  public final SwitchRowBinding fourthCell;

  public final ConstraintLayout bodyPanel;

  public final TextView titleText;

  public final SingleTextBinding controlsBinding;

  /**
   * Parameter order differs from field order. Seven SwitchRowBinding parameters and two TextViews
   * share types, so swapping any of them still compiles but binds the wrong view.
   */
  public SevenCellBinding(ConstraintLayout rootView, AppCompatImageView iconView, ConstraintLayout bodyPanel,
      SwitchRowBinding firstCell, SwitchRowBinding secondCell, SwitchRowBinding thirdCell,
      SwitchRowBinding fourthCell, SwitchRowBinding fifthCell, SwitchRowBinding sixthCell,
      SwitchRowBinding seventhCell, SingleTextBinding controlsBinding, TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.bodyPanel = bodyPanel;
    this.firstCell = firstCell;
    this.secondCell = secondCell;
    this.thirdCell = thirdCell;
    this.fourthCell = fourthCell;
    this.fifthCell = fifthCell;
    this.sixthCell = sixthCell;
    this.seventhCell = seventhCell;
    this.controlsBinding = controlsBinding;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
