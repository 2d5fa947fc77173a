/*
 * Wraps six NotificationsFragment callbacks behind one Kotlin Function1. The action code chooses
 * the callback, and the argument is cast to Boolean, FamilyFeedsModel, DeviceModel, String or List
 * before the call.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments;

import app.dalnono.parental.control.parent.models.FamilyFeedsModel;
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class NotificationsFunction implements Function1 {
    public final int action;
    public final NotificationsFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                return NotificationsFragment.onPopupConfirmed(this.fragment, ((Boolean) obj).booleanValue());
            case 1:
                // Codes 1 and 2 both take a FamilyFeedsModel, so swapping them would still compile
                // and run but call the wrong handler.
                return NotificationsFragment.onNegativeActionClick(this.fragment, (FamilyFeedsModel) obj);
            case 2:
                return NotificationsFragment.onAlertClick(this.fragment, (FamilyFeedsModel) obj);
            case 3:
                return NotificationsFragment.onChildSelected(this.fragment, (DeviceModel) obj);
            case 4:
                return NotificationsFragment.onChildOptionSelected(this.fragment, (String) obj);
            default:
                // Code 5 and any unlisted code treat the argument as the raw list of loaded feeds.
                return NotificationsFragment.onFeedsLoaded(this.fragment, (List) obj);
        }
    }

    public NotificationsFunction(NotificationsFragment notificationsFragment, int i) {
        this.action = i;
        this.fragment = notificationsFragment;
    }
}
