/*
 * Lets a parent set a child's daily app time limit: which apps count toward it, how long it is,
 * and whether new apps are limited automatically. onCreate binds the layout and registers
 * observers on two view models. After a short delay it reads the child's apps, limit row and
 * control state from Room, fills the switches, time picker and app list through dailyLimitMapper,
 * and asks the server for the controls list. Saving has two stages: saveDailyLimit sends the apps
 * and the limit in seconds only when they differ from what Room holds, and saveAutoLimitNewApps
 * sends the control state with the auto-limit status or shows a closing dialog. selectedApps is
 * the shared selection, kept in step by the adapter's checkbox callback and rebuilt whenever the
 * list is reloaded.
 */
package app.dalnono.parental.control.parent.features.dailyLimit

import app.dalnono.parental.control.parent.database.roomUtils.ControlsListRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.DailyLimitRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.InstalledAppsListRoomUtils
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.ControlsListModel
import app.dalnono.parental.control.parent.models.ControlsValueSubModel
import app.dalnono.parental.control.parent.models.DailyLimitModel
import app.dalnono.parental.control.parent.models.SetControlFeatureApiModel
import app.dalnono.parental.control.parent.models.zalveTroModels.InstalledAppsModel
import app.dalnono.parental.control.parent.models.dailyLimitResponse.DailyLimitUpdateModel
import app.util.AppUtils
import app.enummap.EdgeToEdgeActivity
import com.google.gson.Gson
import database.DatabaseInitializer
import app.ui.binding.TimeLimitBinding
import helpers.AppHelper
import appcontext.AppContextProvider
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import helpers.UI
import unnamed.InstalledAppsAdapter
import tallaVex.DailyLimitSetupTask
import tallaVex.LiveDataObserver
import tallaVex.DailyLimitCallback
import app.geofence.tasks.DailyLimitViewModel
import app.geofence.tasks.DashboardViewModel
import androidx.viewbinding.ViewBindings

class DailyLimitActivity : EdgeToEdgeActivity() {
    companion object {
        const val NODE: Int = 0
    }

    /**
     * Assigned in onCreate before any other member touches a view; every later method reads views
     * through it.
     */
    lateinit var binding: TimeLimitBinding
    /**
     * Must be assigned before dailyLimitMapper, renderList or saveDailyLimit use it, since
     * lateinit throws on first read otherwise; showLoadingMessage replaces it with a fresh
     * instance.
     */
    lateinit var adapter: InstalledAppsAdapter
    /**
     * Rebuilt on every call to saveAutoLimitNewApps that reaches the request.
     */
    lateinit var setControlFeatureApiModel: SetControlFeatureApiModel
    /**
     * Loaded by getControlsList; supplies the feature id and identifier sent by
     * saveAutoLimitNewApps and the auto-limit status shown on the switch.
     */
    var controlsListModel: ControlsListModel? = null
    /**
     * True only once saveDailyLimit has launched a limit request; saveAutoLimitNewApps reads it to
     * choose between the success dialog and the plain message.
     */
    private var isQualifiesForApiHit: Boolean = false
    private var isPending: Boolean = false
    /**
     * hours and minutes first hold the picker values, then their length in seconds after
     * saveDailyLimit scales them.
     */
    private var hours = 0
    private var minutes = 0
    /**
     * isEnabled and autoLimit are 1 or 0, copied from the two switches at the start of every save.
     */
    private var isEnabled = 0
    private var autoLimit = 0
    /**
     * Key for every Room lookup and server request on this screen.
     */
    var childId = 0

