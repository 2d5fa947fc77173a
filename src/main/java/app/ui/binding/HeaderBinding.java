/*
 * Binds the Home usage card by hand. bind looks up the total text, the category list and the chart
 * inside the given view, and keeps that view as both the card and the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.dalnono.parental.control.parent.R;
import app.dalnono.parental.control.parent.features.appUsage.AppUsageGraphView;

/**
 * The Home tab's weekly app-usage card (layout header): the card itself, the week's total, the top
 * categories and the week's chart.
 */
public final class HeaderBinding implements ViewBinding {
  public final View usageCard;

  public final TextView totalTime;

  public final RecyclerView usageList;

  public final AppUsageGraphView usageGraph;

  public HeaderBinding(View usageCard, TextView totalTime, RecyclerView usageList, AppUsageGraphView usageGraph) {
    this.usageCard = usageCard;
    this.totalTime = totalTime;
    this.usageList = usageList;
    this.usageGraph = usageGraph;
  }

  /**
   * findViewById gives null for an id missing from the layout, and the field then stays null with
   * no check here.
   */
  public static HeaderBinding bind(View view) {
    return new HeaderBinding(view, view.findViewById(R.id.totalTime), view.findViewById(R.id.usageList),
        view.findViewById(R.id.usageGraph));
  }

  @Override
  public View getRoot() {
    // The root is the view passed to bind, not a separate container.
    return usageCard;
  }
}
