/*
 * Binds an already inflated view tree. bind takes its root, looks up each child by ID and builds
 * nested bindings for the removeBanner and toolbar children. It then passes everything to the
 * constructor by position. The final fields give typed access to two EditTexts, a
 * ShapeableImageView, several TextViews and ImageViews and a LinearLayout, and getRoot returns the
 * root ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.dalnono.parental.control.parent.R;
import app.dalnono.parental.control.parent.databinding.RemoveBannerBinding;
import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileFormBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * A nested binding, built by RemoveBannerBinding.bind from the child with ID removeBanner
     * rather than stored as a plain view.
     */
    public final RemoveBannerBinding removeBanner;
    public final ImageView editProfileIcon;
    public final IconToolbarBinding toolbar;
    public final LinearLayout personalInfoLayout;
    public final ImageView removeIcon;
    public final ImageView removeArrow;
    public final TextView removeAccountButton;
    public final TextView phoneText;
    public final TextView relationText;
    public final EditText nameText;
    public final ShapeableImageView profileImage;
    public final TextView removeAccountText;
    public final EditText emailText;

    /**
     * Arguments are stored as given, with no null checks, each in the field of the same position.
     */
    public ProfileFormBinding(ConstraintLayout root, RemoveBannerBinding toolbar,
            ImageView avatar, IconToolbarBinding iconToolbar,
            LinearLayout chips, ImageView backIcon, ImageView actionIcon,
            TextView rowTitle, TextView subtitle, TextView errorText,
            EditText input, ShapeableImageView photo,
            TextView helper, EditText email) {
        this.root = root;
        this.removeBanner = toolbar;
        this.editProfileIcon = avatar;
        this.toolbar = iconToolbar;
        this.personalInfoLayout = chips;
        this.removeIcon = backIcon;
        this.removeArrow = actionIcon;
        this.removeAccountButton = rowTitle;
        this.phoneText = subtitle;
        this.relationText = errorText;
        this.nameText = input;
        this.profileImage = photo;
        this.removeAccountText = helper;
        this.emailText = email;
    }

    /** Binds an inflated profile_form layout. */
    public static ProfileFormBinding bind(View v) {
        // The root cast throws ClassCastException unless v is a ConstraintLayout, and each
        // findViewById result is cast to its parameter type the same way. No lookup is checked for
        // null, so a missing view reaches its field, or a nested bind, as null. Parameter names
        // such as toolbar and iconToolbar differ from the fields they fill; only position decides.
        return new ProfileFormBinding((ConstraintLayout) v, RemoveBannerBinding.bind(v.findViewById(R.id.removeBanner)),
                v.findViewById(R.id.editProfileIcon), IconToolbarBinding.bind(v.findViewById(R.id.toolbar)),
                v.findViewById(R.id.personalInfoLayout), v.findViewById(R.id.removeIcon), v.findViewById(R.id.removeArrow),
                v.findViewById(R.id.removeAccountButton), v.findViewById(R.id.phoneText), v.findViewById(R.id.relationText),
                v.findViewById(R.id.nameText), v.findViewById(R.id.profileImage), v.findViewById(R.id.removeAccountText),
                v.findViewById(R.id.emailText));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
