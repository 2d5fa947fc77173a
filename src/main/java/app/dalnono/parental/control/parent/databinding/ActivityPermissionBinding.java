package app.dalnono.parental.control.parent.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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
}
