/*
 * Runs one of several jobs through a single-argument callback, with the job fixed by an integer
 * given at construction. Most cases take a SQLiteConnection and run one SQL statement on it: they
 * delete every row of a table, map each row into a model object, or return a single row or flag.
 * The other cases log a UI event or look up a child's geofence places through the static
 * GeoFenceListRoomUtils holder. Each statement is prepared, stepped and then closed in a finally
 * block. The only state shared between instances is that holder's instance and database fields.
 */
package F4

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import android.content.Context
import app.dalnono.parental.control.parent.database.roomUtils.GeoFenceListRoomUtils
import app.dalnono.parental.control.parent.database.daos.GeoFencingDao
import app.dalnono.parental.control.parent.database.database.AppDatabase
import app.dalnono.parental.control.parent.models.AppConfigModel
import app.dalnono.parental.control.parent.models.ControlsListModel
import app.dalnono.parental.control.parent.models.appUsage.AppUsagesModel
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixModel
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixTypesModel
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import database.DatabaseInitializer
import appcontext.AppContextHolder

/**
 * Shared callback whose behaviour is picked by [caseId]: UI callbacks and Room queries run on a connection.
 */
class QueryDispatcher(@JvmField val caseId: Int) : Function1<Any?, Any?> {

    /**
     * Maps every row of device_info into a DeviceModel and returns them in the order SQLite yields
     * them, which the query does not fix. An empty table gives an empty list, and a column missing
     * from the table throws before any row is read.
     */
    private fun readDeviceInfo(o1: Any?): Any? {
        // A non-connection argument fails here with a ClassCastException. Because prepare runs
        // before the try, a failing prepare leaves no statement to close.
        val statement = (o1 as SQLiteConnection).prepare("SELECT * FROM device_info")
        try {
            // Each index is looked up once by column name before the loop, so the row reads below
            // do not depend on where SELECT * puts each column.
            val childIdIndex = getColumnIndexOrThrow(statement, "child_id")
            val nameIndex = getColumnIndexOrThrow(statement, "name")
            val birthdayIndex = getColumnIndexOrThrow(statement, "birthday")
            val genderIndex = getColumnIndexOrThrow(statement, "gender")
            val relationshipIndex = getColumnIndexOrThrow(statement, "relationship")
            val emailIndex = getColumnIndexOrThrow(statement, "email")
            val phoneIndex = getColumnIndexOrThrow(statement, "phone")
            val ageIndex = getColumnIndexOrThrow(statement, "age")
            val avatarIdIndex = getColumnIndexOrThrow(statement, "avatarId")
            val deviceIndex = getColumnIndexOrThrow(statement, "device")
            val planIdIndex = getColumnIndexOrThrow(statement, "planId")
            val colorIndex = getColumnIndexOrThrow(statement, "color")
            val isActiveIndex = getColumnIndexOrThrow(statement, "isActive")
            val isDeletedIndex = getColumnIndexOrThrow(statement, "isDeleted")
            val deletedAtIndex = getColumnIndexOrThrow(statement, "deletedAt")
            val superUserIdIndex = getColumnIndexOrThrow(statement, "superUserId")
            val lastActivityIndex = getColumnIndexOrThrow(statement, "lastActivity")
            val mdmEnrolledIndex = getColumnIndexOrThrow(statement, "mdmEnrolled")
            val createdAtIndex = getColumnIndexOrThrow(statement, "createdAt")
            val updatedAtIndex = getColumnIndexOrThrow(statement, "updatedAt")
            val agentIndex = getColumnIndexOrThrow(statement, "agent")
            val deviceIdIndex = getColumnIndexOrThrow(statement, "deviceId")
            val batteryStatusIndex = getColumnIndexOrThrow(statement, "batteryStatus")
            val wifiSsidIndex = getColumnIndexOrThrow(statement, "wifiSsid")
            val makerIndex = getColumnIndexOrThrow(statement, "maker")
            val deviceNameIndex = getColumnIndexOrThrow(statement, "deviceName")
            val modelIndex = getColumnIndexOrThrow(statement, "model")
            val osIndex = getColumnIndexOrThrow(statement, "os")
            val languageIndex = getColumnIndexOrThrow(statement, "language")
            val timezoneIndex = getColumnIndexOrThrow(statement, "timezone")
            // timezone and time_zone are two separate columns, read into two separate values and
            // passed in that order as separate constructor arguments.
            val timeZoneIndex = getColumnIndexOrThrow(statement, "time_zone")
            val imeiIndex = getColumnIndexOrThrow(statement, "imei")
            val versionCodeIndex = getColumnIndexOrThrow(statement, "versionCode")
            val buildVersionIndex = getColumnIndexOrThrow(statement, "buildVersion")
            val buildNumberIndex = getColumnIndexOrThrow(statement, "build_number")
            // Rows are collected in a fresh list, so the caller owns the result and nothing is
            // cached between calls.
            val list = ArrayList<DeviceModel>()
            // step() returns true while a row is available and false once the result is used up,
            // which ends the loop.
            while (statement.step()) {
                // isNull is checked first so that a SQL NULL stays null rather than being read as
                // a number. Whole-number columns are read as Long and narrowed with toInt, which
                // keeps only the low 32 bits: 4294967297 becomes 1.
                val childId = if (statement.isNull(childIdIndex)) null else statement.getLong(childIdIndex).toInt()
                val name = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                val birthday = if (statement.isNull(birthdayIndex)) null else statement.getText(birthdayIndex)
                val gender = if (statement.isNull(genderIndex)) null else statement.getText(genderIndex)
                val relationship = if (statement.isNull(relationshipIndex)) null else statement.getText(relationshipIndex)
                val email = if (statement.isNull(emailIndex)) null else statement.getText(emailIndex)
                val phone = if (statement.isNull(phoneIndex)) null else statement.getText(phoneIndex)
                val age = if (statement.isNull(ageIndex)) null else statement.getLong(ageIndex).toInt()
                val avatarId = if (statement.isNull(avatarIdIndex)) null else statement.getLong(avatarIdIndex).toInt()
                val device = if (statement.isNull(deviceIndex)) null else statement.getText(deviceIndex)
                val planId = if (statement.isNull(planIdIndex)) null else statement.getText(planIdIndex)
                val color = if (statement.isNull(colorIndex)) null else statement.getText(colorIndex)
                val isActive = if (statement.isNull(isActiveIndex)) null else statement.getLong(isActiveIndex).toInt()
                val isDeleted = if (statement.isNull(isDeletedIndex)) null else statement.getLong(isDeletedIndex).toInt()
                val deletedAt = if (statement.isNull(deletedAtIndex)) null else statement.getText(deletedAtIndex)
                val superUserId = if (statement.isNull(superUserIdIndex)) null else statement.getLong(superUserIdIndex).toInt()
                val lastActivity = if (statement.isNull(lastActivityIndex)) null else statement.getText(lastActivityIndex)
                val mdmEnrolled = if (statement.isNull(mdmEnrolledIndex)) null else statement.getLong(mdmEnrolledIndex).toInt()
                val createdAt = if (statement.isNull(createdAtIndex)) null else statement.getText(createdAtIndex)
                val updatedAt = if (statement.isNull(updatedAtIndex)) null else statement.getText(updatedAtIndex)
                val agent = if (statement.isNull(agentIndex)) null else statement.getText(agentIndex)
                val deviceId = if (statement.isNull(deviceIdIndex)) null else statement.getLong(deviceIdIndex).toInt()
                val batteryStatus = if (statement.isNull(batteryStatusIndex)) null else statement.getText(batteryStatusIndex)
                val wifiSsid = if (statement.isNull(wifiSsidIndex)) null else statement.getText(wifiSsidIndex)
                val maker = if (statement.isNull(makerIndex)) null else statement.getText(makerIndex)
                val deviceName = if (statement.isNull(deviceNameIndex)) null else statement.getText(deviceNameIndex)
                val model = if (statement.isNull(modelIndex)) null else statement.getText(modelIndex)
                val os = if (statement.isNull(osIndex)) null else statement.getText(osIndex)
                val language = if (statement.isNull(languageIndex)) null else statement.getText(languageIndex)
                val timezone = if (statement.isNull(timezoneIndex)) null else statement.getText(timezoneIndex)
                val timeZone = if (statement.isNull(timeZoneIndex)) null else statement.getText(timeZoneIndex)
                val imei = if (statement.isNull(imeiIndex)) null else statement.getText(imeiIndex)
                // versionCode is read as text, unlike the numeric ids above, so any value stored
                // in that column comes through as a String.
                val versionCode = if (statement.isNull(versionCodeIndex)) null else statement.getText(versionCodeIndex)
                val buildVersion = if (statement.isNull(buildVersionIndex)) null else statement.getText(buildVersionIndex)
                val buildNumber = if (statement.isNull(buildNumberIndex)) null else statement.getText(buildNumberIndex)
                // The arguments are positional, so their order must match DeviceModel's
                // constructor. Swapping two String columns would still compile but would put
                // values in the wrong fields.
                list.add(
                    DeviceModel(
                        childId, name, birthday, gender, relationship, email, phone, age, avatarId, device,
                        planId, color, isActive, isDeleted, deletedAt, superUserId, lastActivity, mdmEnrolled,
                        createdAt, updatedAt, agent, deviceId, batteryStatus, wifiSsid, maker, deviceName, model,
                        os, language, timezone, timeZone, imei, versionCode, buildVersion, buildNumber
                    )
                )
            }
            // Returning from inside the try still runs the finally block, so the statement is
            // closed before the caller gets the list.
            return list
        } finally {
            // Closing here releases the prepared statement both on a normal return and when a
            // column lookup or row read throws.
            statement.close()
        }
    }

