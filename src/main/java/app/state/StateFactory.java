/*
 * Builds content and placeholder states from identical settings. Each takes a MotionSpec made by
 * AppContextProvider with 400.0f, wraps it in an InitialValueSpec starting at 0.0f, and then puts
 * that into a StateConfig. Each call constructs new state and config objects.
 */
package app.state;

import helpers.AppHelper;
import appcontext.AppContextHolder;
import motion.MotionSpec;
import motion.TimedSpecDefaults;
import motion.ValueSpecDefaults;
import packed.IntPairValue;
import packed.LongValueHolder;
import appcontext.AppContextProvider;
import spec.ValueSpec;

public abstract class StateFactory {
    public static final int DEFAULT_VALUE;

    public static ContentState createContentState() {
        MotionSpec spec = AppContextProvider.createSpec(400.0f, null, 5);
        // The config arguments match createPlaceholderState exactly; only the wrapper type
        // differs.
        return new ContentState(new StateConfig(new InitialValueSpec(0.0f, spec), false, null, 62));
    }

    public static PlaceholderState createPlaceholderState() {
        MotionSpec spec = AppContextProvider.createSpec(400.0f, null, 5);
        return new PlaceholderState(new StateConfig(new InitialValueSpec(0.0f, spec), false, null, 62));
    }

    static {
        // Runs once when the class loads, so DEFAULT_VALUE is 0 for every caller.
        DEFAULT_VALUE = 0;
        MotionPreset primary = MotionPreset.primary;
        MotionPreset secondary = MotionPreset.secondary;
        com.google.android.gms.internal.location.k_2 timedSpec = TimedSpecDefaults.standard;
        new com.google.android.gms.internal.location.k_2(10, primary, secondary);
        ValueSpec valueSpec = ValueSpecDefaults.standard;
        long firstPacked = AppContextHolder.pack(1, 1);
        new LongValueHolder(firstPacked);
        long secondPacked = AppHelper.packToLong(1, 1);
        new IntPairValue(secondPacked);
    }
}
