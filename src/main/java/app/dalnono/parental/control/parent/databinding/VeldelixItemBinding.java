/*
 * Inflates a co-parent row and binds its six text views in one step. The short inflate calls the
 * long one with no parent and no attach.
 */
package app.dalnono.parental.control.parent.databinding;

import app.dalnono.parental.control.parent.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/** View binding of layout veldelix_item: one co-parent row (VeldeLixAdapter). */
public final class VeldelixItemBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, and getRoot returns it with that type rather than as a plain
     * View.
     */
    public final ConstraintLayout rootView;
    public final TextView tvVeldeLixName;
    public final TextView ivVeldeLixEmail;
    public final TextView tvVeldeLixPhone;
    public final TextView ivVeldeLixType;
    public final TextView ivVeldeLixInviteSending;
    public final TextView tvVeldeLixAge;

    public VeldelixItemBinding(ConstraintLayout rootView, TextView tvVeldeLixName, TextView ivVeldeLixEmail, TextView tvVeldeLixPhone, TextView ivVeldeLixType, TextView ivVeldeLixInviteSending, TextView tvVeldeLixAge) {
        this.rootView = rootView;
        this.tvVeldeLixName = tvVeldeLixName;
        this.ivVeldeLixEmail = ivVeldeLixEmail;
        this.tvVeldeLixPhone = tvVeldeLixPhone;
        this.ivVeldeLixType = ivVeldeLixType;
        this.ivVeldeLixInviteSending = ivVeldeLixInviteSending;
        this.tvVeldeLixAge = tvVeldeLixAge;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VeldelixItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, since addView is called on it unchecked.
     */
    public static VeldelixItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so the add below is the single attach and is made only on
        // request.
        View root = inflater.inflate(R.layout.veldelix_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs the layout's root to be a ConstraintLayout, or it throws
        // ClassCastException. All six row texts are TextViews, so a swapped id argument would
        // still compile.
        return new VeldelixItemBinding((ConstraintLayout) root, root.findViewById(R.id.tvVeldeLixName), root.findViewById(R.id.ivVeldeLixEmail), root.findViewById(R.id.tvVeldeLixPhone), root.findViewById(R.id.ivVeldeLixType), root.findViewById(R.id.ivVeldeLixInviteSending), root.findViewById(R.id.tvVeldeLixAge));
    }
}
