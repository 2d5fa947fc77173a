/*
 * Holds the views of one screen: an EditText, a RecyclerView, two SwitchCompats, a TimePicker,
 * several ConstraintLayout sections and text views. The caller supplies every view to the single
 * constructor, which stores them by position, and getRoot returns the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class TimeLimitBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    /**
     * Go by type, not name: selectAppsRecyclerView, listTitleText and selectedApsText hold
     * ConstraintLayouts, instAppsRV holds an AppCompatTextView, and the list is rvApps.
     */
    public final ConstraintLayout selectAppsRecyclerView;
    public final AppCompatTextView instAppsRV;
    public final AppCompatTextView endLabel;
    public final LinearLayout tabAllApps;
    public final RecyclerView rvApps;
    public final TimePicker limitTimePicker;
    public final EditText etSearch;
    public final LinearLayout tabCustomApps;
    public final AppCompatImageView btnBack;
    public final SwitchCompat limitNewAppsSwitch;
    public final ConstraintLayout section1;
    public final ConstraintLayout listTitleText;
    public final SwitchCompat allowDailyLimitScr;
    public final ConstraintLayout layoutLimitOn;
    public final ConstraintLayout layoutLimitOff;
    public final ConstraintLayout selectedApsText;
    public final AppCompatTextView noteTxt;
    public final AppCompatTextView btnSave;

    /**
     * Arguments are matched by position and mostly renamed: header becomes selectAppsRecyclerView,
     * startLabel instAppsRV, nameInput etSearch, icon btnBack, card listTitleText, hint noteTxt
     * and days rvApps. switchOne becomes limitNewAppsSwitch and switchTwo allowDailyLimitScr;
     * sections 2 to 4 become layoutLimitOn, layoutLimitOff and selectedApsText; picker becomes
     * limitTimePicker and footer btnSave. Field declaration order differs from this list, so
     * follow the parameters when calling.
     */
    public TimeLimitBinding(ConstraintLayout root,
            ConstraintLayout header,
            AppCompatTextView startLabel,
            AppCompatTextView endLabel,
            LinearLayout startContainer,
            EditText nameInput,
            AppCompatImageView icon,
            ConstraintLayout card,
            LinearLayout endContainer,
            AppCompatTextView hint,
            RecyclerView days,
            ConstraintLayout section1,
            SwitchCompat switchOne, SwitchCompat switchTwo,
            ConstraintLayout section2,
            ConstraintLayout section3,
            ConstraintLayout section4,
            TimePicker picker,
            AppCompatTextView footer) {
        this.rootLayout = root;
        this.selectAppsRecyclerView = header;
        this.instAppsRV = startLabel;
        this.endLabel = endLabel;
        this.tabAllApps = startContainer;
        this.etSearch = nameInput;
        this.btnBack = icon;
        this.listTitleText = card;
        this.tabCustomApps = endContainer;
        this.noteTxt = hint;
        this.rvApps = days;
        this.section1 = section1;
        this.limitNewAppsSwitch = switchOne;
        this.allowDailyLimitScr = switchTwo;
        this.layoutLimitOn = section2;
        this.layoutLimitOff = section3;
        this.selectedApsText = section4;
        this.limitTimePicker = picker;
        this.btnSave = footer;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
