/*
 * Tests the places part of the app: the list of geofenced places (switched off, deleted, added at
 * the device's position), the family locator map that follows the children's devices, the location
 * history by month, the home tab's live-location widget, and the alert screens that pushes open.
 * PlacesHost supplies the signed-in backend, the application and the Room database; ShellHost
 * starts the main screen for the widget tests; the shadows named in @Config replace the map
 * classes. Most steps are checked on both sides: the JSON the backend stores and the rows in the
 * local database. Children 11 and 12 are the two children the account starts with.
 */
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
import android.view.MotionEvent
import android.view.View
import app.dalnono.parental.control.parent.fcm.FCMNotificationService
import app.dalnono.parental.control.parent.features.sst.ui.AddNewScheduleActivity
import app.dalnono.parental.control.parent.ui.alerts.CheckInScreenAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.NewAppInstalledAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.ScheduleAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.SosAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.TasksAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.ZalveTroAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.batteryLow.AcknowledgeBatteryLowActivity
import app.dalnono.parental.control.parent.ui.alerts.batteryLow.BatteryChargingActivity
import app.dalnono.parental.control.parent.ui.alerts.batteryLow.BatteryLowActivity
import appcontext.AppContextHolder
import backend.Backend
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import prefs.PreferenceStore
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
import org.robolectric.shadows.ShadowToast
import maps.MapsStandIn
import app.dalnono.parental.control.parent.helper.widgets.LiveLocationWidget
import app.dalnono.parental.control.parent.models.locationHistory.LocationHistoryModel
import app.dalnono.parental.control.parent.ui.fragments.homeFragments.HomeFragment
import com.google.android.gms.maps.model.Marker
import shell.ShellHost

