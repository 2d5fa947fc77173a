/*
 * Wraps a layout whose root is a CardView. bind checks that an image, a caption and a divider with
 * a caller-chosen ID exist under it, then builds the binding, and getRoot returns the card.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.binding.util.LibraryUtils;

public final class CardImageBinding implements ViewBinding {

    public final CardView root;
    public final ImageView image;
    public final CardView container;
    public final TextView label;
    public final View divider;

    public CardImageBinding(CardView root, ImageView image,
            CardView container, TextView caption, View divider) {
        this.root = root;
        this.image = image;
        this.container = container;
        this.label = caption;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Requires an image, a caption and the divider (dividerId) under rootView, and rootView itself must be a CardView.
     * Otherwise it throws NullPointerException naming the missing ID, or ClassCastException.
     */
    public static CardImageBinding bind(View rootView, int dividerId) {
        int id;
        // Each failed lookup breaks out of this labelled block to one shared error path; id is set
        // before every lookup, so it always holds the ID that was just missing.
        missingId: {
            id = 2131362100;
            ImageView image = ViewBindings.findChildViewById(rootView, 2131362100);
            if (image == null) {
                break missingId;
            }

            // The cast happens only after the image is found, so a missing image is reported
            // first; a root that is not a CardView throws ClassCastException here.
            CardView container = (CardView) rootView;

            id = 2131363113;
            TextView caption = ViewBindings.findChildViewById(rootView, 2131363113);
            if (caption != null) {
                id = dividerId;
                View divider = ViewBindings.findChildViewById(rootView, dividerId);
                if (divider != null) {
                    return new CardImageBinding(container, image, container, caption, divider);
                }
            }
        }

        // getResourceName turns the failing ID into its resource name for the message; if
        // dividerId is not a resource ID at all, this call throws Resources.NotFoundException
        // instead.
        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

}
