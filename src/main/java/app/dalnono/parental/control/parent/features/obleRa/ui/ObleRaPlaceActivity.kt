/*
 * Shows family devices on a Google map, with a bottom sheet that describes the selected device.
 * onCreate binds the views by hand, and setupViews then registers view-model observers, click and
 * back handlers, and asks for the map asynchronously; onMapReady styles the map and installs the
 * marker and location callbacks. Each updateDeviceMarkers call takes a locator list, appends one
 * history entry per matching device to childLocationsMap, and places or rebuilds that device's
 * marker in deviceMarkersMap. Selecting a device through showSelectedDevice or handleMarkerClick
 * fills the sheet from the newest history entry, marks every marker for rebuild with only the
 * selected one's tooltip on, and moves the camera and route line to it.
 */
package app.dalnono.parental.control.parent.features.obleRa.ui

import brivivik.BriviVikAdapter

import obleRa.ui.callbacks.BackPressHandler
import obleRa.ui.callbacks.ObleRaClickListener
import obleRa.ui.callbacks.ObleRaLocationHandler
import obleRa.ui.callbacks.ObleRaMapCallbacks
import obleRa.ui.callbacks.ObleRaObserver
import obleRa.ui.callbacks.ObleRaTask

import com.google.android.gms.maps.model.RuntimeRemoteException

import androidx.viewbinding.ViewBindings

import app.util.AppUtils

import app.enummap.EdgeToEdgeActivity

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView

import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.databinding.ActivityChildTrackerBinding
import app.dalnono.parental.control.parent.databinding.TrackerSheetBinding
import app.dalnono.parental.control.parent.models.familyLocator.CustomLocatorMapModel
import app.dalnono.parental.control.parent.models.familyLocator.DeviceMarkers
import app.dalnono.parental.control.parent.models.familyLocator.FamilyLocatorModel
import app.dalnono.parental.control.parent.models.familyLocator.LocationData
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel

import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson

import app.geofence.tasks.LocatorViewModel

import helpers.AppHelper

import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import app.ui.binding.IconToolbarBinding

/**
 * The activity is its own map-ready and camera-idle listener; the helper callback objects built
 * later (ObleRaObserver, ObleRaClickListener, ObleRaMapCallbacks and the others) each receive this
 * activity and, for most of them, an integer code.
 */
