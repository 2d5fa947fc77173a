package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a search layout. variant is stored as passed and is not interpreted here.
 */
public final class SearchBinding implements ViewBinding {

    // Which of the layouts sharing this binding class it was built from
    public final int variant;
    public final ConstraintLayout root;
    public final EditText input;
    public final AppCompatImageView icon;
    public final ImageView clear;
    public final ConstraintLayout container;
    public final RecyclerView results;
    public final IconToolbarBinding toolbar;

    /**
     * Arguments are stored without null checks. The caller decides whether root and container are
     * the same view.
     */
    public SearchBinding(ConstraintLayout root, EditText input, AppCompatImageView icon,
            ImageView clear, ConstraintLayout container,
            RecyclerView results,
            IconToolbarBinding toolbar,
            int variant) {
        this.variant = variant;
        this.root = root;
        this.input = input;
        this.icon = icon;
        this.clear = clear;
        this.container = container;
        this.results = results;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
