/*
 * Dispatches clicks to one of three static SignupFragment handlers, chosen by the int fixed at
 * construction and called with the fragment and the clicked view.
 */
package app.dalnono.parental.control.parent.ui.fragments.accountSetup;

import android.view.View;

public final class SignupClickListener implements View.OnClickListener {
    public final int clickId;
    public final SignupFragment fragment;

    public SignupClickListener(SignupFragment signupFragment, int i) {
        this.clickId = i;
        this.fragment = signupFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickId) {
            case 0:
                SignupFragment.onTabOneClick(this.fragment, view);
                return;
            case 1:
                SignupFragment.onTabTwoClick(this.fragment, view);
                return;
            // Any id but 0 or 1, for example 2, runs the create-account handler.
            default:
                SignupFragment.onCreateAccountClick(this.fragment, view);
                return;
        }
    }
}
