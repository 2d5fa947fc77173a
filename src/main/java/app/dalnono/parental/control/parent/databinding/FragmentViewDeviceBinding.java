/*
 * Inflates the device profile screen and binds all its views at once. Both inflate overloads reach
 * the three-argument one. It inflates detached, adds the root to the parent only on request, then
 * looks up each view under the new root, binding the toolbar through IconToolbarBinding. The
 * fields are final, so a binding keeps the same views for its life.
 */
package app.dalnono.parental.control.parent.databinding;

import app.dalnono.parental.control.parent.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.IconToolbarBinding;

/** View binding of layout fragment_view_device: a child device's profile (ViewDeviceFragment). */
public final class FragmentViewDeviceBinding implements ViewBinding {
    /**
     * The layout's top element, held as a plain View and returned by getRoot.
     */
    public final View rootView;
    public final IconToolbarBinding toolbar;
    public final ImageView btnEdit;
    /**
     * The name and phone are EditTexts, while the other profile values are TextViews.
     */
    public final EditText etName;
    public final EditText etPhone;
    public final TextView tvEmail;
    public final TextView tvRelationship;
    public final TextView tvTimeZone;
    public final TextView tvBirthday;
    public final TextView tvMaker;
    public final TextView tvOs;
    public final TextView tvBattery;
    public final TextView tvWifi;
    public final TextView tvLanguage;
    public final TextView tvTimeOffset;
    public final TextView tvBuildNumber;
    public final TextView tvVersionCode;
    public final ImageView ivAvatar;
    public final LinearLayout llDeleteDevice;

    /**
     * Thirteen TextViews follow the two EditTexts, so the argument order must match the field
     * order exactly. A swap still compiles and puts text in the wrong row.
     */
    public FragmentViewDeviceBinding(View rootView, IconToolbarBinding toolbar, ImageView btnEdit, EditText etName, EditText etPhone, TextView tvEmail, TextView tvRelationship, TextView tvTimeZone, TextView tvBirthday, TextView tvMaker, TextView tvOs, TextView tvBattery, TextView tvWifi, TextView tvLanguage, TextView tvTimeOffset, TextView tvBuildNumber, TextView tvVersionCode, ImageView ivAvatar, LinearLayout llDeleteDevice) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.btnEdit = btnEdit;
        this.etName = etName;
        this.etPhone = etPhone;
        this.tvEmail = tvEmail;
        this.tvRelationship = tvRelationship;
        this.tvTimeZone = tvTimeZone;
        this.tvBirthday = tvBirthday;
        this.tvMaker = tvMaker;
        this.tvOs = tvOs;
        this.tvBattery = tvBattery;
        this.tvWifi = tvWifi;
        this.tvLanguage = tvLanguage;
        this.tvTimeOffset = tvTimeOffset;
        this.tvBuildNumber = tvBuildNumber;
        this.tvVersionCode = tvVersionCode;
        this.ivAvatar = ivAvatar;
        this.llDeleteDevice = llDeleteDevice;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, which leaves the caller to place the returned root.
     */
    public static FragmentViewDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because addView is called on it directly.
     */
    public static FragmentViewDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false, so the add below is the only attach and happens just once.
        View root = inflater.inflate(R.layout.fragment_view_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // An id missing from the layout makes findViewById return null, which leaves that field
        // null instead of failing here.
        return new FragmentViewDeviceBinding((View) root, IconToolbarBinding.bind(root.findViewById(R.id.toolbar)), root.findViewById(R.id.btnEdit), root.findViewById(R.id.etName), root.findViewById(R.id.etPhone), root.findViewById(R.id.tvEmail), root.findViewById(R.id.tvRelationship), root.findViewById(R.id.tvTimeZone), root.findViewById(R.id.tvBirthday), root.findViewById(R.id.tvMaker), root.findViewById(R.id.tvOs), root.findViewById(R.id.tvBattery), root.findViewById(R.id.tvWifi), root.findViewById(R.id.tvLanguage), root.findViewById(R.id.tvTimeOffset), root.findViewById(R.id.tvBuildNumber), root.findViewById(R.id.tvVersionCode), root.findViewById(R.id.ivAvatar), root.findViewById(R.id.llDeleteDevice));
    }
}
