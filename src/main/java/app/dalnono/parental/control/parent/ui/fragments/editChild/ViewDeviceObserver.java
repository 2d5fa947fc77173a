/*
 * Forwards LiveData updates to one of two ViewDeviceFragment result handlers, chosen by the action
 * code; the emitted value is cast to UiState before the call.
 */
package app.dalnono.parental.control.parent.ui.fragments.editChild;

import app.state.UiState;

import androidx.lifecycle.Observer;

public final class ViewDeviceObserver implements Observer {
    public final int action;
    public final ViewDeviceFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                // A value that is not a UiState makes this cast throw ClassCastException, while
                // null passes the cast unchanged.
                ViewDeviceFragment.onDeleteDeviceResponse(this.fragment, (UiState) obj);
                return;
            default:
                ViewDeviceFragment.onTimeZonesResponse(this.fragment, (UiState) obj);
                return;
        }
    }

    public ViewDeviceObserver(ViewDeviceFragment viewDeviceFragment, int i) {
        this.action = i;
        this.fragment = viewDeviceFragment;
    }
}
