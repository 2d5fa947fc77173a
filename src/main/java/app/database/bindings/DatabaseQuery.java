/*
 * Runs one fixed SQLite statement against a connection passed in through the Kotlin Function1
 * interface, with the statement picked by an integer id fixed at construction. Each branch
 * prepares its SQL on the connection, steps it, turns the rows into nullable boxed values or model
 * objects, and closes the statement in a finally block, so the statement is released even when
 * reading throws. Whole-row reads for family feeds, installed apps, schedules and the profile go
 * through shared private helpers. Each helper resolves column indexes by name once and then builds
 * one model per row. Delete branches step once and return null, except id 19, which returns Unit.
 * An instance holds no state beyond its id, so the same object can be invoked any number of times.
 */
package app.database.bindings;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.dalnono.parental.control.parent.models.FamilyFeedsModel;
import app.dalnono.parental.control.parent.models.ScheduleListModel;
import app.dalnono.parental.control.parent.models.ZenvoLioListModel;
import app.dalnono.parental.control.parent.models.accountApiResponse.Profile;
import app.dalnono.parental.control.parent.models.zalveTroModels.InstalledAppsModel;
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel;
import app.dalnono.parental.control.parent.models.userJourney.UserJourneyModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


/**
 * Runs one of the fixed database queries, chosen by {@link #queryId}, on the given connection.
 */
public final class DatabaseQuery implements Function1 {
    /**
     * Being final, it fixes for the instance's whole life which branch invoke runs. Every call on
     * the same instance prepares the same SQL, so a caller needs a new instance to run a different
     * statement.
     */
    public final int queryId;

    /**
     * No range check is made here. Any int is accepted, and only at invoke time does the value
     * decide between a numbered case and the default read.
     */
    public DatabaseQuery(int queryId) {
        this.queryId = queryId;
    }

