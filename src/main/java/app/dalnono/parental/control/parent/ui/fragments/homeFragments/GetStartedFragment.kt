/*
 * Shows a QR code built from a string kept in preferences. When no string is stored, it asks the
 * backend for one through the view model and caches the result. The same string is the link shared
 * when the container is tapped. The action button opens a reminder sheet, and the time picked
 * there replaces the daily reminder work. The binding exists only between onCreateView and
 * onDestroyView, so each handler that touches it must run while the view is alive.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.helper.bottomSheets.CustomSetupReminderBottomSheet
import app.dalnono.parental.control.parent.models.GenerateQrCodeModel
import app.dalnono.parental.control.parent.ui.fragments.BaseFragment

import helpers.AppHelper

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import app.ui.binding.LoadingButtonBinding

import prefs.PreferenceStore

import qrcode.QrCodeGenerator

import app.state.ResourceStatus as Status
import app.state.UiState

import app.util.AppUtils

import app.geofence.tasks.DashboardViewModel

import work.WorkUtils

class GetStartedFragment : BaseFragment() {
    private var _binding: LoadingButtonBinding? = null
    private val dashboardViewModel: DashboardViewModel by viewModels()
    /**
     * Reading this after onDestroyView has cleared the backing field throws a
     * NullPointerException.
     */
    private val binding: LoadingButtonBinding get() = _binding!!
    /**
     * Kept as a field so the same Observer instance is registered with the LiveData, and every
     * state goes to onHomeResponse.
     */
    private val homeResponse = Observer<UiState?> { this.onHomeResponse(it) }
    private var generatedQRCode: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LoadingButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Get QR_CODE from SharedPreference
        generatedQRCode = PreferenceStore.getString(requireContext(), "qr_code_key","").trim()
        // The stored value is trimmed first, so a whitespace-only string counts as missing and
        // triggers a fetch.
        if(generatedQRCode.isEmpty()){
            // Request a QR_CODE from the backend and wait for the response..
            dashboardViewModel.generateQrCodeFromBe(AppUtils.getSessionToken(requireContext()))
            // Observing with viewLifecycleOwner stops delivery when the view is destroyed, which
            // matters because the handler writes to the binding.
            dashboardViewModel.qrCodeResponse.observe(viewLifecycleOwner, homeResponse)
        }else{
            setQrCode()
        }
        binding.actionButton.setOnClickListener { onNoDeviceNearbyClick(it) }
        binding.container.setOnClickListener { onShareLinkClick(it) }
    }

    private fun setQrCode(){
        // Init the Generator
        val data = generatedQRCode
        val qr = QrCodeGenerator(data)
        // Set the Size (scale)
        qr.width = resources.getInteger(R.integer.forWidth)
        // Width and height both read the same integer resource, so the bitmap is square.
        qr.height = resources.getInteger(R.integer.forWidth)
        // Get the Bitmap...
        val bitmap = qr.build()
        // Set to ImageView
        Glide.with(this)
            .load(bitmap)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(25)))
            .into(binding.qrCodeImage)
        // Hide the Loading Bar afterSetting QrCode..
        binding.loadingBar.visibility = View.GONE
    }

    private fun onShareLinkClick(view: View) {
        // Added the Screen Event For Analytics
        AppHelper.sendScreenEvent(requireContext(), "share_jr_link")
        shareDalnonoJrLink()
    }

    private fun shareDalnonoJrLink() {
        try {
            // Before any code exists, for example while the first fetch is still loading, the
            // store address is shared instead.
            val url = if (generatedQRCode.isNotEmpty()) generatedQRCode else "https://store.example"
            Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, "${requireContext().getString(R.string.share_dalnono_jr_text)}\n${url}")
                type = "text/plain"
                requireContext().startActivity(Intent.createChooser(this, "Share"))
            }
        }catch (e: Exception){
            e.localizedMessage
        }
    }

    private fun onNoDeviceNearbyClick(view: View) {
        AppHelper.sendScreenEvent(requireContext(), "no_device_nearby_click")
        // Callback invoked with the reminder time picked in the sheet
        val rangeFunction = { hour: Int, minute: Int -> onReminderTimeSet(hour, minute) }
        // Show the BottomSheet..
        val sheet = CustomSetupReminderBottomSheet()
        // The sheet calls this lambda with the picked hour and minute.
        sheet.homeFragment = rangeFunction
        sheet.show(childFragmentManager, "ReminderSheet")
    }

    private fun onHomeResponse(state: UiState?) {
        when (state?.status) {
            Status.LOADING -> {
            }
            Status.IDLE -> {
            }
            Status.SUCCESS -> {
                (state?.data as GenerateQrCodeModel?)?.let {
                    // QrCode Generated -> Save to shared Preference
                    PreferenceStore.putString(requireContext(),"qr_code_key", it.qr_code)
                    generatedQRCode = it.qr_code
                    setQrCode()

                }
            }
            // A null state falls into this branch too, so it also shows the unauthorized message.
            Status.ERROR, null -> {
                Toast.makeText(requireContext(), getString(R.string.err_session_unauthorized), Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }

    private fun onReminderTimeSet(hour: Int, minute: Int) {
        // Only the minute is padded. For example, hour 9 and minute 5 give "9:05", and hour 14
        // with minute 30 gives "14:30".
        val timeString = "${hour}:${minute.toString().padStart(2, '0')}" // This will always show 2 digits..
        Log.d("ReminderTime","hour $hour minute $minute User selected: $timeString")
        // Cancel the previously scheduled reminder work..
        WorkUtils.cancelWork(requireContext(), "daily_reminder_work")
        // Schedule the daily reminder at the selected time..
        WorkUtils.scheduleDailyWork(requireContext(),hour, minute, "daily_reminder_work")
        Toast.makeText(requireContext(), "We will Reminer You at : $timeString", Toast.LENGTH_SHORT).show()
    }
}
