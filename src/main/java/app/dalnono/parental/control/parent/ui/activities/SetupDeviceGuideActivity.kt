/*
 * Shows a setup guide with two tabs and a QR code built from a string stored under "qr_code_key".
 * When that stored string is blank, the activity observes the view model's qrCodeResult with a
 * ResponseObserver tagged 4. It then starts generateQrCode with the session token in the view
 * model's coroutine scope. When a string is already stored, showQrCode renders it at once.
 * showQrCode reads the qrCode field, so that field must hold the code before it is called.
 */
package app.dalnono.parental.control.parent.ui.activities

import prefs.PreferenceStore
import veldelix.callbacks.ResponseObserver
import app.util.AppUtils
import qrcode.QrCodeGenerator
import app.enummap.GuideTabClickListener
import app.enummap.SetupDeviceGuideViewModelFactory
import app.enummap.EdgeToEdgeActivity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.geofence.tasks.DashboardViewModel
import app.dalnono.parental.control.parent.databinding.ActivitySetupDeviceGuideBinding
import app.dalnono.parental.control.parent.R
import kotlinx.coroutines.launch

class SetupDeviceGuideActivity : EdgeToEdgeActivity() {

	lateinit var binding: ActivitySetupDeviceGuideBinding

	/**
	 * Empty means no code has been loaded yet.
	 */
	var qrCode = ""

	/**
	 * Built through a factory that receives this activity, and kept across configuration changes
	 * by the viewModels delegate.
	 */
	val viewModel: DashboardViewModel by viewModels(factoryProducer = SetupDeviceGuideViewModelFactory(this))

	val qrCodeObserver = ResponseObserver(this, 4)

	companion object {
		const val DEFAULT_VALUE = 0
	}

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivitySetupDeviceGuideBinding.inflate(layoutInflater)
		setContentView(binding.root)

		val rootView = binding.parentLayout
		applyEdgeToEdgeInsets(rootView)

		binding.firstTab.setOnClickListener(GuideTabClickListener(this, 0))
		binding.secondTab.setOnClickListener(GuideTabClickListener(this, 1))

		// Request a new QR code only when none is stored yet
		qrCode = PreferenceStore.getString(this, "qr_code_key", "").trim()
		if (qrCode.isEmpty()) {
			// This activity is the lifecycle owner, so results are delivered only while it is at
			// least started, and the observation ends when it is destroyed.
			viewModel.qrCodeResult.observe(this, qrCodeObserver)
			val sessionToken = AppUtils.getSessionToken(this)
			// viewModelScope is cancelled when the view model is cleared, not when the activity is
			// recreated.
			viewModel.viewModelScope.launch {
				viewModel.generateQrCode(sessionToken)
			}
		} else {
			showQrCode()
		}
	}

	/**
	 * Both dimensions come from the same width resource, so the bitmap is always square.
	 */
	fun showQrCode() {
		val qrGenerator = QrCodeGenerator(qrCode).apply {
			width = this@SetupDeviceGuideActivity.resources.getInteger(R.integer.qr_code_image_width)
			height = this@SetupDeviceGuideActivity.resources.getInteger(R.integer.qr_code_image_width)
		}
		val bitmap = qrGenerator.build()
		// RoundedCorners takes its radius in pixels, so the corner size here does not scale with
		// screen density.
		Glide.with(this@SetupDeviceGuideActivity).load(bitmap)
			.apply(RequestOptions.bitmapTransform(RoundedCorners(25)))
			.into(binding.qrImage)
	}
}
