/*
 * Routes clicks from several SelectSignupProcessFragment views to six static handlers on that
 * fragment. The int stored at construction decides, on every click, which handler receives the
 * fragment and the clicked view.
 */
package app.dalnono.parental.control.parent.ui.fragments.accountSetup;

import android.view.View;

public final class SelectSignupProcessClickListener implements View.OnClickListener {
    public final int clickId;
    public final SelectSignupProcessFragment fragment;

    public SelectSignupProcessClickListener(SelectSignupProcessFragment selectSignupProcessFragment, int i) {
        this.clickId = i;
        this.fragment = selectSignupProcessFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickId) {
            case 0:
                SelectSignupProcessFragment.onLoginImageClick(this.fragment, view);
                return;
            case 1:
                SelectSignupProcessFragment.onLoginTextClick(this.fragment, view);
                return;
            case 2:
                SelectSignupProcessFragment.onSignupClick(this.fragment, view);
                return;
            case 3:
                SelectSignupProcessFragment.onSignInClick(this.fragment, view);
                return;
            case 4:
                SelectSignupProcessFragment.onNewUserClick(this.fragment, view);
                return;
            // Ids 0 to 4 have their own cases; any other, for example 5, runs the biometric login
            // handler.
            default:
                SelectSignupProcessFragment.onBiometricLoginClick(this.fragment, view);
                return;
        }
    }
}
