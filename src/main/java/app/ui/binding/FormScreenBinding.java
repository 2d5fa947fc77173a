/*
 * Holds the views of two different layouts behind one set of fields, chosen by which constructor
 * built it. Each constructor fixes variant to 0 or 1 and fills every field, but the concrete class
 * behind a field differs between them. Field types are therefore the nearest common supertypes.
 * Callers read variant before casting a field to anything narrower, and getRoot returns root in
 * both cases.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FormScreenBinding implements ViewBinding {

    // Which of the two layouts sharing this binding class it was built from
    public final int variant;

    public final ConstraintLayout root;

    /**
     * Broad types cover both variants: itemOne and itemTwo are CardViews in variant 0 but
     * TextViews in variant 1, subtitle is a text view in one and a ConstraintLayout in the other,
     * and switchThree is a SwitchCompat or an EditText.
     */
    public final TextView title;
    public final View itemOne;
    public final View itemTwo;
    public final View itemThree;
    public final ViewGroup itemFour;
    public final IconToolbarBinding toolbar;
    public final EditText input;
    public final View itemFive;
    public final ViewGroup itemSix;
    public final TextView switchOne;
    public final View switchTwo;
    public final TextView switchThree;
    public final ConstraintLayout footer;
    public final View subtitle;

    /**
     * Variant 0: each argument goes to the field of the same name, with itemSix a RecyclerView and
     * all three switches SwitchCompat.
     */
    public FormScreenBinding(ConstraintLayout root,
            AppCompatTextView title,
            CardView itemOne,
            CardView itemTwo,
            LinearLayout itemThree,
            LinearLayout itemFour,
            EditText input,
            ImageView itemFive,
            RecyclerView itemSix,
            ConstraintLayout footer,
            SwitchCompat switchOne,
            SwitchCompat switchTwo,
            SwitchCompat switchThree,
            IconToolbarBinding toolbar,
            AppCompatTextView subtitle) {
        this.variant = 0;
        this.root = root;
        this.title = title;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.input = input;
        this.itemFive = itemFive;
        this.itemSix = itemSix;
        this.footer = footer;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.toolbar = toolbar;
        this.subtitle = subtitle;
    }

    /**
     * Variant 1 uses a different parameter order, which callers must match by position. Here
     * itemFour to itemSix and switchTwo are ConstraintLayouts, so code that casts itemSix to
     * RecyclerView without checking variant throws ClassCastException.
     */
    public FormScreenBinding(ConstraintLayout root,
            TextView title,
            ConstraintLayout footer,
            ConstraintLayout subtitle,
            IconToolbarBinding toolbar,
            TextView itemOne,
            TextView itemTwo,
            TextView itemThree,
            ConstraintLayout itemFour,
            ConstraintLayout itemFive,
            ConstraintLayout itemSix,
            EditText input,
            TextView switchOne,
            ConstraintLayout switchTwo,
            EditText switchThree) {
        this.variant = 1;
        this.root = root;
        this.title = title;
        this.footer = footer;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
        this.itemSix = itemSix;
        this.input = input;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
