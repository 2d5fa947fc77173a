/*
 * Shares one Observer class between two fragments: action 0 sends the UiState to FeaturesFragment,
 * and any other action sends it to GetStartedFragment.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments;

import androidx.lifecycle.Observer;

import app.dalnono.parental.control.parent.ui.fragments.BaseFragment;

import app.state.UiState;

public final class FeaturesObserver implements Observer {
    public final int action;
    /**
     * Typed as BaseFragment so either fragment fits. The concrete type must match the action, or
     * the cast in onChanged throws ClassCastException.
     */
    public final BaseFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                FeaturesFragment.onSetControlFeatureResult((FeaturesFragment) this.fragment, (UiState) obj);
                return;
            default:
                GetStartedFragment.onHomeResponse((GetStartedFragment) this.fragment, (UiState) obj);
                return;
        }
    }

    public FeaturesObserver(BaseFragment baseFragment, int i) {
        this.action = i;
        this.fragment = baseFragment;
    }
}
