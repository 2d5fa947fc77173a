/*
 * Feeds UiState emissions from four observed sources into the matching AccountsFragment dispatch
 * method. Each instance keeps the single action code it was built with, so each source needs its
 * own instance.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments;

import androidx.lifecycle.Observer;

import app.state.UiState;

public final class AccountsObserver implements Observer {
    public final int action;
    public final AccountsFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        // Codes 0 to 2 are matched exactly; 3 or any other value reaches the user-review handler.
        switch (this.action) {
            case 0:
                AccountsFragment.dispatchSetLanguage(this.fragment, (UiState) obj);
                return;
            case 1:
                AccountsFragment.dispatchVerifyEmail(this.fragment, (UiState) obj);
                return;
            case 2:
                AccountsFragment.dispatchLogOutUser(this.fragment, (UiState) obj);
                return;
            default:
                AccountsFragment.dispatchResponseUserReview(this.fragment, (UiState) obj);
                return;
        }
    }

    public AccountsObserver(AccountsFragment accountsFragment, int i) {
        this.action = i;
        this.fragment = accountsFragment;
    }
}
