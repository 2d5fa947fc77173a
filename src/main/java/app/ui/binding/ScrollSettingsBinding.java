/*
 * Holds the views of a settings-style layout made of labels, icons and panels. Two constructors
 * fill the same fields with different concrete widget types, recorded in variant, so shared fields
 * are typed View, ViewGroup, ImageView or TextView. inflate creates the layout without a parent
 * and looks up sixteen children by resource ID in a fixed order. It throws at the first one that
 * is absent and otherwise passes the results to the variant 0 constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ScrollSettingsBinding implements ViewBinding {
  // Which constructor built this binding (0 or 1); getRoot returns the root either way
  public final int variant;

  public final ConstraintLayout rootView;

  public final AppCompatTextView primaryLabel;

  public final AppCompatTextView secondaryLabel;

  public final AppCompatTextView tertiaryLabel;

  /**
   * An ImageView in variant 1 and a ConstraintLayout in variant 0.
   */
  public final View firstView;

  /**
   * RelativeLayout in variant 1 and ConstraintLayout in variant 0; both fit ViewGroup.
   */
  public final ViewGroup firstGroup;

  /**
   * Variant 1 stores an ImageView here and variant 0 a ConstraintLayout.
   */
  public final View secondView;

  /**
   * RelativeLayout in variant 1 and AppCompatImageView in variant 0; fourthView follows the same
   * pairing.
   */
  public final View thirdView;

  public final ImageView iconView;

  public final View fourthView;

  /**
   * ImageView in variant 1 but AppCompatTextView in variant 0; sixthView likewise switches from a
   * RelativeLayout to an AppCompatTextView, so check variant before casting either.
   */
  public final View fifthView;

  public final View sixthView;

  public final TextView captionText;

  public final AppCompatTextView quaternaryLabel;

  /**
   * Variant 1 constructor: the View fields receive ImageViews and RelativeLayouts, and all
   * arguments are stored without checks.
   */
  public ScrollSettingsBinding(ConstraintLayout rootView, AppCompatTextView primaryLabel,
      AppCompatTextView secondaryLabel, AppCompatTextView tertiaryLabel, ImageView firstView,
      RelativeLayout firstGroup, ImageView secondView, RelativeLayout thirdView, ImageView iconView,
      RelativeLayout fourthView, ImageView fifthView, RelativeLayout sixthView, TextView captionText,
      AppCompatTextView quaternaryLabel) {
    variant = 1;
    this.rootView = rootView;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.tertiaryLabel = tertiaryLabel;
    this.firstView = firstView;
    this.firstGroup = firstGroup;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.iconView = iconView;
    this.fourthView = fourthView;
    this.fifthView = fifthView;
    this.sixthView = sixthView;
    this.captionText = captionText;
    this.quaternaryLabel = quaternaryLabel;
  }

  /**
   * Always produces variant 0, since its arguments match only the constructor whose second
   * parameter is a ConstraintLayout; for example childStats becomes firstView, imageView4 becomes
   * iconView and textView27 becomes captionText.
   */
  public static ScrollSettingsBinding inflate(LayoutInflater inflater) {
    // No parent is supplied, so the view is never attached and the root's parent-dependent layout
    // attributes are ignored.
    View rootView = inflater.inflate(2131558451, null, false);
    int id;
    // id always holds the ID of the lookup in progress, so a break lets the code after the block
    // report exactly which view was missing; every lookup below must succeed for a binding to be
    // returned.
    missingId: {
      id = 2131361980;
      ConstraintLayout childStats = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131361980);
      if (childStats == null) {
        break missingId;
      }

      id = 2131362074;
      CardView clearBlocklist = (CardView) ViewBindings.findChildViewById(rootView, 2131362074);
      if (clearBlocklist == null) {
        break missingId;
      }

      id = 2131362120;
      ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362120);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = 2131362450;
      AppCompatImageView imageView3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362450);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131362451;
      AppCompatImageView imageView4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362451);
      if (imageView4 == null) {
        break missingId;
      }

      id = 2131362453;
      AppCompatImageView imageView5 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362453);
      if (imageView5 == null) {
        break missingId;
      }

      id = 2131362457;
      AppCompatImageView linearLayout5 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362457);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = 2131362548;
      ConstraintLayout gate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362548);
      if (gate == null) {
        break missingId;
      }

      // The root is cast only after the first eight lookups succeed; if the root is not a
      // ConstraintLayout, a missing earlier child is reported first, and otherwise a
      // ClassCastException is thrown here.
      ConstraintLayout rootViewBinding = (ConstraintLayout) rootView;
      id = 2131362832;
      ScrollView login = (ScrollView) ViewBindings.findChildViewById(rootView, 2131362832);
      if (login == null) {
        break missingId;
      }

      id = 2131363075;
      AppCompatTextView textView21 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363075);
      if (textView21 == null) {
        break missingId;
      }

      id = 2131363078;
      AppCompatTextView textView22 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363078);
      if (textView22 == null) {
        break missingId;
      }

      id = 2131363095;
      AppCompatTextView textView23 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363095);
      if (textView23 == null) {
        break missingId;
      }

      id = 2131363102;
      AppCompatTextView textView24 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363102);
      if (textView24 == null) {
        break missingId;
      }

      id = 2131363105;
      AppCompatTextView textView25 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363105);
      if (textView25 == null) {
        break missingId;
      }

      id = 2131363108;
      AppCompatTextView textView26 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363108);
      if (textView26 == null) {
        break missingId;
      }

      id = 2131363110;
      AppCompatTextView textView27 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363110);
      if (textView27 == null) {
        break missingId;
      }

      return new ScrollSettingsBinding(rootViewBinding, childStats, constraintLayout2, imageView3, imageView4, linearLayout5, rootViewBinding, textView21, textView22, textView23, textView24, textView25, textView26, textView27);
    }
    // Reached only by a break; the numeric ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same result in both branches, so callers need not check variant to get the root.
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
   * Variant 0 constructor, the one inflate uses; it differs from the variant 1 constructor in the
   * type of its second parameter, ConstraintLayout against AppCompatTextView, which is what
   * selects between the two overloads.
   */
  public ScrollSettingsBinding(ConstraintLayout rootView, ConstraintLayout firstView, ConstraintLayout firstGroup,
      AppCompatImageView thirdView, AppCompatImageView iconView, AppCompatImageView fourthView,
      ConstraintLayout secondView, AppCompatTextView primaryLabel, AppCompatTextView secondaryLabel,
      AppCompatTextView tertiaryLabel, AppCompatTextView quaternaryLabel, AppCompatTextView fifthView,
      AppCompatTextView sixthView, AppCompatTextView captionText) {
    variant = 0;
    this.rootView = rootView;
    this.firstView = firstView;
    this.firstGroup = firstGroup;
    this.thirdView = thirdView;
    this.iconView = iconView;
    this.fourthView = fourthView;
    this.secondView = secondView;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.tertiaryLabel = tertiaryLabel;
    this.quaternaryLabel = quaternaryLabel;
    this.fifthView = fifthView;
    this.sixthView = sixthView;
    this.captionText = captionText;
  }
}
