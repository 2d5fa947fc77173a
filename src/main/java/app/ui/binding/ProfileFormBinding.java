package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.internal.location.ToolbarBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds references to the views of one inflated layout. getRoot returns root, the view a caller
 * attaches.
 */
public final class ProfileFormBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ToolbarBinding toolbarBinding;
    public final ImageView avatarImage;
    public final IconToolbarBinding formContent;
    public final LinearLayout fieldContainer;
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView errorText;
    public final EditText nameInput;
    public final ShapeableImageView photoImage;
    public final TextView helperText;
    public final EditText emailInput;

    /**
     * Arguments are stored as given, with no null checks. Several parameters have names other than
     * the fields they fill: iconToolbar goes to formContent, chips to fieldContainer, backIcon to
     * leadingIcon, actionIcon to trailingIcon, rowTitle to titleText, input to nameInput and photo
     * to photoImage.
     */
    public ProfileFormBinding(ConstraintLayout root, ToolbarBinding toolbar,
            ImageView avatar, IconToolbarBinding iconToolbar,
            LinearLayout chips, ImageView backIcon, ImageView actionIcon,
            TextView rowTitle, TextView subtitle, TextView errorText,
            EditText input, ShapeableImageView photo,
            TextView helper, EditText email) {
        this.root = root;
        this.toolbarBinding = toolbar;
        this.avatarImage = avatar;
        this.formContent = iconToolbar;
        this.fieldContainer = chips;
        this.leadingIcon = backIcon;
        this.trailingIcon = actionIcon;
        this.titleText = rowTitle;
        this.subtitleText = subtitle;
        this.errorText = errorText;
        this.nameInput = input;
        this.photoImage = photo;
        this.helperText = helper;
        this.emailInput = email;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
