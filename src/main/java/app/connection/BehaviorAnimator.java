/*
 * Drives two unrelated jobs, chosen by mode: a builder that turns a payload and a Feature array
 * into a built call object, and a helper that posts one animation-frame runnable to continue
 * settling a side sheet or bottom sheet. The sheet constructors create that runnable with a
 * reference back to this object. continueSettlingToState stores the requested state in value and
 * posts the runnable only while flag is false.
 */
package app.connection;

import android.view.View;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import veldelix.callbacks.ActivityRunnable;
import common.Feature;
import util.Checks;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public final class BehaviorAnimator {

    // 0: call builder, 1: built call, 2: side sheet settling, 3: bottom sheet settling
    public final int mode;
    /**
     * What these hold depends on mode: for a builder, payload is checked as the execute call and
     * target is the Feature array; for a built call, payload is the builder that produced it; for
     * a sheet, target is the behavior and payload is the runnable to post.
     */
    public Object payload, target;
    public boolean flag;
    public int value;

    public BehaviorAnimator() {
        mode = 0;
    }

    public BehaviorAnimator(BottomSheetBehavior bottomsheetbehavior) {
        mode = 3;
        target = bottomsheetbehavior;
        payload = new BackgroundTaskRunnable(this, 13);
    }

    public BehaviorAnimator(SideSheetBehavior sidesheetbehavior) {
        mode = 2;
        target = sidesheetbehavior;
        payload = new ActivityRunnable(this, 15);
    }

    public BehaviorAnimator(BehaviorAnimator parent, Feature[] features, boolean flag, int key) {
        mode = 1;
        payload = parent;
        target = features;
        // Flag survives only when a Feature array was given, so create().build() with no features
        // yields flag false even though create sets it true.
        this.flag = (features != null && flag);
        value = key;
    }
    public static BehaviorAnimator create() {
        BehaviorAnimator builder = new BehaviorAnimator();
        builder.flag = true;
        builder.value = 0;
        return builder;
    }

    public BehaviorAnimator build() {
        // A builder whose payload was never set fails here, before any call object is made.
        Checks.checkArgument((RemoteCall)payload != null, "execute parameter required");
        return new BehaviorAnimator(this, (Feature[])target, flag, value);
    }

    public void continueSettlingToState(int state) {
        switch(mode) {
            case 2:
                Reference sideRef = ((SideSheetBehavior)target).E;
                if(sideRef != null && sideRef.get() != null) {
                    // Only the latest state is kept; while flag stays true, repeated calls just
                    // overwrite value without posting again.
                    value = state;
                    if(!flag) {
                        View sideView = (View)((SideSheetBehavior)target).E.get();
                        ActivityRunnable runnable1 = (ActivityRunnable)payload;
                        WeakHashMap sideViewMap = androidx.core.view.P_2.a;
                        sideView.postOnAnimation(runnable1);
                        flag = true;
                    }
                }
                return;
            default:
                Reference bottomRef = ((BottomSheetBehavior)target).j0;
                if(bottomRef != null && bottomRef.get() != null) {
                    value = state;
                    if(!flag) {
                        View bottomView = (View)((BottomSheetBehavior)target).j0.get();
                        BackgroundTaskRunnable runnable = (BackgroundTaskRunnable)payload;
                        WeakHashMap bottomViewMap = androidx.core.view.P_2.a;
                        bottomView.postOnAnimation(runnable);
                        flag = true;
                    }
                }
                return;
        }
    }
}
