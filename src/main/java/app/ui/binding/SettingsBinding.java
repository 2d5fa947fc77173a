/*
 * Holds the views of two settings layouts behind one set of fields: one constructor sets variant 0
 * and the other variant 1, and both fill every field. Field types are the nearest common
 * supertypes of what each constructor passes, so a field's runtime class depends on variant.
 * getRoot uses variant to choose the top of the tree: root for variant 0, row1 for variant 1.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

public final class SettingsBinding implements ViewBinding {

    // 0 for the layout rooted at a ConstraintLayout, 1 for the one rooted at a CardView
    public final int variant;
    public final ConstraintLayout root;
    /**
     * ViewGroup because the rows are ConstraintLayouts in variant 0 and CardViews in variant 1.
     */
    public final ViewGroup row1;
    public final ViewGroup row2;
    public final ViewGroup row3;
    public final ViewGroup row4;
    public final ViewGroup row5;
    public final ViewGroup row6;
    public final ViewGroup row7;
    /**
     * cardTwo is an EditText in variant 0 and a CardView in variant 1; cardOne is a FlexboxLayout
     * or an AppCompatImageView; extraThree is a TextView or an AppCompatImageView.
     */
    public final View cardTwo;
    public final View cardOne;
    public final ViewGroup row8;
    public final ViewGroup row9;
    public final ViewGroup row10;
    public final ViewGroup row11;
    public final View extraThree;
    /**
     * FrameLayout fits both a TimePicker from variant 0 and a CardView from variant 1, since both
     * extend FrameLayout.
     */
    public final FrameLayout extraFour;
    public final AppCompatTextView label1;
    public final AppCompatTextView label2;
    public final AppCompatTextView label3;
    public final AppCompatTextView label4;
    public final AppCompatTextView label5;
    public final AppCompatTextView label6;
    public final AppCompatTextView label7;
    public final AppCompatTextView label8;
    public final AppCompatTextView label9;
    public final AppCompatTextView label10;
    public final AppCompatTextView label11;

    /**
     * Object because variant 0 stores an IconToolbarBinding and variant 1 a SwitchCompat; callers
     * need the variant or an instanceof test before using it.
     */
    public final Object extraFive;

    /**
     * Variant 0: root is the first parameter and is the view getRoot returns.
     */
    public SettingsBinding(ConstraintLayout root,
            ConstraintLayout row1, ConstraintLayout row2,
            ConstraintLayout row3, ConstraintLayout row4,
            ConstraintLayout row5, ConstraintLayout row6,
            ConstraintLayout row7,
            EditText cardTwo, FlexboxLayout cardOne,
            ConstraintLayout row8, ConstraintLayout row9,
            ConstraintLayout row10, ConstraintLayout row11,
            TextView extraThree,
            TimePicker extraFour,
            IconToolbarBinding extraFive,
            AppCompatTextView label1, AppCompatTextView label2,
            AppCompatTextView label3, AppCompatTextView label4,
            AppCompatTextView label5, AppCompatTextView label6,
            AppCompatTextView label7, AppCompatTextView label8,
            AppCompatTextView label9, AppCompatTextView label10,
            AppCompatTextView label11) {
        this.variant = 0;
        this.root = root;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.row7 = row7;
        this.cardTwo = cardTwo;
        this.cardOne = cardOne;
        this.row8 = row8;
        this.row9 = row9;
        this.row10 = row10;
        this.row11 = row11;
        this.extraThree = extraThree;
        this.extraFour = extraFour;
        this.extraFive = extraFive;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
    }

    /**
     * Variant 1: the eleven rows come first and root arrives thirteenth. root is stored, but
     * getRoot returns row1 instead, so code needing the top view should call getRoot rather than
     * read root.
     */
    public SettingsBinding(CardView row1, CardView row2, CardView row3, CardView row4,
            CardView row5, CardView row6, CardView row7, CardView row8,
            CardView row9, CardView row10, CardView row11, CardView cardTwo,
            ConstraintLayout root, AppCompatImageView cardOne, AppCompatImageView extraThree,
            CardView extraFour, SwitchCompat extraFive,
            AppCompatTextView label1, AppCompatTextView label2,
            AppCompatTextView label3, AppCompatTextView label4,
            AppCompatTextView label5, AppCompatTextView label6,
            AppCompatTextView label7, AppCompatTextView label8,
            AppCompatTextView label9, AppCompatTextView label10,
            AppCompatTextView label11) {
        this.variant = 1;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.row7 = row7;
        this.row8 = row8;
        this.row9 = row9;
        this.row10 = row10;
        this.row11 = row11;
        this.cardTwo = cardTwo;
        this.root = root;
        this.cardOne = cardOne;
        this.extraThree = extraThree;
        this.extraFour = extraFour;
        this.extraFive = extraFive;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
    }

    @Override
    public View getRoot() {
        // Only 0 or 1 can reach here, since the constructors set one of them into a final field;
        // any non-zero value takes the default branch.
        switch (variant) {
            case 0:
                return root;
            default:
                // The cast restates the CardView type that the variant 1 constructor already
                // required for row1.
                return (CardView) row1;
        }
    }

}
