/*
 * Holds the views of a layout with four ConstraintLayout rows, an icon and four texts. No inflate
 * or bind method is declared: the constructor only stores the views it receives, and getRoot
 * returns rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SummaryRowsBinding implements ViewBinding {
    public final AppCompatTextView actionText;

    public final TextView captionText;

    public final AppCompatTextView valueText;

    public final ConstraintLayout rowOne;

    public final AppCompatTextView titleText;

    public final ConstraintLayout rowFour;

    public final ConstraintLayout rowThree;

    public final AppCompatImageView iconView;

    public final ConstraintLayout rowTwo;

    public final ConstraintLayout rootView;

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Arguments are stored without null or type checks; the four rows are taken in the order
     * rowOne to rowFour.
     */
    public SummaryRowsBinding(ConstraintLayout rootView, AppCompatTextView actionText, AppCompatImageView iconView,
            ConstraintLayout rowOne, ConstraintLayout rowTwo, ConstraintLayout rowThree, ConstraintLayout rowFour,
            AppCompatTextView valueText, TextView captionText, AppCompatTextView titleText) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.iconView = iconView;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.valueText = valueText;
        this.captionText = captionText;
        this.titleText = titleText;
    }
}
