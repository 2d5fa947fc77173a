/*
 * Binds the permissions screen's layout to typed fields. inflate creates the layout without a
 * parent and hands it to bind. bind looks up each required child in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. rootLayout is always the
 * same object as root, because the constructor takes one root and stores it twice.
 */
package app.dalnono.parental.control.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalnono.parental.control.parent.R;

/** The permissions screen (activity_permission): button opens the privacy page, layout asks for the permissions. */
public final class ActivityPermissionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView button;
    public final ConstraintLayout layout;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final ProgressBar progressBar;

    public ActivityPermissionBinding(ConstraintLayout root, AppCompatTextView button, ConstraintLayout layout,
            AppCompatImageView iconImage, AppCompatTextView titleText, AppCompatTextView subtitleText,
            ProgressBar progressBar) {
        this.root = root;
        this.rootLayout = root;
        this.button = button;
        this.layout = layout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityPermissionBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_permission, null, false));
    }

    /**
     * Each step sets id before its lookup, so on failure id still names the missing view, and the
     * labeled block lets one throw serve every lookup. For example, if button and layout are found
     * but iconImage is not, the block breaks with id equal to R.id.iconImage, and the message
     * names that resource.
     */
    public static ActivityPermissionBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.button;
            AppCompatTextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) break missingId;
            id = R.id.layout;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) break missingId;
            id = R.id.iconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) break missingId;
            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = R.id.subtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) break missingId;
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;
            // This line is reached only when all six lookups succeeded. The cast assumes the
            // layout's root is a ConstraintLayout and throws ClassCastException otherwise.
            return new ActivityPermissionBinding((ConstraintLayout) rootView, button, layout, iconImage, titleText,
                    subtitleText, progressBar);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
