/*
 * Builds the co-parents list screen's binding. inflate inflates the layout, optionally adds it to
 * a parent, and then looks up the toolbar, the list, the empty-state view and the back and add
 * controls under it. The one-argument overload is the detached case. All fields are public and
 * final, so they keep the views found at inflation for the binding's life.
 */
package app.dalnono.parental.control.parent.databinding;

import app.dalnono.parental.control.parent.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.IconToolbarBinding;

/** View binding of layout activity_co_parents_list: the co-parents list (CoParentsListActivity). */
public final class ActivityCoParentsListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final IconToolbarBinding toolbar;
    public final RecyclerView list;
    public final ConstraintLayout emptyStateLayout;
    public final View back;
    public final View addButton;

    public ActivityCoParentsListBinding(ConstraintLayout rootView, IconToolbarBinding toolbar, RecyclerView list, ConstraintLayout emptyStateLayout, View back, View addButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.list = list;
        this.emptyStateLayout = emptyStateLayout;
        this.back = back;
        this.addButton = addButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityCoParentsListBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and attach set to false, so the result is never added anywhere.
        return inflate(inflater, null, false);
    }

    public static ActivityCoParentsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false, so the call returns the layout's
        // own root rather than the parent. That root is what the cast and lookups below need.
        View root = inflater.inflate(R.layout.activity_co_parents_list, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // findViewById gives null for an id it cannot find, and Java does no check here, so such a
        // field stays null. The cast throws ClassCastException if the layout's root is not a
        // ConstraintLayout.
        return new ActivityCoParentsListBinding((ConstraintLayout) root, IconToolbarBinding.bind(root.findViewById(R.id.toolbar)), root.findViewById(R.id.list), root.findViewById(R.id.emptyStateLayout), root.findViewById(R.id.back), root.findViewById(R.id.addButton));
    }
}