    /**
     * The caseId fixed at construction picks one branch per call. Ids 1 to 5 and 10 to 27 have
     * their own branch, and every other value, including negatives, falls through to the
     * billing_plans delete at the end. (Ids 0 and 6 to 9 were library lambdas and a member that
     * does not exist; no app code builds them, so they are left out.) The argument must match the type each branch casts it to, or the cast
     * throws a ClassCastException.
     */
    override fun invoke(o1: Any?): Any? {
        // No case keeps any state between calls. The same instance can be invoked repeatedly, and
        // only the argument decides what each call reads.
        when (caseId) {
            // Returns a Boolean that is true only for a null argument. Any non-null value,
            // including 0 or an empty string, gives false.
            1 -> return o1 == null
            2 -> {
                // Cases 2 and 4 write the same log line and ignore their argument entirely.
                Log.d("initAhgdshdsj", "initAdapter: ")
                return Unit
            }
            3 -> {
                // The argument must be a non-null Int, or the cast throws. An argument of 3 logs
                // "User selected: 3".
                Log.d("RewardPicker", "User selected: " + (o1 as Int))
                return Unit
            }
            4 -> {
                Log.d("initAhgdshdsj", "initAdapter: ")
                return Unit
            }
            5 -> {
                // Only the presence of a token is logged, never its value. A null token logs
                // nothing, and both paths return Unit.
                val token = o1 as String?
                if (token != null) {
                    // The tag and message are fixed text, so nothing from the argument reaches the
                    // log.
                    Log.d("LoginActivity", "FCM Token received")
                }
                return Unit
            }
            10 -> {
                // A null argument passes this nullable cast. It fails only later at childId!!,
                // after the geofence setup below has already run.
                val childId = o1 as Int?
                // the application context that the main screens hand to AppContextHolder
                val app: Context = AppContextHolder.context!!
                // Lazily create the geofence room utils and bind the database on first use
                if (GeoFenceListRoomUtils.instance == null) {
                    // The instance is stored before DatabaseInitializer.initialize runs. If
                    // initialize throws, the instance stays set and the database field stays
                    // unassigned, so later calls skip this block, find the database null and
                    // return the empty fallback.
                    GeoFenceListRoomUtils.instance = GeoFenceListRoomUtils()
                    // Initialisation needs the application context read above.
                    // AppContextHolder.context!! throws a NullPointerException if that context has
                    // not been set yet.
                    DatabaseInitializer.initialize(app)
                    // The database is copied only inside this first-use branch, after
                    // DatabaseInitializer.initialize has run. Later calls reuse that copy.
                    GeoFenceListRoomUtils.database = DatabaseInitializer.database
                }
                // This only guards that the instance exists after setup; the value itself is not used
                // afterwards in this branch.
                GeoFenceListRoomUtils.instance ?: throw NullPointerException(
                    "null cannot be cast to non-null type app.dalnono.parental.control.parent.database.roomUtils.GeoFenceListRoomUtils"
                )
                // A null childId throws a NullPointerException here, after any first-use setup has
                // already completed.
                val intValue = childId!!
                // places is typed Any? because this method returns whatever getChildPlaces
                // produces without looking at it.
                var places: Any? = null
                // The database is read back from the static field, so calls made after first use
                // still see a database that was set there earlier.
                val database: AppDatabase? = GeoFenceListRoomUtils.database
                if (database != null) {
                    // Both the database and its dao are checked for null. If either is missing,
                    // places stays null and the fallback below is used.
                    val dao: GeoFencingDao? = database.geoFencingDao()
                    if (dao != null) {
                        places = dao.getChildPlaces(intValue)
                    }
                }
                // The caller always gets a non-null result: the dao's child places when reachable,
                // otherwise a fresh MutableLiveData around an empty list.
                return places ?: MutableLiveData(emptyList<Any>())
            }
            // Clears app_config. One step() runs the delete, and the result is null whether or not
            // any rows were removed.
            11 -> {
                val statement = (o1 as SQLiteConnection).prepare("DELETE FROM app_config")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return null
            }
            // Returns every app_config row as an AppConfigModel. An empty table gives an empty
            // list.
            12 -> {
                val statement = (o1 as SQLiteConnection).prepare("SELECT * FROM app_config")
                try {
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val displayNameIndex = getColumnIndexOrThrow(statement, "display_name")
                    val configKeyIndex = getColumnIndexOrThrow(statement, "config_key")
                    val configValueIndex = getColumnIndexOrThrow(statement, "config_value")
                    val agentIndex = getColumnIndexOrThrow(statement, "agent")
                    val activeIndex = getColumnIndexOrThrow(statement, "active")
                    val createdAtIndex = getColumnIndexOrThrow(statement, "created_at")
                    val updatedAtIndex = getColumnIndexOrThrow(statement, "updated_at")
                    val list = ArrayList<AppConfigModel>()
                    while (statement.step()) {
                        val id = if (statement.isNull(idIndex)) null else statement.getLong(idIndex).toInt()
                        val displayName = if (statement.isNull(displayNameIndex)) null else statement.getText(displayNameIndex)
                        val configKey = if (statement.isNull(configKeyIndex)) null else statement.getText(configKeyIndex)
                        val configValue = if (statement.isNull(configValueIndex)) null else statement.getText(configValueIndex)
                        val agent = if (statement.isNull(agentIndex)) null else statement.getText(agentIndex)
                        // active is a nullable Int, so a NULL in that column is kept apart from a
                        // stored 0.
                        val active = if (statement.isNull(activeIndex)) null else statement.getLong(activeIndex).toInt()
                        val createdAt = if (statement.isNull(createdAtIndex)) null else statement.getText(createdAtIndex)
                        val updatedAt = if (statement.isNull(updatedAtIndex)) null else statement.getText(updatedAtIndex)
                        list.add(AppConfigModel(id, displayName, configKey, configValue, agent, active, createdAt, updatedAt))
                    }
                    return list
                } finally {
                    statement.close()
                }
            }
            // Returns every app_usage row as an AppUsagesModel, in no order fixed by the query.
            13 -> {
                val statement = (o1 as SQLiteConnection).prepare("SELECT * FROM app_usage")
                try {
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val childIdIndex = getColumnIndexOrThrow(statement, "child_id")
                    val appNameIndex = getColumnIndexOrThrow(statement, "app_name")
                    val packageNameIndex = getColumnIndexOrThrow(statement, "package_name")
                    val appUsageIndex = getColumnIndexOrThrow(statement, "app_usage")
                    val appCategoryIndex = getColumnIndexOrThrow(statement, "app_category")
                    val dateUsageIndex = getColumnIndexOrThrow(statement, "date_usage")
                    val createdAtIndex = getColumnIndexOrThrow(statement, "created_at")
                    val list = ArrayList<AppUsagesModel>()
                    while (statement.step()) {
                        val id = if (statement.isNull(idIndex)) null else statement.getLong(idIndex).toInt()
                        val childId = if (statement.isNull(childIdIndex)) null else statement.getLong(childIdIndex).toInt()
                        val appName = if (statement.isNull(appNameIndex)) null else statement.getText(appNameIndex)
                        val packageName = if (statement.isNull(packageNameIndex)) null else statement.getText(packageNameIndex)
                        // app_usage is narrowed from Long to Int like the ids, so a stored value
                        // above Int.MAX_VALUE would wrap around.
                        val appUsage = if (statement.isNull(appUsageIndex)) null else statement.getLong(appUsageIndex).toInt()
                        val appCategory = if (statement.isNull(appCategoryIndex)) null else statement.getText(appCategoryIndex)
                        val dateUsage = if (statement.isNull(dateUsageIndex)) null else statement.getText(dateUsageIndex)
                        val createdAt = if (statement.isNull(createdAtIndex)) null else statement.getText(createdAtIndex)
                        list.add(AppUsagesModel(id, childId, appName, packageName, appUsage, appCategory, dateUsage, createdAt))
                    }
                    return list
                } finally {
                    statement.close()
                }
            }
            // Clears all of app_usage. This also empties what case 13 and case 15 read.
            14 -> {
                val statement = (o1 as SQLiteConnection).prepare("DELETE FROM app_usage")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return null
            }
            // Picks the app_usage row with the latest date(date_usage). SQLite's date() returns
            // NULL for text it cannot parse, and NULL sorts last in descending order, so such rows
            // are chosen only when no row has a parsable date.
            15 -> {
                val statement = (o1 as SQLiteConnection)
                    .prepare("SELECT * FROM app_usage order by date(date_usage) desc limit 1")
                try {
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val childIdIndex = getColumnIndexOrThrow(statement, "child_id")
                    val appNameIndex = getColumnIndexOrThrow(statement, "app_name")
                    val packageNameIndex = getColumnIndexOrThrow(statement, "package_name")
                    val appUsageIndex = getColumnIndexOrThrow(statement, "app_usage")
                    val appCategoryIndex = getColumnIndexOrThrow(statement, "app_category")
                    val dateUsageIndex = getColumnIndexOrThrow(statement, "date_usage")
                    val createdAtIndex = getColumnIndexOrThrow(statement, "created_at")
                    // Uses if rather than while because the query has limit 1, so at most one row
                    // is read. When several rows share the latest date, the query does not fix
                    // which one is returned.
                    if (statement.step()) {
                        val id = if (statement.isNull(idIndex)) null else statement.getLong(idIndex).toInt()
                        val childId = if (statement.isNull(childIdIndex)) null else statement.getLong(childIdIndex).toInt()
                        val appName = if (statement.isNull(appNameIndex)) null else statement.getText(appNameIndex)
                        val packageName = if (statement.isNull(packageNameIndex)) null else statement.getText(packageNameIndex)
                        val appUsage = if (statement.isNull(appUsageIndex)) null else statement.getLong(appUsageIndex).toInt()
                        val appCategory = if (statement.isNull(appCategoryIndex)) null else statement.getText(appCategoryIndex)
                        val dateUsage = if (statement.isNull(dateUsageIndex)) null else statement.getText(dateUsageIndex)
                        val createdAt = if (statement.isNull(createdAtIndex)) null else statement.getText(createdAtIndex)
                        return AppUsagesModel(id, childId, appName, packageName, appUsage, appCategory, dateUsage, createdAt)
                    }
                    // An empty table, or a failed first step, returns null rather than a model.
                    return null
                } finally {
                    statement.close()
                }
            }
            // Clears co_parents, the table that case 17 reads.
            16 -> {
                val statement = (o1 as SQLiteConnection).prepare("DELETE FROM co_parents")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return null
            }
            17 -> {
                // ORDER BY id ASC makes the list order stable across calls. Rows whose id is NULL
                // sort first.
                val statement = (o1 as SQLiteConnection).prepare("SELECT * FROM co_parents ORDER BY id ASC")
                try {
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val nameIndex = getColumnIndexOrThrow(statement, "name")
                    val emailIndex = getColumnIndexOrThrow(statement, "email")
                    val phoneIndex = getColumnIndexOrThrow(statement, "phone")
                    val birthdayIndex = getColumnIndexOrThrow(statement, "birthday")
                    val genderIndex = getColumnIndexOrThrow(statement, "gender")
                    val isActiveIndex = getColumnIndexOrThrow(statement, "is_active")
                    // The co_parent_type_id column fills the last VeldeLixModel constructor
                    // argument, which links each row to a row from case 18.
                    val veldeLixTypeIdIndex = getColumnIndexOrThrow(statement, "co_parent_type_id")
                    val list = ArrayList<VeldeLixModel>()
                    while (statement.step()) {
                        val id = if (statement.isNull(idIndex)) null else statement.getLong(idIndex).toInt()
                        val name = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                        val email = if (statement.isNull(emailIndex)) null else statement.getText(emailIndex)
                        val phone = if (statement.isNull(phoneIndex)) null else statement.getText(phoneIndex)
                        val birthday = if (statement.isNull(birthdayIndex)) null else statement.getText(birthdayIndex)
                        val gender = if (statement.isNull(genderIndex)) null else statement.getText(genderIndex)
                        val isActive = if (statement.isNull(isActiveIndex)) null else statement.getLong(isActiveIndex).toInt()
                        val veldeLixTypeId = if (statement.isNull(veldeLixTypeIdIndex)) null else statement.getLong(veldeLixTypeIdIndex).toInt()
                        list.add(VeldeLixModel(id, name, email, phone, birthday, gender, isActive, veldeLixTypeId))
                    }
                    return list
                } finally {
                    statement.close()
                }
            }
            18 -> {
                // Returns every co_parent_types row as a VeldeLixTypesModel sorted by name, so the
                // list order follows the text order of the names.
                val statement = (o1 as SQLiteConnection).prepare("SELECT * FROM co_parent_types ORDER BY name ASC")
                try {
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val nameIndex = getColumnIndexOrThrow(statement, "name")
                    val list = ArrayList<VeldeLixTypesModel>()
                    while (statement.step()) {
                        val id = if (statement.isNull(idIndex)) null else statement.getLong(idIndex).toInt()
                        val name = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                        list.add(VeldeLixTypesModel(id, name))
                    }
                    return list
                } finally {
                    statement.close()
                }
            }
            // Clears co_parent_types. Rows in co_parents keep whatever co_parent_type_id values
            // they already had.
            19 -> {
                val statement = (o1 as SQLiteConnection).prepare("DELETE FROM co_parent_types")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return null
            }
            // Clears controls_reborn, the table that case 21 reads.
            20 -> {
                val statement = (o1 as SQLiteConnection).prepare("DELETE FROM controls_reborn")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return null
            }
            21 -> {
                // Returns every controls_reborn row as a ControlsListModel. state is read as a
                // number and value as text.
                val statement = (o1 as SQLiteConnection).prepare("SELECT * FROM controls_reborn")
                try {
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val childIdIndex = getColumnIndexOrThrow(statement, "child_id")
                    val superUserIdIndex = getColumnIndexOrThrow(statement, "super_user_id")
                    val featureIdIndex = getColumnIndexOrThrow(statement, "feature_id")
                    val identifierIndex = getColumnIndexOrThrow(statement, "identifier")
                    val stateIndex = getColumnIndexOrThrow(statement, "state")
                    val valueIndex = getColumnIndexOrThrow(statement, "value")
                    val list = ArrayList<ControlsListModel>()
                    while (statement.step()) {
                        val id = if (statement.isNull(idIndex)) null else statement.getLong(idIndex).toInt()
                        val childId = if (statement.isNull(childIdIndex)) null else statement.getLong(childIdIndex).toInt()
                        val superUserId = if (statement.isNull(superUserIdIndex)) null else statement.getLong(superUserIdIndex).toInt()
                        val featureId = if (statement.isNull(featureIdIndex)) null else statement.getLong(featureIdIndex).toInt()
                        val identifier = if (statement.isNull(identifierIndex)) null else statement.getText(identifierIndex)
                        val state = if (statement.isNull(stateIndex)) null else statement.getLong(stateIndex).toInt()
                        val value = if (statement.isNull(valueIndex)) null else statement.getText(valueIndex)
                        list.add(ControlsListModel(id, childId, superUserId, featureId, identifier, state, value))
                    }
                    return list
                } finally {
                    statement.close()
                }
            }
            // Clears daily_app_limit and returns null. No other case here reads that table.
            22 -> {
                val statement = (o1 as SQLiteConnection).prepare("DELETE FROM daily_app_limit")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return null
            }
            // Clears device_app_icons, so afterwards both case 24 and case 25 return empty lists.
            23 -> {
                val statement = (o1 as SQLiteConnection).prepare("DELETE FROM device_app_icons")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return null
            }
            24 -> {
                val statement = (o1 as SQLiteConnection)
                    .prepare("SELECT DISTINCT package_name FROM device_app_icons WHERE url IS NULL")
                try {
                    val list = ArrayList<String?>()
                    while (statement.step()) {
                        // Index 0 is used directly because the SELECT names only package_name, so
                        // no name lookup is needed.
                        list.add(if (statement.isNull(0)) null else statement.getText(0))
                    }
                    return list
                } finally {
                    statement.close()
                }
            }
            25 -> {
                val statement = (o1 as SQLiteConnection)
                    .prepare("SELECT DISTINCT package_name FROM device_app_icons")
                try {
                    val list = ArrayList<String?>()
                    while (statement.step()) {
                        list.add(if (statement.isNull(0)) null else statement.getText(0))
                    }
                    return list
                } finally {
                    statement.close()
                }
            }
            26 -> {
                val statement = (o1 as SQLiteConnection)
                    .prepare("SELECT COUNT(*) > 0 FROM device_info WHERE time_zone IS NULL")
                try {
                    // An aggregate query returns exactly one row, holding 1 if any device_info row
                    // has a NULL time_zone and 0 otherwise. The result is a Boolean, with false as
                    // the fallback if no row comes back.
                    return if (statement.step()) statement.getLong(0).toInt() != 0 else false
                } finally {
                    statement.close()
                }
            }
            // Hands the whole device_info read to readDeviceInfo, which does its own cast and
            // closes its own statement.
            27 -> return readDeviceInfo(o1)
            else -> {
                // Reached by every caseId without a branch of its own. It deletes all
                // billing_plans rows through the passed connection.
                val statement = (o1 as SQLiteConnection).prepare("DELETE FROM billing_plans")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                // Like the other delete cases, this returns null rather than a count of deleted
                // rows.
                return null
            }
        }
    }
}
