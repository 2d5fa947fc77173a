/*
 * Dispatches every click on the features screen to a static FeaturesFragment handler chosen by an
 * action code from 0 to 15. Any other code goes to the family locator. One listener object is
 * built per view with its own code, so several instances for one fragment coexist. Each instance
 * always calls the same handler, and the clicked view is passed on unchanged.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments;

import android.view.View;

public final class FeaturesClickListener implements View.OnClickListener {
    public final int action;
    public final FeaturesFragment fragment;

    @Override
    public final void onClick(View view) {
        // Switches, rows and navigation entries all share this one table, so renumbering a case
        // changes which handler every view built with that code triggers.
        switch (this.action) {
            case 0:
                FeaturesFragment.openZenvoLio(this.fragment, view);
                return;
            case 1:
                // Physical activities has separate codes for its switch (1) and its row (2), so
                // the toggle and the row can be wired to different handlers.
                FeaturesFragment.onPhysicalActivitiesSwitchClicked(this.fragment, view);
                return;
            case 2:
                FeaturesFragment.onPhysicalActivitiesRowClicked(this.fragment, view);
                return;
            case 3:
                // The same split applies to brain development: 3 for the switch and 4 for the row.
                FeaturesFragment.onBrainDevelopmentSwitchClicked(this.fragment, view);
                return;
            case 4:
                FeaturesFragment.onBrainDevelopmentRowClicked(this.fragment, view);
                return;
            case 5:
                FeaturesFragment.onDeleteDeviceClicked(this.fragment, view);
                return;
            case 6:
                FeaturesFragment.openDeviceCodeSheet(this.fragment, view);
                return;
            case 7:
                FeaturesFragment.showChildOptions(this.fragment, view);
                return;
            case 8:
                FeaturesFragment.openChildPicker(this.fragment, view);
                return;
            case 9:
                FeaturesFragment.openDailyAppLimit(this.fragment, view);
                return;
            case 10:
                FeaturesFragment.openScheduleScreenTime(this.fragment, view);
                return;
            case 11:
                FeaturesFragment.openAppUsage(this.fragment, view);
                return;
            case 12:
                FeaturesFragment.openTasks(this.fragment, view);
                return;
            case 13:
                FeaturesFragment.openZalveTro(this.fragment, view);
                return;
            case 14:
                FeaturesFragment.openInternetFilters(this.fragment, view);
                return;
            case 15:
                FeaturesFragment.openGeofence(this.fragment, view);
                return;
            // Code 16 and every unlisted code, negative ones included, open the family locator.
            default:
                FeaturesFragment.openFamilyLocator(this.fragment, view);
                return;
        }
    }

    public FeaturesClickListener(FeaturesFragment featuresFragment, int i) {
        this.action = i;
        this.fragment = featuresFragment;
    }
}
