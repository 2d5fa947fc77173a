/*
 * Holds the views of one survey-question screen, passed in by the caller after they were found, so
 * the question screen can update the progress segments, options list, free-text panel and continue
 * button through one object. The class only stores references and returns rootView as the root. It
 * performs no lookups, inflation or checks of its own.
 */
package app.dalnono.parental.control.parent.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.IconToolbarBinding;

/** View binding of layout activity_survey (2131558463): one survey question (SurveyActivity): progress segments headerView/separatorView, the question (thirdRow), its options (firstRow), the free-text panel (limitPanel with titleText and charCountTextView), the continue button with its label (fourthRow) and the question count (footerView). */
public final class ActivitySurveyBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View headerView;
    public final IconToolbarBinding iconBinding;
    public final AppCompatEditText titleText;
    public final ConstraintLayout limitPanel;
    public final View separatorView;
    public final ConstraintLayout continueButton;
    public final RecyclerView firstRow;
    public final ConstraintLayout parentLayout;
    public final TextView thirdRow;
    public final TextView fourthRow;
    public final TextView footerView;
    public final TextView charCountTextView;

    /**
     * Every argument is stored as given, and nothing here rejects a null, so a missing view would
     * surface only when the screen uses that field.
     */
    public ActivitySurveyBinding(ConstraintLayout rootView, View headerView, IconToolbarBinding iconBinding, AppCompatEditText titleText, ConstraintLayout limitPanel, View separatorView, ConstraintLayout continueButton, RecyclerView firstRow, ConstraintLayout parentLayout, TextView thirdRow, TextView fourthRow, TextView footerView, TextView charCountTextView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.iconBinding = iconBinding;
        this.titleText = titleText;
        this.limitPanel = limitPanel;
        this.separatorView = separatorView;
        this.continueButton = continueButton;
        this.firstRow = firstRow;
        this.parentLayout = parentLayout;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.footerView = footerView;
        this.charCountTextView = charCountTextView;
    }

    /**
     * The covariant return type ConstraintLayout narrows ViewBinding's View, so callers can use
     * layout-specific methods without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
