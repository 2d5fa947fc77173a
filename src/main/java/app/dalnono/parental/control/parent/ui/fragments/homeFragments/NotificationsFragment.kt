/*
 * Shows the selected child's recent family feed as a list split into actionable alerts and plain
 * notifications, and turns feed actions into server requests. Feeds arrive from a Room LiveData
 * query; each emission is sorted into alertList or notificationList by is_actionable, and
 * applyFilter narrows the chosen tab to MyApplicationClass.selectedChildId before handing a copy
 * to the adapter. An action first stores the feed id (plus a task id or app detail) in fields,
 * then calls one ViewModel; that ViewModel's observer, on success, posts a status text through
 * dashboardViewModel.performAction, whose own observer marks the feed executed in Room. The
 * header, tabs, child picker and overflow menu each redraw through setHeader or applyFilter.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.database.roomUtils.FeedsRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.TasksRoomUtils
import app.dalnono.parental.control.parent.helper.bottomSheets.BottomSheetDeleteDevice
import app.dalnono.parental.control.parent.models.ActionPerformedApiModel
import app.dalnono.parental.control.parent.models.ActionPerformedApiModelPayload
import app.dalnono.parental.control.parent.models.FamilyFeedSubDataModel
import app.dalnono.parental.control.parent.models.FamilyFeedsModel
import app.dalnono.parental.control.parent.models.zalveTroModels.ZalveTroPostModel
import app.dalnono.parental.control.parent.models.zalveTroModels.AppsAction
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import app.dalnono.parental.control.parent.ui.activities.EditDeviceActivity
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.dalnono.parental.control.parent.ui.fragments.BaseFragment
import com.bumptech.glide.Glide
import com.google.gson.Gson
import app.geofence.tasks.DeviceAvatarViewModel
import app.geofence.tasks.TaskAlertViewModel
import app.geofence.tasks.DashboardViewModel
import app.geofence.tasks.ChildDataViewModel
import app.geofence.tasks.FamilyFeedsSync
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import helpers.AppHelper
import org.json.JSONObject
import app.util.AppUtils
import app.util.ParentUtils
import app.util.ChildPickerDialog
import app.state.ResourceStatus
import app.state.UiState
import app.ui.binding.ListScreenBinding
import unnamed.FamilyFeedAdapter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Implements OnRefreshListener itself so the SwipeRefreshLayout can call onRefresh directly;
 * registration happens in onViewCreated.
 */
class NotificationsFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Refilled from each non-empty Room emission and cleared together with the two split lists, so
     * all three always describe the same snapshot.
     */
    private var allFeedItems = ArrayList<FamilyFeedsModel>()
    /**
     * Feeds with is_actionable 1. Any other value than 0 or 1 lands in neither this list nor
     * notificationList.
     */
    private var alertList = ArrayList<FamilyFeedsModel>()
    private var notificationList = ArrayList<FamilyFeedsModel>()
    /**
     * True shows alertList, false shows notificationList; starts true, so the alerts tab is active
     * on first display and the tab click handlers only flip it.
     */
    private var isAlertSelected = true

    /**
     * All four ViewModels are scoped to this fragment through viewModels(), so their pending
     * results survive a view rebuild but not the fragment itself.
     */
    private val zalveTroAlertViewModel: DeviceAvatarViewModel by viewModels()
    private val dashboardViewModel: DashboardViewModel by viewModels()
    private val mBatteryLowViewModel: ChildDataViewModel by viewModels()
    private val mTasksViewModel: TaskAlertViewModel by viewModels()


    /**
     * Set in onCreateView and nulled in onDestroyView; binding throws between those points, so
     * nothing may touch it after the view is gone.
     */
    private var _binding: ListScreenBinding? = null
    private val binding: ListScreenBinding get() = _binding!!
    /**
     * Matches only a Boolean true; any other value, including null, takes the failure branch.
     * mSelectedAppActionDetail must already be set by takeActionOnAlert, since it is lateinit and
     * read here.
     */
    private val zalveTroObserver = Observer<Any?> { isBlocked ->
        if (isBlocked == true) {
            // The first argument is passed as the fixed value 0 together with the stored child id
            // and package name.
            zalveTroAlertViewModel.sendAlert(
                0,
                mSelectedAppActionDetail.child_id,
                mSelectedAppActionDetail.app_package_name
            )
            // Reports the handled feed item as "Unblocked"; the reply reaches
            // actionPerformedResponseObserver, which updates Room and hides the progress shown
            // when the request began.
            val actionPerformedApiModels: ArrayList<ActionPerformedApiModel> = ArrayList()
            actionPerformedApiModels.add(
                ActionPerformedApiModel(
                    id = mSelectFeedItemId,
                    status = "Unblocked"
                )
            )
            val actionPerformedApiModelPayload = ActionPerformedApiModelPayload(
                actionPerformedApiModels
            )
            dashboardViewModel.performAction(
                AppUtils.getSessionToken(
                    requireContext()
                ), actionPerformedApiModelPayload
            )
        } else {
            // On failure nothing is posted to performAction, so the progress has to be hidden
            // here.
            Toast.makeText(
                requireContext(),
                getString(2131886334),
                Toast.LENGTH_SHORT
            ).show()
            hideProgress()
        }
    }
    /**
     * Final step of every action chain: each success observer below posts to performAction, and
     * this observer finishes the work.
     */
    private val actionPerformedResponseObserver = Observer<UiState?> { resource->
        when (resource?.status) {
            // Marks the stored feed id as executed (value 1) in Room; the feed LiveData can then
            // re-emit and applyFilter runs again.
            ResourceStatus.SUCCESS -> {
                hideProgress()
                (FeedsRoomUtils.getInstance(requireContext()) as FeedsRoomUtils)
                    .updateFeedExecuted(mSelectFeedItemId, 1)
            }

            // The message text comes from the error object; toString keeps a null message from
            // failing the call.
            ResourceStatus.ERROR -> {
                hideProgress()
                AppHelper.showMessageDialog(
                    requireContext(),
                    resource?.error?.message().toString()
                )
            }

            // The same progress text is used by every observer here, so a chain shows one
            // continuous spinner from request to final update.
            ResourceStatus.LOADING -> showProgress(getString(2131886684))
            ResourceStatus.IDLE -> {}
            // Reached when the emitted UiState is null or its status is null; both show the
            // generic failure toast.
            null -> {
                hideProgress()
                Toast.makeText(
                    requireContext(),
                    getString(2131886138),
                    Toast.LENGTH_LONG
                ).show()
            }
            else -> {}
        }

    }
    /**
     * Result of the SOS request started with sendDeviceIdForSOS; on success the feed item is
     * recorded as "on my way".
     */
    private val sosAlertResponseObserver = Observer<UiState?> { resource ->
        when (resource?.status) {
            // Progress is hidden before performAction, whose LOADING state shows it again until
            // the final observer finishes.
            ResourceStatus.SUCCESS -> {
                hideProgress()
                val actionPerformedApiModels = arrayListOf(
                    ActionPerformedApiModel(
                        id = mSelectFeedItemId,
                        status = "on my way"
                    )
                )
                dashboardViewModel.performAction(
                    AppUtils.getSessionToken(requireContext()),
                    ActionPerformedApiModelPayload(actionPerformedApiModels)
                )
            }

            ResourceStatus.ERROR -> {
                hideProgress()
                AppHelper.showMessageDialog(
                    requireContext(),
                    resource?.error?.message().toString()
                )
            }

            ResourceStatus.LOADING -> showProgress(getString(2131886684))
            ResourceStatus.IDLE -> {}
            null -> {
                hideProgress()
                Toast.makeText(
                    requireContext(),
                    getString(2131886138),
                    Toast.LENGTH_LONG
                ).show()
            }
            else -> {}
        }
    }
    /**
     * Result of the low-battery request; on success the feed item is recorded as "get charging".
     */
    private val batteryLowResponseObserver = Observer<UiState?> { resource ->
        when (resource?.status) {
            // Unlike the other success branches this one does not hide progress; the following
            // performAction result is what closes it.
            ResourceStatus.SUCCESS -> {
                val actionPerformedApiModels = arrayListOf(
                    ActionPerformedApiModel(
                        id = mSelectFeedItemId,
                        status = "get charging"
                    )
                )
                dashboardViewModel.performAction(
                    AppUtils.getSessionToken(requireContext()),
                    ActionPerformedApiModelPayload(actionPerformedApiModels)
                )
            }

            ResourceStatus.ERROR -> {
                hideProgress()
                AppHelper.showMessageDialog(
                    requireContext(),
                    resource?.error?.message().toString()
                )
            }

            ResourceStatus.LOADING -> showProgress(getString(2131886684))
            ResourceStatus.IDLE -> {}
            null -> {
                hideProgress()
                Toast.makeText(
                    requireContext(),
                    getString(2131886138),
                    Toast.LENGTH_LONG
                ).show()
            }
            else -> {}
        }
    }
    /**
     * Approval of a task; uses both mActionTaskId and mSelectFeedItemId, which takeActionOnAlert
     * set before sending the request.
     */
    private val mTaskCompletedObserver = Observer<UiState?> { resource ->
        when (resource?.status) {
            // The local task row is updated first, for the current selectedChildId, then the
            // server is told the feed item is "Completed".
            ResourceStatus.SUCCESS -> {
                hideProgress()
                (TasksRoomUtils.getInstance(requireContext()) as TasksRoomUtils)
                    .markTaskCompleted(MyApplicationClass.selectedChildId, mActionTaskId)

                val actionPerformedApiModels = arrayListOf(
                    ActionPerformedApiModel(
                        id = mSelectFeedItemId,
                        status = "Completed"
                    )
                )
                dashboardViewModel.performAction(
                    AppUtils.getSessionToken(requireContext()),
                    ActionPerformedApiModelPayload(actionPerformedApiModels)
                )
                // App config is fetched again after an approval, and an analytics event named
                // task_approved is sent.
                dashboardViewModel.fetchAppConfig(AppUtils.getSessionToken(requireContext()))
                AppHelper.sendEvent(requireContext(), "task_approved")
            }

            ResourceStatus.ERROR -> {
                hideProgress()
                AppHelper.showMessageDialog(
                    requireContext(),
                    resource?.error?.message().toString()
                )
            }

            ResourceStatus.LOADING -> showProgress(getString(2131886684))
            // Unlike the alert observers, an IDLE state here also clears any visible progress.
            ResourceStatus.IDLE -> hideProgress()
            null -> {
                hideProgress()
                Toast.makeText(
                    requireContext(),
                    getString(2131886138),
                    Toast.LENGTH_LONG
                ).show()
            }
            else -> {}
        }
    }
    /**
     * Mirror of mTaskCompletedObserver for a rejected task, fed by takeNegativeActionOnAlert.
     */
    private val mTaskRejectObserver = Observer<UiState?> { resource ->
        when (resource?.status) {
            // The task is marked rejected locally for the selected child, then the feed item is
            // reported as "Uncompleted" and a task_rejected event is sent.
            ResourceStatus.SUCCESS -> {
                hideProgress()
                (TasksRoomUtils.getInstance(requireContext()) as TasksRoomUtils)
                    .markTaskReject(MyApplicationClass.selectedChildId, mActionTaskId)

                val actionPerformedApiModels = arrayListOf(
                    ActionPerformedApiModel(
                        id = mSelectFeedItemId,
                        status = "Uncompleted"
                    )
                )
                dashboardViewModel.performAction(
                    AppUtils.getSessionToken(requireContext()),
                    ActionPerformedApiModelPayload(actionPerformedApiModels)
                )
                AppHelper.sendEvent(requireContext(), "task_rejected")
            }

            ResourceStatus.ERROR -> {
                hideProgress()
                AppHelper.showMessageDialog(
                    requireContext(),
                    resource?.error?.message().toString()
                )
            }

            ResourceStatus.LOADING -> showProgress(getString(2131886684))
            ResourceStatus.IDLE -> hideProgress()
            null -> {
                hideProgress()
                Toast.makeText(
                    requireContext(),
                    getString(2131886138),
                    Toast.LENGTH_LONG
                ).show()
            }
            else -> {}
        }
    }
    /**
     * Id of the feed item currently being acted on; 0 when the model had no id. Each new action
     * overwrites it, so an earlier request still in flight will report under the newer id.
     */
    private var mSelectFeedItemId = 0

    /**
     * Server task id taken from the feed's JSON data; read by both task observers to update the
     * local task row.
     */
    private var mActionTaskId = 0
    private lateinit var layoutManagerFeed  : LinearLayoutManager

    private lateinit var feedAdapter : FamilyFeedAdapter
    /**
     * Must run before the first applyFilter, which uses layoutManagerFeed and feedAdapter, both
     * lateinit.
     */
    private fun setupRecycler() {
        layoutManagerFeed= LinearLayoutManager(requireContext())
        // A card opens the alert screen of its type (FamilyFeedClickListener), where the action is taken.
        feedAdapter = FamilyFeedAdapter(FamilyFeedAdapter.DIFF_CALLBACK)
        // PREVENT_WHEN_EMPTY keeps a saved scroll position from being applied to an empty list, so
        // it waits until items arrive.
        feedAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY


        // setHasFixedSize tells the RecyclerView that item changes do not alter its own size;
        // change animations are turned off to avoid flicker when rows are rebound in place.
        binding.itemList.apply {
            layoutManager = layoutManagerFeed
            adapter = feedAdapter
            setHasFixedSize(true)
            (itemAnimator as? androidx.recyclerview.widget.SimpleItemAnimator)?.supportsChangeAnimations =
                false
        }
    }
   /**
    * Filled only by the two app-approval branches of takeActionOnAlert and read later by
    * zalveTroObserver.
    */
   private lateinit var mSelectedAppActionDetail: AppsAction


    /**
     * Decodes the feed's JSON data, remembers the feed id, then sends a request chosen by
     * model.type; the matching observer finishes the chain. Unknown types only show the
     * coming-soon message.
     */
    private fun takeActionOnAlert(model: FamilyFeedsModel) {
        // Gson maps the data string onto FamilyFeedSubDataModel; fields missing from the JSON keep
        // their default values.
        val feedSubDataModel = Gson().fromJson(model.data, FamilyFeedSubDataModel::class.java)

        mSelectFeedItemId = model.id ?: 0
        when (model.type) {
            "task_approve_request" -> {
                // The body sent for approval is, for example,
                // {"id":12,"child_id":5,"is_completed":true} for task 12 of child 5.
                val request = JSONObject()
                request.put("id", feedSubDataModel.task_id)
                request.put("child_id", model.child_id)
                request.put("is_completed", true)
                // Kept so mTaskCompletedObserver can mark the same task locally once the server
                // agrees.
                mActionTaskId = feedSubDataModel.task_id
                mTasksViewModel.makeCompleteNewTaskPostJsonRequest(
                    AppUtils.getSessionToken(
                        requireContext()
                    ), request.toString()
                )

            }

            "new_app_approve" -> {
                // This is kept for zalveTroObserver, which sends its package name and child id
                // once the request succeeds.
                mSelectedAppActionDetail = AppsAction(
                    feedSubDataModel.package_name ?: "",
                    0,
                    model.child_id ?: 0
                )
                // approve is sent as the number 1; the request goes through sendOTPRequest, and
                // its reply is watched by zalveTroObserver through the alerts LiveData.
                val request = JSONObject()
                request.put("app_name", feedSubDataModel.app_name)
                request.put("package_name", feedSubDataModel.package_name)
                request.put("approve", 1)
                request.put("child_id", model.child_id)
                zalveTroAlertViewModel.sendOTPRequest(request.toString(), requireContext())
                showProgress("Loading")


            }

            "previous_app_approve" -> {
                // The stored detail is also the single entry of the block list, so
                // zalveTroObserver later reports the same package and child.
                mSelectedAppActionDetail = AppsAction(
                    feedSubDataModel.package_name ?: "",
                    0,
                    model.child_id ?: 0
                )
                val appRequests = ArrayList<AppsAction>()
                appRequests.add(mSelectedAppActionDetail)
                // One AppsAction wrapped with the platform text "android"; the outcome also
                // reaches zalveTroObserver.
                val list = ZalveTroPostModel(appRequests, "android")
                zalveTroAlertViewModel.sendAppBlock(
                    AppUtils.getSessionToken(requireContext()),
                    list
                )
                showProgress("Loading")
            }

            "sos" -> dashboardViewModel.sendDeviceIdForSOS(
                model.child_id.toString(),
                AppUtils.getSessionToken(requireContext())
            )
            "low_battery" -> {
                // The body has one field, requested_time, in local device time, such as
                // "yyyy-MM-dd HH:mm:ss" filled from the current Calendar.
                val request = JSONObject()
                val mCalendar = Calendar.getInstance()
                // Locale.ENGLISH keeps the digits and format fixed whatever the device language.
                val mSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

                request.put("requested_time", mSdf.format(mCalendar.time).toString())
                mBatteryLowViewModel.sendChildData(
                    model.child_id.toString(),
                    AppUtils.getSessionToken(requireContext()),
                    request.toString()
                )
            }

            else -> {
                // Covers every other feed type, so no request is sent and no ids beyond
                // mSelectFeedItemId change.
                showComingSoonMsg(requireActivity() as MainActivity)
            }
                    }}
    /**
     * Negative counterpart of takeActionOnAlert; only task approval requests have a reject path,
     * answered by mTaskRejectObserver.
     */
    private fun takeNegativeActionOnAlert(model: FamilyFeedsModel) {
        val feedSubDataModel = Gson().fromJson(model.data, FamilyFeedSubDataModel::class.java)

        mSelectFeedItemId = model.id ?: 0
        // Both branches return Unit, so the return if just picks which call runs.
        return if (model.type == "task_approve_request") {
            val request = JSONObject()
            request.put("id", feedSubDataModel.task_id)
            request.put("child_id", model.child_id)
            // Rejection is sent as is_requested false, not as is_completed false.
            request.put("is_requested", false)
            mActionTaskId = feedSubDataModel.task_id
            mTasksViewModel.makeReActivateNewTaskPostJson(
                AppUtils.getSessionToken(requireContext()),
                request.toString()
            )
        } else {
            showComingSoonMsg(requireActivity() as MainActivity)
        }

    }
    /**
     * Inflates the layout without attaching it; the fragment manager attaches the returned root.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ListScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected while the fragment itself
        // lives on.
        _binding = null
    }

    /**
     * Pull-to-refresh reloads the profile and launches a feed sync in the ViewModel's scope, so
     * the sync keeps running if the view is destroyed meanwhile.
     */
    override fun onRefresh() {
        dashboardViewModel.fetchUserProfile(AppUtils.getSessionToken(requireContext()))
        // The feed is fetched again; the stored list then re-emits, which stops the spinner.
        dashboardViewModel.viewModelScope.launch { FamilyFeedsSync(dashboardViewModel, AppUtils.getSessionToken(requireContext()))() }
    }

    /**
     * Runs on every return to the screen so a child picked elsewhere is reflected in the header
     * and list.
     */
    override fun onResume() {
        super.onResume()
        refreshFeedAndUI()
    }

    /**
     * Order matters: the recycler must exist before refreshFeedAndUI, and observers are attached
     * to viewLifecycleOwner so they stop with the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        refreshFeedAndUI()

        // The cutoff from getDateTwoDaysAgo is passed to the Room query, which returns the rows
        // for active children as LiveData.
        val time = ParentUtils.getDateTwoDaysAgo()
        val feedsRoomUtils = FeedsRoomUtils.getInstance(MyApplicationClass.getInstance()) as FeedsRoomUtils

        // Start observing LiveData
        feedsRoomUtils.getLast24HourFeedsForActiveChildrenLiveData(time)
            ?.observe(viewLifecycleOwner) { feeds ->
                if (!feeds.isNullOrEmpty()) {
                    // Only a non-empty emission replaces the lists; an empty one leaves the
                    // previous items on screen but still stops the spinner.
                    allFeedItems.clear()
                    alertList.clear()
                    notificationList.clear()

                    allFeedItems.addAll(feeds)

                    // A feed whose is_actionable is neither 1 nor 0 stays in allFeedItems but
                    // appears in neither tab.
                    feeds.forEach { feed ->
                        when (feed.is_actionable) {
                            1 -> alertList.add(feed) // Actionable
                            0 -> notificationList.add(feed) // Non-actionable
                        }
                    }

                    // Apply selected filter (Alerts or Notifications)
                    applyFilter()
                }

                // Stop swipe-to-refresh spinner
                binding.innerRefresh.isRefreshing = false
            }

        // Response observers are attached once per view; since the ViewModels outlive the view, a
        // new view can receive a result that was already emitted.
        initObserver()
        binding.innerRefresh.setOnRefreshListener(this)
        fixScrollIssue()

        setupHeaderClicks()
        setupTabClicks()
        setupMoreMenu()
    }
    /**
     * Links each ViewModel result stream to its observer; all six are bound to the view lifecycle.
     */
    private fun initObserver() {
        zalveTroAlertViewModel.alerts.observe(viewLifecycleOwner, zalveTroObserver)
        dashboardViewModel.sosResult.observe(viewLifecycleOwner, sosAlertResponseObserver)
        dashboardViewModel.actionResult.observe(viewLifecycleOwner, actionPerformedResponseObserver)
        mBatteryLowViewModel.result.observe(viewLifecycleOwner, batteryLowResponseObserver)
        mTasksViewModel.taskCompleted.observe(viewLifecycleOwner, mTaskCompletedObserver)
        mTasksViewModel.taskRejected.observe(viewLifecycleOwner, mTaskRejectObserver)
    }

    /**
     * Redraws both the list and the header from the current selection; used on start, resume and
     * child change.
     */
    private fun refreshFeedAndUI() {
        applyFilter()
        setHeader()
    }


    /**
     * Builds the visible list from the active tab, keeping only rows whose child_id equals
     * selectedChildId, then toggles the list and the empty-state views.
     */
    private fun applyFilter() {
        // The chosen list is read, not copied, so the loop below sees whatever the last Room
        // emission stored.
        val sourceList = if (isAlertSelected) alertList else notificationList

        val filteredList = ArrayList<FamilyFeedsModel>()
        sourceList.forEach { feed ->
            // Keep only feeds of the selected child
            if (feed.child_id== MyApplicationClass.selectedChildId) {
                filteredList.add(feed)
            }
        }

        // Update visibility based on list content
        binding.itemList.visibility = if (filteredList.isNotEmpty()) View.VISIBLE else View.GONE
        binding.valueText.visibility = if (filteredList.isEmpty()) View.VISIBLE else View.GONE
        binding.emptyImage.visibility = if (filteredList.isEmpty()) View.VISIBLE else View.GONE
        // The scroll state is saved before the new list is diffed and restored in the commit
        // callback, so the position stays put when rows change.
        val state = layoutManagerFeed.onSaveInstanceState()

        // toList() hands the adapter a new list instance; ListAdapter skips a submission that is
        // the same instance as the current one.
        feedAdapter.submitList(filteredList.toList()) {
            layoutManagerFeed.onRestoreInstanceState(state)
        }

        // Update parent activity alert badge
        (requireContext() as MainActivity).updateAlertBadge()
    }
    /**
     * The refresh gesture starts only when the list cannot scroll further up (direction -1), so
     * pulling down inside a scrolled list scrolls instead of refreshing.
     */
    private fun fixScrollIssue() {
        binding.innerRefresh.setOnChildScrollUpCallback { _, _ ->
            binding.itemList.canScrollVertically(-1)
        }
    }
   /**
    * Set from MyApplicationClass.selectedDevice on every setHeader call; it must be set before any
    * other member reads it.
    */
   private lateinit var  childInfoData : DeviceModel
    private fun setHeader() {
        // The global selected device is stored again through ParentUtils before the header is
        // drawn from it.
        ParentUtils.setSelectedChild(requireContext(), MyApplicationClass.selectedDevice)
        childInfoData= MyApplicationClass.selectedDevice



        binding.nameText.text = childInfoData.name

        binding.statusText.text =
            "${ParentUtils.getDeviceDisplayName(childInfoData)} • "

       // The words Discharging and Charging are removed, so "80% Charging" becomes "80% " with the
       // trailing space kept; a null status gives an empty text.
       val batteryStatus = childInfoData.batteryStatus
        val cleanedBatteryStatus = batteryStatus?.replace("Discharging", "")
            ?.replace("Charging", "")

        binding.dateText.text = cleanedBatteryStatus ?: ""

        // A null avatarId is treated as 0; ids 2 to 10 each pick their own drawable, and every
        // other value falls back to the default one.
        val avatarResId = when (childInfoData.avatarId ?: 0) {
            2 -> 2131231496
            3 -> 2131231497
            4 -> 2131231498
            5 -> 2131231499
            6 -> 2131231500
            7 -> 2131231501
            8 -> 2131231502
            9 -> 2131231503
            10 -> 2131231495
            else -> 2131231494
        }

        // Glide is bound to the host activity, so the load is tied to the activity lifecycle
        // rather than the fragment view.
        Glide.with(requireContext() as MainActivity)
            .load(avatarResId)
            .placeholder(2131231500)
            .into(binding.logoView)
    }

    /**
     * Tapping the header opens the child picker over the devices the activity holds; picking one
     * stores it and redraws the header and list.
     */
    private fun setupHeaderClicks() {
        binding.headerPanel.setOnClickListener {
            // gotoAddScreen asks the activity to switch to screen 4 instead of picking a child.
            ChildPickerDialog(
                context = requireContext(),
                allDevices = (requireActivity() as MainActivity).devices,
                selectedDeviceId = MyApplicationClass.selectedChildId,
                gotoAddScreen = {
                    (requireContext() as MainActivity).selectScreen(4)
                },
                onDeviceSelected = { selectedChild ->
                    ParentUtils.setSelectedChild(requireContext(), selectedChild)
                     refreshFeedAndUI()
                }
            ).show()
        }
    }
    /**
     * The two tab handlers swap the same two backgrounds and two text colors, so exactly one tab
     * looks selected, then re-filter the list.
     */
    private fun setupTabClicks() {
        // Alerts tab: sets isAlertSelected before applyFilter, which reads it.
        binding.alertsTab.setOnClickListener {
            isAlertSelected = true
            binding.alertsTab.setBackgroundResource(2131230966)
            binding.footerPanel.setBackgroundResource(2131230967)

            binding.titleText.setTextColor(requireContext().getColor(2131100651))
            binding.footerText.setTextColor(requireContext().getColor(2131099738))

            applyFilter()
        }

        // Notifications tab: the reverse of the alerts handler.
        binding.footerPanel.setOnClickListener {
            isAlertSelected = false
            binding.alertsTab.setBackgroundResource(2131230967)
            binding.footerPanel.setBackgroundResource(2131230966)

            binding.titleText.setTextColor(requireContext().getColor(2131099738))
            binding.footerText.setTextColor(requireContext().getColor(2131100651))

            applyFilter()
        }
    }










    /**
     * Opens the child options popup and acts on the key it returns; unknown keys are ignored.
     */
    private fun setupMoreMenu() {
        binding.badgeIcon.setOnClickListener { view ->
            showChildOptionsPopup(view) {
                // InstantLock and ChangePasscode only show the coming-soon message.
                when (it) {

                    "EditProfile" -> {
                        startActivity(
                            Intent(
                                requireContext(),
                                EditDeviceActivity::class.java
                            )
                        )
                    }
                    "InstantLock" -> showComingSoonMsg(requireActivity() as MainActivity)
                    "ChangePasscode" -> showComingSoonMsg(requireActivity() as MainActivity)
                    "RemoveChild" -> {
                        // The sheet reports through a callback; only a true result tells the
                        // activity the child was removed, and childFragmentManager ties the sheet
                        // to this fragment.
                        val deleteDeviceSheet = BottomSheetDeleteDevice { isDeleted ->
                            if (isDeleted) {
                                (requireContext() as MainActivity).onChildDeleted()
                            }
                        }
                        deleteDeviceSheet.show(childFragmentManager, deleteDeviceSheet.tag)
                    }
                }
            }
        }
    }

}
