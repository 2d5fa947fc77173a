package app.dalnono.parental.control.parent.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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
}
