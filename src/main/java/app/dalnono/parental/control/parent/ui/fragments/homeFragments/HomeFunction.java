/*
 * Turns six HomeFragment callbacks into one Kotlin one-argument function type. The action code
 * picks the callback and the cast applied to the argument, and invoke returns the callback's
 * result.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments;

import app.dalnono.parental.control.parent.models.DailyLimitModel;
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class HomeFunction implements Function1 {
    public final int action;
    public final HomeFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                return HomeFragment.onOptionSelected(this.fragment, (String) obj);
            case 1:
                // Codes 1 and 2 unbox a Boolean, so a null value throws NullPointerException.
                return HomeFragment.onConfirmDialogResult(this.fragment, ((Boolean) obj).booleanValue());
            case 2:
                return HomeFragment.onPopupResult(this.fragment, ((Boolean) obj).booleanValue());
            case 3:
                return HomeFragment.onChildListChanged(this.fragment, (List) obj);
            case 4:
                return HomeFragment.onChildSelected(this.fragment, (DeviceModel) obj);
            default:
                // Code 5 and any unlisted code expect a DailyLimitModel; any other type throws
                // ClassCastException.
                return HomeFragment.onDailyLimitSelected(this.fragment, (DailyLimitModel) obj);
        }
    }

    public HomeFunction(HomeFragment homeFragment, int i) {
        this.action = i;
        this.fragment = homeFragment;
    }
}
