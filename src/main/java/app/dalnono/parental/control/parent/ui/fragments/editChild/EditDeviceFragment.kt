/*
 * Lets a parent edit a child device's profile: name, phone, email, birthday, gender, avatar
 * preview and time zone. The device arrives as a serialized argument and initView fills the form
 * from it. setTimeZone runs after initView so that childTimeZone is already set when the zone
 * spinner picks its starting item. Save builds an UpdateDeviceProfileModel and sends it through
 * DeviceProfileViewModel. The observer copies the sent values into the device, the app-wide
 * selected device and the local database, then goes back; the sent model is kept across recreation
 * through the saved state bundle.
 */
package app.dalnono.parental.control.parent.ui.fragments.editChild

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.database.roomUtils.DashboardRoomUtils
import app.dalnono.parental.control.parent.models.UpdateDeviceProfileModel
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import app.dalnono.parental.control.parent.models.timezone.TimeZones
import app.dalnono.parental.control.parent.ui.fragments.BaseFragment
import com.bumptech.glide.Glide
import app.dalnono.parental.control.parent.databinding.FragmentEditDeviceBinding
import helpers.AppHelper
import app.state.ResourceStatus
import app.state.UiState
import app.util.AppUtils
import app.util.DatePickerDialog2
import app.util.ParentUtils
import app.geofence.tasks.DeviceProfileViewModel
import java.util.ArrayList
import veldelix.callbacks.EditDateSetListener
import java.util.Calendar

class EditDeviceFragment : BaseFragment() {

    private var _binding: FragmentEditDeviceBinding? = null
    /**
     * Throws if used outside the span between onCreateView and onDestroyView, because _binding is
     * null there.
     */
    private val binding get() = _binding!!
    private lateinit var deviceModel: DeviceModel
    private var maxYear = 0
    private var minYear = 0
    /**
     * Holds only the zone name, without the offset prefix the spinner shows; it is empty when the
     * device has no time zone.
     */
    private var childTimeZone: String? = null
    private lateinit var updateDeviceProfileModel: UpdateDeviceProfileModel

    private var allTimeZones = arrayListOf<TimeZones>()
    private val mDevicesViewModel: DeviceProfileViewModel by viewModels()
    /**
     * Gender and birthday are kept apart from the views and fed straight into the update model, so
     * picker and spinner callbacks must write them here.
     */
    private var childGender: String = "male"
    private var childDob: String = ""

