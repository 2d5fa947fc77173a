/*
 * Wraps a ConstraintLayout root and one TextView. bind checks that two other children exist, casts
 * the root, finds the text and builds the binding with the root as both root and bannerLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {

    // Which of the layouts sharing this binding class it was built from
    public final int variant;

    public final ConstraintLayout root;
    public final ConstraintLayout bannerLayout;
    public final TextView btnVerify;

    public SingleTextBinding(ConstraintLayout root, ConstraintLayout container, TextView titleText, int variant) {
        this.variant = variant;
        this.root = root;
        this.bannerLayout = container;
        this.btnVerify = titleText;
    }

    public static SingleTextBinding bind(View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so the exception below names the missing child; this
            // check and the next require their views only to exist.
            id = 2131361947;
            if (((TextView) ViewBindings.findChildViewById(rootView, 2131361947)) == null) {
                break missingId;
            }

            id = 2131362398;
            if (((ImageView) ViewBindings.findChildViewById(rootView, 2131362398)) == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after both
            // presence checks have passed.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = 2131363116;
            TextView titleText = ViewBindings.findChildViewById(rootView, 2131363116);
            if (titleText != null) {
                // bind always records variant 1; any other value can come only from a direct
                // constructor call.
                return new SingleTextBinding(root, root, titleText, 1);
            }
        }

        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
