/*
 * Holds the survey-result screen's views, supplied by the caller, under short field names that the
 * result screen reads. It does no lookups of its own.
 */
package app.dalnono.parental.control.parent.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.IconToolbarBinding;

/** View binding of layout activity_survey_result (2131558464): one survey result (SurveyResultActivity); fields as the screen names them: r toolbar, t next button, u options list, v root, s question, w button label. */
public final class ActivitySurveyResultBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final IconToolbarBinding r;
    public final ConstraintLayout t;
    public final RecyclerView u;
    public final ConstraintLayout v;
    public final TextView s;
    public final TextView w;

    public ActivitySurveyResultBinding(ConstraintLayout rootView, IconToolbarBinding r, ConstraintLayout t, RecyclerView u, ConstraintLayout v, TextView s, TextView w) {
        this.rootView = rootView;
        this.r = r;
        this.t = t;
        this.u = u;
        this.v = v;
        this.s = s;
        this.w = w;
    }

    /**
     * Returns rootView with the narrower ConstraintLayout type, so callers need no cast. rootView
     * is a field separate from v, and nothing here requires the two to be different views.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
