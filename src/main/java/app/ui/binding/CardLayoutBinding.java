/*
 * Wraps a ConstraintLayout with two TextViews and an ImageView. bind runs five lookups in a fixed
 * order and stops at the first missing child. It builds the binding with the root serving as both
 * root and container, and getRoot returns that root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.util.LibraryUtils;

public final class CardLayoutBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final TextView titleText;
    public final ImageView icon;
    public final ConstraintLayout container;
    public final TextView subtitleText;

    public CardLayoutBinding(ConstraintLayout root,
            TextView title,
            ImageView image,
            ConstraintLayout container,
            TextView subtitle) {
        this.root = root;
        this.titleText = title;
        this.icon = image;
        this.container = container;
        this.subtitleText = subtitle;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static CardLayoutBinding bind(View rootView) {
        int id;
        // id is updated before each lookup, so the shared error path below names exactly the child
        // that was missing.
        missingId: {
            id = 2131362142;
            // This lookup and the fourth one are presence checks only: the layout must contain
            // both children for bind to succeed.
            if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362142)) == null) {
                break missingId;
            }

            id = 2131362196;
            TextView title = ViewBindings.findChildViewById(rootView, 2131362196);
            if (title == null) {
                break missingId;
            }

            id = 2131362373;
            ImageView image = ViewBindings.findChildViewById(rootView, 2131362373);
            if (image == null) {
                break missingId;
            }

            id = 2131362494;
            if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362494)) == null) {
                break missingId;
            }

            // The cast comes after four lookups, so a missing child is reported before a wrong
            // root type; a root that is not a ConstraintLayout then throws ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = 2131362988;
            TextView subtitle = ViewBindings.findChildViewById(rootView, 2131362988);
            if (subtitle != null) {
                return new CardLayoutBinding(container, title, image, container, subtitle);
            }
        }

        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

}
