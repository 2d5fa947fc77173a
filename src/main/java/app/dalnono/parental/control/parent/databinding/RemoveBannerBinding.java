/*
 * Wraps the removal banner that is included in the profile screen; bind uses the same view for
 * both fields.
 */
package app.dalnono.parental.control.parent.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** View binding of layout remove_banner: the "account scheduled for removal" banner of the profile screen. */
public final class RemoveBannerBinding implements ViewBinding {
    public final View root;
    /**
     * When built by bind this is the same reference as root, so changes made through either field
     * act on the one banner view.
     */
    public final View bannerLayout;

    public RemoveBannerBinding(View root, View bannerLayout) {
        this.root = root;
        this.bannerLayout = bannerLayout;
    }

    /** The included layout's root is the banner itself (the include's id, removeBanner, replaces its own). */
    public static RemoveBannerBinding bind(View root) {
        return new RemoveBannerBinding(root, root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
