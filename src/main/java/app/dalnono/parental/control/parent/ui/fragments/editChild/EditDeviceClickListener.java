/*
 * Routes a view click to one of three static EditDeviceFragment handlers. The handler is chosen by
 * an action code fixed at construction, so each instance serves one control and passes the
 * fragment and the clicked view along.
 */
package app.dalnono.parental.control.parent.ui.fragments.editChild;

import android.view.View;

public final class EditDeviceClickListener implements View.OnClickListener {
    public final int action;
    public final EditDeviceFragment fragment;

    @Override
    public final void onClick(View view) {
        // Any code other than 0 or 1, such as 2 or -1, falls through to the date picker.
        switch (this.action) {
            case 0:
                EditDeviceFragment.onSaveClick(this.fragment, view);
                return;
            case 1:
                EditDeviceFragment.onBackClick(this.fragment, view);
                return;
            default:
                EditDeviceFragment.openDatePicker(this.fragment, view);
                return;
        }
    }

    public EditDeviceClickListener(EditDeviceFragment editDeviceFragment, int i) {
        this.action = i;
        this.fragment = editDeviceFragment;
    }
}
