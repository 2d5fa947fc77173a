/*
 * Holds the views of two input layouts behind one set of fields; the constructor used sets variant
 * to 0 or 1, and the concrete class behind most fields depends on it. Field types are widened to
 * what both constructors pass, so callers check variant before narrowing. getRoot returns root
 * either way.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputBinding implements ViewBinding {

    // Which of the two layouts sharing this binding class it was built from
    public final int variant;

    public final ConstraintLayout root;

    public final AppCompatTextView label;
    /**
     * Declared as Object because variant 0 stores an IconToolbarBinding, which is not a View, and
     * variant 1 a TextInputLayout; callers need the variant or an instanceof test before using it.
     */
    public final Object inputLayout;
    public final TextView hint;
    public final View input;
    public final View startIcon;
    public final ViewGroup chips;
    public final ConstraintLayout suffixLayout;
    public final TextView counter;
    public final View endIcon;
    public final View extraView;

    /**
     * Variant 0: input is a LinearLayout, startIcon and endIcon are FlexboxLayouts, chips is a
     * RecyclerView and extraView is an EditText.
     */
    public InputBinding(ConstraintLayout root, AppCompatTextView label,
            IconToolbarBinding inputLayout, TextView hint, LinearLayout input,
            FlexboxLayout startIcon, RecyclerView chips,
            ConstraintLayout suffixLayout, TextView counter, FlexboxLayout endIcon,
            EditText extraView) {
        this.variant = 0;
        this.root = root;
        this.label = label;
        this.inputLayout = inputLayout;
        this.hint = hint;
        this.input = input;
        this.startIcon = startIcon;
        this.chips = chips;
        this.suffixLayout = suffixLayout;
        this.counter = counter;
        this.endIcon = endIcon;
        this.extraView = extraView;
    }

    /**
     * Variant 1: parameters come in another order; input is a TextInputEditText, both icons are
     * AppCompatImageViews, and chips and extraView are ConstraintLayouts.
     */
    public InputBinding(ConstraintLayout root, TextInputLayout inputLayout,
            TextInputEditText input, TextView hint, AppCompatImageView startIcon,
            AppCompatImageView endIcon, ConstraintLayout suffixLayout, ConstraintLayout chips,
            ConstraintLayout extraView, TextView counter, AppCompatTextView label) {
        this.variant = 1;
        this.root = root;
        this.inputLayout = inputLayout;
        this.input = input;
        this.hint = hint;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.suffixLayout = suffixLayout;
        this.chips = chips;
        this.extraView = extraView;
        this.counter = counter;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
