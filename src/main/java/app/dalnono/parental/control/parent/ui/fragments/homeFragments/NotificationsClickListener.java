/*
 * Sends clicks on the notifications screen to one of four NotificationsFragment handlers, using
 * the action code given at construction and passing the clicked view along.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments;

import android.view.View;

public final class NotificationsClickListener implements View.OnClickListener {
    public final int action;
    public final NotificationsFragment fragment;

    @Override
    public final void onClick(View view) {
        // Each tab control gets its own instance: 0 for alerts and 1 for notifications.
        switch (this.action) {
            case 0:
                NotificationsFragment.onAlertTabClick(this.fragment, view);
                return;
            case 1:
                NotificationsFragment.onNotificationTabClick(this.fragment, view);
                return;
            case 2:
                NotificationsFragment.onHeaderClick(this.fragment, view);
                return;
            // Code 3 and any unlisted code open the more menu.
            default:
                NotificationsFragment.onMoreMenuClick(this.fragment, view);
                return;
        }
    }

    public NotificationsClickListener(NotificationsFragment notificationsFragment, int i) {
        this.action = i;
        this.fragment = notificationsFragment;
    }
}
