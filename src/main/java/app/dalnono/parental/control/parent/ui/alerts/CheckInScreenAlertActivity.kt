/*
 * Shows a full-screen alert when a device checks in to or out of a place, built entirely in
 * onCreate from the launching intent's extras. Those extras fill the string fields, which then
 * decide four things: the place text, the child's avatar from the local device table, the place
 * icon from the local geofence table (looked up by device id and place title) and a short time
 * label. When the place text comes out empty, a coroutine tied to the activity lifecycle is given
 * the sender's coordinates and that empty text. The two buttons get CheckInClickListener instances
 * told apart by 0 and 1, and a screen event plus a one-time journey record are sent.
 */
package app.dalnono.parental.control.parent.ui.alerts

import app.dalnono.parental.control.parent.R

import helpers.AppHelperUtils

import app.enummap.EdgeToEdgeActivity

import solvorix.CheckInClickListener
import solvorix.LocationAddressCoroutine

import helpers.AppHelper

import app.dalnono.parental.control.parent.databinding.ActivityCheckInScreenAlertBinding

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.lifecycle.lifecycleScope

import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.database.roomUtils.DashboardRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.GeoFenceListRoomUtils
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel

import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.launch

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.jvm.internal.Ref

class CheckInScreenAlertActivity : EdgeToEdgeActivity() {

    lateinit var binding: ActivityCheckInScreenAlertBinding
    /**
     * Zero when the extra is absent; it keys both the device lookup for the avatar and the
     * geofence lookup by name.
     */
    private var deviceId: Int = 0

    // --- Initialized with default values to prevent null checks later ---
    private var alertName: String = ""
    private var title: String = ""
    private var address: String = ""
    private var senderName: String = ""
    private var senderTime: String = ""
    /**
     * Kept as raw strings from the intent; they are parsed only when an address lookup is needed,
     * and empty or non-numeric text becomes 0.0 there.
     */
    var senderLong: String = ""
    var senderLat: String = ""

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Base_Theme_ChildSafe)

        binding = ActivityCheckInScreenAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyEdgeToEdgeInsets(binding.rootLayout)

        // --- Safe Intent handling ---
        intent?.extras?.let { bundle ->
            senderName = bundle.getString("sender_name") ?: ""
            deviceId = bundle.getInt("device_id", 0)
            senderTime = bundle.getString("SENDER_PUSH_TIME") ?: ""
            senderLat = bundle.getString("SENDER_LAT") ?: ""
            senderLong = bundle.getString("SENDER_LON") ?: ""
            title = bundle.getString("SENDER_PLACE_NAME") ?: ""
            val senderGender = bundle.getString("SENDER_GENDER")
            val accuracy = bundle.getString("accuracy")
            address = bundle.getString("address") ?: ""
            alertName = bundle.getString("alert_name") ?: ""
        }

        // --- Handle location fetching using Coroutines ---
        var lAddress = if (address.isNotEmpty()) title else ""

        // The place name is used only when an address extra arrived, so address "" with title
        // "School" leaves lAddress empty and this branch runs.
        if (lAddress.isEmpty()) {
            // Missing or unparsable coordinates become 0.0, so the lookup is handed the point
            // (0.0, 0.0) instead of failing.
            val latLng =
                LatLng(senderLat.toDoubleOrNull() ?: 0.0, senderLong.toDoubleOrNull() ?: 0.0)
            // The address is looked up from the coordinates and shown when it arrives.
            lifecycleScope.launch {
                LocationAddressCoroutine(latLng, Ref.ObjectRef<String>().apply { element = lAddress }, this@CheckInScreenAlertActivity)(this)
            }
        }

        // Missing devices fall back to a default model
        val avatarId = (DashboardRoomUtils.getInstance(this).getDeviceById(deviceId) ?: DeviceModel()).avatarId ?: 0
        // Avatar ids 2 to 10 each map to their own drawable id, while 1, 0 (no device row or no
        // avatar) and any other value take the else id.
        val iconAvatar = when (avatarId) {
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

        val context = MyApplicationClass.instance
        val dbInstance = GeoFenceListRoomUtils.getInstance(context)
        // Finds the geofence stored for this device whose name equals the place title; a null
        // result falls back to the default pointer tag.
        val geofenceModel = dbInstance.getBriviVikByName(deviceId, title)

        val geofenceModelIcon = geofenceModel?.icon ?: "ic_geofence_pointer"

        // The icon tag is matched against AppHelper's icon list, and an unknown tag also ends at
        // the same default drawable.
        val iconGeoFence = AppHelper.getGeofenceIcons()
            .firstOrNull { it.tag == geofenceModelIcon }
            ?.drawableResIdListing ?: R.drawable.ic_geofence_pointer

        var timeStamp = ""
        // The label is built only on API 26 and up, where java.time is available, and only with a
        // non-empty push time; a value such as one ending in 14:05:00 displays as 02:05 PM.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && senderTime.isNotEmpty()) {
            val dateTimeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            val dateTimeDisplay = DateTimeFormatter.ofPattern("hh:mm a")
            timeStamp = LocalDateTime.parse(senderTime, dateTimeFormat).format(dateTimeDisplay)
        }

        // Any alert name other than the check-out string, including an empty one, is recorded as a
        // check-in.
        when (alertName) {
            getString(R.string.check_out) -> {
                AppHelper.sendScreenEvent(this@CheckInScreenAlertActivity, "place_checked_out")
            }

            else -> {
                AppHelper.sendScreenEvent(this@CheckInScreenAlertActivity, "place_checked_in")
            }
        }
        // --- Populate views ---
        binding.badgeIcon.text = alertName
        binding.footerPanel.text = senderName
        binding.contentGroup.text = lAddress
        // Without a time label the header view is removed from the layout instead of shown empty.
        if (timeStamp.isNotEmpty()) binding.headerIcon.text =
            timeStamp else binding.headerIcon.visibility =
            View.GONE

        // --- Listeners ---
        binding.primaryLabel.setOnClickListener(CheckInClickListener(this, 0))

        // The second argument selects the behaviour inside CheckInClickListener: the primary
        // button gets 0 and the secondary gets 1.
        binding.secondaryLabel.setOnClickListener(CheckInClickListener(this, 1))

        // Glide is bound to the application context here, so these loads follow the application's
        // lifecycle, not this activity's.
        Glide.with(this.applicationContext)
            .load(iconAvatar)
            .placeholder(R.drawable._avatar_1_icon)
            .into(binding.summaryText)

        Glide.with(this.applicationContext)
            .load(iconGeoFence)
            .placeholder(R.drawable.ic_geofence_pointer)
            .into(binding.tertiaryLabel)

        // Check if the user journey was already started, if not initialize.
        if (!AppHelperUtils.hasScheduleFlag) {
            Log.d("UserRatingHelper", "geoFenceAlertCheck:  check: ")
            // The flag is set before the save, so later alerts skip the journey save for as long
            // as the flag stays true.
            AppHelperUtils.hasScheduleFlag = true
            AppHelperUtils.saveUserJourney(this)
        }
    }
}
