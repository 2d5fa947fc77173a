/*
 * Inflates the device edit form and binds its controls in one step. Both inflate overloads reach
 * the three-argument one, which inflates detached, attaches only on request, then finds each view
 * under the new root; the toolbar is wrapped in IconToolbarBinding.
 */
package app.dalnono.parental.control.parent.databinding;

import app.dalnono.parental.control.parent.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.IconToolbarBinding;

/** View binding of layout fragment_edit_device: the child device edit form (EditDeviceFragment). */
public final class FragmentEditDeviceBinding implements ViewBinding {
    /**
     * Returned by getRoot, and kept as a plain View whatever the layout's top element is.
     */
    public final View rootView;
    public final IconToolbarBinding toolbar;
    public final EditText nameEdit;
    public final EditText phoneEdit;
    public final EditText emailEdit;
    public final TextView dobText;
    public final LinearLayout dobLayout;
    public final ImageView avatarImage;
    public final Spinner genderSpinner;
    public final Spinner timeZoneSpinner;
    public final Button saveButton;

    public FragmentEditDeviceBinding(View rootView, IconToolbarBinding toolbar, EditText nameEdit, EditText phoneEdit, EditText emailEdit, TextView dobText, LinearLayout dobLayout, ImageView avatarImage, Spinner genderSpinner, Spinner timeZoneSpinner, Button saveButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.emailEdit = emailEdit;
        this.dobText = dobText;
        this.dobLayout = dobLayout;
        this.avatarImage = avatarImage;
        this.genderSpinner = genderSpinner;
        this.timeZoneSpinner = timeZoneSpinner;
        this.saveButton = saveButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * For a screen with no parent yet: it passes a null parent and no attach, so the caller places
     * the root.
     */
    public static FragmentEditDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the parent must be non-null, because addView is called on it
     * without a check.
     */
    public static FragmentEditDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach false, so the add below is the only attach and happens only
        // when asked.
        View root = inflater.inflate(R.layout.fragment_edit_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // findViewById returns null when an id is missing from the layout, so a renamed id leaves
        // its field null instead of failing here.
        return new FragmentEditDeviceBinding((View) root, IconToolbarBinding.bind(root.findViewById(R.id.toolbar)), root.findViewById(R.id.nameEdit), root.findViewById(R.id.phoneEdit), root.findViewById(R.id.emailEdit), root.findViewById(R.id.dobText), root.findViewById(R.id.dobLayout), root.findViewById(R.id.avatarImage), root.findViewById(R.id.genderSpinner), root.findViewById(R.id.timeZoneSpinner), root.findViewById(R.id.saveButton));
    }
}
