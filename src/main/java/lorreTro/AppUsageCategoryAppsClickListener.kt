/*
 * Handles clicks on the category-apps screen: action 0 closes the activity, and any other action
 * builds and shows a category picker dialog. The picker's layout is inflated and bound by hand
 * before it is attached to the dialog. The dialog is then filled with every known category name,
 * with the current one listed first, and pinned near the top of the screen.
 */
package lorreTro

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageAllCategoryAppsActivity
import adapters.CategoryAdapter
import app.dalnono.parental.control.parent.databinding.DialogCategoryPickerBinding
import data.AppCategories
import dialogs.CategoryPickerDialog
import tallaVex.MultiCaseHandler
import androidx.viewbinding.ViewBindings

class AppUsageCategoryAppsClickListener(private val activity: AppUsageAllCategoryAppsActivity, val action : Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        with(activity){
            when (action) {
                0->finish()
                else->{
                    val picker = CategoryPickerDialog(this, selectedCategory, MultiCaseHandler(this, 19))
                    // The layout is inflated without a parent, so it gets no layout params here;
                    // the dialog window sets width and height further down.
                    val root = LayoutInflater.from(this).inflate(2131558516, null, false)
                    // If the list view is missing, the code fails at once with the resource name
                    // in the message rather than leaving the binding half built.
                    val recyclerView = ViewBindings.findChildViewById<View>(root, 2131362778) as RecyclerView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(2131362778)
                        )
                    // This cast assumes the inflated root is a ConstraintLayout; any other root
                    // type throws ClassCastException here.
                    val layout = root as ConstraintLayout
                    picker.binding = DialogCategoryPickerBinding(layout, recyclerView)
                    val dialog = picker.dialog
                    dialog.setContentView(layout)

                    var categories: List<String> = AppCategories.all.map { it.first }
                    val selected = picker.selectedCategory
                    // The selected category is shown at the top of the list
                    if (categories.contains(selected)) {
                        // For example, with [A, B, C] and C selected, the list becomes [C, A, B];
                        // a selection that is not in the list leaves the order unchanged.
                        categories = listOf(selected) + categories.filter { it != selected }
                    }
                    // Row clicks go to a handler built on the picker, not on the activity.
                    val adapter = CategoryAdapter(categories, selected, MultiCaseHandler(picker, 20))
                    (picker.binding.categoryList as RecyclerView).layoutManager = LinearLayoutManager(this)
                    (picker.binding.categoryList as RecyclerView).adapter = adapter

                    // The window is sized to full width and content height, given a transparent
                    // background and anchored at the top, with y giving a 160-pixel offset from
                    // that edge.
                    dialog.window?.let { window ->
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        window.setGravity(Gravity.TOP)
                        val attributes = window.attributes
                        attributes.y = 160
                        window.attributes = attributes
                    }
                    dialog.show()
                }
            }
        }
    }
}
