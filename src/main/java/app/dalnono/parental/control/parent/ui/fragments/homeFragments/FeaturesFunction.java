/*
 * Wraps seven FeaturesFragment callbacks as one Kotlin Function1 type. The action code selects the
 * callback and the cast applied to the single argument: a DeviceModel, a List, a String or a
 * Boolean. The handler's return value is handed back from invoke.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments;

import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class FeaturesFunction implements Function1 {
    public final int action;
    public final FeaturesFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                return FeaturesFragment.onChildSelected(this.fragment, (DeviceModel) obj);
            case 1:
                // The list is cast raw, so its element type is not checked here.
                return FeaturesFragment.onChildListChanged(this.fragment, (List) obj);
            case 2:
                return FeaturesFragment.onChildOptionSelected(this.fragment, (String) obj);
            case 3:
                return FeaturesFragment.onPasscodeEntered(this.fragment, (String) obj);
            case 4:
                // Codes 4 to 6 unbox a Boolean, so a null argument throws NullPointerException;
                // code 6 also catches any unlisted code.
                return FeaturesFragment.onMainActivityRefreshRequested(this.fragment, ((Boolean) obj).booleanValue());
            case 5:
                return FeaturesFragment.onDisableDailyLimitConfirmed(this.fragment, ((Boolean) obj).booleanValue());
            default:
                return FeaturesFragment.onDeleteDeviceConfirmed(this.fragment, ((Boolean) obj).booleanValue());
        }
    }

    public FeaturesFunction(FeaturesFragment featuresFragment, int i) {
        this.action = i;
        this.fragment = featuresFragment;
    }
}
