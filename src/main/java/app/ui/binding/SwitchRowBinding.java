/*
 * Wraps a row with two TextViews, an ImageView and a SwitchCompat. bind looks up the four children
 * in a fixed order, stops at the first one missing, and builds the binding with the root
 * ConstraintLayout in both itemContainer and rowLayout. getRoot returns that root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchRowBinding implements ViewBinding {

    public final ConstraintLayout itemContainer;
    public final TextView tvTitle;
    public final ImageView ivIcon;
    public final TextView tvValue;
    public final ConstraintLayout rowLayout;
    public final SwitchCompat switchToggle;

    /**
     * Parameter names differ from fields: label becomes tvTitle and description tvValue; root and
     * container are matched by position.
     */
    public SwitchRowBinding(ConstraintLayout root, TextView label,
            ImageView icon, TextView description,
            ConstraintLayout container, SwitchCompat toggle) {
        this.itemContainer = root;
        this.tvTitle = label;
        this.ivIcon = icon;
        this.tvValue = description;
        this.rowLayout = container;
        this.switchToggle = toggle;
    }

    @Override
    public View getRoot() {
        return itemContainer;
    }

    public static SwitchRowBinding bind(View rootView) {
        int id;
        // Each lookup first stores its ID in id, so the shared error path after the block names
        // the child that was missing.
        missingId: {
            id = 2131362476;
            TextView label = ViewBindings.findChildViewById(rootView, 2131362476);
            if (label == null) {
                break missingId;
            }

            id = 2131362586;
            ImageView icon = ViewBindings.findChildViewById(rootView, 2131362586);
            if (icon == null) {
                break missingId;
            }

            id = 2131362590;
            TextView description = ViewBindings.findChildViewById(rootView, 2131362590);
            if (description == null) {
                break missingId;
            }

            // The root cast comes after three lookups, so missing children are reported before a
            // wrong root type, which throws ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = 2131362916;
            SwitchCompat toggle = ViewBindings.findChildViewById(rootView, 2131362916);
            if (toggle != null) {
                return new SwitchRowBinding(container, label, icon, description, container, toggle);
            }
        }

        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

}
