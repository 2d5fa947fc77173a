/*
 * Everything the tab shows is driven from Room and MyApplicationClass.selectedDevice: setHeader
 * redraws from them on every resume and on every change of the stored child list. A
 * pull-to-refresh asks the view model for fresh home data, and onHomeResponse rewrites the
 * device_info rows. That rewrite fires the child-list observer, which calls setHeader again, so
 * the screen is never drawn straight from a network answer. The companion functions take the
 * fragment as their first parameter and are @JvmStatic, so the listener and observer classes can
 * call them as static methods, and the companion's private extensions can reach the fragment's
 * private fields.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.database.roomUtils.AppUsageRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.DashboardRoomUtils
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageActivity
import app.dalnono.parental.control.parent.features.dailyLimit.DailyLimitActivity
import app.dalnono.parental.control.parent.features.obleRa.ui.ObleRaPlaceActivity
import app.dalnono.parental.control.parent.features.sst.ui.SSTActivity
import app.dalnono.parental.control.parent.features.task.activities.TasksListActivity
import app.dalnono.parental.control.parent.features.zalvetro.ui.ZalveTroListingActivity
import app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity
import app.dalnono.parental.control.parent.helper.bottomSheets.BottomSheetDeleteDevice
import app.dalnono.parental.control.parent.helper.bottomSheets.BottomSheetDisableDailyLimit
import app.dalnono.parental.control.parent.helper.widgets.CustomDailyLimitProgressBar
import app.dalnono.parental.control.parent.models.DailyLimitModel
import app.dalnono.parental.control.parent.models.appUsage.AppUsagesModel
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import app.dalnono.parental.control.parent.models.homeApiRespons.HomeResponseModel
import app.dalnono.parental.control.parent.ui.activities.EditDeviceActivity
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.dalnono.parental.control.parent.ui.fragments.BaseFragment
import app.geofence.tasks.DashboardViewModel
import app.geofence.tasks.DeviceAvatarViewModel
import app.geofence.tasks.HomeFetch
import app.state.ResourceStatus
import app.state.UiState
import app.ui.binding.ReportScreenBinding
import app.util.AppUtils
import app.util.ChildPickerDialog
import app.util.ParentUtils
import chart.ChartEntry
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import helpers.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * The Home tab, MainActivity's page 0: the selected child's summary with its picker and options, the
 * weekly app-usage card, the live-location card and the daily-limit card, and the feature shortcuts, each
 * behind the child's plan as on the Features tab. Views report through HomeClickListener and results
 * through HomeObserver, by the codes those dispatchers give; the companion holds what they call.
 */
class HomeFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, because the fragment can outlive its view
     * and must not hold on to the old views.
     */
    private var _binding: ReportScreenBinding? = null

    /** Valid only between onCreateView and onDestroyView. */
    val binding: ReportScreenBinding get() = _binding!!

    /** The child the tab shows: MyApplicationClass.selectedDevice, as setHeader last read it. */
    var childInfoData: DeviceModel? = null
    /**
     * Filled by onChildListChanged and handed to the child picker; it keeps the last non-empty
     * list.
     */
    private val allChildList = ArrayList<DeviceModel>()
    private val dashboardViewModel: DashboardViewModel by viewModels()
    /**
     * The LiveData currently observed, kept so that setHeader can drop its observer before
     * observing another child's limit.
     */
    private var dailyLimitData: LiveData<DailyLimitModel?>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = ReportScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.childPicker.setOnClickListener(HomeClickListener(this, 1))
        binding.addChild.setOnClickListener(HomeClickListener(this, 2))
        binding.liveLocation.root.setOnClickListener(HomeClickListener(this, 4))
        binding.dailyLimit.rootView.setOnClickListener(HomeClickListener(this, 5))
        // The popup's choice goes to onOptionSelected.
        binding.childOptions.setOnClickListener { showChildOptionsPopup(it) { option -> onOptionSelected(this, option) } }
        binding.rootView.setOnRefreshListener { onRefreshClick(this, binding.rootView) }
        // Lets the pull gesture start only when the scroll view is at its top.
        binding.rootView.setOnChildScrollUpCallback { parent, child -> canChildScrollUp(this, parent, child) }
        // All three observers use viewLifecycleOwner, so they stop when the view is destroyed and
        // are not stacked when it is recreated.
        dashboardViewModel.resultLiveData.observe(viewLifecycleOwner, HomeObserver(this, 0))
        dashboardViewModel.dailyLimitsResult.observe(viewLifecycleOwner, HomeObserver(this, 1))
        dashboardViewModel.appUsageResult.observe(viewLifecycleOwner, HomeObserver(this, 2))
        // If the database or DAO is null, the list is never observed; otherwise every write to
        // device_info, including onHomeResponse's, reaches onChildListChanged.
        DashboardRoomUtils.getInstance(requireContext()).appDatabase?.deviceInfoDao()?.getAllChildList()
            ?.observe(viewLifecycleOwner) { onChildListChanged(this, it) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the tab, so a child selected on another screen is shown.
        setHeader()
    }

    /** Shows the selected child: summary, weekly usage, last known place and daily limit. */
    private fun setHeader() {
        val child = MyApplicationClass.selectedDevice
        childInfoData = child
        binding.childName.text = child.name
        // A bullet separates the device name from the battery text that follows.
        binding.deviceName.text = "${ParentUtils.getDeviceDisplayName(child)} \u2022 "
        // Discharging is removed before Charging; the other order would turn Discharging into Dis.
        // For example, 45% Discharging becomes 45% with a trailing space, and a null status shows
        // nothing.
        binding.batteryStatus.text = child.batteryStatus?.replace("Discharging", "")?.replace("Charging", "") ?: ""
        // Without a child_id the avatar, usage, location and daily-limit parts keep what they
        // showed before.
        val childId = child.child_id ?: return
        Glide.with(this).load(DeviceAvatarViewModel.getAvatarResId(childId)).into(binding.childAvatar)
        val context = requireContext()
        val database = DashboardRoomUtils.getInstance(context).appDatabase
        // The Room reads run on the IO dispatcher in the view's lifecycle scope, so the coroutine
        // is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            loadWeeklyAppUsageCard(LocalDate.now(), AppUsageRoomUtils.getInstance(context), childId, DateTimeFormatter.ISO_LOCAL_DATE)
            val last = database?.locationHistoryDao()?.getLatestLocation(childId)
            if (last != null) {
                // Views are touched only after switching back to the main thread.
                withContext(Dispatchers.Main) { updateLiveLocationWidget(LatLng(last.latitude, last.longitude), binding.liveLocation) }
            }
        }
        // Without this, an earlier child's LiveData would keep writing its limit into the card
        // after the selection changes.
        dailyLimitData?.removeObservers(viewLifecycleOwner)
        dailyLimitData = database?.dailyLimitModelDao()?.getChildDailyLimitLiveData(childId)
        dailyLimitData?.observe(viewLifecycleOwner) { onDailyLimitSelected(this, it) }
    }

    /** A duration in seconds as the usage cards show it: "45s", "12m", "1h 05m". */
    fun formatTime(seconds: Int): String = when {
        seconds < 60 -> "${seconds}s"
        seconds < 3600 -> "${seconds / 60}m"
        else -> String.format("%dh %02dm", seconds / 3600, seconds % 3600 / 60)
    }

    /** The seven days up to the last day with usage, each labelled with its weekday: its seconds by category. */
    fun buildWeeklyCapsules(list: List<AppUsagesModel>): List<ChartEntry> {
        // Grouped by the first ten characters of date_usage, the yyyy-MM-dd part that both
        // LocalDate.parse and LocalDate.toString use; rows without a date fall under a null key
        // and are never charted.
        val byDay = list.groupBy { it.date_usage?.take(10) }
        // Taking the maximum of the text works because ISO dates sort as text. No dated rows gives
        // an empty chart.
        val last = byDay.keys.filterNotNull().maxOrNull()?.let { LocalDate.parse(it) } ?: return emptyList()
        // Counting 6 down to 0 puts the oldest day first and the last day with usage at the end; a
        // day without rows gets an empty map.
        return (6 downTo 0).map { back ->
            val day = last.minusDays(back.toLong())
            ChartEntry(
                day.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()),
                (byDay[day.toString()] ?: emptyList()).groupBy { it.app_category ?: "Other" }
                    .mapValues { (_, apps) -> apps.sumOf { it.app_usage ?: 0 }.toFloat() }
            )
        }
    }

    companion object {
        /** Opens a feature screen if the child's plan has the feature, as the Features tab does. */
        private fun HomeFragment.openFeature(identifier: String, screen: Intent) {
            // A plan id that is null or not a number is replaced by defaultPackage before the
            // feature check.
            if (getFeatureStatefor_android(identifier, childInfoData?.planId?.toIntOrNull() ?: defaultPackage)) {
                startActivity(screen)
            } else {
                showPremiumScreen()
            }
        }

        private fun HomeFragment.screen(cls: Class<*>) = Intent(requireContext(), cls)

        private fun HomeFragment.showError(state: UiState?) {
            // Only the ERROR state opens a dialog; loading, success and null are ignored here.
            if (state?.status == ResourceStatus.ERROR) AppHelper.showMessageDialog(requireActivity(), state.error?.message)
        }

        /** The home data (children and plans) the refresh asked for replaces the stored one; the child list then redraws the tab. */
        @JvmStatic
        fun onHomeResponse(fragment: HomeFragment, state: UiState?) = with(fragment) {
            // Any state except LOADING, null included, stops the refresh spinner.
            if (state?.status != ResourceStatus.LOADING) binding.rootView.isRefreshing = false
            showError(state)
            // Only a HomeResponseModel payload is stored; loading and error states stop here.
            val home = state?.data as? HomeResponseModel ?: return@with
            val dao = DashboardRoomUtils.getInstance(requireContext()).appDatabase?.deviceInfoDao() ?: return@with
            // Plans are replaced before the children. Between deleteAll and insertAll the child
            // list can briefly be empty, which onChildListChanged ignores, so the tab keeps its
            // old header.
            dao.deletePlanData()
            dao.insertAllPlans(home.plans)
            dao.deleteAll()
            dao.insertAll(home.children)
        }

        @JvmStatic
        fun onDailyLimitResponse(fragment: HomeFragment, state: UiState?) = fragment.showError(state)

        @JvmStatic
        fun onAppUsageResponse(fragment: HomeFragment, state: UiState?) = fragment.showError(state)

        /** The child-options popup. */
        @JvmStatic
        fun onOptionSelected(fragment: HomeFragment, option: String): Unit? = with(fragment) {
            // The option strings come from the child-options popup.
            when (option) {
                "EditProfile" -> startActivity(screen(EditDeviceActivity::class.java))
                "RemoveChild" -> BottomSheetDeleteDevice { onConfirmDialogResult(this, it) }.let { it.show(childFragmentManager, it.tag) }
                else -> showComingSoonMsg(requireActivity())
            }
        }

        /** The remove-child sheet's answer. */
        @JvmStatic
        fun onConfirmDialogResult(fragment: HomeFragment, confirmed: Boolean): Unit? = with(fragment) {
            if (confirmed) (requireActivity() as MainActivity).onChildDeleted()
        }

        /** The disabled-daily-limit sheet's answer: a yes opens the daily limit. */
        @JvmStatic
        fun onPopupResult(fragment: HomeFragment, confirmed: Boolean): Unit? = with(fragment) {
            // Opening the daily limit still goes through the plan check.
            if (confirmed) openFeature("daily_app_limit", screen(DailyLimitActivity::class.java))
        }

        @JvmStatic
        fun onChildListChanged(fragment: HomeFragment, children: List<DeviceModel>?): Unit? = with(fragment) {
            // A null or empty list is ignored, so the picker and header keep the last children
            // they had.
            if (!children.isNullOrEmpty()) {
                allChildList.clear()
                allChildList.addAll(children)
                setHeader()
            }
        }

        @JvmStatic
        fun onChildSelected(fragment: HomeFragment, child: DeviceModel): Unit? = with(fragment) {
            // setHeader reads the selection from MyApplicationClass.selectedDevice, so it runs
            // after the child is stored.
            ParentUtils.setSelectedChild(requireContext(), child)
            setHeader()
        }

        /** The selected child's daily limit (seconds): used and remaining on the ring; no limit hides the card. */
        @JvmStatic
        fun onDailyLimitSelected(fragment: HomeFragment, limit: DailyLimitModel?): Unit? = with(fragment) {
            val card = binding.dailyLimit
            // A null limit hides the card and leaves its last values in place.
            card.rootView.visibility = if (limit == null) View.GONE else View.VISIBLE
            if (limit != null) {
                val total = limit.limit ?: 0
                val remaining = limit.remaining_limit ?: 0
                (card.firstRow as CustomDailyLimitProgressBar).apply {
                    totalLimitSeconds = total.toFloat()
                    // Used time is derived from total minus remaining: a limit of 7200 with 1800
                    // remaining draws 5400 used and shows 30m. A null remaining counts as 0, so
                    // the whole limit shows as used and the text reads 0s.
                    usedSeconds = (total - remaining).toFloat()
                    rewardSeconds = (limit.reward ?: 0).toFloat()
                    invalidate()
                }
                (card.secondRow as TextView).text = formatTime(remaining)
            }
        }

        @JvmStatic
        fun onChildSelectorClick(fragment: HomeFragment, view: View) = with(fragment) {
            // The dialog gets the current list and the selected child's id; its first callback
            // opens the add-child page, and the trailing one applies a pick through
            // onChildSelected.
            ChildPickerDialog(requireContext(), allChildList, MyApplicationClass.selectedChild, { onOpenMainTab(this) }) {
                onChildSelected(this, it)
            }.show()
        }

        @JvmStatic
        fun onAddChildClick(fragment: HomeFragment, view: View) = onOpenMainTab(fragment)

        @JvmStatic
        fun onScreenTimeCardClick(fragment: HomeFragment, view: View) =
            fragment.openFeature("phone_usage", fragment.screen(AppUsageActivity::class.java))

        @JvmStatic
        fun onLocationCardClick(fragment: HomeFragment, view: View) = fragment.openFeature(
            "family_locator",
            fragment.screen(ObleRaPlaceActivity::class.java).putExtra("specificObleRaId", "${fragment.childInfoData?.child_id}")
        )

        @JvmStatic
        fun onDailyLimitCardClick(fragment: HomeFragment, view: View) =
            fragment.openFeature("daily_app_limit", fragment.screen(DailyLimitActivity::class.java))

        @JvmStatic
        fun onScheduleCardClick(fragment: HomeFragment, view: View) =
            fragment.openFeature("schedule_screen_time", fragment.screen(SSTActivity::class.java))

        @JvmStatic
        fun onZalveTroCardClick(fragment: HomeFragment, view: View) =
            fragment.openFeature("app_blocker", fragment.screen(ZalveTroListingActivity::class.java))

        /** Tasks need the daily limit on, as on the Features tab; otherwise the sheet offers to open it. */
        @JvmStatic
        fun onTasksCardClick(fragment: HomeFragment, view: View) = with(fragment) {
            // A missing daily_app_limit control counts the same as one that is off.
            if (ParentUtils.getControlsListModel(requireContext(), "daily_app_limit")?.state == 1) {
                openFeature("tasks", screen(TasksListActivity::class.java))
            } else {
                BottomSheetDisableDailyLimit { onPopupResult(this, it) }.let { it.show(childFragmentManager, it.tag) }
            }
        }

        @JvmStatic
        fun onWebFilterCardClick(fragment: HomeFragment, view: View) =
            fragment.openFeature("web_blocker", fragment.screen(ZenvoLioAddUrlActivity::class.java))

        @JvmStatic
        fun onNotificationsClick(fragment: HomeFragment, view: View) = (fragment.requireActivity() as MainActivity).selectScreen(2)

        @JvmStatic
        fun onSettingsClick(fragment: HomeFragment, view: View) = fragment.showComingSoonMsg(fragment.requireActivity())

        @JvmStatic
        fun onUpgradeClick(fragment: HomeFragment, view: View) = fragment.showUpgradePlanMsg(fragment.requireActivity())

        /** Pull-to-refresh: the home data, the daily limits and the app usage are fetched again. */
        @JvmStatic
        fun onRefreshClick(fragment: HomeFragment, view: View) = with(fragment) {
            val token = AppUtils.getSessionToken(requireContext())
            // Launched in the view model's scope, so the fetch outlives the view; its result comes
            // back through resultLiveData to onHomeResponse, which stops the spinner.
            dashboardViewModel.viewModelScope.launch { HomeFetch(dashboardViewModel, token)() }
            dashboardViewModel.fetchAppConfig(token)
            dashboardViewModel.syncAppUsage(requireContext())
        }

        /** The add-child page (MainActivity page 4). */
        @JvmStatic
        fun onOpenMainTab(fragment: HomeFragment): Unit? = (fragment.requireActivity() as MainActivity).selectScreen(4)

        @JvmStatic
        fun canChildScrollUp(fragment: HomeFragment, parent: SwipeRefreshLayout, child: View?): Boolean =
            fragment.binding.scrollView.canScrollVertically(-1)
    }
}
