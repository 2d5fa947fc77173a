/*
 * Provides a no-argument Kotlin function that calls a tab-opening helper on one of three fragment
 * types. The action code picks both the helper and the cast.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments;

import app.dalnono.parental.control.parent.ui.fragments.BaseFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentSupplier implements Function0 {
    public final int action;
    public final BaseFragment fragment;

    @Override
    public final Object invoke() {
        // The stored fragment must be a FeaturesFragment for 0, a HomeFragment for 1 and a
        // NotificationsFragment otherwise, or the cast throws.
        switch (this.action) {
            case 0:
                return FeaturesFragment.onOpenDashboardTab((FeaturesFragment) this.fragment);
            case 1:
                return HomeFragment.onOpenMainTab((HomeFragment) this.fragment);
            default:
                return NotificationsFragment.openMainTab((NotificationsFragment) this.fragment);
        }
    }

    public FragmentSupplier(BaseFragment baseFragment, int i) {
        this.action = i;
        this.fragment = baseFragment;
    }
}
