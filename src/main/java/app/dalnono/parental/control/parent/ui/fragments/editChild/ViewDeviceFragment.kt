/*
 * Shows one child device's details read-only and lets the parent open the edit screen or delete
 * the device. onCreate reads a DeviceModel from the arguments, then onResume replaces it with
 * MyApplicationClass.selectedDevice and calls initView, which fills the views, wires the clicks
 * and either requests time zones or reuses the shared ParentUtils.items cache. Two observers,
 * registered in onCreateView before any resume, handle the time-zone fetch and the delete result.
 * Deleting goes from a confirmation bottom sheet to onDeleteConfirmed, then DashboardViewModel,
 * then responseDeleteDeviceObserver, which clears local state and opens MainActivity.
 */
package app.dalnono.parental.control.parent.ui.fragments.editChild

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.database.roomUtils.DashboardRoomUtils
import app.dalnono.parental.control.parent.helper.bottomSheets.BottomSheetDeleteDevice
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import app.dalnono.parental.control.parent.models.timezone.TimeZoneResponseModel
import app.dalnono.parental.control.parent.models.timezone.TimeZones
import app.dalnono.parental.control.parent.ui.activities.EditDeviceActivity
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.dalnono.parental.control.parent.ui.fragments.BaseFragment
import com.bumptech.glide.Glide
import app.dalnono.parental.control.parent.databinding.FragmentViewDeviceBinding
import helpers.AppHelper
import app.state.ResourceStatus as EVENT
import app.state.UiState
import app.util.AppUtils
import app.util.ParentUtils
import app.geofence.tasks.DashboardViewModel
import app.geofence.tasks.DeviceProfileViewModel

class ViewDeviceFragment : BaseFragment() {


    private var _binding: FragmentViewDeviceBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView assigns _binding, so initView must
     * only run once the view exists.
     */
    private val binding get() = _binding!!
    /**
     * Both view models are scoped to this fragment by viewModels(), and their LiveData results are
     * consumed by the observers below.
     */
    private val mDevicesViewModel: DeviceProfileViewModel by viewModels()
    private val dashboardViewModel: DashboardViewModel by viewModels()


    /**
     * Assigned first in onCreate and again in every onResume; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deviceModel: DeviceModel
    private val itemIds: MutableList<Int> = ArrayList()
    /**
     * Zone name that setTimeZone matches against; an empty string matches no entry, so index 0 is
     * shown.
     */
    private var childTimeZone: String? = null