    val dailyLimitViewModel: DailyLimitViewModel by viewModels()
    val controlsViewModel: DashboardViewModel by viewModels()
    /**
     * Read by renderList and checkAppDailyLimitStatus; the delayed block in onCreate uses a local
     * of the same name instead.
     */
    val installedApps = ArrayList<InstalledAppsModel>()
    /**
     * Holds each app at most once, because the checkbox callback adds only when contains is false;
     * entries are matched by equality.
     */
    val selectedApps = ArrayList<InstalledAppsModel>()
    val updatedAppsList = ArrayList<String>()
    val resetApps = ArrayList<String>()
    /** True while the all-apps tab is chosen (every app limited), false on the custom tab. */
    var pendingChange = false
    /**
     * Both getters return the same list objects as the fields, not copies.
     */
    val limitedApps get() = updatedAppsList
    val unlimitedApps get() = resetApps

    /** The child's apps, their daily-limit row and whether the daily limit control is on, as stored. */
    val databaseListInstalledAppsModel: List<InstalledAppsModel>
        get() = InstalledAppsListRoomUtils.getInstance(this)
            .let { InstalledAppsListRoomUtils.database?.getInstalledAppsDao()?.getChildInstalledAppsDailyLimit(childId) } ?: emptyList()
    /**
     * Queried again on each read; null when the child has no saved limit row.
     */
    val databaseDailyLimitModel: DailyLimitModel?
        get() = DailyLimitRoomUtils.getInstance(this).let { DailyLimitRoomUtils.database?.getDailyLimitModelDao()?.getChildDailyLimit(childId) }
    /**
     * The stored state of the child's daily_app_limit control, or 0 when no such row exists.
     */
    val databaseIsParentEnabledDailyLimit: Int
        get() = ControlsListRoomUtils.getInstance(this).getControlsListModel(childId.toString(), "daily_app_limit")?.state ?: 0

