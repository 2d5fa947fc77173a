package app.dalnono.parental.control.parent.helper.widgets

import R2.a_2
import R2.b
import R2.d_2

import S2.g

import T2.r_2
import T2.s_2

import U3.m_2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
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

import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.model.LatLng

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmOverloads

import locationutils.getAddress
import locationutils.latLngToLocation

class LiveLocationWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), OnMapReadyCallback {

    lateinit var mDeviceMarkers: DeviceMarkers

    private val mapView: MapView
    private val timeText: TextView
    private val addressText: TextView
    private var googleMap: b? = null
    private var marker: r_2? = null
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    var onRefreshClick: (() -> m_2)? = null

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
                    // A 16dp corner radius in pixels, e.g. 32px at density 2.0.
                    outline.setRoundRect(0, 0, view.width, view.height, 16 * view.resources.displayMetrics.density)
                }
            }

            // Posting defers onResume until after onCreate and getMapAsync below have run.
            post { onResume() }

            onCreate(null)

            getMapAsync(this@LiveLocationWidget)
        }

        // The widget only notifies the listener; refreshing is left to whoever sets
        // onRefreshClick.
        refreshBtn.setOnClickListener {
            onRefreshClick?.invoke()
        }
    }

    override fun onMapReady(map: b) {
        // A RemoteException is never swallowed; it is rethrown as A3.r_2.
        try {
            (map.d().s as IUiSettingsDelegate).setZoomControlsEnabled(false)
        } catch (e: RemoteException) {
            throw A3.r_2(e)
        }
        try {
            (map.d().s as IUiSettingsDelegate).setMapToolbarEnabled(false)
        } catch (e: RemoteException) {
            throw A3.r_2(e)
        }
        try {
            (map.d().s as IUiSettingsDelegate).setCompassEnabled(false)
        } catch (e: RemoteException) {
            throw A3.r_2(e)
        }
        try {
            (map.d().s as IUiSettingsDelegate).setAllGesturesEnabled(false)
        } catch (e: RemoteException) {
            throw A3.r_2(e)
        }
        // The map is published only after its UI settings are applied, then the stored coordinates
        // are drawn.
        googleMap = map
        updateLocation(latitude, longitude)
    }

    fun updateLocation(newLat: Double, newLng: Double) {
        // Coordinates are stored before the readiness check so that onMapReady can show the latest
        // position; until then they stay at 0.0, 0.0.
        latitude = newLat
        longitude = newLng
        val latLng = LatLng(newLat, newLng)
        // Until the map is ready this only records the coordinates, and the time and address texts
        // are left unchanged.
        val map = googleMap ?: return
        // Avatar drawable shown inside the marker
        val markerRes = when (MyApplicationClass.profile.avatarId ?: 1) {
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
        val markerIcon: a_2 = run {

            val inflater = LayoutInflater.from(context)

            val view = inflater.inflate(R.layout.layout_marker, null)

            val imageView = view.findViewById<ImageView>(R.id.imgMarker)
            imageView.setImageResource(markerRes)

            // Measuring with UNSPECIFIED lets the layout take its own size, and layout() must run
            // before draw(); a zero measured size would make createBitmap throw.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)

            val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)

            g.l(bitmap)
        }

        // Only the first call creates a marker; later calls reuse it instead of adding another.
        if (marker == null) {
            marker = map.a(s_2().apply {
                r = latLng
                u = markerIcon
                v = 0.5f
                w = 0.5f
            })
        } else {
            marker?.apply {
                try {
                    a.zzt(markerIcon.a)
                } catch (e: RemoteException) {
                    throw A3.r_2(e)
                }
            }
            marker?.a(latLng)
        }

        map.b(d_2.b(latLng, 15f))

        // With an English locale this reads like "updated at 3:07 PM".
        timeText.text = "updated at ".plus(
            try {
                val formatter = SimpleDateFormat("h:mm a", Locale.getDefault())
                formatter.format(Date()).toString()
            } catch (e: Exception) {
                val formatter2 = SimpleDateFormat("h:mm a", Locale.getDefault())
                formatter2.format(Date()).toString()
            }
        )
        val data = latLngToLocation(LatLng(newLat, newLng))
        val address = getAddress(data, MyApplicationClass.appContext())
        // Falls back when the lookup returns null or has no "address" entry.
        addressText.text = address?.get("address") as String? ?: "Unknown address"
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
