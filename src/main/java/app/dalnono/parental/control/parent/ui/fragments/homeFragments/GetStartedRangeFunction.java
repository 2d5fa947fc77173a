/*
 * Adapts GetStartedFragment.onReminderTimeSet to a two-argument Kotlin function; both arguments
 * are unboxed from Integer, so a null or non-Integer argument throws.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments;

import kotlin.jvm.functions.Function2;

public final class GetStartedRangeFunction implements Function2 {
    public final GetStartedFragment fragment;

    public GetStartedRangeFunction(GetStartedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return GetStartedFragment.onReminderTimeSet(this.fragment, ((Integer) obj).intValue(), ((Integer) obj2).intValue());
    }
}