    /** The search field's end icon: the search icon while it is empty, the clear icon once text is typed. */
    fun updateSearchIcon(isEmpty: Boolean) {
        binding.etSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (isEmpty) 2131231543 else 2131231032, 0)
    }

    /** Reads the child's daily-limit control row again after the controls were synced. */
    fun getControlsList() {
        controlsListModel = ControlsListRoomUtils.getInstance(this).getControlsListModel(childId.toString(), "daily_app_limit")
    }

    /**
     * Reads both switches, then, with the limit switch on, turns the picker into seconds and
     * compares the adapter's apps and that limit with Room; the request goes out only if something
     * differs, and otherwise, or with the switch off, control passes straight to
     * saveAutoLimitNewApps with isQualifiesForApiHit false.
     */
    fun saveDailyLimit() {

        isEnabled = if (binding.allowDailyLimitScr.isChecked) 1 else 0
        autoLimit = if (binding.limitNewAppsSwitch.isChecked) 1 else 0
        if (binding.allowDailyLimitScr.isChecked) {
            hours = binding.limitTimePicker.hour
            minutes = binding.limitTimePicker.minute
            // The limit is sent in seconds
            if (hours != 0)
                hours *= 3600
            if (minutes != 0)
                minutes *= 60
            // For example, a picker set to 2:15 gives 2 * 3600 + 15 * 60 = 8100 seconds.
            val timeLimitEntered = hours + minutes

            val list: JSONArray = JSONArray()
            // The list the adapter shows, including checkbox changes not yet saved.
            val appsToBeUpdated = adapter.items


            // Creates the Room helper and its database on first use so the DAO call below has a
            // database to query.
            if (InstalledAppsListRoomUtils.instance == null) {
                InstalledAppsListRoomUtils.instance = InstalledAppsListRoomUtils()
                DatabaseInitializer.initDatabase(this)
                InstalledAppsListRoomUtils.database = DatabaseInitializer.database
            }
            val installedAppsList = InstalledAppsListRoomUtils.database?.getInstalledAppsDao()
                ?.getChildInstalledAppsDailyLimit(childId) as ArrayList<InstalledAppsModel>

            // zip pairs items by position and stops at the shorter list, so a change counts only
            // where both lists hold the same package at the same index; adapter [A=1, B=0] against
            // Room [A=0, B=0] gives true.
            val shouldUpdateData = appsToBeUpdated.zip(installedAppsList).any { (rv, room) ->
                rv.app_package_name == room.app_package_name && (rv.in_daily_limit != room.in_daily_limit)
            }
            // Both lists are rebuilt on every save from the apps the list shows. Apps with
            // in_daily_limit == 1 go to updatedAppsList; null or any other value goes to
            // resetApps. Apps without a package name are skipped.
            updatedAppsList.clear()
            resetApps.clear()
            appsToBeUpdated.forEach {
                if (it.in_daily_limit != null && it.in_daily_limit == 1)
                    it.app_package_name?.let { it1 -> updatedAppsList.add(it1) }
                else it.app_package_name?.let { it1 -> resetApps.add(it1) }
            }

            // Same first-use setup as above, for the daily-limit table.
            if (DailyLimitRoomUtils.instance == null) {
                DailyLimitRoomUtils.instance = DailyLimitRoomUtils()
                DatabaseInitializer.initDatabase(this)
                DailyLimitRoomUtils.database = DatabaseInitializer.database
            }

            val savedTimeLimit: DailyLimitModel? =
                DailyLimitRoomUtils.database?.getDailyLimitModelDao()?.getChildDailyLimit(childId)

            // With no saved row for the child, the entered limit is always sent.
            val shouldUpdateDailyLimit = shouldUpdateData || (
                    savedTimeLimit == null || savedTimeLimit.limit != timeLimitEntered
                    )

            if (shouldUpdateDailyLimit) {
                Log.d("trackDailyLimit", "Changes detected. Saving updated list.")
                // The request's apps come from selectedApps; this local hides the field of the
                // same name that was rebuilt above.
                val updatedAppsList = ArrayList<String>()
                selectedApps.forEach { installedAppsModel ->
                    list.put(installedAppsModel.app_package_name)
                    installedAppsModel.app_package_name?.let { updatedAppsList.add(it) }
                }
                Log.d("trackDailyLimit", " list: $list")
                // body only feeds the log line at the end of this branch; the request itself
                // carries dailyLimitUpdateModel.
                val body = JSONObject().apply {
                    put("apps", list)
                    put("child_id", MyApplicationClass.selectedChild)
                }
                // With the limit on and no app chosen, an error toast is shown and the method
                // returns before anything is sent or isQualifiesForApiHit is set.
                if (isEnabled == 1 && selectedApps.isEmpty()) {
                    if (binding.allowDailyLimitScr.isChecked) {
                        Toast.makeText(
                            this,
                            getString(R.string.app_limit_slct_err),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                }

                body.put("duration", timeLimitEntered)
                val dailyLimitUpdateModel = DailyLimitUpdateModel(
                    apps = updatedAppsList,
                    child_id = childId,
                    limit = timeLimitEntered,
                )
                // Set before the request, so saveAutoLimitNewApps then confirms with the success
                // dialog.
                isQualifiesForApiHit = true
                val viewModel = dailyLimitViewModel
                val sessionToken = AppUtils.getSessionToken(this@DailyLimitActivity)
                // The outcome arrives through limitResult, which onCreate observes.
                viewModel.viewModelScope.launch {
                    viewModel.setDailyLimit(sessionToken, dailyLimitUpdateModel)
                }
                Log.d("trackDailyLimit", "isQualifyForApiHit ${isQualifiesForApiHit} hitting api:$body")
            } else {
                Log.d("trackDailyLimit", "No changes to save.")
                // Nothing was sent, so saveAutoLimitNewApps shows the plain message unless the
                // auto-limit status must still be sent.
                isQualifiesForApiHit = false
                saveAutoLimitNewApps()
            }
        } else {
            isQualifiesForApiHit = false
            saveAutoLimitNewApps()
        }
    }

    /**
     * Runs once, since its observers are removed after the first value. It then rereads the
     * controls list and shows its auto-limit setting on the switch.
     */
    private val controlsObserver: Observer<Any?> = Observer { value ->
        controlsViewModel.controlsLiveData.removeObservers(this)
        getControlsList()
        // With no control row the JSON "{}" parses to a null status, which leaves the switch
        // unchecked.
        binding.limitNewAppsSwitch.isChecked = Gson().fromJson(controlsListModel?.value ?: "{}", ControlsValueSubModel::class.java)?.status == "1"
    }

    /**
     * Sends the control unless a saved row has the same state as isEnabled; then the request goes
     * out only when its value names auto_limit_new_apps with a status other than the switch, and
     * every other case (a value that parses to null, another identifier, an equal status) shows a
     * dialog and returns instead.
     */
    fun saveAutoLimitNewApps() {
        if (ControlsListRoomUtils.instance == null) {
            ControlsListRoomUtils.instance = ControlsListRoomUtils()
            DatabaseInitializer.initDatabase(this)
            ControlsListRoomUtils.database = DatabaseInitializer.database
        }
        // instance is non-null here because the block above creates it when absent.
        val savedControlsList: ControlsListModel? =
            ControlsListRoomUtils.instance!!.getControlsListModel(childId.toString(), "daily_app_limit")
        if (savedControlsList != null && savedControlsList.state == isEnabled) {
            val model =
                Gson().fromJson(savedControlsList.value, ControlsValueSubModel::class.java)
            val value: String = if (binding.limitNewAppsSwitch.isChecked)
                "1" else "0"
            // Only a changed "auto_limit_new_apps" status needs to be sent
            val booleanValue: Boolean =
                model?.let { it ->
                    return@let it.identifier == "auto_limit_new_apps" && it.status != value
                } ?: false

            if (!booleanValue) {
                // With no limit request started, only an error message is shown; after one, the OK
                // button returns RESULT_OK to the caller and closes the screen.
                if (!isQualifiesForApiHit) AppHelper.showMessageDialog(this, getString(R.string.err_message))
                else
                    AppHelper.showDialogWithCallback(
                        this,
                        getString(R.string.daily_limit_scrn_msg),
                        object : UI.DialogCallback {
                            override fun onOkClicked() {
                                setResult(RESULT_OK)
                                finish()
                            }

                            override fun onResume() {
                            }

                            override fun onCancelClick() {
                            }
                        })
                return
            }
        }
        // status is the int that saveDailyLimit copied from the switch, not a fresh read of it.
        val valueObj = JSONObject().apply {
            put("identifier", "auto_limit_new_apps")
            put("status", autoLimit)
        }
        // Feature id and identifier come from controlsListModel, which getControlsList loaded, not
        // from savedControlsList read above.
        setControlFeatureApiModel = SetControlFeatureApiModel(
            childId = childId.toString(),
            featureId = controlsListModel?.feature_id.toString(),
            identifier = controlsListModel?.identifier.toString(),
            state = isEnabled,
            value = valueObj.toString()
        )
        // The outcome arrives through controlFeatureResult, which onCreate observes.
        controlsViewModel.setControlFeature(
            AppUtils.getSessionToken(this),
            setControlFeatureApiModel
        )
    }

    fun showLoadingMessage() {
        showProgressDialog(getString(R.string.loading_message))
        // After 200 ms on the main thread, the selection is cleared, a fresh adapter with the
        // same checkbox rule replaces the old one and the chosen tab is applied to every app.
        Handler(Looper.getMainLooper()).postDelayed({
            selectedApps.clear()
            adapter = InstalledAppsAdapter(DailyLimitCallback(this, 0))
            // A checked box adds the app if absent and an unchecked box removes it; a null app is
            // ignored.
            adapter.InstalledAppsRVCheckboxClickCallback { path, _, selectedApp ->
                if (selectedApp != null) {
                    if (path) {
                        if (!selectedApps.contains(selectedApp))
                            selectedApps.add(selectedApp)
                    } else {
                        if (selectedApps.contains(selectedApp))
                            selectedApps.remove(selectedApp)
                    }
                }
            }
            binding.rvApps.adapter = adapter
            DailyLimitSetupTask(this, 1).run()

            // The loading dialog shown at the start is closed only after the new adapter is in
            // place.
            dismissDialogOnUiThread()

        }, 200)
    }

    /**
     * Binds the views by hand, starts the setup task and loading dialog, registers the three
     * observers, then after 250 ms loads stored values and requests the controls list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; setContentView attaches it below.
        val view = layoutInflater.inflate(2131558445, null, false)
        // Bind the layout's views, stopping at the first one that is missing
        var id = 2131361994
        // The labelled run returns null at the first view not found; several views are only
        // checked for presence and are not passed to the binding.
        val inflatedBinding: TimeLimitBinding? = run missingView@{
            val selectAppsRecyclerView = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?
                ?: return@missingView null
            id = 2131362010
            val instAppsRV = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView?
                ?: return@missingView null
            id = 2131362036
            val textView = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView?
                ?: return@missingView null
            id = 2131362076
            ViewBindings.findChildViewById<View>(view, id) as CardView? ?: return@missingView null
            id = 2131362260
            val linearLayout = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
                ?: return@missingView null
            id = 2131362278
            val editText = ViewBindings.findChildViewById<View>(view, id) as EditText?
                ?: return@missingView null
            id = 2131362347
            ViewBindings.findChildViewById<View>(view, id) as Guideline? ?: return@missingView null
            id = 2131362348
            ViewBindings.findChildViewById<View>(view, id) as Guideline? ?: return@missingView null
            id = 2131362367
            val imageView = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView?
                ?: return@missingView null
            id = 2131362376
            ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@missingView null
            id = 2131362381
            ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@missingView null
            id = 2131362487
            val listTitleText = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?
                ?: return@missingView null
            id = 2131362551
            val secondLinearLayout = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
                ?: return@missingView null
            id = 2131362735
            val noteTxt = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView?
                ?: return@missingView null
            id = 2131362742
            ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@missingView null
            id = 2131362760
            ViewBindings.findChildViewById<View>(view, id) as ProgressBar? ?: return@missingView null
            id = 2131362780
            val recyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
                ?: return@missingView null
            // The root view is used as-is and passed twice to the binding.
            val rootLayout = view as ConstraintLayout
            id = 2131362915
            val limitNewAppsSwitch = ViewBindings.findChildViewById<View>(view, id) as SwitchCompat?
                ?: return@missingView null
            id = 2131362917
            val allowDailyLimitScr = ViewBindings.findChildViewById<View>(view, id) as SwitchCompat?
                ?: return@missingView null
            id = 2131362923
            val constraintLayout = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?
                ?: return@missingView null
            id = 2131362924
            val secondConstraintLayout = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?
                ?: return@missingView null
            id = 2131362926
            val selectedApsText = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?
                ?: return@missingView null
            id = 2131362956
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@missingView null
            id = 2131362957
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@missingView null
            id = 2131362983
            val limitTimePicker = ViewBindings.findChildViewById<View>(view, id) as TimePicker?
                ?: return@missingView null
            id = 2131363082
            val secondTextView = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView?
                ?: return@missingView null
            id = 2131363085
            ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@missingView null
            id = 2131363086
            ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@missingView null
            id = 2131363113
            ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@missingView null
            id = 2131363154
            ViewBindings.findChildViewById<View>(view, id) ?: return@missingView null
            TimeLimitBinding(
                rootLayout, selectAppsRecyclerView, instAppsRV, textView,
                linearLayout, editText, imageView, listTitleText, secondLinearLayout,
                noteTxt, recyclerView, rootLayout, limitNewAppsSwitch, allowDailyLimitScr,
                constraintLayout, secondConstraintLayout, selectedApsText, limitTimePicker,
                secondTextView
            )
        }
        // Turns the id of the view not found into its resource name for the exception message.
        if (inflatedBinding == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = inflatedBinding
        this.setContentView(view)
        applyEdgeToEdgeInsets(binding.rootLayout)
        DailyLimitSetupTask(this, 0).run()
        showProgressDialog(getString(R.string.loading_message))
        // Observers are registered before the delayed load, so results from the requests it starts
        // are not missed.
        dailyLimitViewModel.limitResult.observe(this, LiveDataObserver(this, 0))
        controlsViewModel.controlFeatureResult.observe(this, LiveDataObserver(this, 1))
        controlsViewModel.controlsLiveData.observe(this, controlsObserver)
        Handler(Looper.getMainLooper()).postDelayed({
            val installedApps = databaseListInstalledAppsModel
            val dailyLimitEntry: DailyLimitModel? = databaseDailyLimitModel
            val isRestrictedModeEnabled = databaseIsParentEnabledDailyLimit
            // The screen is filled from Room before the server list is requested; controlsObserver
            // sets the auto-limit switch again once that list arrives.
            dailyLimitMapper(dailyLimitEntry, installedApps, isRestrictedModeEnabled)
            controlsViewModel.getControlsList(
                AppUtils.getSessionToken(this),
                childId.toString()
            )

        }, 250)
    }

    /**
     * Fills the screen from stored values: the limit switch from the control state, the auto-limit
     * switch from controlsListModel, the picker from the limit in seconds, and the list and
     * selection from dataList.
     */
    private fun dailyLimitMapper(
        dailyLimitEntry: DailyLimitModel?,
        dataList: List<InstalledAppsModel>,
        isRestrictedModeEnabled: Int
    ) {
        var checked: Boolean
        checked = isRestrictedModeEnabled == 1
        binding.allowDailyLimitScr.isChecked = checked

        // The control's value holds the auto_limit_new_apps status; a missing row leaves the switch off.
        checked = Gson().fromJson(controlsListModel?.value ?: "{}", ControlsValueSubModel::class.java)?.status == "1"

        binding.limitNewAppsSwitch.isChecked = checked
        val limit = dailyLimitEntry?.limit ?: 0
        // A limit of 5400 seconds shows as 1 hour and 5400 mod 3600 / 60 = 30 minutes; a missing
        // row shows 0:00.
        binding.limitTimePicker.hour = limit / 3600
        binding.limitTimePicker.minute = (limit.mod(3600)) / 60
        selectedApps.clear()
        adapter.submitList(dataList)
        // The selection is rebuilt from rows with in_daily_limit == 1, so it matches the apps the
        // list shows as checked.
        selectedApps.addAll(dataList.filter { it.in_daily_limit == 1 })
        setContentVisible(true)
        dismissDialogOnUiThread()
    }

    /**
     * Shows or hides the note, the list title, the apps list and its header views together.
     */
    fun setContentVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.noteTxt.visibility = visibility
        binding.listTitleText.visibility = visibility
        binding.instAppsRV.visibility = visibility
        binding.selectedApsText.visibility = visibility
        binding.selectAppsRecyclerView.visibility = visibility
    }

    fun hideLoadingMessage() = dismissDialogOnUiThread()

    fun showSnackbar(message: String) = AppContextProvider.showSnackbar(binding.rootLayout, message, "")

    /** Shows the installed apps in the checklist. */
    fun renderList() = adapter.submitList(ArrayList(installedApps))

    /** Rebuilds the selection from the apps that are in the daily limit. */
    fun checkAppDailyLimitStatus() {
        selectedApps.clear()
        // Uses the installedApps field, not the Room query behind databaseListInstalledAppsModel.
        selectedApps.addAll(installedApps.filter { it.in_daily_limit == 1 })
    }
}