/** One test per job of the places part, each through the screens as the app joins them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MapsStandIn::class])
class PlacesJobsTest {
    /**
     * Reads the account's "places" array again on each call, so it reflects the latest change.
     */
    private fun places(backend: backend.Backend) = PlacesHost.account(backend).getAsJsonArray("places").map { it.asJsonObject }

    @Test
    fun placesAreListedSwitchedOffDeletedAndAdded() {
        // Sets up a signed-in account and returns its backend.
        val backend = PlacesHost.signedIn()
        val app = PlacesHost.app
        // The screens read the selected child from this global, here child 11.
        MyApplicationClass.selectedChild = 11
        // the controls sync stored the child's places feature, switched on
        PlacesHost.database.getControlsListReportsDao().insert(ControlsListModel(child_id = 11, feature_id = 3, identifier = "geofence", state = 1))
        // Location is switched on with GPS enabled, so the add screen can get the device's
        // position later.
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        // the place the parent added for Alex earlier
        PlacesHost.account(backend).add("places", JsonParser.parseString("""[{"id": 702, "child_id": 11, "name": "School", "type": "school",
            "latitude": "51.5079", "longitude": "-0.0877", "radius": 250, "status": 1, "predefined": 0, "icon": "school", "is_alert": 1}]"""))
        // The screen is built after the place is in the backend; the refresh below brings it in.
        val screen = Robolectric.buildActivity(GeoFencePlacesActivity::class.java).setup().get()
        // refreshIcon fetches the places from the backend into the list.
        screen.binding.refreshIcon.performClick()
        val list = screen.binding.placesList
        AppHost.waitUntil { (list.adapter?.itemCount ?: 0) == 1 }
        // Lays out the list on every call so that every holder exists, then returns the one with
        // this name; first throws if no row has it.
        fun row(name: String): GeoFenceViewHolder {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) as GeoFenceViewHolder }
                .first { it.binding.textName.text == name }
        }
        // A radius of 250 is shown as "250 M".
        assertEquals("250 M", row("School").binding.textRadius.text)

        // switching a place off
        row("School").binding.switchStatus.performClick()
        // Switching the place off sets status 0 both in the local database and in the backend.
        AppHost.waitUntil { PlacesHost.database.getGeoFencingDao().getPlacesById(702)[0].status == 0 }
        assertEquals(0, places(backend).first { it["id"].asInt == 702 }["status"].asInt)

        // deleting it through its options and the confirmation sheet
        row("School").binding.imageOptions.performClick()
        // The options button opens a PopupWindow, and its delete item is clicked there.
        shadowOf(app).latestPopupWindow.contentView.findViewById<TextView>(R.id.menuItemDelete).performClick()
        // Idling lets the delete sheet tagged "DELL" be added before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("DELL") as BottomSheetDelete
        // The sheet's primary button confirms, which removes the place both locally and in the
        // backend.
        sheet.requireView().findViewById<android.view.View>(R.id.layoutPrimaryButton).performClick()
        AppHost.waitUntil { PlacesHost.database.getGeoFencingDao().getPlacesById(702).isEmpty() }
        assertTrue(places(backend).none { it["id"].asInt == 702 })

        // adding one at the device's position
        screen.binding.addPlaceButton.performClick()
        // The add button's intent carries checkMode "ForAddPlace", and the add screen is built
        // from that same intent.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals("ForAddPlace", next.getStringExtra("checkMode"))
        // The permission and the last known GPS fix, 51.52 and -0.1, are set before the add screen
        // starts, so its location request finds them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.52; longitude = -0.1; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        val add = Robolectric.buildActivity(GeoFenceNewPlaceActivity::class.java, next).setup().get()
        // The position arrives later, so the test waits for selectedLatLng.
        AppHost.waitUntil { add.selectedLatLng != null }
        // an address the search does not find leaves the place's address as it was
        val address = add.placeAddress
        add.binding.searchInput.setText("Nowhere Lane 99")
        // The search runs on a touch-up event just past the field's start padding, not on a click.
        add.binding.searchInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, add.binding.searchInput.paddingStart + 1f, 1f, 0))
        AppHost.waitUntil(20_000) { ShadowToast.getTextOfLatestToast() == add.getString(R.string.address_not_found) }  // Robolectric's geocoder answers after 15 s
        // The place is named Park, the name it is found by in the backend below.
        add.binding.sheet.input.setText("Park")
        val icons = add.binding.sheet.iconList
        icons.measure(0, 0); icons.layout(0, 0, 1080, 400)
        // Clicks the view tagged "others" inside the icon at position 2 if there is one, else the
        // whole row.
        icons.findViewHolderForAdapterPosition(2)!!.itemView.let { (it.findViewWithTag<android.view.View>("others") ?: it).performClick() }
        add.binding.sheet.saveButton.performClick()
        AppHost.waitUntil { add.isFinishing }
        val park = places(backend).first { it["name"].asString == "Park" }
        assertEquals(11, park["child_id"].asInt)
        assertEquals("51.52", park["latitude"].asString)
        // The search that failed left the address read before it unchanged, and that address is
        // what gets saved.
        assertEquals(address, park["address"].asString)
        // The new place's backend id must also reach the local database.
        AppHost.waitUntil { PlacesHost.database.getGeoFencingDao().getPlacesById(park["id"].asInt).isNotEmpty() }
    }

    @Test
    fun theFamilyLocatorFollowsTheChildrenWhileItIsOpen() {
        val backend = PlacesHost.signedIn()
        MyApplicationClass.selectedChild = 11
        // The controller is kept so the screen can be paused at the end.
        val controller = Robolectric.buildActivity(ObleRaPlaceActivity::class.java).setup()
        val screen = controller.get()
        // The locator lists two devices, those of children 11 and 12.
        AppHost.waitUntil { screen.familyLocators.size == 2 }
        // opening the map starts the tracker, and every device reports itself online at its last position
        assertEquals(true, PlacesHost.account(backend)["family_locator_tracking"].asBoolean)
        // Child 11's marker stands at that device's last reported position.
        assertEquals(LatLng(51.5079, -0.0877), screen.deviceMarkersMap[11]!!.marker.position)
        // No child is disabled, so every device counts as online.
        assertTrue(screen.briviVikAdapter!!.disabledChildIds.isEmpty())

        // picking Alex in the sheet shows his battery and when his position was reported
        val strip = screen.binding.sheet.recyclerView as RecyclerView
        // Laying out the strip creates its holders; position 0 is child 11.
        strip.measure(0, 0); strip.layout(0, 0, 1080, 300)
        (strip.findViewHolderForAdapterPosition(0) as ChildViewHolder).binding.container.performClick()
        // The sheet shows child 11's battery as 80%, and its third text shows the 08:30 report
        // time as 8:30 am.
        assertEquals("80%", (screen.binding.sheet.firstText as TextView).text.toString())
        assertTrue((screen.binding.sheet.thirdText as TextView).text.startsWith("Since 8:30 am"))

        // the tracker polls: a new position reported by Maya's device moves her marker
        val maya = backend.store.getAsJsonArray("family_locators")[1].asJsonObject
        // The backend keeps the position as a JSON string inside the location property, not as a
        // nested object.
        maya.addProperty("location", "{\"latitude\":51.51,\"longitude\":-0.13,\"dateTime\":\"2025-06-01 09:20:00\"}")
        // Advancing six seconds of main-looper time lets the tracker's poll run and read the new
        // position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // Child 12's marker moves to the newly reported point.
        AppHost.waitUntil { screen.deviceMarkersMap[12]!!.marker.position == LatLng(51.51, -0.13) }

        // leaving the map stops the tracker
        controller.pause()
        // Pausing the screen clears the tracking flag in the backend.
        AppHost.waitUntil { !PlacesHost.account(backend)["family_locator_tracking"].asBoolean }
    }

    @Test
    fun locationHistoryIsFetchedStoredAndBrowsedByPeriod() {
        PlacesHost.signedIn()
        // The history screen is opened for child 11 through the childId extra.
        val screen = Robolectric.buildActivity(LocationHistoryActivity::class.java, Intent().putExtra("childId", 11)).setup().get()
        val dao = PlacesHost.database.locationHistoryDao()
        // the whole history first, then from Alex's latest stored record on, which brings nothing more
        AppHost.waitUntil { dao.getLocationsDataByDateAndId(11, "2025-06-01").size == 2 }
        // The latest stored record is the 08:30 one; the second fetch starts from it and adds
        // nothing.
        assertEquals("2025-06-01 08:30:00", dao.getLatestLocation(11)!!.time)

        val month = LocalDate.now().month
        // centerLabel shows the current month's full English name.
        assertEquals(month.getDisplayName(TextStyle.FULL, Locale.ENGLISH), screen.binding.centerLabel.text)
        // prev goes back one month but not past January: in March it shows February, in January it
        // stays on January.
        screen.binding.prevButton.performClick()
        val shown = if (month == Month.JANUARY) month else month.minus(1)
        assertEquals(shown.getDisplayName(TextStyle.FULL, Locale.ENGLISH), screen.binding.centerLabel.text)
    }


    @Test
    fun theHomeTabsLiveLocationWidgetMapsTheChildsLastPosition() {
        // Signs in a parent and returns the host that starts and settles the main screen.
        val host = ShellHost.signedInParent()
        // where Alex's device was last, as the location history stored it
        PlacesHost.database.locationHistoryDao().insertAll(listOf(LocationHistoryModel(8003, 11, "London Bridge, London", 51.5079, -0.0877,
            8, 4.2, 2600.0, 0, "stop", "2025-06-01 08:30:00", "2025-06-01 08:30:00", "t1")))
        // The history row was inserted before the main screen starts, so the widget can find it.
        val controller = host.startMain()
        // settle waits until child 11 is the selected child.
        host.settle { MyApplicationClass.selectedChild == 11 }
        // The screen is paused and resumed once child 11 is selected, so its resume runs again
        // with that child.
        controller.pause().resume()
        val home = controller.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val widget = home.binding.liveLocation.root as LiveLocationWidget
        // The widget's time text starts with "updated at " once it has placed the position.
        host.settle { widget.findViewById<TextView>(R.id.timeText).text.startsWith("updated at ") }
        // The widget's marker field is private and read by reflection.
        val marker = LiveLocationWidget::class.java.getDeclaredField("marker").apply { isAccessible = true }.get(widget) as Marker
        // The marker stands at the inserted record's coordinates.
        assertEquals(LatLng(51.5079, -0.0877), marker.position)
    }

    @Test
    fun theLiveLocationWidgetMovesItsOneMarkerToTheNextChildPicked() {
        val host = ShellHost.signedInParent()
        // Children 11 and 12 each get one history row, at different positions.
        PlacesHost.database.locationHistoryDao().insertAll(listOf(
            LocationHistoryModel(8003, 11, null, 51.5079, -0.0877, 8, 0.0, 0.0, 0, "stop", "2025-06-01 08:30:00", "2025-06-01 08:30:00", null),
            LocationHistoryModel(8001, 12, null, 51.5007, -0.1246, 12, 0.0, 0.0, 0, "stop", "2025-06-01 07:45:00", "2025-06-01 07:45:00", null)))
        val controller = host.startMain()
        host.settle { MyApplicationClass.selectedChild == 11 }
        controller.pause().resume()
        val home = controller.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val field = LiveLocationWidget::class.java.getDeclaredField("marker").apply { isAccessible = true }
        val widget = home.binding.liveLocation.root as LiveLocationWidget
        // The marker is created later, so the test waits until the field is set.
        host.settle { field.get(widget) != null }
        val marker = field.get(widget) as Marker

        // childPicker opens a dialog with the device list.
        home.binding.childPicker.performClick()
        val rows = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.deviceList)
        rows.measure(0, 0); rows.layout(0, 0, 320, 640)
        // Row 1 is child 12, whose position is 51.5007 and -0.1246.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        host.settle { marker.position == LatLng(51.5007, -0.1246) }
        // The same Marker object is moved, not replaced by a new one.
        assertTrue(field.get(widget) === marker)
    }

    /** The screen a push opens while the app is in front, as the messaging service starts it. */
    private fun alert(vararg data: Pair<String, String>): Intent {
        // The holder's context and app_status set to true are both set before the message arrives.
        AppContextHolder.context = PlacesHost.app
        PreferenceStore.putBoolean(PlacesHost.app, "app_status", true)
        // A real service instance receives a RemoteMessage carrying only the given data pairs.
        Robolectric.buildService(FCMNotificationService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("parent@fcm").setData(mapOf(*data)).build())
        // nextStartedActivity takes the intent off the queue, so each call returns the intent for
        // its own push.
        return shadowOf(PlacesHost.app).nextStartedActivity
    }

    @Test
    fun eachAlertScreenShowsItsAlertAndTakesItsAction() {
        // The account whose feeds, installed apps and children the alert screens change.
        val backend = PlacesHost.signedIn()
        val account = PlacesHost.account(backend)
        // the children's devices reported these alerts, which the family feed holds
        for ((id, type) in listOf(9100 to "approve_task", 9101 to "sos", 9102 to "app_blocked", 9103 to "app_installed"))
            // Each alert gets a feed entry with status "pending", so the later status checks show
            // that a screen's action changed it.
            account.getAsJsonArray("feeds").add(JsonParser.parseString("""{"id": $id, "child_id": 11, "type": "$type", "status": "pending"}"""))
        // first throws if no feed entry has this id.
        fun feed(id: Int) = account.getAsJsonArray("feeds").map { it.asJsonObject }.first { it["id"].asInt == id }
        // Finds an installed app by child and package; first throws if none matches.
        fun app(childId: Int, pack: String) = account.getAsJsonArray("installed_apps").map { it.asJsonObject }
            .first { it["child_id"].asInt == childId && it["package_name"].asString == pack }

        // SOS: answering tells the child's device that help is on the way
        val sos = Robolectric.buildActivity(SosAlertActivity::class.java, alert("type" to "sos", "subtype" to "alert",
            "device_name" to "Alex", "device_id" to "11", "alert_id" to "9101", "latitude" to "51.5", "longitude" to "-0.12")).setup().get()
        // clAlert answers the SOS, and the reply is stored for child 11.
        sos.findViewById<View>(R.id.clAlert).performClick()
        AppHost.waitUntil { sos.isFinishing }
        assertEquals(11, account.getAsJsonArray("sos_replies")[0].asJsonObject["child_id"].asInt)

        // a finished task: accepting it answers the alert
        val task = Robolectric.buildActivity(TasksAlertActivity::class.java, alert("type" to "approve_task", "task_id" to "77",
            "task_name" to "Homework", "device_id" to "11", "alert_id" to "9100", "body" to "Alex finished")).setup().get()
        // The alert text is the body followed by the task name in quotes.
        assertEquals("Alex finished \"Homework\"", task.findViewById<TextView>(R.id.tvAlertTxt).text.toString())
        // tap clicks the view whose text is the given label.
        PlacesHost.tap(task, "Approve")
        AppHost.waitUntil { task.isFinishing }
        // Approving sets the feed entry's status to "Completed".
        assertEquals("Completed", feed(9100)["status"].asString)

        // a place check-in: closes, or opens directions to where the child is
        val checkIn = Robolectric.buildActivity(CheckInScreenAlertActivity::class.java, alert("type" to "place", "subtype" to "checkin",
            "device_name" to "Alex", "device_id" to "11", "place_name" to "School", "latitude" to "51.5079", "longitude" to "-0.0877")).setup().get()
        // The badge of a check-in reads "Check-in".
        assertEquals("Check-in", checkIn.binding.badgeIcon.text)
        checkIn.binding.secondaryLabel.performClick()
        // The secondary label opens directions whose destination is the push's latitude and
        // longitude.
        assertTrue(shadowOf(checkIn).nextStartedActivity.dataString!!.contains("destination=51.5079,-0.0877"))
        checkIn.binding.primaryLabel.performClick()
        // The primary label closes the screen.
        assertTrue(checkIn.isFinishing)

        // a schedule that started: opens that schedule for editing
        val schedule = Robolectric.buildActivity(ScheduleAlertActivity::class.java, alert("type" to "sst", "subtype" to "activated",
            "schedule_id" to "5", "schedule_name" to "Bedtime", "device_id" to "11", "title" to "Bedtime", "body" to "Bedtime started")).setup().get()
        // View Schedule opens the schedule editor with the push's schedule id 5 and device id 11,
        // given as ints.
        PlacesHost.tap(schedule, "View Schedule")
        shadowOf(schedule).nextStartedActivity.let {
            assertEquals(AddNewScheduleActivity::class.java.name, it.component!!.className)
            assertEquals(5, it.getIntExtra("sstItemClickedId", 0))
            assertEquals(11, it.getIntExtra("selected_child", 0))
        }
        // one that ended, sent without a title, is named as ended
        val ended = Robolectric.buildActivity(ScheduleAlertActivity::class.java, alert("type" to "sst", "subtype" to "deactivated",
            "schedule_id" to "5", "schedule_name" to "Bedtime", "device_id" to "11")).setup().get()
        // Without a title, the summary reads "Schedule Screen Time Deactivated".
        assertEquals("Schedule Screen Time Deactivated", ended.binding.summaryText.text)

        // a newly installed app, approved
        val newApp = Robolectric.buildActivity(NewAppInstalledAlertActivity::class.java, alert("type" to "app_approved", "subtype" to "new",
            "package_name" to "org.example.game", "app_name" to "Game", "device_name" to "Alex", "device_id" to "11", "alert_id" to "9103")).setup().get()
        PlacesHost.tap(newApp, "Approve")
        AppHost.waitUntil { newApp.isFinishing }
        // Approving sets is_blacklisted to 0 for child 11's package and marks feed entry 9103
        // "approved".
        assertEquals(0, app(11, "org.example.game")["is_blacklisted"].asInt)
        assertEquals("approved", feed(9103)["status"].asString)

        // a blocked app the child asks for, allowed (the app blocker comes with a paid plan)
        Backend.profile(account).addProperty("plan_id", 4)
        // The app is marked blocked first, so the 0 checked below shows the change made by
        // allowing it.
        app(11, "org.example.chess").addProperty("is_blacklisted", 1)
        val blocked = Robolectric.buildActivity(ZalveTroAlertActivity::class.java, alert("type" to "app_approved", "subtype" to "request",
            "package_name" to "org.example.chess", "app_name" to "Chess", "device_name" to "Alex", "device_id" to "11", "alert_id" to "9102",
            "body" to "Alex asks for an app")).setup().get()
        // The button is found by its text from the string resource.
        PlacesHost.tap(blocked, blocked.getString(R.string.allow_via_coparents))
        AppHost.waitUntil { blocked.isFinishing }
        assertEquals(0, app(11, "org.example.chess")["is_blacklisted"].asInt)
        // Allowing the app marks the feed entry "unblocked".
        assertEquals("unblocked", feed(9102)["status"].asString)

        // Maya's battery is low: she is asked to charge
        val low = Robolectric.buildActivity(BatteryLowActivity::class.java, alert("type" to "battery_low", "subtype" to "discharging",
            "device_name" to "Maya", "device_id" to "12", "percent" to "15", "alert_id" to "9001", "title" to "Battery low")).setup().get()
        // The push's percent 15 is shown as "15%".
        assertEquals("15%", low.binding.batteryText.text)
        // childLayout asks child 12, the second child in the account, to charge; the request is
        // stored as charge_requested_at on that child.
        low.binding.childLayout.performClick()
        AppHost.waitUntil { low.isFinishing }
        assertTrue(account.getAsJsonArray("children")[1].asJsonObject.has("charge_requested_at"))
        assertEquals("get low-battery", feed(9001)["status"].asString)

        // charging and acknowledged only inform
        val charging = Robolectric.buildActivity(BatteryChargingActivity::class.java, alert("type" to "battery_low", "subtype" to "charging",
            "device_name" to "Maya", "device_id" to "12", "percent" to "40")).setup().get()
        // The charging screen shows the push's percent, 40, as "40%".
        assertEquals("40%", charging.findViewById<TextView>(R.id.batteryStatus).text)
        charging.findViewById<View>(R.id.actionLayoutView).performClick()
        // The action only closes the screen.
        assertTrue(charging.isFinishing)
        // An acknowledged alert needs only to open without failing; nothing is checked.
        Robolectric.buildActivity(AcknowledgeBatteryLowActivity::class.java, alert("type" to "battery_low", "subtype" to "acknowledged",
            "device_id" to "12")).setup()
    }
}
