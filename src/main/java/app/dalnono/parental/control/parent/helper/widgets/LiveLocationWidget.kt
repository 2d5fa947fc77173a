/*
 * Shows one device's latest position on a small map card that does not respond to gestures, with
 * an avatar marker, a local time stamp and a looked-up address. The view runs the MapView
 * lifecycle itself: it creates and resumes the map on construction, destroys it on detach and
 * rebuilds it on reattach. Callers push coordinates through updateLocation, which stores them and,
 * once onMapReady has supplied the map, creates or moves the single marker and recenters the
 * camera. Coordinates given before the map is ready are applied when onMapReady runs. Refresh taps
 * are only forwarded to onRefreshClick.
 */
package app.dalnono.parental.control.parent.helper.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.graphics.Outline
import android.os.RemoteException
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.familyLocator.DeviceMarkers

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmOverloads

import helpers.AppHelper

class LiveLocationWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), OnMapReadyCallback {

    lateinit var mDeviceMarkers: DeviceMarkers

    private val mapView: MapView
    private val timeText: TextView
    private val addressText: TextView
    /**
     * Null until onMapReady runs, and again after a reattach; while it is null, updateLocation
     * only records the coordinates.
     */
    private var googleMap: GoogleMap? = null
    private var marker: Marker? = null
    /**
     * Last requested coordinates, kept so onMapReady can apply them once the map exists.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    /**
     * Set on detach so onAttachedToWindow knows the MapView must be recreated; the first attach
     * skips that because init already created the map.
     */
    private var mapDestroyed = false
    /**
     * Called by the refresh button; while it is null, a tap does nothing.
     */
    var onRefreshClick: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_live_location_map, this, true)

        mapView = findViewById(R.id.mapView)
        timeText = findViewById(R.id.timeText)
        addressText = findViewById(R.id.addressText)
        val refreshBtn = findViewById<ImageView>(R.id.refreshButton)

        mapView.apply {
            clipToOutline = true
            // Rounded corners for the map
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The radius is 16dp converted to pixels, so a density of 2.0 gives 32px.
                    outline.setRoundRect(0, 0, view.width, view.height, 16 * view.resources.displayMetrics.density)
                }
            }

            // Posted so onResume runs after onCreate and getMapAsync below, which execute
            // synchronously during init.
            post { onResume() }

            onCreate(null)

            getMapAsync(this@LiveLocationWidget)
        }

        refreshBtn.setOnClickListener {
            onRefreshClick?.invoke()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mapDestroyed) {
            mapDestroyed = false
            // The old map was destroyed, so clearing both fields makes updateLocation wait for the
            // new onMapReady and then add a fresh marker instead of moving one that belongs to the
            // destroyed map.
            googleMap = null
            marker = null
            mapView.onCreate(null)
            mapView.getMapAsync(this)
            mapView.onResume()
        }
    }

    override fun onDetachedFromWindow() {
        mapView.onPause()
        mapView.onDestroy()
        mapDestroyed = true
        super.onDetachedFromWindow()
    }

    override fun onMapReady(map: GoogleMap) {
        // A RemoteException is never swallowed; it is rethrown as RuntimeRemoteException.
        try {
            map.uiSettings.isZoomControlsEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            map.uiSettings.isMapToolbarEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            map.uiSettings.isCompassEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            // With gestures off the card only displays the position, and the camera moves only
            // through updateLocation.
            map.uiSettings.setAllGesturesEnabled(false)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        googleMap = map
        // Replays the stored coordinates; if updateLocation was never called, the marker is placed
        // at 0.0, 0.0.
        updateLocation(latitude, longitude)
    }

    fun updateLocation(newLat: Double, newLng: Double) {
        latitude = newLat
        longitude = newLng
        val latLng = LatLng(newLat, newLng)
        // The coordinates are stored before this return so onMapReady can apply them later.
        val map = googleMap ?: return
        // Avatar drawable of the selected child's device shown inside the marker
        val markerRes = when (MyApplicationClass.selectedDevice.avatarId ?: 1) {
            2 -> 2131231212
            3 -> 2131231213
            4 -> 2131231214
            5 -> 2131231215
            6 -> 2131231216
            7 -> 2131231217
            8 -> 2131231218
            9 -> 2131231219
            10 -> 2131231211
            else -> 2131231210
        }
        // The icon is rebuilt on every call: the layout is inflated without a parent and measured
        // with UNSPECIFIED specs so it takes its content size, then drawn into an ARGB_8888 bitmap
        // of that size.
        val markerIcon: BitmapDescriptor = run {

            val inflater = LayoutInflater.from(context)

            val view = inflater.inflate(R.layout.layout_marker, null)

            val imageView = view.findViewById<ImageView>(R.id.imgMarker)
            imageView.setImageResource(markerRes)

            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)

            val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)

            BitmapDescriptorFactory.fromBitmap(bitmap)
        }

        // The map holds only one marker; later calls replace its icon and position.
        if (marker == null) {
            // An anchor of 0.5, 0.5 centers the icon on the point instead of using the default
            // bottom-center anchor.
            marker = map.addMarker(MarkerOptions()
                .position(latLng)
                .icon(markerIcon)
                .anchor(0.5f, 0.5f))
        } else {
            marker?.apply {
                try {
                    setIcon(markerIcon)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            marker?.position = latLng
        }

        // Recenters at zoom 15 without animation on each update.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))

        timeText.text = "updated at ".plus(
            try {
                // The time shown comes from the device clock and locale when this method runs, not
                // from the location data.
                val formatter = SimpleDateFormat("h:mm a", Locale.getDefault())
                formatter.format(Date()).toString()
            } catch (e: Exception) {
                val formatter2 = SimpleDateFormat("h:mm a", Locale.getDefault())
                formatter2.format(Date()).toString()
            }
        )
        val data = Location("LatLng").apply { latitude = newLat; longitude = newLng }
        val address = AppHelper.locationToMap(data, context)
        // A null result or a null entry shows "Unknown address".
        addressText.text = address?.get("address") as String? ?: "Unknown address"
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
