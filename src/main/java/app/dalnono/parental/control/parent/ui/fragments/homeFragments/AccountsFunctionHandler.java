/*
 * Adapts two AccountsFragment callbacks to a Kotlin one-argument function, so one class serves
 * both the logout confirmation and the profile load; invoke returns whatever the chosen handler
 * returns.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments;

import app.dalnono.parental.control.parent.models.accountApiResponse.Profile;

import kotlin.jvm.functions.Function1;

public final class AccountsFunctionHandler implements Function1 {
    public final int action;
    public final AccountsFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                // Unboxing means a null argument here throws NullPointerException, and a
                // non-Boolean argument throws ClassCastException.
                return AccountsFragment.onLogoutConfirmed(this.fragment, ((Boolean) obj).booleanValue());
            default:
                return AccountsFragment.onProfileLoaded(this.fragment, (Profile) obj);
        }
    }

    public AccountsFunctionHandler(AccountsFragment accountsFragment, int i) {
        this.action = i;
        this.fragment = accountsFragment;
    }
}
