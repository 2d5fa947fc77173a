/*
 * Passes UiState updates from three observed sources to the home fragment's response handlers,
 * using one observer per source chosen by its action code.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments;

import androidx.lifecycle.Observer;

import app.state.UiState;

public final class HomeObserver implements Observer {
    public final int action;
    public final HomeFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                HomeFragment.onHomeResponse(this.fragment, (UiState) obj);
                return;
            case 1:
                HomeFragment.onDailyLimitResponse(this.fragment, (UiState) obj);
                return;
            default:
                // Code 2 and every code above or below the listed ones land here.
                HomeFragment.onAppUsageResponse(this.fragment, (UiState) obj);
                return;
        }
    }

    public HomeObserver(HomeFragment homeFragment, int i) {
        this.action = i;
        this.fragment = homeFragment;
    }
}
