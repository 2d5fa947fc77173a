/*
 * Defers one of two unrelated UI tasks as a Runnable. Target and extra are untyped and are only
 * cast when run executes, so a wrong pairing fails at that point rather than at construction.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments;

import androidx.recyclerview.widget.L_2;

import app.ui.binding.HeaderBinding;
import app.usage.adapters.UsageColorAdapter;

public final class CardLoadRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object extra;

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                LoadWeeklyAppUsageCardKt.applyChildWidths((HeaderBinding) this.target, (UsageColorAdapter) this.extra);
                return;
            default:
                NotificationsFragment.restoreScrollState((NotificationsFragment) this.target, (L_2) this.extra);
                return;
        }
    }

    /**
     * The action comes first here, unlike the sibling classes; for example, CardLoadRunnable(1,
     * fragment, l2) restores the notifications scroll state when run.
     */
    public CardLoadRunnable(int i, Object obj, Object obj2) {
        this.action = i;
        this.target = obj;
        this.extra = obj2;
    }
}
