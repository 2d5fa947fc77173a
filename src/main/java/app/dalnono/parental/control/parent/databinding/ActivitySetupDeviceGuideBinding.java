/*
 * Binds the setup-guide screen's layout to typed fields. inflate builds the layout with no parent
 * and passes it to bind. bind resolves nine required children in order and returns a binding only
 * when every one is present; otherwise it throws, naming the first missing id. parentLayout is
 * always the same object as root, because the constructor stores its single root argument in both
 * fields.
 */
package app.dalnono.parental.control.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalnono.parental.control.parent.R;

/** The child-device setup guide (activity_setup_device_guide): two tabs, each with its content, and the QR code. */
public final class ActivitySetupDeviceGuideBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout parentLayout;
    public final ConstraintLayout firstTab;
    public final ConstraintLayout secondTab;
    public final View tabOneBackground;
    public final View tabTwoBackground;
    public final AppCompatTextView tabOneText;
    public final AppCompatTextView tabTwoText;
    public final ConstraintLayout contentGroup;
    public final ConstraintLayout secondaryContent;
    public final AppCompatImageView qrImage;

    /**
     * Takes ten views. The root parameter fills two fields, so callers never supply parentLayout
     * separately.
     */
    public ActivitySetupDeviceGuideBinding(ConstraintLayout root, ConstraintLayout firstTab, ConstraintLayout secondTab,
            View tabOneBackground, View tabTwoBackground, AppCompatTextView tabOneText, AppCompatTextView tabTwoText,
            ConstraintLayout contentGroup, ConstraintLayout secondaryContent, AppCompatImageView qrImage) {
        this.root = root;
        this.parentLayout = root;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.tabOneBackground = tabOneBackground;
        this.tabTwoBackground = tabTwoBackground;
        this.tabOneText = tabOneText;
        this.tabTwoText = tabTwoText;
        this.contentGroup = contentGroup;
        this.secondaryContent = secondaryContent;
        this.qrImage = qrImage;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivitySetupDeviceGuideBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_setup_device_guide, null, false));
    }

    /**
     * The lookups run in this order: the tab containers, the tab backgrounds and texts, the
     * content containers, then the QR image. The order matters only for which id the exception
     * reports when several are missing, since the first failing lookup breaks out. For example,
     * with contentGroup and qrImage both absent, the lookups stop at contentGroup and the message
     * names it, never reaching qrImage.
     */
    public static ActivitySetupDeviceGuideBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.firstTab;
            ConstraintLayout firstTab = ViewBindings.findChildViewById(rootView, id);
            if (firstTab == null) break missingId;
            id = R.id.secondTab;
            ConstraintLayout secondTab = ViewBindings.findChildViewById(rootView, id);
            if (secondTab == null) break missingId;
            id = R.id.tabOneBackground;
            View tabOneBackground = ViewBindings.findChildViewById(rootView, id);
            if (tabOneBackground == null) break missingId;
            id = R.id.tabTwoBackground;
            View tabTwoBackground = ViewBindings.findChildViewById(rootView, id);
            if (tabTwoBackground == null) break missingId;
            id = R.id.tabOneText;
            AppCompatTextView tabOneText = ViewBindings.findChildViewById(rootView, id);
            if (tabOneText == null) break missingId;
            id = R.id.tabTwoText;
            AppCompatTextView tabTwoText = ViewBindings.findChildViewById(rootView, id);
            if (tabTwoText == null) break missingId;
            id = R.id.contentGroup;
            ConstraintLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) break missingId;
            id = R.id.secondaryContent;
            ConstraintLayout secondaryContent = ViewBindings.findChildViewById(rootView, id);
            if (secondaryContent == null) break missingId;
            id = R.id.qrImage;
            AppCompatImageView qrImage = ViewBindings.findChildViewById(rootView, id);
            if (qrImage == null) break missingId;
            // This line is reachable only after all nine lookups returned non-null. rootView must
            // itself be a ConstraintLayout, or the cast throws.
            return new ActivitySetupDeviceGuideBinding((ConstraintLayout) rootView, firstTab, secondTab, tabOneBackground,
                    tabTwoBackground, tabOneText, tabTwoText, contentGroup, secondaryContent, qrImage);
        }
        // The id variable holds the last id tried, which is the missing one, and getResourceName
        // expands it to its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
