/*
 * Turns a click into a call on one of three static ViewDeviceFragment handlers, picked by an
 * action code set once in the constructor; the fragment and the clicked view are both passed
 * through.
 */
package app.dalnono.parental.control.parent.ui.fragments.editChild;

import android.view.View;

public final class ViewDeviceClickListener implements View.OnClickListener {
    public final int action;
    public final ViewDeviceFragment fragment;

    @Override
    public final void onClick(View view) {
        // Codes other than 0 and 1 all show the delete dialog, so an unlisted code such as 5 still
        // does that.
        switch (this.action) {
            case 0:
                ViewDeviceFragment.openEditFragment(this.fragment, view);
                return;
            case 1:
                ViewDeviceFragment.onBackClicked(this.fragment, view);
                return;
            default:
                ViewDeviceFragment.showDeleteDialog(this.fragment, view);
                return;
        }
    }

    public ViewDeviceClickListener(ViewDeviceFragment viewDeviceFragment, int i) {
        this.action = i;
        this.fragment = viewDeviceFragment;
    }
}
