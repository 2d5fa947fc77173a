/*
 * Fills a table, once when the class is initialized, that turns an AppAccessStatus ordinal into a
 * case number from 1 to 4.
 */
package app.cache.enumswitch;

import state.AppAccessStatus;

// Case indexes for switches over AppAccessStatus, keyed by ordinal.
public abstract class StatusSwitchMapA {
    public static final int[] $SwitchMap$state$AppAccessStatus;

    static {
        // Sized from values() so every ordinal has a slot; any slot not assigned below stays 0.
        int[] iArr = new int[AppAccessStatus.values().length];
        try {
            AppAccessStatus status = AppAccessStatus.SUCCESS;
            // Ordinal 3 maps to case 1, ordinal 1 to 2, ordinal 0 to 3 and ordinal 2 to 4; each
            // store is guarded, so a NoSuchFieldError leaves that slot at 0.
            iArr[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            AppAccessStatus status = AppAccessStatus.SUCCESS;
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            AppAccessStatus status = AppAccessStatus.SUCCESS;
            iArr[0] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            AppAccessStatus status = AppAccessStatus.SUCCESS;
            iArr[2] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$state$AppAccessStatus = iArr;
    }
}
