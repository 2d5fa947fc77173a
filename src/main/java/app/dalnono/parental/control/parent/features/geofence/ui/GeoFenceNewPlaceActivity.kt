/*
 * Holds the place being edited in screen fields (selectedLatLng, placeAddress, radius,
 * selectedIcon) and copies them back into placesModel only when the place is sent. Every source of
 * a position ends in addToMap, which redraws the single marker and radius circle and moves the
 * camera by the zoom that updateZoomForRadius derived. The map is requested only once a location
 * permission is held, and drawing waits for onMapReady, so a position set earlier appears then.
 * Sending shows a progress dialog that savePlace dismisses, and the view model's answers reach
 * this screen through the observers attached in onCreate.
 */
package app.dalnono.parental.control.parent.features.geofence.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.databinding.ActivityGeoFenceNewPlaceBinding
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFenceModelPost
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel
import app.enummap.EdgeToEdgeActivity
import app.geofence.tasks.GeoFenceListingViewModel
import app.util.AppUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import brivivik.ClickListenerDispatcher
import geofence.listing.IconPickerAdapter
import geofence.places.callbacks.GeoFenceNewPlaceClickListener
import geofence.places.callbacks.GeoFenceNewPlaceListener
import geofence.places.callbacks.GeoFenceNewPlaceResultFunction
import geofence.places.callbacks.SearchIconTouchListener
import geofence.places.callbacks.resetFlagAfterDelay
import helpers.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obleRa.ui.callbacks.BackPressHandler
import veldelix.callbacks.ResponseObserver
import java.util.Locale
import kotlin.math.ln

/**
 * Adds a place (extra checkMode "ForAddPlace", the child in "Child_id") or edits one (checkMode
 * "ForEditPlace", the place as Gson JSON in "data"): its position comes from the address search, the
 * microphone or the current location; the bottom sheet's save (ClickListenerDispatcher 4) checks the name
 * and icon and calls onDialogClicked, which sends the place; ResponseObserver 1 then stores it (savePlace).
 */
class GeoFenceNewPlaceActivity : EdgeToEdgeActivity(), OnMapReadyCallback {
    val loggerTag = "AddLocationMapsActivityTPX"
    lateinit var binding: ActivityGeoFenceNewPlaceBinding
    /**
     * Scoped to the activity, so it survives rotation; it sends the place and also takes the local
     * insert or update in savePlace.
     */
    private val viewModel: GeoFenceListingViewModel by viewModels()

    /**
     * Starts empty for a new place, where onCreate sets only the child; for an edit it is replaced
     * by the place decoded from the intent. onDialogClicked writes the screen fields back into
     * this same object.
     */
    var placesModel = GeoFencePlacesModel()
    /**
     * Null until the edit data parses, a search matches or a location arrives; while it is null,
     * addToMap draws nothing and onDialogClicked refuses to send.
     */
    var selectedLatLng: LatLng? = null
    /**
     * The accepted address, which searchAddress also takes as its query.
     */
    var placeAddress = ""
    var placeName = ""
    /**
     * Sent back unchanged; a place without a status gets 1.
     */
    var placeStatus = 1
    /**
     * In metres: it is both the drawn circle's radius and the input of the zoom formula; a place
     * without one gets 1000.
     */
    var radius = 1000
    /**
     * Preselects the picker; the icon actually sent is the one the bottom sheet passes to
     * onDialogClicked.
     */
    var selectedIcon = ""
    /**
     * Null until onMapReady, so addToMap does nothing before then.
     */
    var googleMap: GoogleMap? = null
    /** Set while an address search runs, and cleared one second later, so repeated taps search once. */
    var isBusy = false
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /** "POST" while a new place is sent, "PATCH" while an edited one is. */
    var apiAction = ""
    /**
     * After onDialogClicked it refers to the same object as placesModel, not a copy.
     */
    var pendingPlace = GeoFencePlacesModel()
    /**
     * Replaced in onCreate by updateZoomForRadius, before the camera first moves.
     */
    private var zoom = 15f
    /**
     * True only for checkMode ForEditPlace; it picks editPlace or addPlace when sending, and
     * updatePlace or insertPlace when saving.
     */
    private var isEdit = false

