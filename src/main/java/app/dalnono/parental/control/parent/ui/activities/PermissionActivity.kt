/*
 * Shows a permission screen, and when fine and coarse location are both granted and notification
 * permission is granted or not needed on this OS version, forwards at once to the next screen. The
 * launching intent's "screen_key" extra is read into screenKey and passed on only to the login
 * screen. The button and the layout each get their own click listener, tagged 0 and 1. The
 * permission launcher sends its result to a callback built with this activity. proceedToNextScreen
 * hides the progress bar, opens either the main or the login screen, and finishes this activity.
 */
package app.dalnono.parental.control.parent.ui.activities

import prefs.PreferenceStore
import app.dalnono.parental.control.parent.databinding.ActivityPermissionBinding
import app.util.AppUtils
import app.enummap.PermissionActivityClickListener
import app.enummap.PermissionRequestCallback
import app.enummap.EdgeToEdgeActivity
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.dalnono.parental.control.parent.R

class PermissionActivity : EdgeToEdgeActivity() {

	lateinit var binding: ActivityPermissionBinding
	/**
	 * Stays 0 when the intent has no "screen_key" extra.
	 */
	var screenKey = DEFAULT_VALUE

	val logTag = "PermissionActivity"

	/**
	 * Registered as a property initializer, because AndroidX requires registerForActivityResult to
	 * run before the activity reaches STARTED and throws an exception otherwise.
	 */
	val permissionLauncher =
		registerForActivityResult(
			ActivityResultContracts.RequestPermission(),
			PermissionRequestCallback(this)
		)

	companion object {
		const val DEFAULT_VALUE = 0
	}

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityPermissionBinding.inflate(layoutInflater)
		setContentView(binding.root)

		val rootView = binding.rootLayout
		applyEdgeToEdgeInsets(rootView)

		val flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
		// Assignment replaces the whole flag set, so only the light status bar flag stays on,
		// which gives dark status icons over the window background colour.
		window.decorView.systemUiVisibility = flags
		window.statusBarColor = resources.getColor(R.color.window_background, theme)

		screenKey = intent.getIntExtra("screen_key", DEFAULT_VALUE)

		binding.button.setOnClickListener(PermissionActivityClickListener(this, 0))
		binding.layout.setOnClickListener(PermissionActivityClickListener(this, 1))

		// These views are shown only on API 33 and up, the versions where POST_NOTIFICATIONS is a
		// runtime permission.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			binding.iconImage.visibility = View.VISIBLE
			binding.titleText.visibility = View.VISIBLE
			binding.subtitleText.visibility = View.VISIBLE
		}

		// Skip this screen when every required permission is already granted
		val locationPermissions = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
		// Below API 33 this counts as granted, because the notification permission cannot be
		// requested there.
		val notificationPermissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

		if (locationPermissions && notificationPermissions) {
			proceedToNextScreen()
		}
	}

	public override fun onResume() {
		super.onResume()
		// Runs each time the activity comes back to the foreground, not only on first creation.
		PreferenceStore.refresh(this)
	}

	/**
	 * Both branches call finish(), so pressing back from the next screen does not return here.
	 */
	fun proceedToNextScreen() {
		binding.progressBar.visibility = View.GONE
		if (AppUtils.isAlreadyLoggedIn(this)) {
			startActivity(Intent(this, MainActivity::class.java))
			finish()
		} else {
			val intent = Intent(this, LoginActivity::class.java)
			intent.putExtra("screen_key", screenKey)
			startActivity(intent)
			finish()
		}
	}
}
