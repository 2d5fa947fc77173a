/*
 * Holds back drawing of a view while an owner's keep-on-screen condition returns true. On each
 * pre-draw pass it reads the condition from owner. While the condition holds, the pass is
 * cancelled. Once it fails, the listener removes itself from the view's ViewTreeObserver and lets
 * drawing proceed, so it is not called again.
 */
package splash;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.splashscreen.SplashScreen;

import com.google.android.gms.internal.location.SplashScreenController;

/**
 * Blocks drawing while the keep-on-screen condition holds, then unregisters itself.
 */
public final class PreDrawDismissListener implements ViewTreeObserver.OnPreDrawListener {

    // 0 reads the condition from the owner directly, any other value from the owner as SplashScreenControllerImpl
    public final int variant;
    public final SplashScreenController owner;
    public final View view;

    public PreDrawDismissListener(SplashScreenController owner, View view, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        PreDrawDismissListener listener = this;

        switch (variant) {
            case 0: {
                SplashScreen.KeepOnScreenCondition condition =
                        (SplashScreen.KeepOnScreenCondition) owner.keepOnScreenCondition;
                if (condition.shouldKeepOnScreen()) {
                    // Returning false cancels this drawing pass, and the listener stays
                    // registered.
                    return false;
                } else {
                    listener.view.getViewTreeObserver().removeOnPreDrawListener(listener);
                }

                return true;
            }
            default: {
                // Same steps as case 0, but owner must be a SplashScreenControllerImpl or this
                // cast throws ClassCastException.
                SplashScreen.KeepOnScreenCondition condition =
                        (SplashScreen.KeepOnScreenCondition) ((SplashScreenControllerImpl) owner).keepOnScreenCondition;
                if (condition.shouldKeepOnScreen()) {
                    return false;
                } else {
                    listener.view.getViewTreeObserver().removeOnPreDrawListener(listener);
                }

                return true;
            }
        }
    }

}
