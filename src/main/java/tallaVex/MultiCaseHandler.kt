package tallaVex

import veldelix.callbacks.VeldeLixSelectionCallback
import dialogs.CoParentTypesDialog
import dialogs.CategoryPickerDialog
import tasks.TaskFilter
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageActivity
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageAllAppsActivity
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageAllCategoryAppsActivity
import app.dalnono.parental.control.parent.features.zalvetro.ui.ZalveTroListingActivity
import app.dalnono.parental.control.parent.features.dailyLimit.DailyLimitActivity
import app.dalnono.parental.control.parent.features.survy.SurveyActivity
import app.dalnono.parental.control.parent.features.task.activities.TasksListActivity
import app.dalnono.parental.control.parent.models.zalveTroModels.InstalledAppsModel
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixTypesModel
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import app.dalnono.parental.control.parent.ui.fragments.editChild.ViewDeviceFragment
import app.dalnono.parental.control.parent.ui.fragments.parentProfileEditFragments.ViewProfileFragment
import app.util.AppUtils
import app.util.ChildPickerDialog
import app.util.CountryCodeResolver
import app.util.ParentUtils
import app.geofence.tasks.DashboardViewModel
import app.geofence.tasks.SurveySubmitViewModel
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One callback class serves many call sites. caseIndex picks the branch, and capturedThis is cast
 * to the type that branch expects, so a mismatched pair fails with ClassCastException only when
 * invoke runs.
 */
