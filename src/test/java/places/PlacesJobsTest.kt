package places

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.geofence.ui.GeoFenceNewPlaceActivity
import app.dalnono.parental.control.parent.features.geofence.ui.GeoFencePlacesActivity
import app.dalnono.parental.control.parent.features.locationHistory.ui.LocationHistoryActivity
import app.dalnono.parental.control.parent.features.obleRa.ui.ObleRaPlaceActivity
import app.dalnono.parental.control.parent.models.ControlsListModel
import app.dalnono.parental.control.parent.ui.botoomSheet.BottomSheetDelete
import brivivik.ChildViewHolder
import com.google.android.gms.maps.model.LatLng
import geofence.listing.GeoFenceViewHolder
import java.time.Duration
import java.time.LocalDate
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import maps.MapsStandIn

/** One test per job of the places part, each through the screens as the app joins them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MapsStandIn::class])
class PlacesJobsTest {
    private fun places(backend: backend.Backend) = backend.store.getAsJsonArray("places").map { it.asJsonObject }

    @Test
    fun placesAreListedSwitchedOffDeletedAndAdded() {
        val backend = PlacesHost.signedIn()
        val app = PlacesHost.app
        MyApplicationClass.selectedChild = 11
        // the controls sync stored the child's places feature, switched on
        PlacesHost.database.getControlsListReportsDao().insert(ControlsListModel(child_id = 11, feature_id = 3, identifier = "geofence", state = 1))
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        val screen = Robolectric.buildActivity(GeoFencePlacesActivity::class.java).setup().get()
        screen.binding.refreshIcon.performClick()
        val list = screen.binding.placesList
        AppHost.waitUntil { (list.adapter?.itemCount ?: 0) == 2 }
        fun row(name: String): GeoFenceViewHolder {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) as GeoFenceViewHolder }
                .first { it.binding.textName.text == name }
        }
        assertEquals("250 M", row("School").binding.textRadius.text)

        // switching a place off
        row("School").binding.switchStatus.performClick()
        AppHost.waitUntil { PlacesHost.database.getGeoFencingDao().getPlacesById(702)[0].status == 0 }
        assertEquals(0, places(backend).first { it["id"].asInt == 702 }["status"].asInt)

        // deleting it through its options and the confirmation sheet
        row("School").binding.imageOptions.performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<TextView>(R.id.menuItemDelete).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("DELL") as BottomSheetDelete
        sheet.requireView().findViewById<android.view.View>(R.id.layoutPrimaryButton).performClick()
        AppHost.waitUntil { list.adapter!!.itemCount == 1 }
        assertTrue(places(backend).none { it["id"].asInt == 702 })

        // adding one at the device's position
        screen.binding.addPlaceButton.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals("ForAddPlace", next.getStringExtra("checkMode"))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.52; longitude = -0.1; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        val add = Robolectric.buildActivity(GeoFenceNewPlaceActivity::class.java, next).setup().get()
        AppHost.waitUntil { add.selectedLatLng != null }
        add.binding.sheet.input.setText("Park")
        val icons = add.binding.sheet.iconList
        icons.measure(0, 0); icons.layout(0, 0, 1080, 400)
        icons.findViewHolderForAdapterPosition(2)!!.itemView.let { (it.findViewWithTag<android.view.View>("others") ?: it).performClick() }
        add.binding.sheet.saveButton.performClick()
        AppHost.waitUntil { add.isFinishing }
        val park = places(backend).first { it["name"].asString == "Park" }
        assertEquals(11, park["child_id"].asInt)
        assertEquals("51.52", park["latitude"].asString)
        AppHost.waitUntil { PlacesHost.database.getGeoFencingDao().getPlacesById(park["id"].asInt).isNotEmpty() }
    }

    @Test
    fun theFamilyLocatorFollowsTheChildrenWhileItIsOpen() {
        val backend = PlacesHost.signedIn()
        MyApplicationClass.selectedChild = 11
        val controller = Robolectric.buildActivity(ObleRaPlaceActivity::class.java).setup()
        val screen = controller.get()
        AppHost.waitUntil { screen.familyLocators.size == 2 }
        // opening the map starts the tracker, and every device reports itself online at its last position
        assertEquals(true, PlacesHost.account(backend)["family_locator_tracking"].asBoolean)
        assertEquals(LatLng(51.5079, -0.0877), screen.deviceMarkersMap[11]!!.marker.position)
        assertTrue(screen.briviVikAdapter!!.disabledChildIds.isEmpty())

        // picking Alex in the sheet shows his battery and when his position was reported
        val strip = screen.binding.sheet.recyclerView as RecyclerView
        strip.measure(0, 0); strip.layout(0, 0, 1080, 300)
        (strip.findViewHolderForAdapterPosition(0) as ChildViewHolder).binding.container.performClick()
        assertEquals("80%", (screen.binding.sheet.firstText as TextView).text.toString())
        assertTrue((screen.binding.sheet.thirdText as TextView).text.startsWith("Since 8:30 am"))

        // the tracker polls: a new position reported by Maya's device moves her marker
        val maya = backend.store.getAsJsonArray("family_locators")[1].asJsonObject
        maya.addProperty("location", "{\"latitude\":51.51,\"longitude\":-0.13,\"dateTime\":\"2025-06-01 09:20:00\"}")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        AppHost.waitUntil { screen.deviceMarkersMap[12]!!.marker.position == LatLng(51.51, -0.13) }

        // leaving the map stops the tracker
        controller.pause()
        AppHost.waitUntil { !PlacesHost.account(backend)["family_locator_tracking"].asBoolean }
    }

    @Test
    fun locationHistoryIsFetchedStoredAndBrowsedByPeriod() {
        PlacesHost.signedIn()
        val screen = Robolectric.buildActivity(LocationHistoryActivity::class.java, Intent().putExtra("childId", 11)).setup().get()
        val dao = PlacesHost.database.locationHistoryDao()
        // the whole history first, then from Alex's latest stored record on, which brings nothing more
        AppHost.waitUntil { dao.getLocationsDataByDateAndId(11, "2025-06-01").size == 2 }
        assertEquals("2025-06-01 08:30:00", dao.getLatestLocation(11)!!.time)

        val month = LocalDate.now().month
        assertEquals(month.getDisplayName(TextStyle.FULL, Locale.ENGLISH), screen.binding.centerLabel.text)
        screen.binding.prevButton.performClick()
        val shown = if (month == Month.JANUARY) month else month.minus(1)
        assertEquals(shown.getDisplayName(TextStyle.FULL, Locale.ENGLISH), screen.binding.centerLabel.text)
    }
}
