package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;


public final class CardImageBinding implements ViewBinding {

    public final CardView root;
    public final ImageView image;
    public final CardView container;
    public final TextView label;

    public CardImageBinding(CardView root, ImageView image,
            CardView container, TextView label) {
        this.root = root;
        this.image = image;
        this.container = container;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Requires an image and a caption under rootView, and rootView itself must be a CardView.
     * Otherwise it throws NullPointerException naming the missing ID, or ClassCastException.
     */
    public static CardImageBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362100;
            ImageView image = ViewBindings.findChildViewById(rootView, 2131362100);
            if (image == null) {
                break missingId;
            }

            CardView container = (CardView) rootView;

            id = 2131363113;
            TextView caption = ViewBindings.findChildViewById(rootView, 2131363113);
            if (caption != null) {
                // root and container are both rootView.
                return new CardImageBinding(container, image, container, caption);
            }
        }

        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

}
