/*
 * Holds a search screen's EditText, two icons, a RecyclerView and a toolbar binding, all supplied
 * by the caller together with variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a search layout: variant 0 is activity_app_usage_all_apps, 1 is
 * activity_app_usage_all_categories (AppUsageAllAppsActivity, AppUsageAllCategoriesActivity; inflateSearchBinding).
 */
public final class SearchBinding implements ViewBinding {

    // Which of the layouts sharing this binding class it was built from
    public final int variant;
    public final ConstraintLayout root;
    public final EditText searchInput;
    public final AppCompatImageView searchIcon;
    public final ImageView clearIcon;
    /**
     * Filled from the container parameter and kept apart from root; getRoot returns root, not this
     * field, even when the caller passes two different views.
     */
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final IconToolbarBinding toolbar;

    public SearchBinding(ConstraintLayout root, EditText input, AppCompatImageView icon,
            ImageView clear, ConstraintLayout container,
            RecyclerView results,
            IconToolbarBinding toolbar,
            int variant) {
        // variant is stored as given with no range check, so any int is accepted.
        this.variant = variant;
        this.root = root;
        this.searchInput = input;
        this.searchIcon = icon;
        this.clearIcon = clear;
        this.rootLayout = container;
        this.recyclerView = results;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