class ObleRaPlaceActivity : EdgeToEdgeActivity(), OnMapReadyCallback,
    GoogleMap.OnCameraIdleListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Starts true so that onCameraIdle ignores exactly one idle event and zoomLevel keeps its
     * default until a later idle reports a real zoom.
     */
    var skipNextCameraIdle: Boolean = true
    lateinit var binding: ActivityChildTrackerBinding
    /**
     * Set in onCreate from MyApplicationClass.selectedChild through toString(); the last-location
     * request in onCreate runs only when this is null.
     */
    var preFocusedTrackerId: String? = null
    /**
     * When null, updateDeviceMarkerToMap labels distances "NA", and the parent fallbacks in
     * showSelectedDevice skip both the sheet update and the camera move.
     */
    var parentLatLng: LatLng? = null
    val logTag = "AObleRaPlaceActivityTPX"
    /**
     * Null until onMapReady runs, so every map call made before then goes through ?. and quietly
     * does nothing.
     */
    var mapWrapper: GoogleMap? = null
    /**
     * lateinit and assigned in setupViews; collapseOrFinish reads it, so it must not run before
     * setupViews.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    lateinit var deviceListObserver: ObleRaObserver
    lateinit var deviceLocationListObserver: ObleRaObserver
    /**
     * Location history per device id: updateDeviceMarkers appends one CustomLocatorMapModel per
     * call for each matching device, so the newest entry is last and the list keeps growing.
     * Lookups with a String key such as "parent" find nothing.
     */
    val childLocationsMap: HashMap<Any?, MutableList<CustomLocatorMapModel>> =
        HashMap()
    /**
     * One DeviceMarkers entry per device id, holding the live marker and its tooltip, distance and
     * modified flags; updateDeviceMarkerToMap replaces or updates the entries.
     */
    val deviceMarkersMap: HashMap<Int, DeviceMarkers> = HashMap()
    /**
     * Locator list that hideTooltips and showSelectedDevice pass back into updateDeviceMarkers to
     * refresh the markers.
     */
    val familyLocators = ArrayList<FamilyLocatorModel>()
    val gson = Gson()
    /**
     * Zoom used by every camera animation here; onCameraIdle overwrites it with the map's current
     * zoom and falls back to 14.2 when the map is unavailable.
     */
    var zoomLevel = 14.2f

    /**
     * Route lines currently on the map, kept so that clearRouteLines can remove them before a new
     * route is drawn.
     */
    val polylines = mutableListOf<Polyline>()

    val viewModel by viewModels<LocatorViewModel>()
    /**
     * The devices that updateDeviceMarkers iterates; a locator entry for a child_id that is absent
     * here gets no marker and no history.
     */
    val deviceModels = arrayListOf<DeviceModel>()

    /**
     * May be null; every use goes through ?.let, so the adapter updates are skipped until it is
     * assigned.
     */
    var briviVikAdapter: BriviVikAdapter? = null

    var selectedDevice: DeviceModel? = null

    /**
     * Registered as a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires; setupViews launches it.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ObleRaMapCallbacks(this))

    /**
     * Makes deviceModel the selection (null means the parent view) and syncs the list adapter with
     * it. It then fills the sheet from the device's newest history entry, or from parentLatLng
     * when there is no device, toggles the marker tooltips, and animates the camera to the device
     * or to the parent.
     */
    fun showSelectedDevice(deviceModel: DeviceModel?) {
        selectedDevice = deviceModel

        // After the adapter's selection is set, if the adapter finds the device in its list, it
        // re-runs that index's click handling before redrawing.
        briviVikAdapter?.let {
            it.selectedDevice = deviceModel
            if (it.indexOfSelected() != -1) {
                val previouslySelected = it.indexOfSelected()
                it.onItemClicked(previouslySelected)
            }
            it.notifyDataSetChanged()
        }

        // Default time label, shown whenever no parsed time is available, including on API levels
        // below 26.
        var deviceTimeLbel = getString(2131886433)
        selectedDevice?.let { selectedDevice ->
            val deviceId = selectedDevice.child_id
            // Keeps whatever comes before the first '%' and adds one back; for example "85%" and
            // "85" both become "85%". A null status shows "Na".
            val batteryLevel = selectedDevice.batteryStatus?.let {
                val index = it.indexOf('%')
                val batteryPercentage = if (index != -1) it.substring(0, index) else it
                "$batteryPercentage%".trim()
            } ?: "Na"

            // updateDeviceMarkers appends to this list, so lastOrNull() is the newest entry
            // stored for the device.
            val customLocatorMapModels = childLocationsMap[deviceId]
            // Null when the device has no history, when the newest entry's location is blank, or
            // when parsing yields null; each of these leaves the sheet without a time or address.
            val locationData = customLocatorMapModels
                ?.lastOrNull()
                ?.locationItem?.location
                ?.takeIf { it.isNotBlank() }
                ?.let { gson.fromJson(it, LocationData::class.java) }

            val latLng = locationData?.let { LatLng(it.latitude, it.longitude) }

            // Time label logic
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && locationData != null) {
                // dateTime must match "yyyy-MM-dd HH:mm:ss", or parse throws; java.time requires
                // API 26, which is why the SDK check comes first.
                val parsedTime = LocalDateTime.parse(
                    locationData.dateTime,
                    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                )
                val now = LocalDateTime.now()
                val duration = Duration.between(parsedTime, now)

                val totalMinutes = duration.toMinutes()
                // Splits the elapsed minutes into parts: with 1570 minutes, days = 1, hours = 130
                // / 60 = 2, so the label reads "1d 2h"; with 95 minutes it reads "1hr 35m", and
                // with 40 minutes "40m".
                val days = totalMinutes / 1440
                val hours = (totalMinutes % 1440) / 60
                val minutes = totalMinutes % 60
                // Formats the fix time in 12-hour form and lowercases it, for example "3:07 pm".
                val sinceTime = parsedTime.format(DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH))
                    .lowercase()

                val durationLabel = when {
                    days >= 1 -> "${days}d ${hours}h"
                    hours >= 1 -> "${hours}hr ${minutes}m"
                    else -> "${minutes}m"
                }

                deviceTimeLbel = "Since $sinceTime ($durationLabel)"
            }

            // Address resolution
            @Suppress("DEPRECATION")
            val addressMap = latLng?.let { latLng ->
                val location = Location("LatLng").apply {
                    latitude = latLng.latitude
                    longitude = latLng.longitude
                }
                // The "address" entry of the returned map fills the sheet; when that entry is
                // missing or there is no location, "Unknown address" is shown instead.
                AppHelper.locationToMap(location, applicationContext)
            }

            // A selected device shows its battery text and the second card; the parent branch
            // below hides both.
            binding.sheet.apply {
                val batteryText = firstText as AppCompatTextView
                batteryText.visibility = View.VISIBLE
                batteryText.text = batteryLevel
                (secondText as AppCompatTextView).text = addressMap?.get("address") as String? ?: "Unknown address"
                (thirdText as AppCompatTextView).text = deviceTimeLbel
                (secondCard as CardView).visibility = View.VISIBLE

            }
        } ?: run {
            // With no device selected and no parentLatLng, the sheet is left as it was.
            parentLatLng?.let { parentLatLng ->
                val location = Location("LatLng").apply {
                    latitude = parentLatLng.latitude
                    longitude = parentLatLng.longitude
                }
                @Suppress("DEPRECATION")
                val addressMap = AppHelper.locationToMap(location, applicationContext)

                binding.sheet.apply {
                    (firstText as AppCompatTextView).visibility = View.GONE
                    (secondText as AppCompatTextView).text = addressMap?.get("address") as String? ?: "Unknown address"
                    (thirdText as AppCompatTextView).text = deviceTimeLbel
                    (secondCard as CardView).visibility = View.GONE
                }
            }
        }

        // Marker tooltip toggle
        val deviceId = selectedDevice?.child_id
        val markerModelsList = deviceId?.let { childLocationsMap[it] }

        // Every marker is flagged as modified, with the tooltip on only for the selected id, so
        // the next updateDeviceMarkers rebuilds every icon with the new label state. When nothing
        // is selected, the flags are left alone.
        if (deviceId != null) {
            for ((id, deviceMarker) in deviceMarkersMap) {
                deviceMarker.isToolTipVisible = id == deviceId
                deviceMarker.isModified = true
            }
        }

        // Parsed again from the same newest history entry as locationData above, and null in the
        // same cases.
        val relatedMarkerData = markerModelsList
            ?.lastOrNull()
            ?.locationItem?.location
            ?.takeIf { it.isNotBlank() }
            ?.let { gson.fromJson(it, LocationData::class.java) }

        // A selected device with a known location gets a 500 ms camera move and an immediate
        // marker refresh; for that device, the refresh also redraws its route through moveCamra.
        relatedMarkerData?.let {
            val newCameraPosition = CameraUpdateFactory.newLatLngZoom(
                LatLng(it.latitude, it.longitude),
                zoomLevel
            )
            mapWrapper?.animateCamera(newCameraPosition, 500, null)
            updateDeviceMarkers(familyLocators)
        } ?: run {
            // Otherwise the routes are cleared and the camera returns to the parent's position,
            // but only when parentLatLng is set.
            parentLatLng?.let {
                clearRouteLines()
                val parentLocationPosition = CameraUpdateFactory.newLatLngZoom(
                    it,
                    zoomLevel
                )
                mapWrapper?.animateCamera(parentLocationPosition, 500, null)
            }
        }
    }

    /**
     * States 3 and 4 are BottomSheetBehavior's expanded and collapsed states: an expanded sheet
     * collapses, and in any other state the activity finishes.
     */
    fun collapseOrFinish() {
        if (bottomSheetBehavior.state == 3) {
            bottomSheetBehavior.setState(4)
        } else {
            finish()
        }
    }

    /**
     * markerId is either the String "parent" (case-insensitive), which clears the tooltips and the
     * selection, or an Int device id, which selects the device stored in that id's newest history
     * entry. Any other value, or an id with no history, changes nothing.
     */
    fun handleMarkerClick(markerId: Any?) {
        val markers = childLocationsMap[markerId]
        Log.v(logTag, "handleMarkerClick :$markerId  markers: ${gson.toJson(markers)}")
        Log.v("robinTrackorHandke", "handleMarkerClick :$markerId  markers: ${Gson().toJson(markers)}")

        when (markerId) {
            is String -> {
                if (markerId.equals("parent", ignoreCase = true)) {
                    hideTooltips()
                    showSelectedDevice(null)
                }
            }
            is Int -> {
                markers?.lastOrNull()?.deviceData?.let {
                    selectedDevice = it
                    showSelectedDevice(it)
                }
            }
        }
    }

    /**
     * Must run after binding is assigned in onCreate. It wires the LiveData observers (codes 0 and
     * 1), the permission request, the click listeners (codes 0 to 4) and the back handler, then
     * assigns bottomSheetBehavior, requests the map and starts loading the device list.
     */
    fun setupViews() {
        deviceListObserver =
            ObleRaObserver(this, 0)

        deviceLocationListObserver =
            ObleRaObserver(this, 1)

        viewModel.deviceList.observe(this, deviceListObserver)
        viewModel.deviceLocationList.observe(this, deviceLocationListObserver)

        // Permissions are requested only when device location services are on and neither fine nor
        // coarse location has been granted; holding either one skips the prompt.
        if (AppUtils.isLocationEnabled(applicationContext)) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch(
                    arrayOf(
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"
                    )
                )
            }
        }
        binding.toolbar.leftIcon.setOnClickListener(ObleRaClickListener(this, 0))

        binding.firstLayout.setOnClickListener(ObleRaClickListener(this, 1))
        binding.secondLayout.setOnClickListener(ObleRaClickListener(this, 2))
        binding.thirdLayout.setOnClickListener(ObleRaClickListener(this, 3))
        binding.sheet.firstCard
            .setOnClickListener(ObleRaClickListener(this, 4))

        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 0))

        bottomSheetBehavior =
            BottomSheetBehavior.from(binding.sheet.container)
        // The cast assumes the container with this id holds a SupportMapFragment; onMapReady is
        // called back once the map is ready.
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.trakerroMapfragment) as SupportMapFragment
        mapFragment.getMapAsync(this)

        viewModel.CLTRACKERLoadDashboardList()
    }

    /**
     * The first layout is visible exactly when the third, the second, the list and the first card are hidden, and the
     * reverse.
     */
    fun setContentVisibility(showLoader: Boolean) {
        binding.thirdLayout.visibility = if (showLoader) View.VISIBLE else View.GONE
        binding.secondLayout.visibility = if (showLoader) View.VISIBLE else View.GONE
        binding.firstLayout.visibility = if (showLoader) View.GONE else View.VISIBLE
        val sheet = binding.sheet
        (sheet.recyclerView as RecyclerView).visibility = if (showLoader) View.VISIBLE else View.GONE
        (sheet.firstCard as CardView).visibility = if (showLoader) View.VISIBLE else View.GONE
    }

    //needed to clear route line at before going to new line
    fun clearRouteLines() {
        polylines.forEach {
            try {
                it.remove()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        polylines.clear()
    }

    /**
     * Records the zoom after the user stops moving the map, so later camera animations keep that
     * zoom. This listener is installed only when fine location permission is granted.
     */
    override fun onCameraIdle() {
        if (skipNextCameraIdle) {
            skipNextCameraIdle = false
        } else {
            val cameraPosition = mapWrapper?.let {
                try {
                    it.cameraPosition
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            zoomLevel = cameraPosition?.zoom ?: 14.2f
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        val mMap = googleMap
        this.mapWrapper = googleMap
        // Loads the map style from a raw resource. Like the other map calls here, a
        // RemoteException is rethrown as the unchecked RuntimeRemoteException.
        val style = MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style)
        try {
            mMap.setMapStyle(style)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        // The camera-idle listener and the UI settings (zoom controls and compass off, my-location
        // button on) are applied only when fine location permission has been granted.
        if (ContextCompat.checkSelfPermission(
                this,
                "android.permission.ACCESS_FINE_LOCATION"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            googleMap.setOnCameraIdleListener(this)
            val settings = googleMap.uiSettings
            try {
                settings.isZoomControlsEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                settings.isCompassEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                settings.isMyLocationButtonEnabled = true
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        // The my-location-button and marker-click callbacks are set regardless of permission.
        googleMap.setOnMyLocationButtonClickListener(ObleRaMapCallbacks(this))

        // Marker taps reach this callback object; markers built in updateDeviceMarkerToMap carry
        // their device id as an Int tag.
        val markerClickCallback = ObleRaMapCallbacks(this)
        try {
            mMap.setOnMarkerClickListener(markerClickCallback)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        // Requests the current location through AppHelper, with ObleRaMapCallbacks as the
        // receiver.
        AppHelper.requestLocation(this, ObleRaMapCallbacks(this))
    }

    override fun onPause() {
        // Passes false on pause and true on resume, so the view model's tracker call follows the
        // span in which the activity is in the foreground.
        viewModel.CLTRACKERStartTrackerService(false)
        super.onPause()
    }

    override fun onResume() {
        viewModel.CLTRACKERStartTrackerService(true)
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout and checks each required child by id; any missing view throws a
        // NullPointerException naming its resource. Some lookups only check that the view exists,
        // and their results are not kept.
        val rootView = layoutInflater.inflate(2131558441, null, false)
        val sheetView = ViewBindings.findChildViewById<View>(rootView, 2131362020)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131362020))
        ViewBindings.findChildViewById<View>(sheetView, 2131361944) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(2131361944))
        val sheetLayout = sheetView as ConstraintLayout
        val firstCard = ViewBindings.findChildViewById<View>(sheetView, 2131362105) as CardView?
            ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(2131362105))
        ViewBindings.findChildViewById<View>(sheetView, 2131362350)
            ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(2131362350))
        val secondCard = ViewBindings.findChildViewById<View>(sheetView, 2131362372) as CardView?
            ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(2131362372))
        ViewBindings.findChildViewById<View>(sheetView, 2131362450) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(2131362450))
        val recyclerView = ViewBindings.findChildViewById<View>(sheetView, 2131362780) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(2131362780))
        val firstText = ViewBindings.findChildViewById<View>(sheetView, 2131363066) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(2131363066))
        val secondText = ViewBindings.findChildViewById<View>(sheetView, 2131363078) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(2131363078))
        val thirdText = ViewBindings.findChildViewById<View>(sheetView, 2131363079) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(2131363079))
        // The sheet's ConstraintLayout is passed twice, as both its root and its container;
        // setupViews builds bottomSheetBehavior from that container.
        val sheetBinding = TrackerSheetBinding(
            sheetLayout, sheetLayout, firstCard, secondCard, recyclerView,
            firstText, secondText, thirdText
        )
        val firstLayout = ViewBindings.findChildViewById<View>(rootView, 2131362032) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131362032))
        val secondLayout = ViewBindings.findChildViewById<View>(rootView, 2131362034) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131362034))
        val thirdLayout = ViewBindings.findChildViewById<View>(rootView, 2131362035) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131362035))
        ViewBindings.findChildViewById<View>(rootView, 2131362106) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131362106))
        ViewBindings.findChildViewById<View>(rootView, 2131362166) as CardView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131362166))
        ViewBindings.findChildViewById<View>(rootView, 2131362212) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131362212))
        ViewBindings.findChildViewById<View>(rootView, 2131362358) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131362358))
        ViewBindings.findChildViewById<View>(rootView, R.id.trakerroMapfragment) as FragmentContainerView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.trakerroMapfragment))
        val rootLayout = rootView as ConstraintLayout
        val toolbarView = ViewBindings.findChildViewById<View>(rootView, 2131363009)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131363009))
        val toolbarBinding = IconToolbarBinding.bind(toolbarView)
        ViewBindings.findChildViewById<View>(rootView, 2131363060) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131363060))
        ViewBindings.findChildViewById<View>(rootView, 2131363081) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131363081))
        ViewBindings.findChildViewById<View>(rootView, 2131363093) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131363093))
        // binding must be assigned before setupViews and every other method that reads it;
        // setContentView then attaches the same root.
        binding = ActivityChildTrackerBinding(rootLayout, sheetBinding, firstLayout, secondLayout, thirdLayout, rootLayout, toolbarBinding)
        setContentView(rootLayout)
        applyEdgeToEdgeInsets(binding.rootLayout)
        preFocusedTrackerId = MyApplicationClass.selectedChild.toString()
        if (preFocusedTrackerId == null) {
            // Asks the fused provider for the last known location; a success goes through
            // ObleRaTask with code 2, and a failure hands null to the same handler.
            val locationHandler = ObleRaLocationHandler(this, 2)
            val locationTask = LocationServices.getFusedLocationProviderClient(this).lastLocation
            locationTask.addOnSuccessListener { ObleRaTask(2, this, locationHandler)(it) }
            locationTask.addOnFailureListener { locationHandler(null) }
        }
        Log.d(
            logTag,
            "onCreate: preFocusedTrackerId $preFocusedTrackerId"
        )

        Log.d(
            logTag,
            "onCreate: selectedDeviceItem ${Gson().toJson(selectedDevice)}"
        )

        showProgressDialog("Loading")
        binding.toolbar.captionText.setText(
            getString(
                R.string.tracker_place_heading
            )
        )
        setupViews()
    }

    /**
     * Turns off every visible tooltip and rebuilds the markers only if at least one changed. The
     * rebuild runs updateDeviceMarkers, which also appends another history entry per device. With
     * no markers or no locators, nothing happens.
     */
    fun hideTooltips() {
        if (deviceMarkersMap.isEmpty() || familyLocators.isEmpty()) return

        var hasChanges = false

        deviceMarkersMap.values.forEach {
            if (it.isToolTipVisible) {
                it.isToolTipVisible = false
                it.isModified = true
                hasChanges = true
            }
        }

        if (hasChanges) {
            updateDeviceMarkers(familyLocators)
        }
    }

    /**
     * A null or empty list locks the adapter and returns, leaving the markers and history
     * untouched. Otherwise each known device is matched with its first locator entry by child_id,
     * which adds history, places its marker, moves the camera if the device is selected, and
     * enables or disables it in the adapter.
     */
    fun updateDeviceMarkers(familyLocators: ArrayList<FamilyLocatorModel>?) {
        if (familyLocators.isNullOrEmpty()) {
            briviVikAdapter?.let {
                Log.v(logTag, "--->isAllOffline")
                it.isLocked = true
                it.notifyDataSetChanged()
            }
            return
        }

        for (device in deviceModels) {
            val deviceId = device.child_id
            val latestStatusData = familyLocators.firstOrNull { it.child_id == deviceId }
            latestStatusData?.let {
                // getOrPut creates the history list on the first fix, so each call grows the list
                // by one entry per matched device.
                val list = childLocationsMap.getOrPut(deviceId!!) { mutableListOf() }
                list.add(CustomLocatorMapModel(latestStatusData, device))
            }
            val locationData = latestStatusData?.location?.let {
                gson.fromJson(it, LocationData::class.java)
            }

            // Only a parsed location places a marker. A locator entry whose location does not
            // parse is logged, and a device with no locator entry is skipped silently.
            if (locationData != null) {
                val cordinates = LatLng(locationData.latitude, locationData.longitude)
                if (deviceId != null) {
                    val markerId = updateDeviceMarkerToMap(cordinates, deviceId, device)
                    moveCamra(cordinates, markerId)
                }
            } else if (latestStatusData != null) {
                val message = "Failed to parse location data for device: ${device.child_id}"
                Log.e(logTag, message)
            }

            // Status 1 enables the device in the adapter; any other status, or no locator entry at
            // all, adds the device's id to disabledChildIds once, and the contains check prevents
            // duplicate adds and redraws.
            if (latestStatusData != null && latestStatusData.status == 1) {
                briviVikAdapter?.let {
                    it.isLocked = false
                    it.disabledChildIds.remove(deviceId)
                    it.notifyDataSetChanged()
                }
            } else {
                briviVikAdapter?.let {
                    if (deviceId !in it.disabledChildIds) {
                        it.isLocked = false
                        it.disabledChildIds.add(deviceId!!)
                        it.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Computes the parent-to-device distance label, then either moves the existing marker or
     * rebuilds it with a fresh icon, and returns deviceId unchanged for moveCamra.
     */
    fun updateDeviceMarkerToMap(
        cordinates: LatLng,
        deviceId: Int,
        device: DeviceModel
    ): Int {
        var distanceText = "NA"
        parentLatLng?.let {
            val parentLocation = Location("").apply {
                latitude = it.latitude
                longitude = it.longitude
            }

            val childLocation = Location("").apply {
                latitude = cordinates.latitude
                longitude = cordinates.longitude
            }

            // distanceTo returns metres. For 750 m, 0.75 km is below 1, so the label is "750 m";
            // for 2345 m it is "2.3 km".
            val distanceInKm = parentLocation.distanceTo(childLocation) / 1000.0
            distanceText = if (distanceInKm < 1.0) {
                String.format("%.0f", distanceInKm * 1000) + " m"
            } else {
                String.format("%.1f", distanceInKm) + " km"
            }
        }

        Log.d(
            "robinTrackorHandke",
            "updateDeviceMarkerToMap: parentMapCordinates ${Gson().toJson(parentLatLng)}")
        Log.d(
            "robinTrackorHandke",
            "updateDeviceMarkerToMap: distanceText ${Gson().toJson(distanceText)}")
        val existing = deviceMarkersMap[deviceId]

        // The marker is only moved when it exists, is not marked as modified, and either its
        // tooltip is hidden or its distance text is unchanged (ignoring case). Otherwise it is
        // rebuilt, because the tooltip has to show the new label.
        if (existing != null &&
            (!existing.isToolTipVisible || existing.distance.equals(distanceText, ignoreCase = true)) &&
            !existing.isModified
        ) {
            try {
                existing.marker.position = cordinates
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            existing.apply {
                distance = distanceText
                isModified = false
            }
        } else {
            // Maps avatarId to a drawable: 2 to 10 each pick their own image, while null, 0, 1 or
            // anything above 10 falls back to the first avatar.
            val icon = when (device.avatarId ?: 0) {
                2 -> R.drawable.ic_tracker_avaters_pic2
                3 -> R.drawable.ic_tracker_avaters_pic3
                4 -> R.drawable.ic_tracker_avaters_pic4
                5 -> R.drawable.ic_tracker_5
                6 -> R.drawable.ic_tracker_avaters_pic6
                7 -> R.drawable.ic_tracker_avaters_pic7
                8 -> R.drawable.ic_tracker_avaters_pic8
                9 -> R.drawable.ic_tracker_avaters_pic9
                10 -> R.drawable.ic_tracker_avaters_pic10
                else -> {R.drawable.ic_tracker_avaters_pic1}
            }
            // The old marker is removed before the new one is added, so each device has at most
            // one marker on the map.
            existing?.marker?.let {
                try {
                    it.remove()
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            // The rebuilt icon keeps the tooltip state of the marker it replaces; for a new device
            // the tooltip is hidden.
            val isAlreadyShown = existing?.isToolTipVisible == true
            val markerIcon = createCustomMarkerIcon(distanceText, icon, isLableShow = isAlreadyShown)
            val markerOptionsBuilder = MarkerOptions()
                .position(cordinates)
                .icon(BitmapDescriptorFactory.fromBitmap(markerIcon))

            val marker = mapWrapper?.addMarker(markerOptionsBuilder)
            if (marker != null) {
                try {
                    // The tag holds the device id, the same Int key used by deviceMarkersMap and
                    // childLocationsMap, and the Int form of marker id that handleMarkerClick
                    // handles.
                    marker.tag = deviceId
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                // The entry is stored as not modified, so the next update can move this marker in
                // place unless showSelectedDevice or hideTooltips flags it again.
                deviceMarkersMap[deviceId] = DeviceMarkers(marker, deviceId, isAlreadyShown, distanceText, false)
            }
        }
        return deviceId
    }

    /**
     * Acts only for the selected device: with child 7 selected, an update for id 7 clears the
     * routes, redraws 7's history as a route and animates there, while an update for id 3 does
     * nothing.
     */
    fun moveCamra(cordinates: LatLng, markerId: Int) {
        selectedDevice?.let { deviceData ->
            if (deviceData.child_id != null && deviceData.child_id == markerId) {
                val markerModelsList = deviceData.child_id?.let {
                    childLocationsMap[it]
                }
                clearRouteLines()
                drawRouteOnMap(markerModelsList)
                val newCameraPosition = CameraUpdateFactory.newLatLngZoom(
                    cordinates,
                    zoomLevel
                )
                mapWrapper?.animateCamera(newCameraPosition, 500, null)
            }
        }
    }

    fun drawRouteOnMap(locations: MutableList<CustomLocatorMapModel>?) {
        // Entries whose location fails to parse, or parses to null, are dropped; catching
        // Throwable covers both the JSON error and the dereference of a null result.
        val latlngList: List<LatLng>? = locations?.mapNotNull {
            try {
                val data = gson.fromJson(it.locationItem.location, LocationData::class.java)
                LatLng(data.latitude, data.longitude)
            } catch (e: Throwable) {
                null
            }
        }
        Log.v("drawRouteOnMap", "route: ${gson.toJson(latlngList)}")

        if (latlngList.isNullOrEmpty()) return

        // A route needs at least two points, so a device with a single fix gets no line.
        if (latlngList.size < 2) return
        mapWrapper?.let {
            // Blue 3 px dotted line with 10 px gaps; the polyline is kept in polylines so that
            // clearRouteLines can remove it.
            val route = PolylineOptions()
                .addAll(latlngList)
                .color(android.graphics.Color.BLUE)
                .width(3f)
                .pattern(listOf<PatternItem>(Dot(), Gap(10f)))
            val polyline = try {
                it.addPolyline(route)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            polylines.add(polyline)
        }
    }

    /**
     * Draws the marker layout into a bitmap: the distance tooltip is shown and tinted only when
     * isLableShow is true, and the text "Your Location" (ignoring case) swaps the avatar for the
     * location drawable.
     */
    fun createCustomMarkerIcon(
        distanceText: String,
        icon: Int,
        isLableShow: Boolean
    ): Bitmap {
        val customMarkerView =
            LayoutInflater.from(applicationContext).inflate(
                R.layout.layout_marker,
                null
            )
        val tooltipText = customMarkerView.findViewById<TextView>(R.id.tooltipText)
        val tooltipContainer = customMarkerView.findViewById<FrameLayout>(R.id.tooltipContainer)
        val markerIcon = customMarkerView.findViewById<ImageView>(R.id.markerIcon)
        tooltipText.text = distanceText
        tooltipText.visibility = if (isLableShow) View.VISIBLE else View.GONE
        if (isLableShow) {
            tooltipContainer.backgroundTintList =
                ContextCompat.getColorStateList(applicationContext, R.color.colorPrimary)
        }
        if (distanceText.equals("Your Location", ignoreCase = true)) {
            markerIcon.setImageResource(R.drawable.ic_location_trcker)
        } else {
            markerIcon.setImageResource(icon)
        }

        val screenDensity = customMarkerView.context.resources.displayMetrics.density
        // UNSPECIFIED specs let the view take its natural size, which then sets both the layout
        // bounds and the bitmap size.
        customMarkerView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        customMarkerView.layout(
            0, 0,
            customMarkerView.measuredWidth, customMarkerView.measuredHeight
        )
        // Draws at density scale and then scales back to the measured size; for example, a 60×80
        // view at density 3 is drawn into a 180×240 bitmap and returned at 60×80.
        val bitmap = Bitmap.createBitmap(
            (customMarkerView.measuredWidth * screenDensity).toInt(),
            (customMarkerView.measuredHeight * screenDensity).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.scale(screenDensity, screenDensity)
        customMarkerView.draw(canvas)

        return Bitmap.createScaledBitmap(
            bitmap,
            customMarkerView.measuredWidth, customMarkerView.measuredHeight, true
        )
    }
}
