/*
 * Collects the views of the activity_app_usage layout into one object, so callers reach each view
 * through a typed final field instead of repeated lookups. inflate builds the view tree, looks up
 * every child by ID and wraps the toolbar subtree in an IconToolbarBinding. It then passes
 * everything to the constructor in one fixed positional order. getRoot hands back the top
 * ConstraintLayout for the caller to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.dalnono.parental.control.parent.R;
import app.dalnono.parental.control.parent.features.appUsage.AppUsageGraphView;

/**
 * Holds the views of the usage screen (layout activity_app_usage), including the custom
 * AppUsageGraphView. Every field is assigned exactly once in the single constructor.
 */
public final class AppUsageBinding implements ViewBinding {

    /**
     * The top-level view of the layout; inflate passes the inflated view itself here, and getRoot
     * returns it.
     */
    public final ConstraintLayout rootLayout;
    public final ImageButton previousButton;
    public final ImageButton nextButton;
    public final ImageButton previousDayButton;
    public final ImageButton nextDayButton;
    public final ConstraintLayout periodSelector;
    public final ConstraintLayout dailyNavigationLayout;
    public final AppUsageGraphView usageChart;
    public final LinearLayout periodNavigationLayout;
    public final TextView totalTimeText;
    public final TextView dateRangeText;
    public final AppCompatImageView actionIcon;
    public final ImageView dropdownArrow;
    public final LinearLayout footerRow;
    public final ConstraintLayout emptyStateView;
    public final RecyclerView usageRecyclerView;
    public final RecyclerView categoryRecyclerView;
    /**
     * A nested binding rather than a view: inflate builds it from the child with ID toolbar
     * through IconToolbarBinding.bind.
     */
    public final IconToolbarBinding toolbar;

    /**
     * Eight plain TextViews kept in argument order, then the two texts of the average.
     */
    public final TextView periodLabel;
    public final TextView primaryActionText;
    public final TextView secondaryActionText;
    public final TextView periodInfoText;
    public final TextView periodNoteText;
    public final TextView previousDayText;
    public final TextView currentDayText;
    public final TextView nextDayText;
    public final TextView averageLabelText;
    public final TextView averageTimeText;

    /**
     * Parameters are matched by position, and several names differ from the field they fill:
     * zoomInButton and zoomOutButton go to previousDayButton and nextDayButton, chartContainer to
     * periodSelector, legendContainer to dailyNavigationLayout, summaryRow to
     * periodNavigationLayout, menuIcon to actionIcon and avatarImage to dropdownArrow. usageGraph
     * comes after the eight texts in the list, even though usageChart is declared earlier.
     */
    public AppUsageBinding(ConstraintLayout root, ImageButton prevButton, ImageButton nextButton,
            ImageButton zoomInButton, ImageButton zoomOutButton,
            ConstraintLayout chartContainer, ConstraintLayout legendContainer,
            LinearLayout summaryRow, AppCompatImageView menuIcon,
            ImageView avatarImage, LinearLayout footerRow,
            ConstraintLayout emptyState, RecyclerView appList, RecyclerView categoryList, IconToolbarBinding toolbar,
            TextView stat1, TextView stat2, TextView stat3,
            TextView stat4, TextView stat5, TextView stat6,
            TextView stat7, TextView stat8,
            AppUsageGraphView usageGraph, TextView totalLabel,
            TextView dateLabel, TextView averageLabelText, TextView averageTimeText) {
        this.rootLayout = root;
        this.previousButton = prevButton;
        this.nextButton = nextButton;
        this.previousDayButton = zoomInButton;
        this.nextDayButton = zoomOutButton;
        this.periodSelector = chartContainer;
        this.dailyNavigationLayout = legendContainer;
        this.periodNavigationLayout = summaryRow;
        this.actionIcon = menuIcon;
        this.dropdownArrow = avatarImage;
        this.footerRow = footerRow;
        this.emptyStateView = emptyState;
        this.usageRecyclerView = appList;
        this.categoryRecyclerView = categoryList;
        this.toolbar = toolbar;
        this.periodLabel = stat1;
        this.primaryActionText = stat2;
        this.secondaryActionText = stat3;
        this.periodInfoText = stat4;
        this.periodNoteText = stat5;
        this.previousDayText = stat6;
        this.currentDayText = stat7;
        this.nextDayText = stat8;
        this.usageChart = usageGraph;
        this.totalTimeText = totalLabel;
        this.dateRangeText = dateLabel;
        this.averageLabelText = averageLabelText;
        this.averageTimeText = averageTimeText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static AppUsageBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the tree stays detached and no LayoutParams
        // are generated for its root, so the caller must attach getRoot() itself, for example
        // through setContentView.
        View v = inflater.inflate(R.layout.activity_app_usage, null, false);
        // Arguments must follow the constructor's order exactly: many slots share a type, so
        // swapping two IDs of the same kind still compiles but binds the wrong view. Each
        // findViewById result is cast to its parameter type, so a view of another class throws
        // ClassCastException. An ID absent from the layout yields null, which is passed on without
        // any check. The root must be a ConstraintLayout for the first cast to succeed.
        return new AppUsageBinding((ConstraintLayout) v, v.findViewById(R.id.previousButton), v.findViewById(R.id.nextButton),
                v.findViewById(R.id.previousDayButton), v.findViewById(R.id.nextDayButton),
                v.findViewById(R.id.periodSelector), v.findViewById(R.id.dailyNavigationLayout),
                v.findViewById(R.id.periodNavigationLayout), v.findViewById(R.id.actionIcon),
                v.findViewById(R.id.dropdownArrow), v.findViewById(R.id.footerRow),
                v.findViewById(R.id.emptyStateView), v.findViewById(R.id.usageRecyclerView), v.findViewById(R.id.categoryRecyclerView),
                IconToolbarBinding.bind(v.findViewById(R.id.toolbar)),
                v.findViewById(R.id.periodLabel), v.findViewById(R.id.primaryActionText), v.findViewById(R.id.secondaryActionText),
                v.findViewById(R.id.periodInfoText), v.findViewById(R.id.periodNoteText), v.findViewById(R.id.previousDayText),
                v.findViewById(R.id.currentDayText), v.findViewById(R.id.nextDayText),
                v.findViewById(R.id.usageChart), v.findViewById(R.id.totalTimeText),
                v.findViewById(R.id.dateRangeText), v.findViewById(R.id.averageLabelText), v.findViewById(R.id.averageTimeText));
    }
}
