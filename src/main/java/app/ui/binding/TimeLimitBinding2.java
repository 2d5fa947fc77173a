/*
 * Holds the views of a daily time-limit layout in three forms. Each constructor stores its
 * arguments into the same fields and records in variant which form it built. Variant 0 has card
 * rows with an included toolbar, variant 1 a list with an editable title, and variant 2 a
 * progress-bar card. bindDailyLimitCard builds the variant 2 form from an existing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.dalnono.parental.control.parent.R;
import app.dalnono.parental.control.parent.helper.widgets.CustomDailyLimitProgressBar;

/**
 * Three constructors fill the same fields with different types. firstRow, for example, is a
 * CardLayoutBinding, a RecyclerView or a CustomDailyLimitProgressBar depending on variant, which is why
 * several fields are typed Object. Check variant before casting.
 */
public final class TimeLimitBinding2 implements ViewBinding {
  // Which constructor built this binding (0, 1 or 2); getRoot returns the root in every case
  public final int variant;

  public final View chartPanel;

  public final Object firstRow;

  /**
   * CardLayoutBinding, ConstraintLayout or TextView for variants 0, 1 and 2.
   */
  public final Object secondRow;

  /**
   * CardView, ConstraintLayout or a constraint Group for variants 0, 1 and 2; a Group is a helper
   * whose visibility changes apply to the views it references.
   */
  public final View footerView;

  public final Object thirdRow;

  public final ConstraintLayout rootView;

  /**
   * AppCompatTextView in variant 0, any View in 1 and TextView in 2; chartPanel follows the same
   * pattern.
   */
  public final View headerView;

  /**
   * CardLayoutBinding in variant 0 and TextView in both other variants.
   */
  public final Object fourthRow;

  public final ConstraintLayout limitPanel;

  /**
   * A SwitchCompat in variant 0 and a plain TextView otherwise; SwitchCompat fits the TextView
   * type because it extends it.
   */
  public final TextView separatorView;

  /**
   * An AppCompatEditText in variant 1, so the text is user-editable only in that form.
   */
  public final TextView titleText;

  /**
   * An IconToolbarBinding in variants 0 and 1 but a TextView in variant 2, so casting to
   * IconToolbarBinding is valid only while variant is below 2.
   */
  public final Object iconBinding;

  /**
   * LinearLayout in variant 0 and TextView in variants 1 and 2.
   */
  public final View hintText;

  /**
   * Variant 0: the row fields hold CardLayoutBinding instances, iconBinding holds an IconToolbarBinding
   * and separatorView holds a SwitchCompat.
   */
  public TimeLimitBinding2(ConstraintLayout rootView, AppCompatTextView headerView, CardView footerView,
      CardLayoutBinding firstRow, CardLayoutBinding secondRow, LinearLayout hintText, AppCompatTextView titleText,
      CardLayoutBinding thirdRow, ConstraintLayout limitPanel, CardLayoutBinding fourthRow, SwitchCompat separatorView,
      IconToolbarBinding iconBinding, AppCompatTextView chartPanel) {
    variant = 0;
    this.rootView = rootView;
    this.headerView = headerView;
    this.footerView = footerView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.hintText = hintText;
    this.titleText = titleText;
    this.thirdRow = thirdRow;
    this.limitPanel = limitPanel;
    this.fourthRow = fourthRow;
    this.separatorView = separatorView;
    this.iconBinding = iconBinding;
    this.chartPanel = chartPanel;
  }

  /**
   * Every branch returns rootView; the switch does not change the result.
   */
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

  /**
   * Variant 1: firstRow receives a RecyclerView, secondRow a ConstraintLayout, thirdRow and
   * fourthRow TextViews, and iconBinding a nested toolbar binding.
   */
  public TimeLimitBinding2(ConstraintLayout rootView, View headerView, IconToolbarBinding iconBinding,
      AppCompatEditText titleText, ConstraintLayout limitPanel, View chartPanel, ConstraintLayout footerView,
      RecyclerView firstRow, ConstraintLayout secondRow, TextView thirdRow, TextView fourthRow, TextView hintText,
      TextView separatorView) {
    variant = 1;
    this.rootView = rootView;
    this.headerView = headerView;
    this.iconBinding = iconBinding;
    this.titleText = titleText;
    this.limitPanel = limitPanel;
    this.chartPanel = chartPanel;
    this.footerView = footerView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.hintText = hintText;
    this.separatorView = separatorView;
  }

  /**
   * Variant 2 takes no nested bindings at all: firstRow is the progress bar, thirdRow a
   * FrameLayout and iconBinding a TextView.
   */
  public TimeLimitBinding2(ConstraintLayout rootView, TextView headerView, TextView titleText, TextView chartPanel,
      Group footerView, ConstraintLayout limitPanel, CustomDailyLimitProgressBar firstRow, TextView secondRow,
      FrameLayout thirdRow, TextView fourthRow, TextView hintText, TextView separatorView, TextView iconBinding) {
    variant = 2;
    this.rootView = rootView;
    this.headerView = headerView;
    this.titleText = titleText;
    this.chartPanel = chartPanel;
    this.footerView = footerView;
    this.limitPanel = limitPanel;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.hintText = hintText;
    this.separatorView = separatorView;
    this.iconBinding = iconBinding;
  }

  /** Variant 2 from the Home tab's daily-limit card, its views found by their field names. */
  public static TimeLimitBinding2 bindDailyLimitCard(View v) {
    // The passed view must be a ConstraintLayout; children missing from it become null fields
    // rather than an exception, unlike in IconToolbarBinding.bind.
    return new TimeLimitBinding2((ConstraintLayout) v, v.findViewById(R.id.headerView), v.findViewById(R.id.titleText),
        v.findViewById(R.id.chartPanel), v.findViewById(R.id.footerView), v.findViewById(R.id.limitPanel),
        v.findViewById(R.id.firstRow), v.findViewById(R.id.secondRow), v.findViewById(R.id.thirdRow),
        v.findViewById(R.id.fourthRow), v.findViewById(R.id.hintText), v.findViewById(R.id.separatorView),
        v.findViewById(R.id.iconBinding));
  }
}
