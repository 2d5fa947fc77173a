/*
 * Routes clicks to two GetStartedFragment handlers, or to a rating-dialog dismiss handler on
 * AccountsFragment, chosen by the action code.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments;

import android.view.View;

public final class GetStartedClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Held as Object because the default case casts to a different type than codes 0 and 1; the
     * cast happens only on click, so a mismatch surfaces then.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                GetStartedFragment.onNoDeviceNearbyClick((GetStartedFragment) this.target, view);
                return;
            case 1:
                GetStartedFragment.onShareLinkClick((GetStartedFragment) this.target, view);
                return;
            default:
                AccountsFragment.onRatingDialogDismissClick((androidx.appcompat.app.h) this.target, view);
                return;
        }
    }

    public GetStartedClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }
}
