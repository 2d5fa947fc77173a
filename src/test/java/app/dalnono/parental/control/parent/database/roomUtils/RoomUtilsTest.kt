/*
 * Drives the room-utils holders against a Robolectric application and a real database, and checks
 * what each write leaves behind. Saving configurations or schedules replaces the whole stored set,
 * and a device's text planId selects its billing features. Answering or clearing an alert marks
 * its feed executed, and a profile write replaces the stored one. Each test starts with the shared
 * database and every cached holder nulled, and closes the database at the end, so no rows cross
 * between tests.
 */
package app.dalnono.parental.control.parent.database.roomUtils

import app.dalnono.parental.control.parent.models.AppConfigModel
import app.dalnono.parental.control.parent.models.BillingPlans
import app.dalnono.parental.control.parent.models.FamilyFeedsModel
import app.dalnono.parental.control.parent.models.ScheduleListModel
import app.dalnono.parental.control.parent.models.accountApiResponse.Profile
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import cache.ProfileDataCache
import database.DatabaseInitializer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The room-utils calls the sync, features, notifications and profile jobs make. */
@RunWith(RobolectricTestRunner::class)
class RoomUtilsTest {
    /**
     * A getter, so each use reads the Robolectric application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun forgetHolders() {
        // Clears the shared database, each holder's cached instance and the profile cache copy, so
        // every getInstance in the test starts over rather than building on state left by an
        // earlier test.
        DatabaseInitializer.database = null
        AppConfigRoomUtils.instance = null; ScheduleListRoomUtils.instance = null; DashboardRoomUtils.instance = null
        FeedsRoomUtils.instance = null; UserProfileRoomUtils.instance = null; ProfileDataCache.profileCacheCopy = null
    }

    @After
    fun close() {
        DatabaseInitializer.database?.close()
        DatabaseInitializer.database = null
    }

    @Test
    fun syncReplacesTheStoredConfigurationAndSchedules() {
        val config = AppConfigRoomUtils.getInstance(app)
        config.saveConfigurations(arrayListOf(AppConfigModel(config_key = "sync_cycle", config_value = "15"),
            AppConfigModel(config_key = "tracker_interval", config_value = "60")))
        // The second save holds only sync_cycle, yet tracker_interval is gone afterwards: a save
        // replaces the stored set rather than merging into it.
        config.saveConfigurations(arrayListOf(AppConfigModel(config_key = "sync_cycle", config_value = "30")))
        assertEquals("30", config.getAppConfig("sync_cycle")?.config_value)
        assertNull(config.getAppConfig("tracker_interval"))

        val schedules = ScheduleListRoomUtils.getInstance(app)
        fun schedule(id: Int) = ScheduleListModel(id = id, child_id = 3, function = "bedtime")
        runBlocking { schedules.saveSchedules(listOf(schedule(1), schedule(2))) }
        // Schedules follow the same rule: after saving ids 1 and 2 and then only id 3, the table
        // holds just [3]. Reading the DAO directly checks the table itself, not only the holder's
        // lookup.
        runBlocking { schedules.saveSchedules(listOf(schedule(3))) }
        assertEquals(listOf(3), ScheduleListRoomUtils.database!!.scheduleListReportsDao().getAll().map { it.id })
        assertEquals(3, schedules.getScheduleModel("3", 3)?.id)
    }

    @Test
    fun theFeaturesOfADevicePlanAndWhetherAnyChildIsActive() {
        val dashboard = DashboardRoomUtils.getInstance(app)
        // With no device rows the count is 0; after child 7 is stored with isActive 1 it becomes
        // 1.
        assertEquals(0, dashboard.isAnyChildActivated())
        val devices = DashboardRoomUtils.database!!.deviceInfoDao()
        devices.insertAll(listOf(DeviceModel(child_id = 7, planId = "2", isActive = 1)))
        devices.insertAllPlans(arrayListOf(BillingPlans(plan_id = 2, identifier = "web_blocker", status = 1),
            BillingPlans(plan_id = 4, identifier = "family_locator", status = 1)))
        assertEquals(1, dashboard.isAnyChildActivated())
        // the device's planId is text
        assertEquals(listOf("web_blocker"), dashboard.getPlanData(dashboard.getDeviceById(7)?.planId)?.map { it.identifier })
        // A null planId yields null, not an empty list.
        assertNull(dashboard.getPlanData(null))
        // Moving the device to plan 4 switches its features from web_blocker to family_locator,
        // both read through the device's text planId.
        dashboard.updateDeviceInfo(DeviceModel(child_id = 7, planId = "4", isActive = 1))
        assertEquals(listOf("family_locator"), dashboard.getPlanData(dashboard.getDevices()!!.single().planId)?.map { it.identifier })
    }

    @Test
    fun answeringAnAlertMarksItsFeedExecuted() {
        val feeds = FeedsRoomUtils.getInstance(app)
        feeds.insertAllFeeds(arrayListOf(FamilyFeedsModel(child_id = 1, id = 40, is_executed = 0, type = "new_app"),
            FamilyFeedsModel(child_id = 1, id = 41, is_executed = 0, type = "sos")))
        // There are two ways an alert is answered: FeedsRoomUtils.updateFeedStatus with the feed
        // id and a status, and DashboardRoomUtils.clearAlert with the id as text. Both leave
        // is_executed at 1.
        feeds.updateFeedStatus(40, "approved")
        DashboardRoomUtils.getInstance(app).clearAlert("41")
        val dao = FeedsRoomUtils.database!!.familyFeedsDao()
        assertEquals(listOf(1, 1), listOf(dao.getSelectedAlert(40).is_executed, dao.getSelectedAlert(41).is_executed))
        assertEquals("approved", dao.getSelectedAlert(40).status)
        feeds.deleteAllFeeds()
        assertEquals(0, dao.getAll().size)
    }

    @Test
    fun theProfileIsReplacedNotAdded() {
        val profiles = UserProfileRoomUtils.getInstance(app)
        profiles.replaceProfile(Profile(id = 1, name = "Pat"))
        // The two profiles have different ids, yet getUserProfile reads back Sam, the later one.
        profiles.replaceProfile(Profile(id = 2, name = "Sam"))
        assertEquals("Sam", profiles.getUserProfile()?.name)
        ProfileDataCache.initDbIfNeeded(app)
        // Replacing with null through ProfileDataCache empties both the cache and the holder's
        // read, so the two share one stored profile.
        ProfileDataCache.replaceProfile(null)
        assertNull(ProfileDataCache.getCurrentProfile())
        assertNull(profiles.getCurrentProfile())
    }
}