    /**
     * Runs on every resume.
     */
    private fun initView() {
        // Passes the activity's deviceModel to EditDeviceFragment, not this fragment's field. The
        // context cast throws ClassCastException if the host is not EditDeviceActivity. Adding to
        // the back stack means pressing back returns here, and onResume runs initView again.
        binding.btnEdit.setOnClickListener {


            (requireContext() as EditDeviceActivity).let { activity ->
                activity.supportFragmentManager.beginTransaction()
                    .replace(
                        activity.binding.fragmentContainer.id,
                        EditDeviceFragment.newInstance(activity.deviceModel)
                    )
                    .addToBackStack(null)
                    .commit()
            }


        }

        binding.toolbar.captionText.text = requireContext().getString(R.string.viewdevice)
        // Finishes the whole host activity rather than popping back-stack fragments.
        binding.toolbar.leftIcon.setOnClickListener {
            (requireActivity() as EditDeviceActivity).finish()
        }

            binding.etName.setText(if (deviceModel.name == null) "" else deviceModel.name)
            binding.etPhone.setText(if (deviceModel.phone == null) "" else deviceModel.phone)
            binding.tvEmail.text = if (deviceModel.email == null) "" else deviceModel.email
            binding.tvRelationship.text = if (deviceModel.relationship == null) "" else deviceModel.relationship
            binding.tvTimeZone.text = if (deviceModel.time_zone == null) "" else deviceModel.time_zone
            childTimeZone = if (deviceModel.time_zone == null) "" else deviceModel.time_zone

            // Null, blank and unparseable birthdays all end as an empty field, because any
            // exception from formatDate is caught.
            if (deviceModel.birthday != null) {
                try {

                    if (deviceModel.birthday.toString().trim().isNotEmpty()) {
                        val finalDate = AppUtils.formatDate("${deviceModel.birthday}")
                        binding.tvBirthday.text = finalDate
                    } else {
                        binding.tvBirthday.text = ""
                    }

                } catch (error: Exception) {
                    binding.tvBirthday.text = ""
                }
            } else {
                binding.tvBirthday.text = ""
            }

            binding.tvMaker.text = if (deviceModel.maker == null) "" else deviceModel.maker
            binding.tvOs.text = if (deviceModel.os == null) "" else deviceModel.os
            // Only the battery level is shown, without the charging state
            binding.tvBattery.text =
                if (deviceModel.batteryStatus == null) "" else deviceModel.batteryStatus!!.replace(
                    "Discharging",
                    ""
                ).replace("Charging", "")


            // A null SSID and the literal "<unknown ssid>" are both shown as "unknown".
            var ssid = if (deviceModel.wifiSsid == null) "unknown" else deviceModel.wifiSsid!!

            if (ssid == "<unknown ssid>") {
                ssid = "unknown"
            }

            binding.tvWifi.text = ssid
            binding.tvLanguage.text = if (deviceModel.language == null) "" else deviceModel.language
            // Shows the zone name until setTimeZone replaces it with the matching offset.
            binding.tvTimeOffset.text = if (deviceModel.time_zone == null) "" else deviceModel.time_zone
            binding.tvBuildNumber.text = if (deviceModel.build_number == null) "" else deviceModel.build_number
            binding.tvVersionCode.text = if (deviceModel.versionCode == null) "" else deviceModel.versionCode

            // A null avatarId becomes 0, which falls to the default. For example, 1 also shows
            // boy, while 7 shows junior_foody.
            var resId = when (deviceModel.avatarId ?: 0) {
                2 -> R.drawable.adventure
                3 -> R.drawable.chef
                4 -> R.drawable.crowncap
                5 -> R.drawable.farmer
                6 -> R.drawable.foody
                7 -> R.drawable.junior_foody
                8 -> R.drawable.ninja_foody
                9 -> R.drawable.hamburger
                10 -> R.drawable.flower
                else -> R.drawable.boy
            }

            Glide.with(requireContext())
                .load(resId)
                .placeholder(R.drawable.foody)
                .into(binding.ivAvatar)



            // Time zones are fetched once and cached for later screens
            if (ParentUtils.items.isEmpty()) {
                // The response arrives in timeZonesResponseObserver, which fills the cache and
                // calls setTimeZone.
                val sessionToken = AppUtils.getSessionToken(requireContext())
                mDevicesViewModel.getTimeZones(sessionToken)
            } else {
                // Casts the shared cache to ArrayList, so it relies on ParentUtils.items being an
                // ArrayList at runtime.
                setTimeZone(ParentUtils.items as ArrayList<TimeZones>)
            }


            binding.llDeleteDevice.setOnClickListener {
                // The bottom sheet's callback value is cast to Boolean; any other type throws
                // here.
                val bottomSheet = BottomSheetDeleteDevice { isConfirmed -> onDeleteConfirmed(isConfirmed as Boolean) }
                bottomSheet.show(childFragmentManager, bottomSheet.tag)
            }

        }

    /**
     * Does nothing when false. If child_id is null, toString sends the text "null" as the id.
     */
    fun onDeleteConfirmed(isConfirmed: Boolean) {
        if (isConfirmed) {
            val sessionToken = AppUtils.getSessionToken(requireContext())
            dashboardViewModel.deleteDevice(sessionToken, deviceModel.child_id.toString())
        }
    }


