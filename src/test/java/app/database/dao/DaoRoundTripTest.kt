/*
 * Opens the app database through DatabaseInitializer under Robolectric and, for each DAO it hands
 * out, writes rows, reads them back and deletes them. This pins the conflict rule of each write: a
 * single insert aborts on a duplicate key, while a list load replaces the row. It also pins how
 * updates and deletes are scoped to one child, and the order and filtering of the queries.
 * LiveData queries are read through an await helper that keeps the main looper turning, and
 * conflicts through an abort helper that demands a constraint failure.
 */
package app.database.dao

import android.database.sqlite.SQLiteConstraintException
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import app.dalnono.parental.control.parent.database.database.AppDatabase
import app.dalnono.parental.control.parent.models.AppConfigModel
import app.dalnono.parental.control.parent.models.BillingPlans
import app.dalnono.parental.control.parent.models.ControlsListModel
import app.dalnono.parental.control.parent.models.DailyLimitModel
import app.dalnono.parental.control.parent.models.DeviceAppIconsTable
import app.dalnono.parental.control.parent.models.FamilyFeedsModel
import app.dalnono.parental.control.parent.models.ScheduleListModel
import app.dalnono.parental.control.parent.models.ZenvoLioListModel
import app.dalnono.parental.control.parent.models.accountApiResponse.Profile
import app.dalnono.parental.control.parent.models.appUsage.AppUsagesModel
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import app.dalnono.parental.control.parent.models.locationHistory.LocationHistoryModel
import app.dalnono.parental.control.parent.models.tasks.TasksModel
import app.dalnono.parental.control.parent.models.userJourney.UserJourneyModel
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixModel
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixTypesModel
import app.dalnono.parental.control.parent.models.zalveTroModels.InstalledAppsModel
import database.DatabaseInitializer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** One round trip per DAO through the implementation AppDatabase_Impl hands out. */
@RunWith(RobolectricTestRunner::class)
class DaoRoundTripTest {
    /**
     * Assigned in open before every test and closed in close afterwards.
     */
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        // Nulling the field first keeps initialize from starting with a database left by an
        // earlier test.
        DatabaseInitializer.database = null
        DatabaseInitializer.initialize(RuntimeEnvironment.getApplication())
        db = DatabaseInitializer.database!!
    }

    @After
    fun close() {
        db.close()
        DatabaseInitializer.database = null
    }

    /**
     * Reads a Room LiveData from a test. An empty observer, registered forever, keeps it active so
     * its query runs. Then up to 200 rounds idle the main looper, where values are delivered, and
     * test the predicate, sleeping 10 ms between rounds, so the wait is bounded near two seconds.
     * The last value is returned even if the predicate never held, so the caller's assertion
     * reports what arrived. The observer is never removed.
     */
    private fun <T> LiveData<T>.await(until: (T?) -> Boolean): T? {
        observeForever { }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until(value)) return value
            Thread.sleep(10)
        }
        return value
    }

    /**
     * Passes only if insert throws SQLiteConstraintException. If insert returns, fail raises an
     * AssertionError, which this catch does not take, so the test fails.
     */
    private fun abort(insert: () -> Unit) {
        try {
            insert(); fail("a second row with the same key must abort")
        } catch (expected: SQLiteConstraintException) {
        }
    }

    @Test
    fun devicesAbortOnASingleInsertAndReplaceInALoad() {
        val dao = db.deviceInfoDao()
        // Child 8 is active, so the count of active children is 1 although child 7 is not.
        dao.insertAll(listOf(DeviceModel(child_id = 7, name = "Ana", isActive = 0), DeviceModel(child_id = 8, isActive = 1)))
        assertEquals(1, dao.isAnyChildActivated())
        // insert on an existing child_id aborts, while insertAll with the same key overwrites the
        // row, as the name Ana B shows.
        abort { dao.insert(DeviceModel(child_id = 7, name = "Other")) }
        dao.insertAll(listOf(DeviceModel(child_id = 7, name = "Ana B", isActive = 1)))
        assertEquals("Ana B", dao.getChildInfoData(7).name)
        dao.update(DeviceModel(child_id = 8, name = "Ben", time_zone = "UTC", isActive = 1))
        // With no argument getChildInfoData returns every device; update rewrites child 8 in
        // place.
        assertEquals(listOf("Ana B", "Ben"), dao.getChildInfoData().map { it.name })
        dao.deleteDevice(7)
        assertEquals(listOf(8), dao.getChildInfoData().map { it.child_id })

        // Plans behave differently: insertAllPlans with an id that is already stored aborts
        // instead of replacing.
        dao.insertAllPlans(arrayListOf(BillingPlans(id = 1, plan_id = 2, identifier = "family_locator", status = 1)))
        assertEquals("family_locator", dao.getPlanData(2).single().identifier)
        abort { dao.insertAllPlans(arrayListOf(BillingPlans(id = 1, plan_id = 4))) }
        dao.deletePlanData()
        // After deletePlanData a lookup by identifier yields null.
        assertNull(dao.getPlanDataByIdentifier("family_locator"))
    }

    @Test
    fun placesAbortOnASingleInsertAndTheChildListFollowsWrites() {
        val dao = db.geoFencingDao()
        // The LiveData is taken before any write, so each await below shows it following the later
        // inserts and deletes.
        val places = dao.getChildPlaces(3)
        dao.insert(GeoFencePlacesModel(1, 50, 3, "School", null, null, "1.5", "2.5", 100, null, 1, 0, 0, null, 1, 1))
        assertEquals(listOf("School"), places.await { it?.size == 1 }?.map { it.name })
        // The Park row shares only the first constructor value with School, so that value is the
        // key whose duplicate the single insert aborts on. insertAll with the same value then
        // replaces School with Home.
        abort { dao.insert(GeoFencePlacesModel(1, 51, 3, "Park", null, null, null, null, null, null, 1, 0, 0, null, 0, 0)) }
        dao.insertAll(listOf(GeoFencePlacesModel(1, 50, 3, "Home", null, null, null, null, null, null, 1, 0, 0, null, 0, 1)))
        assertEquals("Home", dao.getBriviVikByName(3, "Home")!!.name)
        // updateState and deletePlaceById return the number of rows changed: 1 for place 50, 0 for
        // the unknown 99.
        assertEquals(1, dao.updateState(50, 0))
        assertEquals(0, dao.updateState(99, 0))
        assertEquals(0, dao.getPlacesById(50).single().status)
        assertEquals(1, dao.deletePlaceById(50))
        assertEquals(emptyList<String>(), places.await { it?.isEmpty() == true }?.map { it.name })
    }

    @Test
    fun profileAbortsOnASingleInsertAndIsReplacedByALoad() {
        val dao = db.userProfileInfoDao()
        dao.insert(Profile(id = 1, name = "Pat", language = "en"))
        // The profile follows the same pattern: a second insert with id 1 aborts, insertAll
        // replaces language en with de, and update renames the row in place.
        abort { dao.insert(Profile(id = 1, name = "Pat again")) }
        dao.insertAll(listOf(Profile(id = 1, name = "Pat", language = "de")))
        assertEquals("de", dao.getUserProfileData().language)
        dao.update(Profile(id = 1, name = "Pat K", language = "de"))
        assertEquals("Pat K", dao.getUserProfileData().name)
        dao.deleteAll()
        // Once the table is empty, getUserProfileData yields null.
        assertNull(dao.getUserProfileData())
    }

    @Test
    fun webBlockerDeletesTheListedIdsOfOneChild() {
        val dao = db.zenvoLioDao()
        // Ids 1 to 3 belong to child 5, id 4 to child 6.
        dao.insertAll((1..4).map { ZenvoLioListModel(id = it, child_id = if (it == 4) 6 else 5, webUrl = "site$it.example", type = "domain", is_blocked = 1) })
        // The child filter limits the delete: id 4 is listed but kept because it belongs to child
        // 6, which leaves 3 and 4.
        dao.deleteZenvoLioModels(listOf(1, 2, 4), "5")
        assertEquals(listOf(3, 4), dao.getAllASCOrder().map { it.id })
        dao.update(ZenvoLioListModel(id = 3, child_id = 5, webUrl = "site3.example", type = "keyword", is_blocked = 0))
        assertEquals("keyword", dao.getZenvoLioModel("5", 3)!!.type)
        // The count stays 1 after id 3 was set to is_blocked 0, so it counts the child's rows
        // whatever their blocked flag.
        assertEquals(1, dao.getZenvoLioListCount(5))
        dao.deleteZenvoLioModel(3, "5")
        assertEquals(0, dao.getZenvoLioListCount(5))
    }

    @Test
    fun installedAppsFollowBlockAndDailyLimitChanges() {
        val dao = db.installedAppsDao()
        dao.insertAll(listOf(
            InstalledAppsModel(installedapp_id = 1, app_name = "beta", app_package_name = "b.pkg", child_id = 2, in_daily_limit = 0),
            InstalledAppsModel(installedapp_id = 2, app_name = "Alpha", app_package_name = "a.pkg", child_id = 2, in_daily_limit = 0),
            InstalledAppsModel(installedapp_id = 3, app_name = "Gamma", app_package_name = "c.pkg", child_id = 2, in_daily_limit = 0),
            InstalledAppsModel(installedapp_id = 4, app_name = "Alpha", app_package_name = "a.pkg", child_id = 9, in_daily_limit = 0)))
        // Flags a.pkg and c.pkg for child 2 only; child 9 also has a.pkg, and its flag stays 0.
        dao.updateAppListDailyAppLimitStatus(1, arrayListOf("a.pkg", "c.pkg"), 2)
        assertEquals(listOf("Alpha", "Gamma"), dao.getDailyLimitInstallApps(2).map { it.app_name })
        assertEquals(0, dao.getDailyLimitStatus("a.pkg", 9))
        // daily-limit apps first, then by name without regard to case
        assertEquals(listOf("Alpha", "Gamma", "beta"), dao.getChildInstalledApps(2).map { it.app_name })
        // Blocking b.pkg for child 2 gives a blocked count of 1.
        dao.updateAppListBlockStatus(1, "b.pkg", 2)
        assertEquals(1, dao.getBlockedAppCount(2))
        // Once b.pkg has an icon_url, only the packages without one are listed as needing icons.
        // The result is sorted because the query's order is not what is checked.
        dao.updateInstalledApps(listOf(InstalledAppsModel(installedapp_id = 1, app_name = "beta", app_package_name = "b.pkg", child_id = 2, icon_url = "u")))
        assertEquals(listOf("a.pkg", "c.pkg"), dao.getPackageNameListForIcons().sorted())
        dao.deleteAll()
        assertEquals(0, dao.getAll().size)
    }

    @Test
    fun controlsStateAndValueUpdatesReachOneChildsControl() {
        val dao = db.controlsListReportsDao()
        // Two web_blocker controls, for children 4 and 5.
        dao.insertAll(listOf(ControlsListModel(1, 4, 1, 10, "web_blocker", 0, null), ControlsListModel(2, 5, 1, 10, "web_blocker", 0, null)))
        dao.updateFeatureState("4", "web_blocker", 1)
        // Child 4 has no daily_app_limit row, so this update changes nothing; only the web_blocker
        // state moved, giving [1, 0].
        dao.updateFeatureState("4", "daily_app_limit", 1)
        assertEquals(listOf(1, 0), dao.getAll().map { it.state })
        // The overload with a fourth argument also writes the control's value.
        dao.updateFeatureState("5", "web_blocker", 1, "60")
        assertEquals("60", dao.getFeatureModel("5", "web_blocker")!!.value)
        // An unknown feature reads as null.
        assertNull(dao.getFeatureModel("5", "app_blocker"))
        dao.deleteAll()
        assertEquals(0, dao.getChildControls("4").size)
    }

    @Test
    fun schedulesRoundTripIncludingTheRawQueryAndTheSuspendingWrites() {
        val dao = db.scheduleListReportsDao()
        fun schedule(id: Int, start: String) = ScheduleListModel(id = id, child_id = 3, name = "s$id", function = "bedtime", start_time = start, status = 1)
        // insertAll2 and deleteAll2 suspend, hence the runBlocking around them.
        runBlocking { dao.insertAll2(listOf(schedule(1, "21:00"), schedule(2, "07:00"))) }
        dao.updateFeatureState("3", 2, 0)
        assertEquals(0, dao.getScheduleModel("3", 2)!!.status)
        // Times are zero-padded text, so the string comparison orders them as clock times. 21:00
        // sorts after 08:00 and 07:00 does not, which makes schedule 1 the next one.
        val next = dao.getNextUpcomingSchedule(SimpleSQLiteQuery(
            "SELECT * FROM schedule_screen_reborn WHERE child_id = ? AND start_time > ? ORDER BY start_time LIMIT 1", arrayOf<Any>(3, "08:00")))
        assertEquals(1, next!!.id)
        // Deleting schedule 1 of child 3 leaves only schedule 2 with the bedtime function.
        dao.deleteScheduleModel(1, "3")
        assertEquals(listOf(2), dao.getFunTimeModel("3", "bedtime").map { it.id })
        runBlocking { dao.deleteAll2() }
        assertEquals(0, dao.getAll().size)
    }

    @Test
    fun tasksAreCompletedRejectedAndDeleted() {
        val dao = db.tasksDao()
        dao.insertAll(listOf(TasksModel(id = 11, child_id = 2, name = "Homework", is_requested = 1, is_completed = 0)))
        // Completing sets is_completed to 1; rejecting then resets both is_requested and
        // is_completed to 0.
        dao.markTaskCompleted(2, 11)
        assertEquals(1, dao.getChildTaskModel(2, 11).is_completed)
        dao.markTaskReject(2, 11)
        assertEquals(listOf(0, 0), dao.getChildTaskModel(2, 11).let { listOf(it.is_requested, it.is_completed) })
        dao.updateTask(TasksModel(id = 11, child_id = 2, name = "Reading"))
        assertEquals("Reading", dao.getChildTaskModel(2, 11).name)
        dao.deleteTask(2, 11)
        // After deleteTask the lookup yields null.
        assertNull(dao.getChildTaskModel(2, 11))
    }

    @Test
    fun familyFeedsOfActiveChildrenAreReadAndMarkedExecuted() {
        // These device rows decide which children count as active for the feed reads below: child
        // 1 is active, child 2 is not.
        db.deviceInfoDao().insertAll(listOf(DeviceModel(child_id = 1, isActive = 1), DeviceModel(child_id = 2, isActive = 0)))
        val dao = db.familyFeedsDao()
        dao.insertAll(listOf(
            FamilyFeedsModel(name = "SOS", child_id = 1, created_at = "2025-01-02 10:00:00", id = 40, is_actionable = 1, is_executed = 0, type = "sos"),
            FamilyFeedsModel(name = "Old", child_id = 1, created_at = "2024-12-01 10:00:00", id = 41, type = "place_check_in"),
            FamilyFeedsModel(name = "Inactive", child_id = 2, created_at = "2025-01-02 11:00:00", id = 42, type = "sos")))
        // Only SOS comes back. Old is older than the given timestamp, and Inactive belongs to
        // child 2, whose device is inactive.
        assertEquals(listOf("SOS"), dao.getLast24HourFeedsForActiveChildren("2025-01-01 12:00:00").map { it.name })
        assertEquals(1, dao.getPendingAlertCountForChild(1, "2025-01-01 00:00:00"))
        // Marking feed 40 executed with a status drops child 1's pending count from 1 to 0.
        dao.updateFeedExecutedAndStatus(40, 1, "accepted")
        assertEquals("accepted", dao.getSelectedAlert(40).status)
        assertEquals(0, dao.getPendingAlertCountForChild(1, "2025-01-01 00:00:00"))
        // Place visits are filtered by the two types and the child, which picks the check-in feed
        // 41.
        assertEquals(listOf(41), dao.getPlaceVisits("place_check_in", "place_check_out", 1).map { it.id })
        dao.deleteAll()
        assertEquals(0, dao.getAll().size)
    }

    @Test
    fun coParentsAndTheirTypesRoundTrip() {
        val types = db.veldeLixTypesDao()
        // Inserted as 2 then 1, the types read back as Grandparent then Spouse.
        types.insertAll(listOf(VeldeLixTypesModel(2, "Spouse"), VeldeLixTypesModel(1, "Grandparent")))
        assertEquals(listOf("Grandparent", "Spouse"), types.getAllVeldeLixTypes().map { it.name })
        types.updateVeldeLixType(VeldeLixTypesModel(2, "Partner"))
        assertEquals("Partner", types.getVeldeLixTypeById(2)!!.name)
        // After clearAll, the type lookup yields null.
        types.clearAll()
        assertNull(types.getVeldeLixTypeById(2))

        val parents = db.veldeLixDao()
        parents.insertAll(listOf(VeldeLixModel(id = 5, name = "Kim", veldeLixTypeId = 2)))
        parents.updateCareTaker(VeldeLixModel(id = 5, name = "Kim L", veldeLixTypeId = 2))
        assertEquals("Kim L", parents.getCareTakerById(5).name)
        parents.deleteCareTakerById(5)
        // getAllCareTakers is LiveData; waiting for a non-null value shows the list empty after
        // the delete.
        assertEquals(emptyList<VeldeLixModel>(), parents.getAllCareTakers().await { it != null })
    }

    @Test
    fun dailyLimitUpdateReportsWhetherTheChildHasARow() {
        val dao = db.dailyLimitModelDao()
        dao.insertAll(listOf(DailyLimitModel(child_id = 4, limit = 60, remaining_limit = 60)))
        // updateChildDailyLimit returns the rows changed: 1 for child 4, and 0 for child 5, which
        // has no row.
        assertEquals(1, dao.updateChildDailyLimit(4, 90, 30))
        assertEquals(0, dao.updateChildDailyLimit(5, 90, 30))
        assertEquals(listOf(90, 30), dao.getChildDailyLimit(4).let { listOf(it.limit, it.remaining_limit) })
        dao.deleteAll()
        assertNull(dao.getChildDailyLimit(4))
    }

    @Test
    fun appIconsKeepOneRowPerPackage() {
        val dao = db.deviceAppIconsDao()
        // insertIfNotExists adds a.pkg and b.pkg. insertAll then gives a.pkg a url, and the
        // package list still holds one row per package.
        dao.insertIfNotExists(listOf(DeviceAppIconsTable(package_name = "a.pkg"), DeviceAppIconsTable(package_name = "b.pkg")))
        dao.insertAll(listOf(DeviceAppIconsTable(package_name = "a.pkg", url = "https://icons.example/a.png")))
        assertEquals(listOf("a.pkg", "b.pkg"), dao.getAllPackageName().sorted())
        // Only b.pkg, still without a url, needs an icon; after b gets one, the list is empty.
        assertEquals(listOf("b.pkg"), dao.getPackageNameListForIcons())
        dao.update(dao.getAppIcon("b.pkg").copy(url = "https://icons.example/b.png"))
        assertEquals(emptyList<String>(), dao.getPackageNameListForIcons())
    }

    @Test
    fun locationHistoryByDayAndRange() {
        val dao = db.locationHistoryDao
        // The second constructor value, 3, is the child id the queries below use.
        fun at(id: Int, createdAt: String) = LocationHistoryModel(id, 3, "Street $id", 1.0, 2.0, 5, null, null, 0, "point", createdAt, createdAt, null)
        dao.insertAll(listOf(at(1, "2025-01-01 08:00:00"), at(2, "2025-01-02 09:00:00"), at(3, "2025-01-05 09:00:00")))
        // The latest location is row 3, the one with the newest created_at.
        assertEquals(3, dao.getLatestLocation(3)!!.id)
        assertEquals(listOf(2), dao.getLocationsDataByDateAndId(3, "2025-01-02").map { it.id })
        // The range includes the whole end day. Row 2, in the morning of the end day, is returned
        // even though its timestamp sorts after the bare end date as text.
        assertEquals(listOf(1, 2), dao.getLocationsDataByDateRangAndId(3, "2025-01-01", "2025-01-02").map { it.id })
        dao.deleteAll()
        assertNull(dao.getLatestLocation(3))
    }

    @Test
    fun appUsageOfADateRangeReplacesTheLastDay() {
        val dao = db.getAppUsagesDao()
        dao.insertAll(listOf(
            AppUsagesModel(1, 2, "Video", "v.pkg", 30, "media", "2025-01-01", null),
            AppUsagesModel(2, 2, "Chat", "c.pkg", 50, "social", "2025-01-02", null),
            AppUsagesModel(3, 2, "Game", "g.pkg", 10, "games", "2025-01-09", null)))
        // Game falls outside the range; the two rows in range come back Chat first.
        assertEquals(listOf("Chat", "Video"), dao.getAppUsageBetweenDates(2, "2025-01-01", "2025-01-07").map { it.app_name })
        assertEquals("2025-01-09", dao.getLastAppUsage().date_usage)
        // deleteSelectedReports drops the rows of the given day, here Game, which leaves two rows.
        dao.deleteSelectedReports("2025-01-09")
        assertEquals(listOf(2), dao.getAppUsageForDate(2, "2025-01-02").map { it.id })
        assertEquals(2, dao.getAll().size)
    }

    @Test
    fun appConfigValueIsReadAndUpdatedByKey() {
        val dao = db.getAppConfigDao()
        dao.insertAll(listOf(AppConfigModel(config_key = "sync_cycle", config_value = "15")))
        // The value is updated by key, and after deleteAll the lookup yields null.
        dao.updateAppConfig("sync_cycle", "30")
        assertEquals("30", dao.getAppConfig("sync_cycle").config_value)
        dao.deleteAll()
        assertNull(dao.getAppConfig("sync_cycle"))
    }

    @Test
    fun userJourneyKeepsOneThreadPerDay() {
        val dao = db.userJourneyDao()
        dao.insert(UserJourneyModel(sessionCount = 1, email = "p@x.example", reportsVisitCounts = 1, created_at = "2025-01-01"))
        // The insertAll row for the same day as the first insert takes its place, so the list
        // holds sessions 3 and 2, newest day first.
        dao.insertAll(listOf(UserJourneyModel(sessionCount = 2, reportsVisitCounts = 4, created_at = "2025-01-01"),
            UserJourneyModel(sessionCount = 3, reportsVisitCounts = 1, created_at = "2025-01-02")))
        assertEquals(listOf(3, 2), dao.getTrackingHistoryThreads().map { it.sessionCount })
        // After deleteExistingJourney(3) and an update of the first day's row, one row remains,
        // with reportsVisitCounts 5.
        dao.deleteExistingJourney(3)
        dao.update(UserJourneyModel(sessionCount = 2, reportsVisitCounts = 5, created_at = "2025-01-01"))
        assertEquals(listOf(5), dao.getTrackingHistoryThreads().map { it.reportsVisitCounts })
        dao.deleteAll()
        assertTrue(dao.getTrackingHistoryThreads().isEmpty())
    }
}
