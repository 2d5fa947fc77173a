/*
 * Receives values from six observed sources and forwards each value to a NotificationsFragment
 * handler chosen by the action code. Five sources emit UiState, while the ZalveTro source emits a
 * Boolean instead.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments;

import androidx.lifecycle.Observer;

import app.state.UiState;

public final class NotificationsObserver implements Observer {
    public final int action;
    public final NotificationsFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                // Unboxing throws NullPointerException if the source emits null, and
                // ClassCastException if it emits a UiState.
                NotificationsFragment.onZalveTroResult(this.fragment, ((Boolean) obj).booleanValue());
                return;
            case 1:
                NotificationsFragment.onFeedsResponse(this.fragment, (UiState) obj);
                return;
            case 2:
                NotificationsFragment.onAlertsResponse(this.fragment, (UiState) obj);
                return;
            case 3:
                NotificationsFragment.onDeleteFeedResponse(this.fragment, (UiState) obj);
                return;
            case 4:
                NotificationsFragment.onMarkReadResponse(this.fragment, (UiState) obj);
                return;
            default:
                // Code 5 and any unlisted code are handled as the devices response.
                NotificationsFragment.onDevicesResponse(this.fragment, (UiState) obj);
                return;
        }
    }

    public NotificationsObserver(NotificationsFragment notificationsFragment, int i) {
        this.action = i;
        this.fragment = notificationsFragment;
    }
}
