/*
 * Shows the parent-side feature dashboard for the selected child device. The screen has a header
 * with name, device, battery and avatar, and rows that open feature screens or toggle controls.
 * onCreateView binds the views into a DetailBinding. onViewCreated observes the set-control
 * result, loads stored controls, fills the row texts and icons, and observes the Room child list;
 * each non-empty emission runs setHeader and then initClicks. setHeader reads
 * MyApplicationClass.selectedDevice, loads that plan's BillingPlans to show or hide rows, and
 * reloads the controls to set both switches. The switch rows and the passcode sheet send
 * SetControlFeatureApiModel requests, and the result observer saves mSelectedControlModel to Room
 * when the code is 204.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import app.dalnono.parental.control.parent.database.roomUtils.ControlsListRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.DashboardRoomUtils
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import app.dalnono.parental.control.parent.databinding.ItemFeatureRowBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageActivity
import app.dalnono.parental.control.parent.features.zalvetro.ui.ZalveTroListingActivity
import app.dalnono.parental.control.parent.features.obleRa.ui.ObleRaPlaceActivity
import app.dalnono.parental.control.parent.features.dailyLimit.DailyLimitActivity
import app.dalnono.parental.control.parent.features.geofence.ui.GeoFencePlacesActivity
import app.dalnono.parental.control.parent.features.internetFilters.ui.InternetFiltersActivity
import app.dalnono.parental.control.parent.features.sst.ui.SSTActivity
import app.dalnono.parental.control.parent.features.task.activities.TasksListActivity
import app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity
import app.dalnono.parental.control.parent.helper.bottomSheets.BottomSheetDeleteDevice
import app.dalnono.parental.control.parent.helper.bottomSheets.BottomSheetDisableDailyLimit
import app.dalnono.parental.control.parent.models.BillingPlans
import app.dalnono.parental.control.parent.models.ControlsListModel
import app.dalnono.parental.control.parent.models.SetControlFeatureApiModel
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import app.dalnono.parental.control.parent.ui.activities.EditDeviceActivity
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.dalnono.parental.control.parent.ui.fragments.BaseFragment
import com.bumptech.glide.Glide
import database.DatabaseInitializer
import helpers.AppHelper
import app.ui.binding.DetailBinding
import app.state.ResourceStatus as Status
import app.state.UiState
import unnamed.EmergencyPasscodeBottomSheet
import app.util.AppUtils
import app.util.ChildPickerDialog
import app.util.ParentUtils as Utils
import app.geofence.tasks.DashboardViewModel
import androidx.viewbinding.ViewBindings

class FeaturesFragment : BaseFragment() {

    /**
     * Holds views only between onCreateView and onDestroyView. The binding getter uses !!, so
     * reading it outside that window throws a NullPointerException.
     */
    private var _binding: DetailBinding? = null
    private val binding get() = _binding!!

    /**
     * Set in setHeader from the device's agent, falling back to "android" when agent is null. It
     * is passed to Utils.isPlanReleased, so which rows appear depends on this value as well as on
     * the plan.
     */
    var childType = "android"
    /**
     * Assigned only in setHeader. The click handlers and sheet callbacks read it, and initClicks
     * runs only right after setHeader in the child-list observer, so listeners never exist before
     * it is set.
     */
    private lateinit var childInfoData: DeviceModel
    /**
     * The BillingPlans of the current plan, read by checkFeatureIsRelease to decide which rows and
     * section titles are visible.
     */
    private var featureList: ArrayList<BillingPlans> = ArrayList<BillingPlans>()
    /**
     * Filled only by the Room child-list observer and passed to ChildPickerDialog; it stays empty
     * until the first non-empty emission.
     */
    private var allChildList: ArrayList<DeviceModel> = ArrayList<DeviceModel>()
    /**
     * Rebuilt right before each dashboardViewModel.setControlFeature call. It is lateinit and is
     * only read in the same block that assigns it.
     */
    private lateinit var setControlFeatureApiModel: SetControlFeatureApiModel
    /**
     * Shared between a request and its result. Each sending action stores its control here and
     * changes its state or value locally, and setControlFeatureObserver writes this object to Room
     * on a 204 code. setHeader also reassigns it, so whichever assignment came last is the one
     * saved.
     */
    private var mSelectedControlModel: ControlsListModel? = null
    /**
     * Controls of MyApplicationClass.selectedChild from Room, used by setControls to set switch
     * states. It is loaded in onViewCreated and again on every setHeader.
     */
    private var controlsList = ArrayList<ControlsListModel>()

    /**
     * Scoped to the fragment through viewModels(), so it survives view recreation; its result
     * LiveData is observed with viewLifecycleOwner in onViewCreated.
     */
    private val dashboardViewModel: DashboardViewModel by viewModels()

    private var selectedControlAPIIdentifier = ""

    // region ########################## Init Methods ##########################

    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,

        ): View {

        // attachToRoot is false so the fragment manager attaches the root itself. The root must be
        // a ConstraintLayout, because DetailBinding receives it through that cast.
        val view = inflater.inflate(2131558529, container, false)

        // Binds every required view; a missing one ends in the exception below
        var id = 2131361940
        // Each lookup writes its id into id before searching. When a lookup returns null,
        // return@run leaves the block with id still naming the missing view, and the code after
        // the block reports it. For example, if the third lookup fails, id holds the third id and
        // the exception names that view.
        run {
            // The nullable cast only handles absence. A view that exists but has another type
            // throws ClassCastException here, not the missing-view exception.
            val developmentSectionTitle = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131361962
            val restrictionsSectionTitle = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131361964
            // bind is reached only when the included row view was found, because the elvis
            // operator exits the block first.
            val zalveTroRow = ItemFeatureRowBinding.bind(ViewBindings.findChildViewById<View>(view, id) ?: return@run)
            id = 2131361975
            val phoneUsageRow = ItemFeatureRowBinding.bind(ViewBindings.findChildViewById<View>(view, id) ?: return@run)
            id = 2131361983
            // The result is not kept. This lookup, like the other unassigned ones, still makes a
            // missing view end the block.
            ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = 2131362004
            ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = 2131362030
            val brainDevelopmentRow = ItemFeatureRowBinding.bind(ViewBindings.findChildViewById<View>(view, id) ?: return@run)
            id = 2131362099
            val deviceCodeRow = ItemFeatureRowBinding.bind(ViewBindings.findChildViewById<View>(view, id) ?: return@run)
            id = 2131362109
            val childName = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131362168
            val dailyAppLimitRow = ItemFeatureRowBinding.bind(ViewBindings.findChildViewById<View>(view, id) ?: return@run)
            id = 2131362191
            val removeDeviceRow = ItemFeatureRowBinding.bind(ViewBindings.findChildViewById<View>(view, id) ?: return@run)
            id = 2131362205
            val batteryStatus = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131362207
            val deviceName = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131362330
            val geofenceRow = ItemFeatureRowBinding.bind(ViewBindings.findChildViewById<View>(view, id) ?: return@run)
            id = 2131362351
            val childPicker = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = 2131362416
            val internetFiltersRow = ItemFeatureRowBinding.bind(ViewBindings.findChildViewById<View>(view, id) ?: return@run)
            id = 2131362511
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131362604
            val childOptions = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = 2131362738
            val physicalActivitiesRow = ItemFeatureRowBinding.bind(ViewBindings.findChildViewById<View>(view, id) ?: return@run)
            id = 2131362757
            val childAvatar = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = 2131362825
            val scheduleScreenTimeRow = ItemFeatureRowBinding.bind(ViewBindings.findChildViewById<View>(view, id) ?: return@run)
            id = 2131362827
            val screenTimeSectionTitle = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131362829
            ViewBindings.findChildViewById<View>(view, id) as ScrollView? ?: return@run
            id = 2131362951
            val tasksRow = ItemFeatureRowBinding.bind(ViewBindings.findChildViewById<View>(view, id) ?: return@run)
            id = 2131363017
            val familyLocatorRow = ItemFeatureRowBinding.bind(ViewBindings.findChildViewById<View>(view, id) ?: return@run)
            id = 2131363166
            val zenvoLioRow = ItemFeatureRowBinding.bind(ViewBindings.findChildViewById<View>(view, id) ?: return@run)

            // Arguments are positional and must follow DetailBinding's constructor order. The four
            // lookups whose results were not kept are not passed.
            _binding = DetailBinding(
                view as ConstraintLayout,
                developmentSectionTitle,
                restrictionsSectionTitle,
                zalveTroRow,
                phoneUsageRow,
                brainDevelopmentRow,
                deviceCodeRow,
                childName,
                dailyAppLimitRow,
                removeDeviceRow,
                batteryStatus,
                deviceName,
                geofenceRow,
                childPicker,
                internetFiltersRow,
                childOptions,
                physicalActivitiesRow,
                childAvatar,
                scheduleScreenTimeRow,
                screenTimeSectionTitle,
                tasksRow,
                familyLocatorRow,
                zenvoLioRow
            )

            // Returns out of onCreateView from inside run, so the code after the block runs only
            // when a lookup failed.
            return binding.root
        }

        // Resources.getResourceName gives the package:type/entry form of the failing id, which
        // makes the message readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")

    }

    override fun onDestroyView() {

        super.onDestroyView()

        // Drops the views after they are destroyed. Any binding access after this point throws
        // until onCreateView runs again.
        _binding = null

    }

    override fun onResume() {

        super.onResume()

        // onResume runs after onViewCreated, so binding is set. Each resume refreshes the header,
        // row visibility and switch states from MyApplicationClass.selectedDevice.
        setHeader()

    }

    /**
     * Fills fixed texts and icons, and makes the switch visible only on the brain development and
     * physical activities rows. It runs once per view from onViewCreated, before any child data
     * arrives. Each cast throws ClassCastException if the row layout uses another view type. Two
     * rows call requireContext().getString directly, which gives the same result as
     * getStringValue.
     */
    private fun initViews() {

        (binding.dailyAppLimitRow.w as TextView).text = getStringValue(2131886259)
        (binding.dailyAppLimitRow.s as TextView).text = getStringValue(2131886353)

        (binding.scheduleScreenTimeRow.w as TextView).text = getStringValue(2131886725)
        (binding.scheduleScreenTimeRow.s as TextView).text = getStringValue(2131886363)

        (binding.tasksRow.w as TextView).text = getStringValue(2131886791)
        (binding.tasksRow.s as TextView).text = getStringValue(2131886790)

        (binding.zalveTroRow.w as TextView).text = getStringValue(2131886154)
        (binding.zalveTroRow.s as TextView).text = getStringValue(2131886344)

        (binding.internetFiltersRow.w as TextView).text = getStringValue(2131886422)
        (binding.internetFiltersRow.s as TextView).text = getStringValue(2131886423)

        (binding.zenvoLioRow.w as TextView).text = requireContext().getString(2131886828)
        (binding.zenvoLioRow.s as TextView).text = getStringValue(2131886364)

        (binding.phoneUsageRow.w as TextView).text = requireContext().getString(2131886161)
        (binding.phoneUsageRow.s as TextView).text = getStringValue(2131886345)

        (binding.geofenceRow.w as TextView).text = getStringValue(2131886672)
        (binding.geofenceRow.s as TextView).text = getStringValue(2131886354)

        (binding.familyLocatorRow.w as TextView).text = getStringValue(2131886218)
        (binding.familyLocatorRow.s as TextView).text = getStringValue(2131886352)

        (binding.brainDevelopmentRow.w as TextView).text = getStringValue(2131886347)
        (binding.brainDevelopmentRow.s as TextView).text = getStringValue(2131886346)
        (binding.brainDevelopmentRow.t as SwitchCompat).visibility = View.VISIBLE

        (binding.physicalActivitiesRow.w as TextView).text = getStringValue(2131886356)
        (binding.physicalActivitiesRow.s as TextView).text = getStringValue(2131886355)
        (binding.physicalActivitiesRow.t as SwitchCompat).visibility = View.VISIBLE

        (binding.deviceCodeRow.w as TextView).text = getStringValue(2131886351)
        (binding.deviceCodeRow.s as TextView).text = getStringValue(2131886349)

        (binding.removeDeviceRow.w as TextView).text = getStringValue(2131886289)
        (binding.removeDeviceRow.s as TextView).text = getStringValue(2131886357)

        (binding.dailyAppLimitRow.v as ImageView).setImageResource(2131231106)
        (binding.tasksRow.v as ImageView).setImageResource(2131231113)

        (binding.zenvoLioRow.v as ImageView).setImageResource(2131231114)
        (binding.phoneUsageRow.v as ImageView).setImageResource(2131231112)
        (binding.scheduleScreenTimeRow.v as ImageView).setImageResource(2131231112)
        (binding.geofenceRow.v as ImageView).setImageResource(2131231108)
        (binding.familyLocatorRow.v as ImageView).setImageResource(2131231109)
        (binding.zalveTroRow.v as ImageView).setImageResource(2131231104)
        (binding.internetFiltersRow.v as ImageView).setImageResource(2131231122)
        (binding.brainDevelopmentRow.v as ImageView).setImageResource(2131231105)
        (binding.physicalActivitiesRow.v as ImageView).setImageResource(2131231111)

        (binding.deviceCodeRow.v as ImageView).setImageResource(2131231110)
        (binding.removeDeviceRow.v as ImageView).setImageResource(2131231076)

    }

    /**
     * Installs every listener. It runs again on each non-empty child-list emission, and
     * setOnClickListener replaces the previous listener, so repeated calls leave one listener per
     * view. Every handler reads childInfoData, which setHeader assigns just before this runs.
     */
    private fun initClicks() {

        // Child options menu
        binding.childOptions.setOnClickListener { view ->

            showChildOptionsPopup(view) { option ->

                when (option) {

                    "EditProfile" -> {

                        // Opens EditDeviceActivity with no extras, so it learns nothing about the
                        // child from this intent.
                        startActivity(
                            Intent(requireContext(), EditDeviceActivity::class.java)
                        )
                    }

                    "InstantLock" -> {

                        showComingSoonMsg(requireActivity() as MainActivity)
                    }

                    "ChangePasscode" -> {

                        // A planId that is null or not numeric falls back to defaultPackage.
                        // For example, "3" checks plan 3, while null or "abc" checks the default
                        // package. Every feature gate below uses the same fallback.
                        if (getFeatureStatefor_android("device_code", childInfoData.planId?.toIntOrNull() ?: defaultPackage)) {

                            // Same gate as the Device Code row. The sheet then checks
                            // Utils.isPlanAvailable for device_code again, and opens only if that
                            // also passes.
                            showEmergencyPasscodeBottomSheet()

                        } else {

                            showPremiumScreen()
                        }
                    }

                    "RemoveChild" -> {

                        // On a positive answer the host MainActivity resyncs device data; a
                        // negative answer only closes the sheet. requireContext() is cast to
                        // MainActivity, so the fragment must be hosted there.
                        val bottomSheet = BottomSheetDeleteDevice { isPositive ->

                            if (isPositive) {

                                (requireContext() as MainActivity).syncDeviceData()
                            }
                        }

                        bottomSheet.show(childFragmentManager, bottomSheet.tag)
                    }
                }
            }
        }

        // Tasks
        (binding.tasksRow.r as ConstraintLayout).setOnClickListener {

            // Opening tasks first needs the daily_app_limit control to be on. If that control is
            // missing, or its state is anything but 1, the disable-daily-limit sheet appears
            // instead and the tasks plan is never checked. For example, a stored state of 0 or
            // null shows the sheet, while state 1 with a plan allowing tasks opens
            // TasksListActivity.
            try {

                val identifier = "daily_app_limit"
                val controlModel = Utils.getControlsListModel(requireContext(), identifier) ?: run {

                    showDisableDailyLimitBottomSheet()

                    // return@setOnClickListener leaves the whole listener, so the plan check below
                    // does not run.
                    return@setOnClickListener
                }

                val isControlEnabled = controlModel.state != null && controlModel.state == 1
                if (!isControlEnabled) {

                    showDisableDailyLimitBottomSheet()

                    return@setOnClickListener
                }

                if (getFeatureStatefor_android("tasks", childInfoData.planId?.toIntOrNull() ?: defaultPackage)) {

                    (requireActivity() as MainActivity).startActivity(
                        Intent(requireActivity() as MainActivity, TasksListActivity::class.java)
                    )

                } else {

                    showPremiumScreen()
                }

            } catch (e: Exception) {

                // Any exception in this handler, such as a failed cast, is shown as a dialog. An
                // exception whose localized message is null shows nothing at all.
                e.localizedMessage?.let {
                    AppHelper.showMessageDialog(requireContext(), it)
                }
            }
        }

        // App Blocker
        (binding.zalveTroRow.r as ConstraintLayout).setOnClickListener {

            // Only the plan check decides here; no stored control state is read, unlike the Tasks
            // row.
            if (getFeatureStatefor_android("app_blocker", childInfoData.planId?.toIntOrNull() ?: defaultPackage)) {

                startActivity(
                    Intent(requireContext(), ZalveTroListingActivity::class.java)
                )

            } else {

                showPremiumScreen()
            }
        }

        // Internet Filters
        (binding.internetFiltersRow.r as ConstraintLayout).setOnClickListener {

            if (getFeatureStatefor_android("internet_filters", childInfoData.planId?.toIntOrNull() ?: defaultPackage)) {

                startActivity(
                    Intent(requireContext(), InternetFiltersActivity::class.java)
                )

            } else {

                showPremiumScreen()
            }
        }

        // GeoFence
        (binding.geofenceRow.r as ConstraintLayout).setOnClickListener {

            if (getFeatureStatefor_android("geofence", childInfoData.planId?.toIntOrNull() ?: defaultPackage)) {

                startActivity(
                    Intent(requireContext(), GeoFencePlacesActivity::class.java)
                )

            } else {

                showPremiumScreen()
            }
        }

        // Family Locator
        (binding.familyLocatorRow.r as ConstraintLayout).setOnClickListener {

            if (getFeatureStatefor_android("family_locator", childInfoData.planId?.toIntOrNull() ?: defaultPackage)) {

                // child_id is passed as a string through interpolation, so a null child_id arrives
                // as the text "null" in the "specificObleRaId" extra.
                startActivity(
                    Intent(requireContext(), ObleRaPlaceActivity::class.java)
                        .putExtra("specificObleRaId", "${childInfoData.child_id}")
                )

            } else {

                showPremiumScreen()
            }
        }

        // Web Blocker
        (binding.zenvoLioRow.r as ConstraintLayout).setOnClickListener {

            if (getFeatureStatefor_android("web_blocker", childInfoData.planId?.toIntOrNull() ?: defaultPackage)) {

                startActivity(
                    Intent(requireContext(), ZenvoLioAddUrlActivity::class.java)
                )

            } else {

                showPremiumScreen()
            }
        }

        // Phone Usage
        (binding.phoneUsageRow.r as ConstraintLayout).setOnClickListener {

            if (getFeatureStatefor_android("phone_usage", childInfoData.planId?.toIntOrNull() ?: defaultPackage)) {

                startActivity(
                    Intent(requireContext(), AppUsageActivity::class.java)
                )

            } else {

                showPremiumScreen()
            }
        }

        // Schedule Screen Time
        (binding.scheduleScreenTimeRow.r as ConstraintLayout).setOnClickListener {

            // The plan is checked first. Without it the premium screen appears even when no device
            // code is stored, and the device-code check below applies only when the plan allows
            // the feature.
            if (getFeatureStatefor_android("schedule_screen_time", childInfoData.planId?.toIntOrNull() ?: defaultPackage)) {

                // With no device code set yet (null or empty), the passcode sheet is shown instead of
                // opening SSTActivity.
                if (Utils.getDeviceCode(requireContext()).isNullOrEmpty()) {

                    // The sheet also requires Utils.isPlanAvailable for device_code. If that
                    // returns false, this tap shows nothing and SSTActivity does not open.
                    showEmergencyPasscodeBottomSheet()

                } else {

                    startActivity(
                        Intent(requireContext(), SSTActivity::class.java)
                    )
                }

            } else {

                showPremiumScreen()
            }
        }

        // Daily App Limit
        (binding.dailyAppLimitRow.r as ConstraintLayout).setOnClickListener {

            // Same plan gate as the positive path of showDisableDailyLimitBottomSheet, so both
            // routes into DailyLimitActivity apply the same check.
            if (getFeatureStatefor_android("daily_app_limit", childInfoData.planId?.toIntOrNull() ?: defaultPackage)) {

                startActivity(
                    Intent(requireContext(), DailyLimitActivity::class.java)
                )

            } else {

                showPremiumScreen()
            }
        }

        // Device Code
        (binding.deviceCodeRow.r as ConstraintLayout).setOnClickListener {

            if (getFeatureStatefor_android("device_code", childInfoData.planId?.toIntOrNull() ?: defaultPackage)) {

                showEmergencyPasscodeBottomSheet()

            } else {

                showPremiumScreen()
            }
        }

        // Remove Device
        (binding.removeDeviceRow.r as ConstraintLayout).setOnClickListener {

            // Same confirmation flow as the RemoveChild option in the child options menu.
            val bottomSheet = BottomSheetDeleteDevice { isPositive ->

                if (isPositive) {

                    (requireContext() as MainActivity).syncDeviceData()
                }
            }

            bottomSheet.show(childFragmentManager, bottomSheet.tag)
        }

        // Brain development switch: restores the toggle and lets the row send the change
        (binding.brainDevelopmentRow.t as SwitchCompat).setOnClickListener {

            // A tap has already flipped the switch when this runs, so flipping it here undoes the
            // tap, and the row handler then flips it again and sends the value. Worked case: the
            // switch is off, the tap turns it on, this flips it off, and the row flips it on and
            // sends 1. Without the undo, the row's own flip would cancel the tap and send the old
            // value.
            if (getFeatureStatefor_android("brain_development", childInfoData.planId?.toIntOrNull() ?: defaultPackage)) {

                if ((binding.brainDevelopmentRow.t as SwitchCompat).isEnabled) {
                    (binding.brainDevelopmentRow.t as SwitchCompat).isChecked =
                        !(binding.brainDevelopmentRow.t as SwitchCompat).isChecked
                }

                (binding.brainDevelopmentRow.r as ConstraintLayout).performClick()

            } else {

                showPremiumScreen()
            }
        }

        // Brain development row
        (binding.brainDevelopmentRow.r as ConstraintLayout).setOnClickListener {

            // A row tap flips the switch itself, then reads the new checked state as 1 or 0. The
            // same isEnabled value gates both the flip and the send, so a disabled switch neither
            // changes nor sends; it shows the disabled dialog instead. isEnabled comes from
            // checkFeatureIsRelease, using the same plan check as this handler.
            if (getFeatureStatefor_android("brain_development", childInfoData.planId?.toIntOrNull() ?: defaultPackage)) {

                if ((binding.brainDevelopmentRow.t as SwitchCompat).isEnabled) {
                    (binding.brainDevelopmentRow.t as SwitchCompat).isChecked =
                        !(binding.brainDevelopmentRow.t as SwitchCompat).isChecked
                }
                if ((binding.brainDevelopmentRow.t as SwitchCompat).isEnabled) {

                    val isEnabled =
                        if ((binding.brainDevelopmentRow.t as SwitchCompat).isChecked) {
                            1
                        } else {
                            0
                        }

                    // Looked up fresh on each tap rather than taken from controlsList. Storing it
                    // in the shared field lets the result observer save it once the request
                    // succeeds.
                    mSelectedControlModel =
                        Utils.getControlsListModel(requireContext(), "brain_development")

                    if (mSelectedControlModel != null) {

                        // The child id comes from MyApplicationClass.selectedChild. feature_id and
                        // identifier are interpolated, so a null field is sent as the text "null".
                        setControlFeatureApiModel = SetControlFeatureApiModel(
                            "${MyApplicationClass.selectedChild}",
                            "${mSelectedControlModel?.feature_id}",
                            "${mSelectedControlModel?.identifier}",
                            isEnabled,
                        )

                        // The local state changes before the server answers. Only a 204 result
                        // writes it to Room, so on any other outcome Room keeps the old state
                        // while this object holds the new one.
                        mSelectedControlModel?.state = isEnabled

                        dashboardViewModel.setControlFeature(
                            AppUtils.getSessionToken(requireContext()),
                            setControlFeatureApiModel
                        )

                    } else {

                        // Shown when Utils finds no control for this identifier. The switch has
                        // already been flipped above and stays that way.
                        AppHelper.showMessageDialog(requireContext(), "control not found")
                    }

                } else {

                    AppHelper.showMessageDialog(requireContext(), "Feature is Disable")
                }

            } else {

                showPremiumScreen()
            }
        }

        // Physical activities switch: restores the toggle and lets the row send the change
        (binding.physicalActivitiesRow.t as SwitchCompat).setOnClickListener {

            // Mirrors the brain development switch, using the physical_activities identifier and
            // row.
            if (getFeatureStatefor_android("physical_activities", childInfoData.planId?.toIntOrNull() ?: defaultPackage)) {

                if ((binding.physicalActivitiesRow.t as SwitchCompat).isEnabled) {
                    (binding.physicalActivitiesRow.t as SwitchCompat).isChecked =
                        !(binding.physicalActivitiesRow.t as SwitchCompat).isChecked
                }

                (binding.physicalActivitiesRow.r as ConstraintLayout).performClick()

            } else {

                showPremiumScreen()
            }
        }

        // Physical activities row
        (binding.physicalActivitiesRow.r as ConstraintLayout).setOnClickListener {

            // Mirrors the brain development row. The switch is flipped and then read as 1 or 0,
            // and the change is sent only when the switch is enabled and a physical_activities
            // control exists.
            if (getFeatureStatefor_android("physical_activities", childInfoData.planId?.toIntOrNull() ?: defaultPackage)) {

                if ((binding.physicalActivitiesRow.t as SwitchCompat).isEnabled) {
                    (binding.physicalActivitiesRow.t as SwitchCompat).isChecked =
                        !(binding.physicalActivitiesRow.t as SwitchCompat).isChecked
                }
                if ((binding.physicalActivitiesRow.t as SwitchCompat).isEnabled) {

                    val isEnabled =
                        if ((binding.physicalActivitiesRow.t as SwitchCompat).isChecked) {
                            1
                        } else {
                            0
                        }

                    mSelectedControlModel =
                        Utils.getControlsListModel(requireContext(), "physical_activities")

                    if (mSelectedControlModel != null) {

                        setControlFeatureApiModel = SetControlFeatureApiModel(
                            "${MyApplicationClass.selectedChild}",
                            "${mSelectedControlModel?.feature_id}",
                            "${mSelectedControlModel?.identifier}",
                            isEnabled,
                        )

                        mSelectedControlModel?.state = isEnabled

                        dashboardViewModel.setControlFeature(
                            AppUtils.getSessionToken(requireContext()),
                            setControlFeatureApiModel
                        )

                    } else {

                        AppHelper.showMessageDialog(requireContext(), "control not found")
                    }

                } else {

                    AppHelper.showMessageDialog(requireContext(), "Feature is Disable")
                }

            } else {

                showPremiumScreen()
            }
        }
    }

    // endregion ########################## Init Methods ##########################

    // region ########################## Screen Flow Methods ##########################

    private fun getStringValue(resourceId: Int): CharSequence {

        // Thin wrapper over Context.getString. requireContext throws IllegalStateException if the
        // fragment is not attached.
        return requireContext().getString(resourceId)

    }

    private fun showEmergencyPasscodeBottomSheet() {

        // When Utils.isPlanAvailable rejects device_code, the method does nothing, with no premium
        // screen and no message.
        if (Utils.isPlanAvailable(requireContext(), "device_code")) {

            mSelectedControlModel = Utils.getControlsListModel(requireContext(), "device_code")

            // On entry, the passcode is sent as the control's value while its stored state is
            // kept, falling back to 0 when there is no control or no state. With no device_code
            // control, feature_id and identifier are sent as the text "null". The child id here
            // comes from childInfoData.child_id, unlike the switch rows.
            val bottomSheet = EmergencyPasscodeBottomSheet { enteredPasscode ->

                setControlFeatureApiModel = SetControlFeatureApiModel(
                    "${childInfoData.child_id}",
                    "${mSelectedControlModel?.feature_id}",
                    "${mSelectedControlModel?.identifier}",
                    mSelectedControlModel?.state ?: 0,
                    enteredPasscode
                )

                // Updates the local model's value so that a 204 result writes the new passcode to
                // Room. With a null model, nothing is kept locally.
                mSelectedControlModel?.value = enteredPasscode

                dashboardViewModel.setControlFeature(
                    AppUtils.getSessionToken(requireContext()),
                    setControlFeatureApiModel
                )

            }

            bottomSheet.show(childFragmentManager, bottomSheet.tag)
        }
    }

    private fun showDisableDailyLimitBottomSheet() {

        // Shown when the daily_app_limit control is off or missing. A positive answer opens
        // DailyLimitActivity if the plan allows it, or the premium screen if not; a negative
        // answer does nothing.
        val bottomSheet = BottomSheetDisableDailyLimit { isPositive ->

            if (isPositive) {

                if (getFeatureStatefor_android("daily_app_limit", childInfoData.planId?.toIntOrNull() ?: defaultPackage)) {

                    startActivity(
                        Intent(requireContext(), DailyLimitActivity::class.java)
                    )

                } else {

                    showPremiumScreen()
                }
            }
        }

        bottomSheet.show(childFragmentManager, bottomSheet.tag)
    }

    // endregion ########################## Screen Flow Methods ##########################

    // region ########################## Custom Methods ##########################

    // Header
    private fun setHeader() {

        // The header always shows MyApplicationClass.selectedDevice, which is also stored as
        // the selected child.
        Utils.setSelectedChild(requireContext(), MyApplicationClass.selectedDevice)

        // Reloads everything that depends on the selected device: header fields, plan features and
        // row visibility, then controls and switch states. childInfoData is assigned first because
        // every later step and every click handler reads it.
        childInfoData = MyApplicationClass.selectedDevice

        childType = childInfoData.agent ?: "android"

        binding.childName.text = childInfoData.name
        // Appends a space, a bullet and a space so the battery text reads on the same line after
        // the device name.
        binding.deviceName.text = "${Utils.getDeviceDisplayName(childInfoData)} \u2022 "
        // Removes the words wherever they occur and keeps the rest; a null batteryStatus shows as
        // empty. "Discharging" is removed first because removing "Charging" first would leave
        // "Dis" behind. For example, "85% Charging" becomes "85% " with the trailing space kept.
        binding.batteryStatus.text = childInfoData.batteryStatus
            ?.replace("Discharging", "")
            ?.replace("Charging", "")
            ?: ""

        // avatarId values 2 through 10 each pick their own drawable. Null becomes 0, and 0, 1 or
        // any other value fall to the default.
        val deviceImg = when (childInfoData.avatarId ?: 0) {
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

        // The Glide request is tied to the host MainActivity through the cast. The placeholder
        // shows until the chosen drawable loads.
        Glide.with(requireContext() as MainActivity).load(deviceImg)
            .placeholder(2131231500)
            .into(binding.childAvatar)


        // Replaces whatever a switch row last stored in the shared field with the device_code
        // control.
        mSelectedControlModel =
            Utils.getControlsListModel(requireContext(), "device_code")

        val dashboardContext = requireContext()
        // The block is skipped once DashboardRoomUtils.instance is set, so initialization happens only on the first
        // pass. DashboardRoomUtils.database is assigned from DatabaseInitializer.database only after DatabaseInitializer.initialize has run.
        if (DashboardRoomUtils.instance == null) {
            DashboardRoomUtils.instance = DashboardRoomUtils()
            DatabaseInitializer.initialize(dashboardContext)
            DashboardRoomUtils.database = DatabaseInitializer.database
        }

        // getPlanData is called with the raw planId, which may be null. The !! relies on the guard
        // above having set instance.
        val features = DashboardRoomUtils.instance!!.getPlanData(childInfoData.planId)

        // Only a non-empty result replaces featureList. With null or empty, the previous plans
        // stay, and checkFeatureIsRelease below still works from them.
        if (!features.isNullOrEmpty()) {

            featureList.clear()

            featureList.addAll(features)
        }

        // Runs before controls are reloaded. It sets each switch's isEnabled, while setControls
        // sets its checked state, so the two steps do not overwrite each other.
        checkFeatureIsRelease()

        val controlsContext = requireContext()
        // Same guard as above, for ControlsListRoomUtils.instance, with ControlsListRoomUtils.database assigned after initialization.
        if (ControlsListRoomUtils.instance == null) {
            ControlsListRoomUtils.instance = ControlsListRoomUtils()
            DatabaseInitializer.initialize(controlsContext)
            ControlsListRoomUtils.database = DatabaseInitializer.database
        }

        // The list is reloaded on each call, so switch states follow any control update saved by
        // the result observer.
        controlsList = ControlsListRoomUtils.instance!!.getChildControls(
            MyApplicationClass.selectedChild.toString()
        ) as ArrayList<ControlsListModel>

        setControls()
    }

    /**
     * Sets checked state only for the two switch rows and ignores other identifiers. A control
     * absent from the list leaves its switch as it was, and a state counts as on only when it
     * equals 1. Setting isChecked in code does not call the click listeners, so no request is
     * sent.
     */
    private fun setControls() {

        for (controlModel in controlsList) {

            when (controlModel.identifier) {

                "brain_development" -> {
                    (binding.brainDevelopmentRow.t as SwitchCompat).isChecked =
                        controlModel.state != null && controlModel.state == 1
                    Log.d("trackStataet", "CONTROL_BRAIN_DEV setControls: ${controlModel.state}")
                }

                "physical_activities" -> {
                    (binding.physicalActivitiesRow.t as SwitchCompat).isChecked =
                        controlModel.state != null && controlModel.state == 1

                    Log.d("trackStataet", "CONTROL_PHYSICAL_ACTIVITIES setControls: ${controlModel.state}")
                }
            }
        }
    }


    /**
     * Hides every row and section title so checkFeatureIsRelease starts from nothing; a feature
     * absent from featureList therefore stays hidden. removeDeviceRow is not touched here.
     */
    private fun resetAllViews() {

        (binding.dailyAppLimitRow.u as ConstraintLayout).visibility = View.GONE

        (binding.scheduleScreenTimeRow.u as ConstraintLayout).visibility = View.GONE
        (binding.tasksRow.u as ConstraintLayout).visibility = View.GONE
        binding.screenTimeSectionTitle.visibility = View.GONE

        (binding.zalveTroRow.u as ConstraintLayout).visibility = View.GONE

        (binding.internetFiltersRow.u as ConstraintLayout).visibility = View.GONE
        (binding.zenvoLioRow.u as ConstraintLayout).visibility = View.GONE
        (binding.phoneUsageRow.u as ConstraintLayout).visibility = View.GONE
        binding.restrictionsSectionTitle.visibility = View.GONE

        (binding.familyLocatorRow.u as ConstraintLayout).visibility = View.GONE
        (binding.geofenceRow.u as ConstraintLayout).visibility = View.GONE

        (binding.deviceCodeRow.u as ConstraintLayout).visibility = View.GONE

        (binding.physicalActivitiesRow.u as ConstraintLayout).visibility = View.GONE
        (binding.brainDevelopmentRow.u as ConstraintLayout).visibility = View.GONE
        binding.developmentSectionTitle.visibility = View.GONE
    }

    private fun checkFeatureIsRelease() {

        // Resetting first means visibility depends only on the current featureList, not on rows
        // shown for an earlier device.
        resetAllViews()

        // A row is shown when Utils.isPlanReleased accepts its plan for childType. A section title
        // ends up visible only when at least one of its rows is visible, whatever the order of
        // featureList. Example: tasks is released and daily_app_limit is not. Tasks shows the
        // screen-time title; the daily_app_limit branch then sees the tasks row visible and leaves
        // the title shown. The opposite order gives the same result.
        for (billingPlans in featureList) {

            when (billingPlans.identifier) {

                "device_code" -> {

                    if (Utils.isPlanReleased(billingPlans, childType)) {

                        (binding.deviceCodeRow.u as ConstraintLayout).visibility = View.VISIBLE

                    } else {

                        (binding.deviceCodeRow.u as ConstraintLayout).visibility = View.GONE
                    }
                }

                "daily_app_limit" -> {

                    if (Utils.isPlanReleased(billingPlans, childType)) {

                        (binding.dailyAppLimitRow.u as ConstraintLayout).visibility = View.VISIBLE
                        binding.screenTimeSectionTitle.visibility = View.VISIBLE

                    } else {

                        (binding.dailyAppLimitRow.u as ConstraintLayout).visibility = View.GONE

                        if ((binding.scheduleScreenTimeRow.u as ConstraintLayout).visibility == View.GONE &&
                            (binding.tasksRow.u as ConstraintLayout).visibility == View.GONE
                        ) {

                            binding.screenTimeSectionTitle.visibility = View.GONE
                        }
                    }
                }

                "schedule_screen_time" -> {

                    if (Utils.isPlanReleased(billingPlans, childType)) {

                        (binding.scheduleScreenTimeRow.u as ConstraintLayout).visibility = View.VISIBLE
                        binding.screenTimeSectionTitle.visibility = View.VISIBLE

                    } else {

                        (binding.scheduleScreenTimeRow.u as ConstraintLayout).visibility = View.GONE

                        if ((binding.dailyAppLimitRow.u as ConstraintLayout).visibility == View.GONE &&
                            (binding.tasksRow.u as ConstraintLayout).visibility == View.GONE
                        ) {

                            binding.screenTimeSectionTitle.visibility = View.GONE
                        }
                    }
                }

                "tasks" -> {

                    if (Utils.isPlanReleased(billingPlans, childType)) {

                        (binding.tasksRow.u as ConstraintLayout).visibility = View.VISIBLE
                        binding.screenTimeSectionTitle.visibility = View.VISIBLE

                    } else {

                        (binding.tasksRow.u as ConstraintLayout).visibility = View.GONE

                        if ((binding.scheduleScreenTimeRow.u as ConstraintLayout).visibility == View.GONE &&
                            (binding.dailyAppLimitRow.u as ConstraintLayout).visibility == View.GONE
                        ) {

                            binding.screenTimeSectionTitle.visibility = View.GONE
                        }
                    }
                }

                "app_blocker" -> {

                    if (Utils.isPlanReleased(billingPlans, childType)) {

                        (binding.zalveTroRow.u as ConstraintLayout).visibility = View.VISIBLE
                        binding.restrictionsSectionTitle.visibility = View.VISIBLE

                    } else {

                        (binding.zalveTroRow.u as ConstraintLayout).visibility = View.GONE

                        if ((binding.phoneUsageRow.u as ConstraintLayout).visibility == View.GONE &&
                            (binding.zenvoLioRow.u as ConstraintLayout).visibility == View.GONE &&
                            (binding.internetFiltersRow.u as ConstraintLayout).visibility == View.GONE
                        ) {

                            binding.restrictionsSectionTitle.visibility = View.GONE
                        }
                    }
                }

                "web_blocker" -> {

                    if (Utils.isPlanReleased(billingPlans, childType)) {

                        (binding.zenvoLioRow.u as ConstraintLayout).visibility = View.VISIBLE
                        binding.restrictionsSectionTitle.visibility = View.VISIBLE

                    } else {

                        (binding.zenvoLioRow.u as ConstraintLayout).visibility = View.GONE

                        if ((binding.phoneUsageRow.u as ConstraintLayout).visibility == View.GONE &&
                            (binding.zalveTroRow.u as ConstraintLayout).visibility == View.GONE &&
                            (binding.internetFiltersRow.u as ConstraintLayout).visibility == View.GONE
                        ) {

                            binding.restrictionsSectionTitle.visibility = View.GONE
                        }
                    }
                }

                "internet_filters" -> {

                    if (Utils.isPlanReleased(billingPlans, childType)) {

                        (binding.internetFiltersRow.u as ConstraintLayout).visibility = View.VISIBLE
                        binding.restrictionsSectionTitle.visibility = View.VISIBLE

                    } else {

                        (binding.internetFiltersRow.u as ConstraintLayout).visibility = View.GONE

                        if ((binding.zenvoLioRow.u as ConstraintLayout).visibility == View.GONE &&
                            (binding.zalveTroRow.u as ConstraintLayout).visibility == View.GONE &&
                            (binding.phoneUsageRow.u as ConstraintLayout).visibility == View.GONE
                        ) {

                            binding.restrictionsSectionTitle.visibility = View.GONE
                        }
                    }
                }

                "phone_usage" -> {

                    if (Utils.isPlanReleased(billingPlans, childType)) {

                        (binding.phoneUsageRow.u as ConstraintLayout).visibility = View.VISIBLE
                        binding.restrictionsSectionTitle.visibility = View.VISIBLE

                    } else {

                        (binding.phoneUsageRow.u as ConstraintLayout).visibility = View.GONE

                        if ((binding.zenvoLioRow.u as ConstraintLayout).visibility == View.GONE &&
                            (binding.zalveTroRow.u as ConstraintLayout).visibility == View.GONE &&
                            (binding.internetFiltersRow.u as ConstraintLayout).visibility == View.GONE
                        ) {

                            binding.restrictionsSectionTitle.visibility = View.GONE
                        }
                    }
                }

                "family_locator" -> {

                    // Family locator, geofence and device code have no section title, so only
                    // their own row changes.
                    if (Utils.isPlanReleased(billingPlans, childType)) {

                        (binding.familyLocatorRow.u as ConstraintLayout).visibility = View.VISIBLE

                    } else {

                        (binding.familyLocatorRow.u as ConstraintLayout).visibility = View.GONE
                    }
                }

                "geofence" -> {

                    if (Utils.isPlanReleased(billingPlans, childType)) {

                        (binding.geofenceRow.u as ConstraintLayout).visibility = View.VISIBLE

                    } else {

                        (binding.geofenceRow.u as ConstraintLayout).visibility = View.GONE
                    }
                }


                "brain_development" -> {

                    // The switch's isEnabled comes from getFeatureStatefor_android, while row
                    // visibility below comes from Utils.isPlanReleased. A row can therefore be
                    // visible with a disabled switch, and tapping the row then shows the disabled
                    // dialog.
                    if (getFeatureStatefor_android("brain_development", childInfoData.planId?.toIntOrNull() ?: defaultPackage)) {

                        (binding.brainDevelopmentRow.t as SwitchCompat).isEnabled = true

                    } else {

                        (binding.brainDevelopmentRow.t as SwitchCompat).isEnabled = false
                    }

                    if (Utils.isPlanReleased(billingPlans, childType)) {

                        (binding.brainDevelopmentRow.u as ConstraintLayout).visibility = View.VISIBLE
                        binding.developmentSectionTitle.visibility = View.VISIBLE

                    } else {

                        (binding.brainDevelopmentRow.u as ConstraintLayout).visibility = View.GONE

                        if ((binding.physicalActivitiesRow.u as ConstraintLayout).visibility == View.GONE) {

                            binding.developmentSectionTitle.visibility = View.GONE
                        }
                    }
                }


                "physical_activities" -> {

                    // Same split as brain development: plan access enables the switch and release
                    // status shows the row and the development title.
                    if (getFeatureStatefor_android("physical_activities", childInfoData.planId?.toIntOrNull() ?: defaultPackage)) {

                        (binding.physicalActivitiesRow.t as SwitchCompat).isEnabled = true

                    } else {

                        (binding.physicalActivitiesRow.t as SwitchCompat).isEnabled = false
                    }

                    if (Utils.isPlanReleased(billingPlans, childType)) {

                        (binding.physicalActivitiesRow.u as ConstraintLayout).visibility = View.VISIBLE
                        binding.developmentSectionTitle.visibility = View.VISIBLE

                    } else {

                        (binding.physicalActivitiesRow.u as ConstraintLayout).visibility = View.GONE

                        if ((binding.brainDevelopmentRow.u as ConstraintLayout).visibility == View.GONE) {

                            binding.developmentSectionTitle.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    // endregion ########################## Custom Methods ##########################

    // region ########################## Observers ##########################

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Starts observing the result before anything can send a request, then loads controls and
        // fixes row content. The header and click listeners wait for the first non-empty child
        // list from Room.
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner, so results stop arriving once the view is destroyed
        // and binding is null.
        dashboardViewModel.setControlFeatureResult
            .observe(viewLifecycleOwner, setControlFeatureObserver)

        val controlsContext = requireContext()
        if (ControlsListRoomUtils.instance == null) {
            ControlsListRoomUtils.instance = ControlsListRoomUtils()
            DatabaseInitializer.initialize(controlsContext)
            ControlsListRoomUtils.database = DatabaseInitializer.database
        }

        // Gives controlsList a value before the first setHeader, which loads it again.
        controlsList = ControlsListRoomUtils.instance!!.getChildControls(
            MyApplicationClass.selectedChild.toString()
        ) as ArrayList<ControlsListModel>

        // initViews runs before any child data, so rows show their texts and icons even while the
        // child list is still empty.
        initViews()

        // Child picker
        binding.childPicker.setOnClickListener {

            // The first callback calls selectScreen(4) on MainActivity. The second stores the
            // chosen child and reruns setHeader. setHeader reads
            // MyApplicationClass.selectedDevice, not the selectedChild passed here.
            ChildPickerDialog(
                requireContext(),
                allChildList,
                MyApplicationClass.selectedChild,
                {
                    (requireContext() as MainActivity).selectScreen(4)
                },
                { selectedChild: DeviceModel ->

                    // Store selected child
                    Utils.setSelectedChild(requireContext(), selectedChild)

                    // Update UI / reload features
                    setHeader()
                }
            )
                .show()
        }

        // This guard must run before DashboardRoomUtils.database is read below, since the observer
        // chain starts from that value.
        val dashboardContext = requireContext()
        if (DashboardRoomUtils.instance == null) {
            DashboardRoomUtils.instance = DashboardRoomUtils()
            DatabaseInitializer.initialize(dashboardContext)
            DashboardRoomUtils.database = DatabaseInitializer.database
        }

        // Every non-empty emission refreshes the header and listeners. A null or empty list
        // changes nothing, so until a non-empty list arrives the feature rows have no click
        // handlers. If DashboardRoomUtils.database is null, nothing is observed at all.
        DashboardRoomUtils.database?.deviceInfoDao()
            ?.getAllChildList()
            ?.observe(viewLifecycleOwner) { childList ->

                if (!childList.isNullOrEmpty()) {

                    // Clearing before adding keeps the picker list equal to the latest emission,
                    // without duplicates.
                    allChildList.clear()

                    allChildList.addAll(childList)

                    // setHeader runs before initClicks so that childInfoData is set by the time
                    // any listener can fire.
                    setHeader()

                    initClicks()
                }
            }

    }


    /**
     * Reacts to each setControlFeature result. Inside a success status, only code 204 counts as
     * saved and writes mSelectedControlModel to Room. Any other code shows the error message as a
     * dialog, even with a success status. For example, a success with code 200 and no error shows
     * the text "null", because toString is called on a null message.
     */
    private val setControlFeatureObserver =
        Observer<UiState?> { result ->
            when (result?.status) {

                Status.SUCCESS, Status.SUCCESS_NO_RESPONSE -> {
                    hideProgress()
                    when (result?.code?.code) {
                        204 -> {
                            // The model saved is whatever mSelectedControlModel holds when the
                            // result arrives, which may differ from the one the request was built
                            // from.
                            mSelectedControlModel?.let { controlModel ->
                                val context = requireContext()
                                if (ControlsListRoomUtils.instance == null) {
                                    ControlsListRoomUtils.instance = ControlsListRoomUtils()
                                    DatabaseInitializer.initialize(context)
                                    ControlsListRoomUtils.database = DatabaseInitializer.database
                                }
                                // With a null database, the update is skipped without any message.
                                ControlsListRoomUtils.database?.controlsListReportsDao()
                                    ?.update(controlModel)
                            }
                        }

                        else -> {
                            AppHelper.showMessageDialog(
                                requireContext(),
                                result?.error?.message.toString(),
                            )
                        }
                    }
                }

                Status.ERROR -> {
                    hideProgress()
                    AppHelper.showMessageDialog(
                        requireContext(),
                        result?.error?.message.toString(),
                    )
                }

                // Only the loading branch shows progress, and every other branch hides it.
                Status.LOADING -> {
                    showProgress("Loading")
                }

                // A null result or null status shows a fixed string resource as the message.
                null -> {
                    hideProgress()
                    AppHelper.showMessageDialog(requireContext(), getString(2131886138))
                }

                else -> {
                    hideProgress()
                }
            }
        }

    // endregion ########################## Observers ##########################
}
