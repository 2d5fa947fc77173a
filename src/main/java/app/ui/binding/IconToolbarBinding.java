/*
 * Wraps a toolbar-style layout with two icons and a caption. bind resolves the three children of
 * an existing view by resource ID, stops at the first one that is absent and throws with that ID's
 * resource name. If all three are found, it returns a binding tagged as variant 1. The constructor
 * can also be called directly with any variant.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class IconToolbarBinding implements ViewBinding {
  // Variant passed in by the creator; getRoot returns the root either way
  public final int variant;

  public final ConstraintLayout rootView;

  public final AppCompatImageView leftIcon;

  public final AppCompatImageView rightIcon;

  public final AppCompatTextView captionText;

  public IconToolbarBinding(ConstraintLayout rootView, AppCompatImageView leftIcon, AppCompatImageView rightIcon,
      AppCompatTextView captionText, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.captionText = captionText;
  }

  /**
   * The given view must itself be a ConstraintLayout; that cast runs only after all three lookups
   * succeed, so a missing child is reported before a wrong root type.
   */
  public static IconToolbarBinding bind(View rootView) {
    int id;
    // id is set before every lookup so that a break leaves it naming the view that was not found.
    missingId: {
      id = 2131361999;
      AppCompatImageView albumName = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131361999);
      if (albumName == null) {
        break missingId;
      }

      id = 2131362373;
      AppCompatImageView dialogOkButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362373);
      if (dialogOkButton == null) {
        break missingId;
      }

      id = 2131363002;
      AppCompatTextView formatIdTextview = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363002);
      if (formatIdTextview == null) {
        break missingId;
      }

      return new IconToolbarBinding((ConstraintLayout) rootView, albumName, dialogOkButton, formatIdTextview, 1);
    }
    // Reached only through a break; turning the numeric ID into its resource name makes the error
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