    /**
     * obj must be a SQLiteConnection, or the cast throws ClassCastException. The result type
     * depends on queryId: an Integer, a list, a String, a Profile, Unit or null.
     */
    @Override
    public final Object invoke(Object obj) {
        // Each case declares its locals inside its own braces, so names such as connection,
        // statement and list can be reused per case without clashing. Every branch ends in a
        // return, so control never falls through from one id into the next.
        switch (this.queryId) {
            case 0: {
                // The cast comes before prepare, so an argument of the wrong type fails before any
                // statement exists and nothing is left open.
                SQLiteConnection connection = (SQLiteConnection) obj;
                // COUNT(child_id) counts only rows whose child_id is not NULL, so an active row
                // with a NULL child_id adds nothing. The test isActive = 1 matches only the exact
                // value 1, not other non-zero values.
                SQLiteStatement statement = connection.prepare("SELECT COUNT(child_id) FROM device_info WHERE isActive = 1");
                try {
                    int count;
                    // An aggregate without GROUP BY yields one row even on an empty table, so
                    // step() normally returns true with a count of 0. The else branch still gives
                    // 0 if no row comes back at all.
                    if (statement.step()) {
                        // The long from SQLite is narrowed to int, which keeps only the low 32
                        // bits. For example, 4294967298 would become 2.
                        count = (int) statement.getLong(0);
                    } else {
                        count = 0;
                    }
                    return Integer.valueOf(count);
                } finally {
                    statement.close();
                }
            }
            case 1: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // With no WHERE clause this removes every row of device_info.
                SQLiteStatement statement = connection.prepare("DELETE FROM device_info");
                try {
                    // One step() runs the whole DELETE. Its boolean is ignored because a DELETE
                    // yields no result rows, and the caller gets null rather than the number of
                    // rows removed.
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 2: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // There is no ORDER BY, so row order is whatever SQLite returns. The list gets one
                // entry per row: duplicate names repeat and NULL names become null entries, so the
                // list size equals the row count.
                SQLiteStatement statement = connection.prepare("SELECT name FROM device_info");
                try {
                    ArrayList list = new ArrayList();
                    while (statement.step()) {
                        list.add(statement.isNull(0) ? null : statement.getText(0));
                    }
                    return list;
                } finally {
                    statement.close();
                }
            }
            case 3: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // SELECT * returns the columns in table order, but every read below goes through
                // an index looked up by name, so the column order does not matter to this code.
                SQLiteStatement statement = connection.prepare("SELECT * FROM device_info");
                try {
                    // All indexes are resolved once, before the loop, so each row needs only
                    // positional reads. A renamed or dropped column makes getColumnIndexOrThrow
                    // throw here, before any row is read, and the finally still closes the
                    // statement.
                    int childIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "child_id");
                    int nameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                    int birthdayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "birthday");
                    int genderColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "gender");
                    int relationshipColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relationship");
                    int emailColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "email");
                    int phoneColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "phone");
                    int ageColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "age");
                    int avatarIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "avatarId");
                    int deviceColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "device");
                    int planIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "planId");
                    int colorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "color");
                    int isActiveColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isActive");
                    int isDeletedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isDeleted");
                    int deletedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deletedAt");
                    int superUserIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "superUserId");
                    int lastActivityColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastActivity");
                    int mdmEnrolledColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mdmEnrolled");
                    int createdAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createdAt");
                    int updatedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedAt");
                    int agentColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "agent");
                    int deviceIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deviceId");
                    int batteryStatusColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "batteryStatus");
                    int wifiSsidColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "wifiSsid");
                    int makerColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "maker");
                    int deviceNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deviceName");
                    int modelColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "model");
                    int osColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "os");
                    int languageColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "language");
                    int timezoneColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timezone");
                    // timezone and time_zone are two separate columns. Both are read and passed to
                    // DeviceModel as separate arguments, so neither one stands in for the other.
                    int timeZoneColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time_zone");
                    int imeiColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "imei");
                    int versionCodeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "versionCode");
                    int buildVersionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "buildVersion");
                    int buildNumberColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "build_number");
                    ArrayList list = new ArrayList();
                    // Each step() moves to the next row and returns false after the last one, so
                    // an empty table gives an empty list, not null.
                    while (statement.step()) {
                        // isNull is checked before getLong so that a SQL NULL becomes a Java null
                        // and is not mistaken for 0. Integer columns are narrowed to int as in the
                        // count above.
                        Integer childId = statement.isNull(childIdColumn) ? null : Integer.valueOf((int) statement.getLong(childIdColumn));
                        String name = statement.isNull(nameColumn) ? null : statement.getText(nameColumn);
                        String birthday = statement.isNull(birthdayColumn) ? null : statement.getText(birthdayColumn);
                        String gender = statement.isNull(genderColumn) ? null : statement.getText(genderColumn);
                        String relationship = statement.isNull(relationshipColumn) ? null : statement.getText(relationshipColumn);
                        String email = statement.isNull(emailColumn) ? null : statement.getText(emailColumn);
                        String phone = statement.isNull(phoneColumn) ? null : statement.getText(phoneColumn);
                        Integer age = statement.isNull(ageColumn) ? null : Integer.valueOf((int) statement.getLong(ageColumn));
                        Integer avatarId = statement.isNull(avatarIdColumn) ? null : Integer.valueOf((int) statement.getLong(avatarIdColumn));
                        String device = statement.isNull(deviceColumn) ? null : statement.getText(deviceColumn);
                        // The code reads planId as text here but as an integer in readProfile, so
                        // copying a read line between the two changes the type produced.
                        String planId = statement.isNull(planIdColumn) ? null : statement.getText(planIdColumn);
                        String color = statement.isNull(colorColumn) ? null : statement.getText(colorColumn);
                        Integer isActive = statement.isNull(isActiveColumn) ? null : Integer.valueOf((int) statement.getLong(isActiveColumn));
                        Integer isDeleted = statement.isNull(isDeletedColumn) ? null : Integer.valueOf((int) statement.getLong(isDeletedColumn));
                        String deletedAt = statement.isNull(deletedAtColumn) ? null : statement.getText(deletedAtColumn);
                        Integer superUserId = statement.isNull(superUserIdColumn) ? null : Integer.valueOf((int) statement.getLong(superUserIdColumn));
                        String lastActivity = statement.isNull(lastActivityColumn) ? null : statement.getText(lastActivityColumn);
                        Integer mdmEnrolled = statement.isNull(mdmEnrolledColumn) ? null : Integer.valueOf((int) statement.getLong(mdmEnrolledColumn));
                        String createdAt = statement.isNull(createdAtColumn) ? null : statement.getText(createdAtColumn);
                        String updatedAt = statement.isNull(updatedAtColumn) ? null : statement.getText(updatedAtColumn);
                        String agent = statement.isNull(agentColumn) ? null : statement.getText(agentColumn);
                        Integer deviceId = statement.isNull(deviceIdColumn) ? null : Integer.valueOf((int) statement.getLong(deviceIdColumn));
                        String batteryStatus = statement.isNull(batteryStatusColumn) ? null : statement.getText(batteryStatusColumn);
                        String wifiSsid = statement.isNull(wifiSsidColumn) ? null : statement.getText(wifiSsidColumn);
                        String maker = statement.isNull(makerColumn) ? null : statement.getText(makerColumn);
                        String deviceName = statement.isNull(deviceNameColumn) ? null : statement.getText(deviceNameColumn);
                        String model = statement.isNull(modelColumn) ? null : statement.getText(modelColumn);
                        String os = statement.isNull(osColumn) ? null : statement.getText(osColumn);
                        String language = statement.isNull(languageColumn) ? null : statement.getText(languageColumn);
                        String timezone = statement.isNull(timezoneColumn) ? null : statement.getText(timezoneColumn);
                        String timeZone = statement.isNull(timeZoneColumn) ? null : statement.getText(timeZoneColumn);
                        String imei = statement.isNull(imeiColumn) ? null : statement.getText(imeiColumn);
                        // versionCode is read as text, not as a number, and reaches DeviceModel as
                        // a String.
                        String versionCode = statement.isNull(versionCodeColumn) ? null : statement.getText(versionCodeColumn);
                        String buildVersion = statement.isNull(buildVersionColumn) ? null : statement.getText(buildVersionColumn);
                        String buildNumber = statement.isNull(buildNumberColumn) ? null : statement.getText(buildNumberColumn);
                        // DeviceModel takes its 35 arguments by position, so their order must
                        // match the constructor exactly. Swapping two values of the same type,
                        // such as email and phone, would compile and silently misplace data.
                        list.add(new DeviceModel(childId, name, birthday, gender, relationship, email, phone, age, avatarId, device, planId, color, isActive, isDeleted, deletedAt, superUserId, lastActivity, mdmEnrolled, createdAt, updatedAt, agent, deviceId, batteryStatus, wifiSsid, maker, deviceName, model, os, language, timezone, timeZone, imei, versionCode, buildVersion, buildNumber));
                    }
                    return list;
                } finally {
                    statement.close();
                }
            }
            case 4: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // This takes the newest row by db_id, not by created_at. LIMIT 1 means the shared
                // helper returns a list of size 0 or 1, never a single model and never null.
                SQLiteStatement statement = connection.prepare("SELECT * from family_feeds order by db_id desc limit 1");
                try {
                    // The helper runs inside this try, so the finally closes the statement only
                    // after the helper has stepped through every row.
                    return readFamilyFeeds(statement);
                } finally {
                    statement.close();
                }
            }
            case 5: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // Every family_feeds row is removed. Because cases 4, 6, 7, 8 and 9 all read this
                // table, after this runs the reads return empty lists or null.
                SQLiteStatement statement = connection.prepare("DELETE FROM family_feeds");
                try {
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 6: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // created_at is compared as text, so the order is lexicographic. It matches time
                // order only when all values share one fixed-width format. Id 8 sorts the same
                // column through datetime() instead.
                SQLiteStatement statement = connection.prepare("SELECT * FROM family_feeds ORDER BY created_at DESC");
                try {
                    return readFamilyFeeds(statement);
                } finally {
                    statement.close();
                }
            }
            case 7: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // Only the requested_time column of the newest row by db_id is fetched, so no
                // model is built.
                SQLiteStatement statement = connection.prepare("SELECT requested_time from family_feeds order by db_id desc limit 1");
                try {
                    String requestedTime;
                    // The && short-circuits, so isNull is asked only after step() has found a row.
                    // An empty table and a NULL value in the newest row both give null, and the
                    // caller cannot tell them apart.
                    if (statement.step() && !statement.isNull(0)) {
                        requestedTime = statement.getText(0);
                    } else {
                        requestedTime = null;
                    }
                    return requestedTime;
                } finally {
                    statement.close();
                }
            }
            case 8: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // datetime() parses each value before comparing. A value it cannot parse becomes
                // NULL, and SQLite sorts NULL lowest, so in this DESC order such rows come last
                // rather than mixed in by their text.
                SQLiteStatement statement = connection.prepare("SELECT * FROM family_feeds ORDER BY datetime(created_at) DESC");
                try {
                    return readFamilyFeeds(statement);
                } finally {
                    statement.close();
                }
            }
            case 9: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // This is the reverse of id 6 over the same text comparison, oldest first. Rows
                // with a NULL created_at sort lowest and so come first here.
                SQLiteStatement statement = connection.prepare("SELECT * FROM family_feeds ORDER BY created_at ASC");
                try {
                    return readFamilyFeeds(statement);
                } finally {
                    statement.close();
                }
            }
            case 10: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // Clears every geo_fence_places row. As with the other deletes, the caller gets
                // null, not a row count.
                SQLiteStatement statement = connection.prepare("DELETE FROM geo_fence_places");
                try {
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 11: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // GROUP BY with bare columns returns one row per distinct app_package_name among
                // rows whose icon_url is NULL. SQLite takes the other columns from one row of each
                // group without saying which, and all NULL package names fall into a single group.
                SQLiteStatement statement = connection.prepare("SELECT * FROM installed_apps WHERE icon_url IS NULL group by app_package_name");
                try {
                    // The grouped result keeps the table's column names, so the same helper that
                    // reads id 13's ungrouped rows can read these.
                    return readInstalledApps(statement);
                } finally {
                    statement.close();
                }
            }
            case 12: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // DISTINCT treats all NULLs as equal, so rows with a NULL package name add at most
                // one null entry to the list.
                SQLiteStatement statement = connection.prepare("SELECT DISTINCT app_package_name FROM installed_apps");
                try {
                    ArrayList list = new ArrayList();
                    while (statement.step()) {
                        list.add(statement.isNull(0) ? null : statement.getText(0));
                    }
                    return list;
                } finally {
                    statement.close();
                }
            }
            case 13: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // This returns every stored row without grouping. The same package can appear many
                // times, for example once per child_id.
                SQLiteStatement statement = connection.prepare("SELECT * FROM installed_apps");
                try {
                    return readInstalledApps(statement);
                } finally {
                    statement.close();
                }
            }
            case 14: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // Unlike id 12, the WHERE clause drops NULL package names, so this list holds no
                // null entries. It is also narrowed to packages whose icon_url is NULL, matching
                // the rows id 11 groups.
                SQLiteStatement statement = connection.prepare("SELECT DISTINCT app_package_name FROM installed_apps WHERE icon_url IS NULL AND app_package_name IS NOT NULL");
                try {
                    ArrayList list = new ArrayList();
                    while (statement.step()) {
                        list.add(statement.isNull(0) ? null : statement.getText(0));
                    }
                    return list;
                } finally {
                    statement.close();
                }
            }
            case 15: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // Clears every installed_apps row. After this, ids 11 to 14 return empty lists.
                SQLiteStatement statement = connection.prepare("DELETE FROM installed_apps");
                try {
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 16: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // Clears every location_records row. As with the other deletes, the caller gets
                // null, not a row count.
                SQLiteStatement statement = connection.prepare("DELETE FROM location_records");
                try {
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 17: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // start_time is compared as text, so ascending order matches clock order only for
                // zero-padded values. For example, "09:30" sorts before "10:00", but "9:30" would
                // sort after it.
                SQLiteStatement statement = connection.prepare("SELECT * FROM schedule_screen_reborn ORDER BY start_time ASC");
                try {
                    // Ids 17, 18 and 20 share this helper and differ only in their ORDER BY, so
                    // each one's list order comes from its own SQL.
                    return readSchedules(statement);
                } finally {
                    statement.close();
                }
            }
            case 18: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // This is the same text comparison as id 17 in reverse, so the zero-padding rule
                // applies equally.
                SQLiteStatement statement = connection.prepare("SELECT * FROM schedule_screen_reborn ORDER BY start_time DESC");
                try {
                    return readSchedules(statement);
                } finally {
                    statement.close();
                }
            }
            case 19: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare("DELETE FROM schedule_screen_reborn");
                try {
                    // The step() is alone in the try, and the return comes after the finally. If
                    // step() throws, the exception leaves the method after close() and Unit is
                    // never returned.
                    statement.step();
                } finally {
                    statement.close();
                }
                // This delete returns Unit.INSTANCE instead of null, after the statement is
                // closed. Id 21 runs the same SQL but returns null, so the two ids are not
                // interchangeable for a caller that checks the result.
                return Unit.INSTANCE;
            }
            case 20: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // There is no ORDER BY, so the list order is whatever SQLite returns. Use id 17 or
                // 18 for a defined order.
                SQLiteStatement statement = connection.prepare("SELECT * FROM schedule_screen_reborn");
                try {
                    return readSchedules(statement);
                } finally {
                    statement.close();
                }
            }
            case 21: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare("DELETE FROM schedule_screen_reborn");
                try {
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 22: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // Clears every tasks row. As with the other deletes, the caller gets null.
                SQLiteStatement statement = connection.prepare("DELETE FROM tasks");
                try {
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 23: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // When a query has a single MAX() aggregate, SQLite takes the bare columns of
                // SELECT * from the row holding that maximum. For example, two rows sharing one
                // created_at with reportsVisitCounts 3 and 7 yield only the row with 7. The added
                // MAX column has a different name and is never read.
                SQLiteStatement statement = connection.prepare("SELECT *,MAX(reportsVisitCounts) FROM user_journey_track group by created_at order by datetime(created_at) desc");
                try {
                    // Index lookups use the table's own column names. This is why the extra
                    // aggregate column does not shadow the plain reportsVisitCounts column.
                    int sessionCountColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sessionCount");
                    int emailColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "email");
                    int userIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
                    int reportsVisitCountsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reportsVisitCounts");
                    int familyFeedsActivitiesColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "familyFeedsActivities");
                    int appUsageReportsVisitColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "appUsageReportsVisit");
                    int installAppsReportsVisitColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "installAppsReportsVisit");
                    int smsReportsVisitColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "smsReportsVisit");
                    int callHistoryReportsVisitColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "callHistoryReportsVisit");
                    int locationHistoryReportsVisitColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "locationHistoryReportsVisit");
                    // This table mixes camelCase and snake_case names, so each string here must
                    // match the table's spelling exactly or the lookup throws.
                    int sstRunningAlertColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sst_running_alert");
                    int sosAlertColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sos_alert");
                    int familyPauseRunningAlertColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "family_pause_running_alert");
                    int zalveTroAlertColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "app_blocker_alert");
                    int batteryLowAlertColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "battery_low_alert");
                    int geoFenceAlertColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "geo_fence_alert");
                    int taskAlertColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "task_alert");
                    int obleRaColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "child_tracker");
                    int createdAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at");
                    ArrayList list = new ArrayList();
                    while (statement.step()) {
                        Integer sessionCount = statement.isNull(sessionCountColumn) ? null : Integer.valueOf((int) statement.getLong(sessionCountColumn));
                        String email = statement.isNull(emailColumn) ? null : statement.getText(emailColumn);
                        String userId = statement.isNull(userIdColumn) ? null : statement.getText(userIdColumn);
                        Integer reportsVisitCounts = statement.isNull(reportsVisitCountsColumn) ? null : Integer.valueOf((int) statement.getLong(reportsVisitCountsColumn));
                        Integer familyFeedsActivities = statement.isNull(familyFeedsActivitiesColumn) ? null : Integer.valueOf((int) statement.getLong(familyFeedsActivitiesColumn));
                        // The flag columns go through readFlag and so become three-state Booleans:
                        // null, true or false. The count columns above stay as Integers.
                        Boolean appUsageReportsVisit = readFlag(statement, appUsageReportsVisitColumn);
                        Boolean installAppsReportsVisit = readFlag(statement, installAppsReportsVisitColumn);
                        Boolean smsReportsVisit = readFlag(statement, smsReportsVisitColumn);
                        Boolean callHistoryReportsVisit = readFlag(statement, callHistoryReportsVisitColumn);
                        Boolean locationHistoryReportsVisit = readFlag(statement, locationHistoryReportsVisitColumn);
                        Boolean sstRunningAlert = readFlag(statement, sstRunningAlertColumn);
                        Boolean sosAlert = readFlag(statement, sosAlertColumn);
                        Boolean familyPauseRunningAlert = readFlag(statement, familyPauseRunningAlertColumn);
                        Boolean zalveTroAlert = readFlag(statement, zalveTroAlertColumn);
                        Boolean batteryLowAlert = readFlag(statement, batteryLowAlertColumn);
                        Boolean geoFenceAlert = readFlag(statement, geoFenceAlertColumn);
                        Boolean taskAlert = readFlag(statement, taskAlertColumn);
                        Boolean obleRa = readFlag(statement, obleRaColumn);
                        String createdAt = statement.isNull(createdAtColumn) ? null : statement.getText(createdAtColumn);
                        // UserJourneyModel takes 19 arguments by position. The Booleans sit next
                        // to each other, so a swap between any two of them would compile and
                        // misplace values unnoticed.
                        list.add(new UserJourneyModel(sessionCount, email, userId, reportsVisitCounts, familyFeedsActivities, appUsageReportsVisit, installAppsReportsVisit, smsReportsVisit, callHistoryReportsVisit, locationHistoryReportsVisit, sstRunningAlert, sosAlert, familyPauseRunningAlert, zalveTroAlert, batteryLowAlert, geoFenceAlert, taskAlert, obleRa, createdAt));
                    }
                    return list;
                } finally {
                    statement.close();
                }
            }
            case 24: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // Clears every user_journey_track row, so a later id 23 returns an empty list.
                SQLiteStatement statement = connection.prepare("DELETE FROM user_journey_track");
                try {
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 25: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // There is no ORDER BY, so if the table holds several rows, which one LIMIT 1
                // picks is up to SQLite.
                SQLiteStatement statement = connection.prepare("SELECT * FROM profile_info limit 1");
                try {
                    // readProfile returns null when the table is empty, so this case can return
                    // null as well as a Profile.
                    return readProfile(statement);
                } finally {
                    statement.close();
                }
            }
            case 26: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // This uses the same SQL and the same helper as id 25, so both ids give identical
                // results.
                SQLiteStatement statement = connection.prepare("SELECT * FROM profile_info limit 1");
                try {
                    return readProfile(statement);
                } finally {
                    statement.close();
                }
            }
            case 27: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // Clears every profile_info row, after which ids 25 and 26 return null.
                SQLiteStatement statement = connection.prepare("DELETE FROM profile_info");
                try {
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 28: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // Clears every web_blocker_reborn row, after which the default branch returns an
                // empty list.
                SQLiteStatement statement = connection.prepare("DELETE FROM web_blocker_reborn");
                try {
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
            }
            // Any queryId not handled above, including negative values, lands here and reads the
            // whole web_blocker_reborn table, highest id first.
            default: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // The highest id comes first. Rows with a NULL id would sort last, since SQLite
                // puts NULL lowest.
                SQLiteStatement statement = connection.prepare("SELECT * FROM web_blocker_reborn ORDER BY id DESC");
                try {
                    int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int childIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "child_id");
                    int webUrlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "webUrl");
                    int typeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                    int isBlockedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_blocked");
                    int isSelectedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_selected");
                    ArrayList list = new ArrayList();
                    while (statement.step()) {
                        // Every field here is read through the same null check. is_blocked and
                        // is_selected stay raw Integers, so a value such as 2 passes through
                        // unchanged rather than being turned into a flag.
                        Integer id = statement.isNull(idColumn) ? null : Integer.valueOf((int) statement.getLong(idColumn));
                        Integer childId = statement.isNull(childIdColumn) ? null : Integer.valueOf((int) statement.getLong(childIdColumn));
                        String webUrl = statement.isNull(webUrlColumn) ? null : statement.getText(webUrlColumn);
                        String type = statement.isNull(typeColumn) ? null : statement.getText(typeColumn);
                        Integer isBlocked = statement.isNull(isBlockedColumn) ? null : Integer.valueOf((int) statement.getLong(isBlockedColumn));
                        Integer isSelected = statement.isNull(isSelectedColumn) ? null : Integer.valueOf((int) statement.getLong(isSelectedColumn));
                        // ZenvoLioListModel takes its arguments by position, so they must stay
                        // in the order of the reads above.
                        list.add(new ZenvoLioListModel(id, childId, webUrl, type, isBlocked, isSelected));
                    }
                    return list;
                } finally {
                    statement.close();
                }
            }
        }
    }

    // Reads an integer column as a nullable flag: null stays null, any non-zero value is true.
    private static Boolean readFlag(SQLiteStatement statement, int column) {
        // For example, a stored 2 gives true, 0 gives false and NULL gives null. The value is
        // first narrowed to int, so a stored 4294967296 narrows to 0 and reads as false.
        Integer value = statement.isNull(column) ? null : Integer.valueOf((int) statement.getLong(column));
        return value == null ? null : Boolean.valueOf(value.intValue() != 0);
    }

    /**
     * Used by ids 4, 6, 8 and 9. It adds no ordering of its own, so the list keeps the step order
     * set by each caller's SQL. It reads the statement to its end but does not close it; closing
     * stays with the caller's finally.
     */
    private static ArrayList readFamilyFeeds(SQLiteStatement statement) {
        // The table has both db_id and id, read as two separate integers. Ids 4 and 7 sort by
        // db_id, not by id.
        int dbIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "db_id");
        int nameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
        int childIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "child_id");
        int createdAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at");
        int dataColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data");
        int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
        int isActionableColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_actionable");
        int isExecutedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_executed");
        int typeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
        int statusColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "status");
        int requestedTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requested_time");
        ArrayList list = new ArrayList();
        // Each loop pass builds exactly one FamilyFeedsModel, so the list size equals the number
        // of rows the query returned.
        while (statement.step()) {
            Integer dbId = statement.isNull(dbIdColumn) ? null : Integer.valueOf((int) statement.getLong(dbIdColumn));
            String name = statement.isNull(nameColumn) ? null : statement.getText(nameColumn);
            Integer childId = statement.isNull(childIdColumn) ? null : Integer.valueOf((int) statement.getLong(childIdColumn));
            String createdAt = statement.isNull(createdAtColumn) ? null : statement.getText(createdAtColumn);
            String data = statement.isNull(dataColumn) ? null : statement.getText(dataColumn);
            Integer id = statement.isNull(idColumn) ? null : Integer.valueOf((int) statement.getLong(idColumn));
            Integer isActionable = statement.isNull(isActionableColumn) ? null : Integer.valueOf((int) statement.getLong(isActionableColumn));
            Integer isExecuted = statement.isNull(isExecutedColumn) ? null : Integer.valueOf((int) statement.getLong(isExecutedColumn));
            String type = statement.isNull(typeColumn) ? null : statement.getText(typeColumn);
            String status = statement.isNull(statusColumn) ? null : statement.getText(statusColumn);
            String requestedTime = statement.isNull(requestedTimeColumn) ? null : statement.getText(requestedTimeColumn);
            // FamilyFeedsModel takes 11 arguments by position. The two Integers dbId and id sit
            // apart in the list but would still compile if swapped, so order must follow the reads
            // above.
            list.add(new FamilyFeedsModel(dbId, name, childId, createdAt, data, id, isActionable, isExecuted, type, status, requestedTime));
        }
        return list;
    }

    /**
     * Used by ids 11 and 13. It looks up 34 columns by name, which works for both the grouped and
     * the ungrouped query because both return the full table's column names.
     */
    private static ArrayList readInstalledApps(SQLiteStatement statement) {
        int installedAppIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "installedapp_id");
        int appNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "app_name");
        int appPackageNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "app_package_name");
        int iconUrlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "icon_url");
        int sizeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "size");
        int isBlacklistedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_blacklisted");
        int appCategoryColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "app_category");
        int childIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "child_id");
        int superUserIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "super_user_id");
        int inDailyLimitColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "in_daily_limit");
        int appLimitColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "app_limit");
        int appIconColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "app_icon");
        int uninstalledColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "uninstalled");
        // Each weekday has a value column and a matching _remaining_limit column. They are read in
        // pairs, Monday to Sunday, and passed to the model in that same paired order.
        int mondayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "monday");
        int mondayRemainingLimitColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "monday_remaining_limit");
        int tuesdayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tuesday");
        int tuesdayRemainingLimitColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tuesday_remaining_limit");
        int wednesdayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "wednesday");
        int wednesdayRemainingLimitColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "wednesday_remaining_limit");
        int thursdayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "thursday");
        int thursdayRemainingLimitColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "thursday_remaining_limit");
        int fridayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "friday");
        int fridayRemainingLimitColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "friday_remaining_limit");
        int saturdayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "saturday");
        int saturdayRemainingLimitColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "saturday_remaining_limit");
        int sundayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sunday");
        int sundayRemainingLimitColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sunday_remaining_limit");
        int dateCreatedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date_created");
        int dateModifiedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date_modified");
        int deletedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
        int categoryCountColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_count");
        int appsTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "apps_time");
        int isSelectedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_selected");
        int isMonitorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_monitor");
        ArrayList list = new ArrayList();
        while (statement.step()) {
            Integer installedAppId = statement.isNull(installedAppIdColumn) ? null : Integer.valueOf((int) statement.getLong(installedAppIdColumn));
            String appName = statement.isNull(appNameColumn) ? null : statement.getText(appNameColumn);
            String appPackageName = statement.isNull(appPackageNameColumn) ? null : statement.getText(appPackageNameColumn);
            String iconUrl = statement.isNull(iconUrlColumn) ? null : statement.getText(iconUrlColumn);
            // size is the only column in this helper kept as a full Long. Every other numeric
            // column is narrowed to int, so only size keeps values above Integer.MAX_VALUE intact.
            Long size = statement.isNull(sizeColumn) ? null : Long.valueOf(statement.getLong(sizeColumn));
            Integer isBlacklisted = statement.isNull(isBlacklistedColumn) ? null : Integer.valueOf((int) statement.getLong(isBlacklistedColumn));
            String appCategory = statement.isNull(appCategoryColumn) ? null : statement.getText(appCategoryColumn);
            Integer childId = statement.isNull(childIdColumn) ? null : Integer.valueOf((int) statement.getLong(childIdColumn));
            Integer superUserId = statement.isNull(superUserIdColumn) ? null : Integer.valueOf((int) statement.getLong(superUserIdColumn));
            Integer inDailyLimit = statement.isNull(inDailyLimitColumn) ? null : Integer.valueOf((int) statement.getLong(inDailyLimitColumn));
            Integer appLimit = statement.isNull(appLimitColumn) ? null : Integer.valueOf((int) statement.getLong(appLimitColumn));
            String appIcon = statement.isNull(appIconColumn) ? null : statement.getText(appIconColumn);
            Integer uninstalled = statement.isNull(uninstalledColumn) ? null : Integer.valueOf((int) statement.getLong(uninstalledColumn));
            Integer monday = statement.isNull(mondayColumn) ? null : Integer.valueOf((int) statement.getLong(mondayColumn));
            Integer mondayRemainingLimit = statement.isNull(mondayRemainingLimitColumn) ? null : Integer.valueOf((int) statement.getLong(mondayRemainingLimitColumn));
            Integer tuesday = statement.isNull(tuesdayColumn) ? null : Integer.valueOf((int) statement.getLong(tuesdayColumn));
            Integer tuesdayRemainingLimit = statement.isNull(tuesdayRemainingLimitColumn) ? null : Integer.valueOf((int) statement.getLong(tuesdayRemainingLimitColumn));
            Integer wednesday = statement.isNull(wednesdayColumn) ? null : Integer.valueOf((int) statement.getLong(wednesdayColumn));
            Integer wednesdayRemainingLimit = statement.isNull(wednesdayRemainingLimitColumn) ? null : Integer.valueOf((int) statement.getLong(wednesdayRemainingLimitColumn));
            Integer thursday = statement.isNull(thursdayColumn) ? null : Integer.valueOf((int) statement.getLong(thursdayColumn));
            Integer thursdayRemainingLimit = statement.isNull(thursdayRemainingLimitColumn) ? null : Integer.valueOf((int) statement.getLong(thursdayRemainingLimitColumn));
            Integer friday = statement.isNull(fridayColumn) ? null : Integer.valueOf((int) statement.getLong(fridayColumn));
            Integer fridayRemainingLimit = statement.isNull(fridayRemainingLimitColumn) ? null : Integer.valueOf((int) statement.getLong(fridayRemainingLimitColumn));
            Integer saturday = statement.isNull(saturdayColumn) ? null : Integer.valueOf((int) statement.getLong(saturdayColumn));
            Integer saturdayRemainingLimit = statement.isNull(saturdayRemainingLimitColumn) ? null : Integer.valueOf((int) statement.getLong(saturdayRemainingLimitColumn));
            Integer sunday = statement.isNull(sundayColumn) ? null : Integer.valueOf((int) statement.getLong(sundayColumn));
            Integer sundayRemainingLimit = statement.isNull(sundayRemainingLimitColumn) ? null : Integer.valueOf((int) statement.getLong(sundayRemainingLimitColumn));
            String dateCreated = statement.isNull(dateCreatedColumn) ? null : statement.getText(dateCreatedColumn);
            String dateModified = statement.isNull(dateModifiedColumn) ? null : statement.getText(dateModifiedColumn);
            Integer deleted = statement.isNull(deletedColumn) ? null : Integer.valueOf((int) statement.getLong(deletedColumn));
            Integer categoryCount = statement.isNull(categoryCountColumn) ? null : Integer.valueOf((int) statement.getLong(categoryCountColumn));
            String appsTime = statement.isNull(appsTimeColumn) ? null : statement.getText(appsTimeColumn);
            Integer isSelected = statement.isNull(isSelectedColumn) ? null : Integer.valueOf((int) statement.getLong(isSelectedColumn));
            Integer isMonitor = statement.isNull(isMonitorColumn) ? null : Integer.valueOf((int) statement.getLong(isMonitorColumn));
            // InstalledAppsModel takes 34 arguments by position. Most neighbours are Integers,
            // such as the weekday pairs, so a misordered argument compiles and silently shifts
            // values.
            list.add(new InstalledAppsModel(installedAppId, appName, appPackageName, iconUrl, size, isBlacklisted, appCategory, childId, superUserId, inDailyLimit, appLimit, appIcon, uninstalled, monday, mondayRemainingLimit, tuesday, tuesdayRemainingLimit, wednesday, wednesdayRemainingLimit, thursday, thursdayRemainingLimit, friday, fridayRemainingLimit, saturday, saturdayRemainingLimit, sunday, sundayRemainingLimit, dateCreated, dateModified, deleted, categoryCount, appsTime, isSelected, isMonitor));
        }
        return list;
    }

    /**
     * Used by ids 17, 18 and 20. Like the other helpers, it steps to the end without closing the
     * statement and relies on the caller's finally.
     */
    private static ArrayList readSchedules(SQLiteStatement statement) {
        int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
        int childIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "child_id");
        int nameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
        int functionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "function");
        int mdmPayloadColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mdm_payload");
        int typeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
        int startTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "start_time");
        int endTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "end_time");
        // The weekday columns are kept as raw Integers rather than going through readFlag, so a
        // stored value other than 0 or 1 reaches the model unchanged.
        int isMondayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_monday");
        int isTuesdayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_tuesday");
        int isWednesdayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_wednesday");
        int isThursdayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_thursday");
        int isFridayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_friday");
        int isSaturdayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_saturday");
        int isSundayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_sunday");
        int statusColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "status");
        int isPredefinedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_predefined");
        int iconColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "icon");
        ArrayList list = new ArrayList();
        while (statement.step()) {
            Integer id = statement.isNull(idColumn) ? null : Integer.valueOf((int) statement.getLong(idColumn));
            Integer childId = statement.isNull(childIdColumn) ? null : Integer.valueOf((int) statement.getLong(childIdColumn));
            String name = statement.isNull(nameColumn) ? null : statement.getText(nameColumn);
            String function = statement.isNull(functionColumn) ? null : statement.getText(functionColumn);
            String mdmPayload = statement.isNull(mdmPayloadColumn) ? null : statement.getText(mdmPayloadColumn);
            String type = statement.isNull(typeColumn) ? null : statement.getText(typeColumn);
            String startTime = statement.isNull(startTimeColumn) ? null : statement.getText(startTimeColumn);
            String endTime = statement.isNull(endTimeColumn) ? null : statement.getText(endTimeColumn);
            Integer isMonday = statement.isNull(isMondayColumn) ? null : Integer.valueOf((int) statement.getLong(isMondayColumn));
            Integer isTuesday = statement.isNull(isTuesdayColumn) ? null : Integer.valueOf((int) statement.getLong(isTuesdayColumn));
            Integer isWednesday = statement.isNull(isWednesdayColumn) ? null : Integer.valueOf((int) statement.getLong(isWednesdayColumn));
            Integer isThursday = statement.isNull(isThursdayColumn) ? null : Integer.valueOf((int) statement.getLong(isThursdayColumn));
            Integer isFriday = statement.isNull(isFridayColumn) ? null : Integer.valueOf((int) statement.getLong(isFridayColumn));
            Integer isSaturday = statement.isNull(isSaturdayColumn) ? null : Integer.valueOf((int) statement.getLong(isSaturdayColumn));
            Integer isSunday = statement.isNull(isSundayColumn) ? null : Integer.valueOf((int) statement.getLong(isSundayColumn));
            Integer status = statement.isNull(statusColumn) ? null : Integer.valueOf((int) statement.getLong(statusColumn));
            // is_predefined is read as text while status is read as an integer. Reading
            // is_predefined with getLong would change both the type and the value the model
            // receives.
            String isPredefined = statement.isNull(isPredefinedColumn) ? null : statement.getText(isPredefinedColumn);
            String icon = statement.isNull(iconColumn) ? null : statement.getText(iconColumn);
            // ScheduleListModel takes 18 arguments by position. The seven weekday Integers are
            // adjacent, so their Monday-to-Sunday order must be kept.
            list.add(new ScheduleListModel(id, childId, name, function, mdmPayload, type, startTime, endTime, isMonday, isTuesday, isWednesday, isThursday, isFriday, isSaturday, isSunday, status, isPredefined, icon));
        }
        return list;
    }

    /**
     * Reads at most one row. It returns null when the statement yields no row, so callers of ids
     * 25 and 26 must handle both null and a Profile.
     */
    private static Profile readProfile(SQLiteStatement statement) {
        int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
        int superUserIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "superUserId");
        int nameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
        int genderColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "gender");
        int emailColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "email");
        int phoneColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "phone");
        int typeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
        int languageColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "language");
        int planIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "planId");
        int planNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "planName");
        int emailVerifiedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "emailVerifiedAt");
        int emailBounceColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "emailBounce");
        int emailComplaintColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "emailComplaint");
        int secondaryEmailColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "secondaryEmail");
        int isActiveColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isActive");
        int isDeletedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isDeleted");
        // This check comes after the index lookups, so a missing column throws even on an empty
        // table instead of returning null.
        if (!statement.step()) {
            return null;
        }
        // Unlike every other field here, id is read with no isNull check, straight into a
        // primitive int. Profile's first argument therefore never receives null from this code.
        int id = (int) statement.getLong(idColumn);
        Integer superUserId = statement.isNull(superUserIdColumn) ? null : Integer.valueOf((int) statement.getLong(superUserIdColumn));
        String name = statement.isNull(nameColumn) ? null : statement.getText(nameColumn);
        String gender = statement.isNull(genderColumn) ? null : statement.getText(genderColumn);
        String email = statement.isNull(emailColumn) ? null : statement.getText(emailColumn);
        String phone = statement.isNull(phoneColumn) ? null : statement.getText(phoneColumn);
        String type = statement.isNull(typeColumn) ? null : statement.getText(typeColumn);
        String language = statement.isNull(languageColumn) ? null : statement.getText(languageColumn);
        // planId is read as an integer here, while the device_info read in id 3 treats its planId
        // as text.
        Integer planId = statement.isNull(planIdColumn) ? null : Integer.valueOf((int) statement.getLong(planIdColumn));
        String planName = statement.isNull(planNameColumn) ? null : statement.getText(planNameColumn);
        String emailVerifiedAt = statement.isNull(emailVerifiedAtColumn) ? null : statement.getText(emailVerifiedAtColumn);
        Integer emailBounce = statement.isNull(emailBounceColumn) ? null : Integer.valueOf((int) statement.getLong(emailBounceColumn));
        String emailComplaint = statement.isNull(emailComplaintColumn) ? null : statement.getText(emailComplaintColumn);
        String secondaryEmail = statement.isNull(secondaryEmailColumn) ? null : statement.getText(secondaryEmailColumn);
        Integer isActive = statement.isNull(isActiveColumn) ? null : Integer.valueOf((int) statement.getLong(isActiveColumn));
        Integer isDeleted = statement.isNull(isDeletedColumn) ? null : Integer.valueOf((int) statement.getLong(isDeletedColumn));
        // Profile takes its 16 arguments by position. Only the first row is consumed; any later
        // row stays unread until the caller closes the statement.
        return new Profile(id, superUserId, name, gender, email, phone, type, language, planId, planName, emailVerifiedAt, emailBounce, emailComplaint, secondaryEmail, isActive, isDeleted);
    }
}
