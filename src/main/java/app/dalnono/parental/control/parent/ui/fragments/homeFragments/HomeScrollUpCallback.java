/*
 * Lets a SwipeRefreshLayout ask either the home or the notifications fragment whether its content
 * can still scroll up, which decides whether a pull starts a refresh. Action 0 selects
 * HomeFragment and anything else selects NotificationsFragment.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dalnono.parental.control.parent.ui.fragments.BaseFragment;

public final class HomeScrollUpCallback implements SwipeRefreshLayout.OnChildScrollUpCallback {
    public final int action;
    public final BaseFragment fragment;

    @Override
    public final boolean canChildScrollUp(SwipeRefreshLayout swipeRefreshLayout, View view) {
        switch (this.action) {
            case 0:
                // The fragment's answer is returned as is; true stops the layout from starting a
                // refresh.
                return HomeFragment.canChildScrollUp((HomeFragment) this.fragment, swipeRefreshLayout, view);
            default:
                return NotificationsFragment.canChildScrollUp((NotificationsFragment) this.fragment, swipeRefreshLayout, view);
        }
    }

    public HomeScrollUpCallback(BaseFragment baseFragment, int i) {
        this.action = i;
        this.fragment = baseFragment;
    }
}