        /**
         * An empty list leaves the views untouched. The loop keeps the last matching index, or 0
         * if none matches. For example, if childTimeZone is "Asia/Tokyo" and that entry sits at
         * index 3 with offset "+09:00", tvTimeZone becomes "(+09:00) Asia/Tokyo".
         */
        private fun setTimeZone(items: ArrayList<TimeZones>) {
            if (items.size > 0) {
                var currentTimeZoneIndex: Int = 0

                val data = ArrayList<String>()

                items.forEachIndexed { index, item ->

                    if (item.timeZone == childTimeZone) {
                        currentTimeZoneIndex = index
                    }

                    data.add("(" + item.timeOffset + ") " + item.timeZone)
                }
                val adapter =
                    ArrayAdapter<String>(
                        requireContext(),
                        android.R.layout.simple_spinner_item,
                        data
                    )
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice)

                binding.tvTimeZone.setText(data[currentTimeZoneIndex]);
                binding.tvTimeOffset.setText(items[currentTimeZoneIndex].timeOffset)

            }
        }



    /**
     * A null state or a null status shows a generic error toast and hides any progress.
     */
    private val timeZonesResponseObserver = Observer { uiState: UiState? ->
        when (uiState?.status) {
            null -> {
                hideProgress()
                Toast.makeText(
                    requireContext(),
                    getString(R.string.somethingwentwrong),
                    Toast.LENGTH_LONG
                ).show()
            }
            EVENT.LOADING -> {
                showProgress(getString(R.string.pleasewait))
            }
            EVENT.SUCCESS_NO_RESPONSE -> {
                hideProgress()
                Toast.makeText(requireContext(), "SUCCESS_NO_RESPONSE", Toast.LENGTH_SHORT).show()
            }
            EVENT.SUCCESS              -> {
                hideProgress()
                if (uiState.data != null) {
                    // Clearing before addAll keeps repeated fetches from duplicating entries in
                    // the cache that other screens share.
                    ParentUtils.items.clear()
                    val daysmodel = uiState.data as TimeZoneResponseModel
                    ParentUtils.items.addAll(daysmodel.timeZones)
                    setTimeZone(daysmodel.timeZones)
                }
            }


            // Shows the server's message. If error is null, the dialog text is the string "null".
            EVENT.session_token_invalid -> {

                hideProgress()
                val errorModel = uiState.error
                AppHelper.showMessageDialog(requireActivity(), "${errorModel?.message}")

            }
            else -> {}
        }
    }

    /**
     * LOADING shows no progress here. SUCCESS_NO_RESPONSE is the path that completes a deletion.
     */
    private val responseDeleteDeviceObserver = Observer { uiState: UiState? ->
        when (uiState?.status) {
            null -> {
                hideProgress()
                Toast.makeText(
                    requireContext(),
                    getString(R.string.somethingwentwrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
            EVENT.LOADING -> {
            }
            EVENT.SUCCESS_NO_RESPONSE -> {
                // Captured before any navigation; a null child_id becomes 0.
                val childIdToDelete = deviceModel.child_id?:0
                // Resets the selected child to 0 after the device is removed.
                MyApplicationClass.selectedChild = 0
                Toast.makeText(requireContext(), "Device Deleted Successfully", Toast.LENGTH_SHORT).show()
                // The cast throws if getInstance returns another type. A null appDatabase skips
                // the DAO call through the safe calls.
                val roomUtils = DashboardRoomUtils.getInstance(requireContext()) as DashboardRoomUtils
                val databaseClass = roomUtils.appDatabase
                databaseClass?.getDeviceInfoDao()?.deleteDevice(childIdToDelete)

                // Starts MainActivity without finishing the host activity.
                startActivity(
                    Intent(
                        requireContext(),
                        MainActivity::class.java
                    )
                )



                hideProgress()
                AppHelper.sendScreenEvent(requireContext(), "device_deleted")


            }
            // Plain SUCCESS only hides progress; no local cleanup is done on this path.
            EVENT.SUCCESS              -> {
                hideProgress()
            }
            EVENT.session_token_invalid -> {

                val errorModel = uiState.error
                AppHelper.showMessageDialog(requireActivity(), "${errorModel?.message}")
                hideProgress()

            }
            else -> {}
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the arguments lack ARG_DEVICE, so create this fragment through
        // newInstance.
        deviceModel = arguments?.getSerializable(ARG_DEVICE) as DeviceModel


    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentViewDeviceBinding.inflate(inflater, container, false)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed. Registering
        // here, before onResume, makes sure the fetch started in initView is received.
        mDevicesViewModel.result.observe(viewLifecycleOwner, timeZonesResponseObserver)
        dashboardViewModel.deleteDeviceResponse.observe(viewLifecycleOwner, responseDeleteDeviceObserver)
        return binding.root
    }



    companion object {
        private const val ARG_DEVICE = "device_model"


        /**
         * Stores the model as Serializable under ARG_DEVICE, which onCreate reads back.
         */
        fun newInstance(deviceModel: DeviceModel): ViewDeviceFragment {
            val fragment = ViewDeviceFragment()
            val args = Bundle()
            args.putSerializable(ARG_DEVICE, deviceModel)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Because onResume follows onCreateView, the binding already exists when initView runs.
     */
    override fun onResume() {
        super.onResume()
        // This replaces the argument read in onCreate, so the screen always shows
        // selectedDevice. initView runs on every resume, refilling the fields and re-setting
        // the listeners.
        deviceModel = MyApplicationClass.selectedDevice


        initView()

    }
}
