package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.dalnono.parental.control.parent.features.appUsage.AppUsageGraphView;

/**
 * Holds the views of the usage screen, including the custom AppUsageGraphView. Every field is
 * assigned exactly once in the single constructor.
 */
public final class AppUsageBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ImageButton prevButton;
    public final ImageButton nextButton;
    public final ImageButton zoomInButton;
    public final ImageButton zoomOutButton;
    public final ConstraintLayout chartContainer;
    public final ConstraintLayout legendContainer;
    public final AppUsageGraphView usageGraph;
    public final LinearLayout summaryRow;
    public final TextView totalLabel;
    public final TextView dateLabel;
    public final AppCompatImageView menuIcon;
    public final ImageView avatarImage;
    public final LinearLayout footerRow;
    public final ConstraintLayout emptyState;
    public final RecyclerView appList;
    public final RecyclerView categoryList;
    public final IconToolbarBinding toolbar;

    /**
     * stat1 to stat8 are eight plain TextViews kept in argument order. Which statistic each one
     * shows is decided by the code that fills them.
     */
    public final TextView stat1;
    public final TextView stat2;
    public final TextView stat3;
    public final TextView stat4;
    public final TextView stat5;
    public final TextView stat6;
    public final TextView stat7;
    public final TextView stat8;

    /**
     * Parameter order does not follow field order. The stats come before usageGraph, totalLabel
     * and dateLabel, which are the last three arguments. Swapping two arguments of the same type
     * compiles but binds the wrong view.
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
            TextView dateLabel) {
        // Stored as given, with no null checks.
        this.root = root;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.chartContainer = chartContainer;
        this.legendContainer = legendContainer;
        this.summaryRow = summaryRow;
        this.menuIcon = menuIcon;
        this.avatarImage = avatarImage;
        this.footerRow = footerRow;
        this.emptyState = emptyState;
        this.appList = appList;
        this.categoryList = categoryList;
        this.toolbar = toolbar;
        this.stat1 = stat1;
        this.stat2 = stat2;
        this.stat3 = stat3;
        this.stat4 = stat4;
        this.stat5 = stat5;
        this.stat6 = stat6;
        this.stat7 = stat7;
        this.stat8 = stat8;
        this.usageGraph = usageGraph;
        this.totalLabel = totalLabel;
        this.dateLabel = dateLabel;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