    companion object {
        private const val ARG_DEVICE = "device_model"
        private const val STATE_SENT_UPDATE = "sent_update"

        /**
         * The device is stored as a Serializable under ARG_DEVICE, which onCreate reads back.
         */
        fun newInstance(deviceModel: DeviceModel): EditDeviceFragment =
            EditDeviceFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_DEVICE, deviceModel) }
            }

        /** The date picker's result (EditDateSetListener, type 1). */
        @JvmStatic
        fun onDateSet(fragment: EditDeviceFragment, view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            // DatePicker months start at 0, hence the +1; day 5 of month index 0 gives
            // "<year>-1-5", with no zero padding. This touches binding, so it only works while the
            // view exists.
            fragment.childDob = "${year}-${monthOfYear + 1}-${dayOfMonth}"
            fragment.binding.dobText.setText(AppUtils.formatDate(fragment.childDob.toString()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast to a non-null DeviceModel throws if the fragment was built without the
        // newInstance arguments.
        deviceModel = arguments?.getSerializable(ARG_DEVICE) as DeviceModel
        // Rebuilds the last sent model so that a result arriving after recreation can still be
        // applied. The array order is name, email, phone, dob, zone, so dob (index 3) and zone
        // (index 4) are swapped into the constructor's order. Gender is not saved, so childGender
        // is used here with its initial "male".
        savedInstanceState?.getStringArray(STATE_SENT_UPDATE)?.let {
            updateDeviceProfileModel = UpdateDeviceProfileModel(
                deviceModel.child_id, it[0], it[1], it[2], childGender, it[4], it[3]
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::updateDeviceProfileModel.isInitialized) {
            // Only saved once a save has been attempted, since the lateinit model is unset before
            // that.
            outState.putStringArray(
                STATE_SENT_UPDATE,
                arrayOf(
                    updateDeviceProfileModel.name,
                    updateDeviceProfileModel.email,
                    updateDeviceProfileModel.phone,
                    updateDeviceProfileModel.dob,
                    updateDeviceProfileModel.time_zone
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEditDeviceBinding.inflate(inflater, container, false)
        // Tied to viewLifecycleOwner so the observer detaches when the view is destroyed and is
        // added again on each new view.
        mDevicesViewModel.updateResult.observe(viewLifecycleOwner, updateDeviceResponseObserver)
        initView()
        // Casts the shared list to ArrayList; a list of another type would throw here.
        setTimeZone(ParentUtils.items as ArrayList<TimeZones>)
        return binding.root
    }

    /**
     * Handles both the live view model result and results forwarded through onDeviceUpdateResult.
     * The success branch reads updateDeviceProfileModel, so it relies on a save having run or on
     * the model having been restored in onCreate.
     */
    private val updateDeviceResponseObserver = Observer<UiState?> { result ->
        when (result?.status) {
            ResourceStatus.LOADING -> {
                showProgress(getString(R.string.updating))
            }
            ResourceStatus.SUCCESS, ResourceStatus.SUCCESS_NO_RESPONSE -> {
                hideProgress()
                // Mirrors what was sent rather than any server reply, so SUCCESS_NO_RESPONSE
                // updates the device the same way.
                deviceModel.name = updateDeviceProfileModel.name
                deviceModel.email = updateDeviceProfileModel.email
                deviceModel.phone = updateDeviceProfileModel.phone
                deviceModel.birthday = updateDeviceProfileModel.dob
                deviceModel.time_zone = updateDeviceProfileModel.time_zone
                MyApplicationClass.selectedDevice = deviceModel
                // update local DB
                DashboardRoomUtils.getInstance(requireContext()).updateDeviceInfo(deviceModel)

                // Navigate back
                requireActivity().onBackPressed()
            }
            ResourceStatus.ERROR -> {
                hideProgress()
                AppHelper.showMessageDialog(requireActivity(), result?.error?.message.toString())
            }
            // A null result is shown as a failure toast.
            null -> {
                hideProgress()
                Toast.makeText(requireContext(), getString(R.string.failed_to_add_device), Toast.LENGTH_LONG).show()
            }
            else -> {
            }
        }
    }

    /** The update's result, as ResponseObserver (screen 5) hands it on. */
    fun onDeviceUpdateResult(result: UiState?) = updateDeviceResponseObserver.onChanged(result)

    private fun initView() {

        binding.toolbar.captionText.setText(requireContext().getString(R.string.edit_profile));

        binding.toolbar.leftIcon.setOnClickListener({ v ->
            requireActivity().onBackPressed()
        })

        // fill data
        binding.nameEdit.setText(deviceModel.name ?: "")
        binding.phoneEdit.setText(deviceModel.phone ?: "")
        binding.emailEdit.setText(deviceModel.email ?: "")
        binding.dobText.setText(deviceModel.birthday ?: "")
        childTimeZone = deviceModel.time_zone ?: ""

        // A null avatarId counts as 0 and falls to the else branch.
        val previewId = when (deviceModel.avatarId ?: 0) {
            2 -> R.drawable.boy3_1
            3 -> R.drawable.boy4_1
            4 -> R.drawable.boy2_1
            5 -> R.drawable.girl1_1
            6 -> R.drawable.girl2_1
            7 -> R.drawable.girl3_1
            8 -> R.drawable.girl4_1
            9 -> R.drawable.boy5_1
            10 -> 2131231495
            else -> 2131231494
        }

        Glide.with(requireContext())
            .load(previewId)
            .placeholder(R.drawable.girl2_1)
            .into(binding.avatarImage)

        // Male stays the default; only a case-insensitive "female" moves the spinner to index 1
        // before the listener is attached.
        if (deviceModel.gender.equals("female", ignoreCase = true)) {
            childGender = "female"
            binding.genderSpinner.setSelection(1)
        }

        binding.genderSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 maps to "male" and any other position to "female".
                childGender = if (position == 0) "male" else "female"

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }



        binding.timeZoneSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                try {
                    // Items look like "(offset) zone"; keep the zone part
                    val selectedData = parent.getItemAtPosition(position).toString()
                    // For "(+05:30) Asia/Kolkata" the split gives ["(+05:30", " Asia/Kolkata"],
                    // and index 1 trimmed gives "Asia/Kolkata". An item with no ")" makes index 1
                    // out of range; the catch then leaves childTimeZone unchanged.
                    val string: Array<String> = selectedData.split(")").toTypedArray()
                    childTimeZone = string[1].trim { it <= ' ' }
                }catch (e: java.lang.Exception){
                    e.printStackTrace()
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // A null or blank birthday clears the field and leaves childDob as "", so the update sends
        // an empty birthday.
        if (deviceModel.birthday != null) {
            try {
                if (deviceModel.birthday!!.trim { it <= ' ' }.length == 0
                    || deviceModel.birthday!!.trim { it <= ' ' } == ""
                ) {
                    binding.dobText.setText("")
                } else {
                    val bdate = AppUtils.formatDate(deviceModel.birthday.toString())
                    binding.dobText.setText(bdate)
                    // childDob is set only after formatDate succeeds; if formatting throws, the
                    // field is cleared and childDob keeps its earlier value.
                    childDob = deviceModel.birthday!!
                }
            } catch (e: Exception) {
                binding.dobText.setText("")
            }
        } else {
            binding.dobText.setText("")
        }

        binding.dobLayout.setOnClickListener({
            datePikerDialogBox()
        })

        binding.saveButton.setOnClickListener({
            collectAndSaveData()
        })

    }

    private fun collectAndSaveData() {
        val firstName = binding.nameEdit.text.toString().trim()
        // The phone field's text goes into the fourth constructor slot, which onSaveInstanceState
        // reads back as phone.
        val lastName = binding.phoneEdit.text.toString().trim()
        val email = binding.emailEdit.text.toString().trim()
        val phoneNo = binding.dobText.text.toString().trim()
        val gender = binding.genderSpinner.selectedItem?.toString()?.trim()
        val timezone = binding.timeZoneSpinner.selectedItem?.toString()?.trim()

        // Only the name is required; every other value may be empty.
        if (firstName.isEmpty()) {
            Toast.makeText(requireContext(), "Please fill name fields", Toast.LENGTH_SHORT).show()
            return
        }


        // Gender, zone and birthday come from the tracked fields, not from the views. Assigning
        // the field before the request lets the observer and onSaveInstanceState read what was
        // sent.
        updateDeviceProfileModel = UpdateDeviceProfileModel(
            deviceModel.child_id,
            firstName,
            email,
            lastName,
            childGender,
            childTimeZone,
            childDob
        )

        val token = AppUtils.getSessionToken(requireContext())
        mDevicesViewModel.updateDeviceProfile(token, updateDeviceProfileModel)

    }


    /**
    Date Time Picker for Dob
     */
    private fun datePikerDialogBox() {

        val myCalendar = Calendar.getInstance()
        val myYear = myCalendar[Calendar.YEAR]
        val myMonth = myCalendar[Calendar.MONTH] // 0 => jan and 11 => dec
        val myDay = myCalendar[Calendar.DAY_OF_MONTH]
        // The picker opens at today's day and month, three years back. minYear is 21 years back,
        // so the choices cover ages of about 3 to 21.
        maxYear = myYear - 3
        minYear = myYear - 21

        val datePickerDialog =
            DatePickerDialog2(requireContext(), EditDateSetListener(this, 1), maxYear, myMonth, myDay
            )



        datePickerDialog.setMinDate(minYear, 12, 31)
        datePickerDialog.setMaxYear(maxYear)

        datePickerDialog.show()

    }


    /**
    Fill the time zone spinner
     */
    private fun setTimeZone(items: ArrayList<TimeZones>) {
        // Labels are built as "(offset) zone", the format that the time zone listener splits on.
        allTimeZones = items

        val timeZoneList = ArrayList<String>(allTimeZones.size)
        for (timeZones in allTimeZones) {
            timeZoneList.add("(" + timeZones.timeOffset + ") " + timeZones.timeZone)
        }

        val adapter = ArrayAdapter<String>(
            requireContext(), android.R.layout.simple_spinner_item,
            timeZoneList
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.timeZoneSpinner.setAdapter(adapter)

        // select the spinner item
        var selectedIndex = -1
        // Matches on the bare zone name against childTimeZone, which initView set beforehand.
        for (i in allTimeZones.indices) {
            if (allTimeZones[i].timeZone == childTimeZone) {
                selectedIndex = i
                break
            }
        }
        // With no match the spinner keeps its default item.
        if (selectedIndex >= 0) binding.timeZoneSpinner.setSelection(selectedIndex)


    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the fragment does not hold views after they are destroyed.
        _binding = null
    }
}
