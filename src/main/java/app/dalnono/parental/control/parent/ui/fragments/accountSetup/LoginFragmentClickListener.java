/*
 * One listener class serves several LoginFragment views. The int given at construction is fixed
 * per listener and picks which static LoginFragment handler each click runs, passing the fragment
 * and the clicked view.
 */
package app.dalnono.parental.control.parent.ui.fragments.accountSetup;

import android.view.View;

public final class LoginFragmentClickListener implements View.OnClickListener {
    public final int clickId;
    public final LoginFragment fragment;

    public LoginFragmentClickListener(LoginFragment loginFragment, int i) {
        this.clickId = i;
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (clickId) {
            case 0:
                LoginFragment.onForgotPasswordClick(fragment, view);
                return;
            case 1:
                LoginFragment.onLoginTabClick(fragment, view);
                return;
            case 2:
                LoginFragment.onRegisterTabClick(fragment, view);
                return;
            // Any id other than 0, 1 or 2, such as 3, falls here and runs the login handler.
            default:
                LoginFragment.onLoginClick(fragment, view);
                return;
        }
    }
}