class MultiCaseHandler(val capturedThis: Any?, val caseIndex: Int) : (Any?) -> Any? {
  override fun invoke(arg: Any?): Any? {
    when (this.caseIndex) {
      0 -> {
        arg as InstalledAppsModel
        // Two apps match when their package names are equal; all other fields are ignored.
        return arg.app_package_name == (this.capturedThis as InstalledAppsModel).app_package_name
      }
      1 -> {
        arg as List<InstalledAppsModel>
        val thisRef = this.capturedThis as DailyLimitActivity
        val installedApps = thisRef.installedApps
        // installedApps is cleared and refilled rather than replaced, so anything holding the same
        // list instance sees the new contents.
        installedApps.clear()
        installedApps.addAll((arg))
        val selectedApps = thisRef.selectedApps
        selectedApps.clear()
        // selectedApps is rebuilt from scratch and holds only apps with in_daily_limit == 1.
        selectedApps.addAll((installedApps).filter({ it ->
          it.in_daily_limit == 1
        }))
        Log.v("trackDailyLimit", (("selectedAppsList size: " + selectedApps.size)))
        // A fresh ArrayList copy is submitted, so the adapter gets a new list instance each time
        // even though installedApps itself is reused.
        thisRef.adapter.submitList(ArrayList(installedApps))
        val controlsState = thisRef.controlsListModel?.state
        // The empty view shows only for an empty list while the controls state is 1. Otherwise the
        // list shows only while the limit switch is on; when neither holds, visibility is left as
        // it was. 8 is View.GONE and 0 is View.VISIBLE.
        if (arg.isEmpty() && controlsState == 1) {
          val binding = thisRef.binding
          binding.instAppsRV.text = thisRef.getString(R.string.no_apps_found)
          binding.selectAppsRecyclerView.visibility = 8
          binding.selectedApsText.visibility = 0
        } else if (thisRef.binding.allowDailyLimitScr.isChecked) {
          val binding = thisRef.binding
          binding.instAppsRV.text = thisRef.getString(R.string.select_apps)
          binding.selectAppsRecyclerView.visibility = 0
          binding.selectedApsText.visibility = 8
        }
        if (arg.isEmpty()) {
          val controlsViewModel = thisRef.controlsViewModel
          controlsViewModel.sendPushToken(thisRef, AppUtils.getSessionToken(thisRef))
        }
        // This also holds when both lists are empty (0 == 0), so an empty result still selects
        // "yes" and sets pendingChange.
        if (selectedApps.size == installedApps.size) {
          val binding = thisRef.binding
          val btnYes = binding.tabAllApps
          val btnNo = binding.tabCustomApps
          btnYes.isSelected = true
          btnNo.isSelected = false
          thisRef.pendingChange = true
        }
        return Unit
      }
      2 -> {
        arg as kotlin.Boolean
        val thisRef = this.capturedThis as SurveyActivity
        // The activity finishes either way; only true also submits the result request for the
        // current survey.
        if ((arg as kotlin.Boolean)) {
          val params = org.json.JSONObject()
          params.put("survey_id", ParentUtils.currentSurvey?.id)
          (thisRef.viewModel.value as SurveySubmitViewModel).fetchSurveyResultsTask(AppUtils.getSessionToken(thisRef), (params).toString())
          thisRef.finish()
        } else                 thisRef.finish()
        return Unit
      }
      3 -> {
        arg as List<app.dalnono.parental.control.parent.models.tasks.TasksModel>?
        val thisRef = this.capturedThis as TasksListActivity
        // A null list is treated as no tasks.
        thisRef.tasks = arg ?: emptyList()
        thisRef.selectFilterTab(thisRef.binding.footerText)
        thisRef.applyFilter(TaskFilter.PENDING)
        val completedTasks = (thisRef.tasks).filter({ it ->
          it.is_completed == 1
        })
        val completedCount = completedTasks.size
        val totalCount = thisRef.tasks.size
        // With no tasks both weights would be 0, so the pending bar gets weight 1 and fills the
        // row. For 3 of 5 completed, the counter reads "3 / 5" and the weights are 3 and 2.
        val pendingCount = if (thisRef.tasks.isEmpty()) { 1 } else { totalCount - completedCount }
        thisRef.binding.counterText.text = completedCount.toString() + " / " + totalCount.toString()
        val binding = thisRef.binding
        val dividerTop = binding.completedProgress
        val dividerBottom = binding.incompleteProgress
        val topParams = dividerTop.layoutParams as LinearLayout.LayoutParams
        topParams.weight = completedCount.toFloat()
        // layoutParams is reassigned so the weight change triggers a new layout pass.
        dividerTop.layoutParams= topParams
        val bottomParams = dividerBottom.layoutParams as LinearLayout.LayoutParams
        bottomParams.weight = pendingCount.toFloat()
        dividerBottom.layoutParams= bottomParams
        return Unit
      }
      4 -> {
        arg as DeviceModel
        // The callback receives the device before the dialog is dismissed.
        val dialog = this.capturedThis as ChildPickerDialog
        (dialog.callback as kotlin.jvm.functions.Function1<DeviceModel, kotlin.Unit>).invoke((arg as DeviceModel))
        (dialog.dialog as android.app.Dialog).dismiss()
        return Unit
      }
      5 -> {
        arg as android.location.Location?
        val activity = this.capturedThis as androidx.appcompat.app.AppCompatActivity
        // A null location is dropped; otherwise CountryCodeResolver is started in the activity's
        // lifecycleScope.
        if (arg != null) {
          activity.lifecycleScope.launch(Dispatchers.IO) { CountryCodeResolver(activity, (arg as android.location.Location)).run() }
        }
        return Unit
      }
      6 -> {
        arg as VeldeLixTypesModel
        val dialog = this.capturedThis as app.dialogs.VeldeLixTypesDialog
        (dialog.callback as VeldeLixSelectionCallback).invoke((arg as VeldeLixTypesModel))
        (dialog.dialog as android.app.Dialog).dismiss()
        return Unit
      }
      14 -> {
        arg as kotlin.Boolean
        val thisRef = this.capturedThis as ViewDeviceFragment
        return (thisRef.onDeleteConfirmed(arg as kotlin.Boolean))
      }
      15 -> {
        arg as kotlin.Boolean
        return (this.capturedThis as ViewProfileFragment).onConfirmDeactivate((arg as kotlin.Boolean))
      }
      17 -> {
        arg as kotlin.String
        val thisRef = this.capturedThis as AppUsageActivity
        // Packages without an entry fall back to defaultColor.
        return (thisRef.colorByPackage[(arg as kotlin.String)] ?: thisRef.defaultColor)
      }
      18 -> {
        arg as kotlin.String
        val thisRef = this.capturedThis as AppUsageAllAppsActivity
        // The sort key is stored before applySort, which reads it.
        thisRef.sortOption = (arg as kotlin.String)
        thisRef.filterAndSortApps()
        return Unit
      }
      19 -> {
        arg as kotlin.String
        val thisRef = this.capturedThis as AppUsageAllCategoryAppsActivity
        // selectedCategory is set first. The name, usage and icon all come from the same string,
        // and filtering runs last.
        thisRef.selectedCategory = (arg as kotlin.String)
        val binding = thisRef.binding
        (binding.title as TextView).text= (arg as kotlin.String)
        val binding1 = thisRef.binding
        (binding1.total as TextView).text= AppUsageAllCategoryAppsActivity.Companion.getTotalUsageText((arg as kotlin.String))
        val binding2 = thisRef.binding
        (binding2.icon as ImageView).setImageDrawable(thisRef.getCategoryIcon((arg as kotlin.String)))
        thisRef.filterAppsByCategory((arg as kotlin.String))
        return Unit
      }
      20 -> {
        arg as kotlin.String
        // The listener gets the chosen string before categoryDialog is dismissed.
        val dialog = this.capturedThis as CategoryPickerDialog
        ((dialog.listener as MultiCaseHandler).invoke((arg as kotlin.String)))
        (dialog.dialog as android.app.Dialog).dismiss()
        return Unit
      }
      else -> {
        // Every index not matched above lands here, including negative ones, and expects
        // ZalveTroListingActivity.
        arg as kotlin.String
        val thisRef = this.capturedThis as ZalveTroListingActivity
        Log.v(thisRef.loggerTag, (("Selected: " + (arg as kotlin.String))))
        thisRef.viewModel.sortingBy= (arg as kotlin.String)
        thisRef.updateList()
        return Unit
      }
    }
  }
}
