/*
 * Splash-screen condition that always answers false, so the splash is never held; test forwards
 * its argument to Predicate.e.
 */
package splash;

import androidx.core.splashscreen.SplashScreen;
import androidx.core.util.Predicate;

public final class NeverKeepOnScreen implements SplashScreen.KeepOnScreenCondition, Predicate {

    @Override
    public boolean shouldKeepOnScreen() {
        return false;
    }

    @Override
    public boolean test(Object o) {
        return Predicate.e(o);
    }

}
