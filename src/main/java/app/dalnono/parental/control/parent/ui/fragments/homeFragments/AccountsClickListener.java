/*
 * Routes clicks on the accounts screen to one of three static AccountsFragment handlers. The
 * action code fixed at construction decides which handler runs.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments;

import android.view.View;

public final class AccountsClickListener implements View.OnClickListener {
    public final int action;
    public final AccountsFragment fragment;

    @Override
    public final void onClick(View view) {
        // 0 goes to the avatar handler and 1 to the profile handler; every other code, not only 2,
        // goes to the unverified-email handler.
        switch (this.action) {
            case 0:
                AccountsFragment.onEditProfileAvatarClick(this.fragment, view);
                return;
            case 1:
                AccountsFragment.onEditProfileClick(this.fragment, view);
                return;
            default:
                AccountsFragment.onUnverifiedEmailClick(this.fragment, view);
                return;
        }
    }

    public AccountsClickListener(AccountsFragment accountsFragment, int i) {
        this.action = i;
        this.fragment = accountsFragment;
    }
}
