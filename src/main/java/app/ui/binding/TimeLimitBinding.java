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

/**
 * Holds the views of the time-limit form. Several fields share a type: four section
 * ConstraintLayouts, two SwitchCompats and two LinearLayout containers.
 */
public final class TimeLimitBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ConstraintLayout header;
    public final AppCompatTextView startLabel;
    public final AppCompatTextView endLabel;
    public final LinearLayout startContainer;
    public final RecyclerView days;
    public final TimePicker picker;
    public final EditText nameInput;
    public final LinearLayout endContainer;
    public final AppCompatImageView icon;
    public final SwitchCompat switchOne;
    public final ConstraintLayout section1;
    public final ConstraintLayout card;
    public final SwitchCompat switchTwo;
    public final ConstraintLayout section2;
    public final ConstraintLayout section3;
    public final ConstraintLayout section4;
    public final AppCompatTextView hint;
    public final AppCompatTextView footer;

    /**
     * Parameter order differs from field order. Same-typed arguments such as switchOne and
     * switchTwo, or section2 to section4, can be swapped without a compile error, and the binding
     * then points at the wrong views.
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
        // Values are stored as passed, with no null checks.
        this.root = root;
        this.header = header;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
        this.startContainer = startContainer;
        this.nameInput = nameInput;
        this.icon = icon;
        this.card = card;
        this.endContainer = endContainer;
        this.hint = hint;
        this.days = days;
        this.section1 = section1;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.section2 = section2;
        this.section3 = section3;
        this.section4 = section4;
        this.picker = picker;
        this.footer = footer;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