    /**
     * Registered as a property initializer, during construction, because the Activity Result API
     * needs registration before the activity starts; onCreate launches it only when neither
     * location permission is granted.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { GeoFenceNewPlaceListener(this, 2).onActivityResult(it) }
    /**
     * Registered at construction, like permissionLauncher.
     */
    val speechRecognizerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { GeoFenceNewPlaceListener(this, 1).onActivityResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGeoFenceNewPlaceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyEdgeToEdgeInsets(binding.rootLayout)

        // Any other or missing checkMode counts as adding a place.
        isEdit = intent.getStringExtra("checkMode") == "ForEditPlace"
        if (isEdit) {
            // The whole place comes from the JSON, so fields this screen never touches, such as id
            // and type, stay in placesModel when it is sent.
            placesModel = Gson().fromJson(intent.getStringExtra("data"), GeoFencePlacesModel::class.java)
        } else {
            // A new place belongs to the child from the intent, or to the selected child when the
            // extra is missing.
            placesModel.setChild_id(intent.getIntExtra("Child_id", MyApplicationClass.selectedChild))
        }
        // Missing values fall back to empty text, status 1 and radius 1000, the same values the
        // fields start with.
        placeName = placesModel.getName() ?: ""
        placeAddress = placesModel.getAddress() ?: ""
        placeStatus = placesModel.getStatus() ?: 1
        radius = placesModel.getRadius() ?: 1000
        selectedIcon = placesModel.getIcon() ?: ""
        // Coordinates are stored as text; text that does not parse as a number leaves
        // selectedLatLng null, as if no position had been chosen.
        val lat = placesModel.getLatitude()?.toDoubleOrNull()
        val lng = placesModel.getLongitude()?.toDoubleOrNull()
        if (lat != null && lng != null) selectedLatLng = LatLng(lat, lng)
        // Derived now so the first camera move in addToMap already fits the circle.
        updateZoomForRadius(radius)

        binding.toolbar.captionText.text = getString(if (isEdit) R.string.edit_place else R.string.add_new_place)
        binding.toolbar.leftIcon.setOnClickListener(GeoFenceNewPlaceClickListener(this, 0))
        binding.locationButton.setOnClickListener(GeoFenceNewPlaceClickListener(this, 1))
        // The hint keeps the accepted address; searchAddress reads it back when a lookup finds
        // nothing.
        binding.searchInput.hint = placeAddress
        binding.searchInput.setOnTouchListener(SearchIconTouchListener(this, 0))
        binding.sheet.input.setText(placeName)
        val iconAdapter = IconPickerAdapter(this, GeoFenceNewPlaceResultFunction(this, 1))
        iconAdapter.selectedTag = selectedIcon
        // A predefined place keeps its icon: the picker refuses changes when selectedIndex is 1.
        iconAdapter.selectedIndex = placesModel.getPredefined()
        // Five icons per row.
        binding.sheet.iconList.layoutManager = GridLayoutManager(this, 5)
        binding.sheet.iconList.adapter = iconAdapter
        bottomSheetBehavior = BottomSheetBehavior.from(binding.sheet.container)
        binding.sheet.saveButton.setOnClickListener(ClickListenerDispatcher(4, binding.sheet, this))
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 1))

        // Both observers follow the activity's lifecycle, so answers are delivered only while it
        // is at least started.
        viewModel.locationResult.observe(this, ResponseObserver(this, 1))
        viewModel.requestResult.observe(this, Observer<Any> { GeoFenceNewPlaceResultFunction(this, 0)(it) })

        // Either precise or approximate permission is enough to show the map; with neither, the
        // permissions are requested and setupViews is not called here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            setupViews()
        } else {
            permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }
        // A predefined place without an address takes the current location; a new place starts there too.
        if (isEdit && placesModel.getPredefined() == 1 && placeAddress.isEmpty()) {
            AppHelper.requestLocation(this, GeoFenceNewPlaceListener(this, 0))
        } else if (!isEdit) {
            AppHelper.requestLocation(this, GeoFenceNewPlaceListener(this, 3))
        }
    }

    /** Asks for the map once location may be used. */
    fun setupViews() {
        (supportFragmentManager.findFragmentById(R.id.placeMapFragment) as SupportMapFragment).getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // The my-location layer needs precise permission; with approximate permission only, the
        // map is shown without it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.isMyLocationEnabled = true
        }
        map.setOnMyLocationButtonClickListener(GeoFenceNewPlaceListener(this, 3))
        // Draws a position that was set before the map was ready, such as an edited place's.
        addToMap()
    }

    /** Zoom that shows the whole circle: about 15 for 1000 m, one step closer each time the radius halves. */
    fun updateZoomForRadius(radius: Int) {
        // The base-2 logarithm of radius/1000 is subtracted from 15: 250 m gives 15 - (-2) = 17,
        // and 3000 m gives about 13.4, a fractional zoom. The logarithm needs a radius above zero.
        zoom = (15 - ln(radius / 1000.0) / ln(2.0)).toFloat()
    }

    /** Draws the chosen position with its radius and moves the camera there. */
    fun addToMap() {
        // Nothing to draw until a position exists.
        val latLng = selectedLatLng ?: return
        googleMap?.apply {
            // Clearing first keeps a single marker and circle when the position or radius changes.
            clear()
            addMarker(MarkerOptions().position(latLng).title(placeAddress))
            // CircleOptions takes the radius in metres.
            addCircle(CircleOptions().center(latLng).radius(radius.toDouble()).strokeColor(Color.BLUE).fillColor(0x220000FF))
            animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
        }
    }

    /** Looks placeAddress up and takes its first match as the place's position. */
    fun searchAddress() {
        // A blank address, or a search already in progress, returns at once.
        if (isBusy || placeAddress.isBlank()) return
        isBusy = true
        lifecycleScope.launch { resetFlagAfterDelay(this@GeoFenceNewPlaceActivity) }
        // The query is read once here, so later changes to placeAddress do not alter the running
        // lookup.
        val query = placeAddress
        lifecycleScope.launch {
            // Geocoder lookups block, so this runs on the IO dispatcher; only the first match is
            // asked for.
            val match = withContext(Dispatchers.IO) {
                try {
                    @Suppress("DEPRECATION")
                    Geocoder(this@GeoFenceNewPlaceActivity, Locale.getDefault()).getFromLocationName(query, 1)?.firstOrNull()
                } catch (e: Exception) {
                    null
                }
            }
            if (match == null) {
                Toast.makeText(this@GeoFenceNewPlaceActivity, R.string.address_not_found, Toast.LENGTH_SHORT).show()
                // the place keeps the address it had, which the field's hint shows
                placeAddress = binding.searchInput.hint?.toString().orEmpty()
                return@launch
            }
            selectedLatLng = LatLng(match.latitude, match.longitude)
            // A match without an address line keeps the typed text as the address.
            placeAddress = match.getAddressLine(0) ?: placeAddress
            binding.searchInput.hint = placeAddress
            // The text is cleared so the accepted address shows as the hint.
            binding.searchInput.text.clear()
            addToMap()
        }
    }

    /** Sends the place with the [name] and [icon] the bottom sheet checked; its position must be chosen first. */
    fun onDialogClicked(name: String, icon: String) {
        // Read once into a local, so the null check also covers the coordinates used below.
        val latLng = selectedLatLng
        if (latLng == null) {
            AppHelper.showMessageDialog(this, getString(R.string.place_location_required))
            return
        }
        // The screen fields are copied into the same model that the edit branch sends whole.
        placesModel.setName(name)
        placesModel.setIcon(icon)
        placesModel.setAddress(placeAddress)
        placesModel.setLatitude(latLng.latitude.toString())
        placesModel.setLongitude(latLng.longitude.toString())
        placesModel.setRadius(radius)
        placesModel.setStatus(placeStatus)
        pendingPlace = placesModel
        // savePlace dismisses this dialog.
        showProgressDialog(getString(R.string.loader_updating))
        val token = AppUtils.getSessionToken(this)
        if (isEdit) {
            apiAction = "PATCH"
            viewModel.editPlace(token, placesModel)
        } else {
            apiAction = "POST"
            // A new place is sent as GeoFenceModelPost, with the alert flag 1 and the child id
            // that onCreate set.
            viewModel.addPlace(token, GeoFenceModelPost(placesModel.getChild_id(), name, placesModel.getType(),
                placesModel.getLatitude(), placesModel.getLongitude(), radius, placeAddress, icon, 1))
        }
    }

    /** Stores the place the server accepted: an edited one is closed once updated, a new one at once. */
    fun savePlace(place: GeoFencePlacesModel) {
        // The progress dialog from onDialogClicked closes before either branch runs.
        dismissDialogOnUiThread()
        if (isEdit) {
            viewModel.updatePlace(place)
        } else {
            viewModel.insertPlace(place)
            // Passes true to the same function the requestResult observer calls.
            GeoFenceNewPlaceResultFunction(this, 0)(true)
        }
    }

    fun notifySaved() {
        Toast.makeText(this, R.string.place_saved, Toast.LENGTH_SHORT).show()
    }

    fun handleBackPress() {
        finish()
    }
}
