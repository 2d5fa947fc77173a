package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.i1_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Thirteen fields share type i1_2 and six are TextViews. Only the names distinguish them.
 */
public final class DetailBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final i1_2 rowOne;

  public final TextView subtitleText;

  public final TextView footerText;

  public final i1_2 rowFour;

  public final i1_2 rowFive;

  public final TextView labelOne;

  public final AppCompatImageView iconView;

  public final ImageView logoView;

  public final TextView labelTwo;

  public final i1_2 rowSix;

  public final i1_2 toggleThree;

  public final i1_2 rowEight;

  public final i1_2 rowTwo;

  public final i1_2 rowSeven;

  public final i1_2 toggleTwo;

  public final TextView labelThree;

  public final ConstraintLayout panel;

  public final TextView titleText;

  public final i1_2 toggleOne;

  public final i1_2 toggleFour;

  public final i1_2 rowThree;

  public final i1_2 rowNine;

  /**
   * This parameter list interleaves rows, labels and toggles. Because so many arguments share a
   * type, a misordered call compiles and wires views to the wrong fields.
   */
  public DetailBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText, i1_2 rowOne,
      i1_2 rowTwo, i1_2 rowThree, i1_2 rowFour, TextView labelOne, i1_2 rowFive, i1_2 rowSix, TextView labelTwo,
      TextView labelThree, i1_2 rowSeven, ConstraintLayout panel, i1_2 rowEight, AppCompatImageView iconView,
      i1_2 rowNine, ImageView logoView, i1_2 toggleOne, TextView footerText, i1_2 toggleTwo, i1_2 toggleThree,
      i1_2 toggleFour) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.labelOne = labelOne;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.rowSeven = rowSeven;
    this.panel = panel;
    this.rowEight = rowEight;
    this.iconView = iconView;
    this.rowNine = rowNine;
    this.logoView = logoView;
    this.toggleOne = toggleOne;
    this.footerText = footerText;
    this.toggleTwo = toggleTwo;
    this.toggleThree = toggleThree;
    this.toggleFour = toggleFour;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
