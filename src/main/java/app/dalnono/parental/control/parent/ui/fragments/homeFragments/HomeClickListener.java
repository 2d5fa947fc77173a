/*
 * Maps each clickable element on the home screen to a static handler through an action code, so
 * one listener class serves the cards, the child selector, the toolbar actions and refresh. Code 0
 * is routed to LoadWeeklyAppUsageCardKt.onUsageCardClick rather than to HomeFragment. All other
 * codes call HomeFragment methods with the fragment and the clicked view.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments;

import android.view.View;

public final class HomeClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        // Codes 3 to 9 cover the feature cards; renumbering any of them rewires whatever view was
        // built with that code.
        switch (this.action) {
            case 0:
                LoadWeeklyAppUsageCardKt.onUsageCardClick(this.fragment, view);
                return;
            case 1:
                HomeFragment.onChildSelectorClick(this.fragment, view);
                return;
            case 2:
                HomeFragment.onAddChildClick(this.fragment, view);
                return;
            case 3:
                HomeFragment.onScreenTimeCardClick(this.fragment, view);
                return;
            case 4:
                HomeFragment.onLocationCardClick(this.fragment, view);
                return;
            case 5:
                HomeFragment.onDailyLimitCardClick(this.fragment, view);
                return;
            case 6:
                HomeFragment.onScheduleCardClick(this.fragment, view);
                return;
            case 7:
                HomeFragment.onZalveTroCardClick(this.fragment, view);
                return;
            case 8:
                HomeFragment.onTasksCardClick(this.fragment, view);
                return;
            case 9:
                HomeFragment.onWebFilterCardClick(this.fragment, view);
                return;
            case 10:
                HomeFragment.onNotificationsClick(this.fragment, view);
                return;
            case 11:
                HomeFragment.onSettingsClick(this.fragment, view);
                return;
            case 12:
                HomeFragment.onUpgradeClick(this.fragment, view);
                return;
            // Code 13 and any code outside 0 to 12 trigger a refresh, so a mistyped code causes a
            // refresh rather than doing nothing.
            default:
                HomeFragment.onRefreshClick(this.fragment, view);
                return;
        }
    }

    public HomeClickListener(HomeFragment homeFragment, int i) {
        this.action = i;
        this.fragment = homeFragment;
    }
}
