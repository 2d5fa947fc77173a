/*
 * Binds a child id and one extra argument, then on invoke runs one SQL statement against the
 * SQLiteConnection it is given and maps the result into Java values or model objects. The
 * queryType field picks the statement: app-usage rows for a day, a count of actionable unexecuted
 * family feed rows since a time, one geo-fence place by name, the daily-limit value of an
 * installed app, location records for a day, one schedule or web-blocker row, or a delete from
 * either of those two tables. Each branch prepares its statement, binds parameters in placeholder
 * order, steps through the rows and closes the statement both on normal return and when an
 * exception is thrown. All three fields are final and set at construction, so every invoke on one
 * instance runs the same query with the same values.
 */
package app.database.bindings;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.dalnono.parental.control.parent.models.ScheduleListModel;
import app.dalnono.parental.control.parent.models.ZenvoLioListModel;
import app.dalnono.parental.control.parent.models.appUsage.AppUsagesModel;
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel;
import app.dalnono.parental.control.parent.models.locationHistory.LocationHistoryModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Runs one of several queries on a connection; {@code queryType} selects which one.
 */
public final class ChildQueryRunner implements Function1 {
    /**
     * Selects the branch in invoke: 0 to 8 pick one of the SQL statements below; any other value
     * runs statement 8.
     */
    public final int queryType;
    /**
     * Bound as the child_id parameter in branches 0 to 4, but in branches 5 to 8 it fills the
     * second placeholder, which the SQL compares with the id column.
     */
    public final int childId;
    /**
     * Branches 0 to 8 cast this to String. Any other type fails with a ClassCastException only
     * when invoke runs.
     */
    public final Serializable argument;

    /**
     * Stores the first int as childId and the second as queryType; the String becomes the
     * argument, and a null String is later bound as SQL NULL rather than rejected.
     */
    public ChildQueryRunner(int n, int n2, String string) {
        this.queryType = n2;
        this.childId = n;
        this.argument = string;
    }

    /**
     * Unlike the String constructor, this one takes the type selector last.
     */
    public ChildQueryRunner(Serializable serializable, int n, int n2) {
        // Assigns the same three fields as the String constructor, so both constructors produce
        // instances that behave the same for equal values.
        this.queryType = n2;
        this.argument = serializable;
        this.childId = n;
    }

    /**
     * Expects a SQLiteConnection; any other object fails with a ClassCastException at the prepare
     * call. Returns an ArrayList for branches 0 and 4, an Integer for 1, an Integer or null for 3,
     * a model or null for 2, 5 and 7, and null for the two DELETE branches. The statement is
     * closed before every return and before any exception leaves the method.
     */
    @Override
    public final Object invoke(Object object) {
        // Nothing changes between calls, so invoking an instance twice runs the same statement
        // twice, including a DELETE.
        switch (this.queryType) {
            case 0: {
                // date() reduces date_usage to its YYYY-MM-DD text, so the argument must be in
                // exactly that form to match; an argument with a time part never equals it. Rows
                // come back largest app_usage first.
                SQLiteStatement sQLiteStatement = ((SQLiteConnection) object).prepare("SELECT * FROM app_usage WHERE child_id = ? AND date(date_usage) = ? ORDER BY app_usage DESC");
                ArrayList<AppUsagesModel> list;
                try {
                    // Placeholder 1 is child_id and placeholder 2 the date; SQLite placeholder
                    // indexes start at 1.
                    sQLiteStatement.bindLong(1, this.childId);
                    String date = (String) this.argument;
                    // A null date binds NULL, and any comparison with NULL is unknown in SQL, so
                    // the query matches nothing and an empty list is returned.
                    if (date == null) {
                        sQLiteStatement.bindNull(2);
                    } else {
                        sQLiteStatement.bindText(2, date);
                    }
                    // Indexes are looked up once before the loop rather than per row;
                    // getColumnIndexOrThrow throws if the result lacks one of these columns, so a
                    // schema mismatch fails before any row is read.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "id");
                    int childIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "child_id");
                    int appNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "app_name");
                    int packageNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "package_name");
                    int appUsageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "app_usage");
                    int appCategoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "app_category");
                    int dateUsageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "date_usage");
                    int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "created_at");
                    // The list stays empty when no row matches; it is not null on a normal return.
                    list = new ArrayList<>();
                    while (sQLiteStatement.step()) {
                        // Each column is checked with isNull first so SQL NULL becomes a Java null
                        // rather than a zero. Integer columns are read as long and narrowed with
                        // an int cast, which keeps only the low 32 bits: a stored 4294967297 would
                        // arrive as 1.
                        Integer id = sQLiteStatement.isNull(idIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(idIndex));
                        Integer rowChildId = sQLiteStatement.isNull(childIdIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(childIdIndex));
                        String appName = sQLiteStatement.isNull(appNameIndex) ? null : sQLiteStatement.getText(appNameIndex);
                        String packageName = sQLiteStatement.isNull(packageNameIndex) ? null : sQLiteStatement.getText(packageNameIndex);
                        Integer appUsage = sQLiteStatement.isNull(appUsageIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(appUsageIndex));
                        String appCategory = sQLiteStatement.isNull(appCategoryIndex) ? null : sQLiteStatement.getText(appCategoryIndex);
                        String dateUsage = sQLiteStatement.isNull(dateUsageIndex) ? null : sQLiteStatement.getText(dateUsageIndex);
                        String createdAt = sQLiteStatement.isNull(createdAtIndex) ? null : sQLiteStatement.getText(createdAtIndex);
                        // Rows are appended in cursor order, so the list keeps the descending
                        // app_usage order from the SQL.
                        list.add(new AppUsagesModel(id, rowChildId, appName, packageName, appUsage, appCategory, dateUsage, createdAt));
                    }
                } catch (Throwable throwable) {
                    // Closing and rethrowing the same Throwable releases the statement on failure
                    // and leaves the exception unchanged for the caller; the normal path closes it
                    // separately after the loop.
                    sQLiteStatement.close();
                    throw throwable;
                }
                // Reached only when the loop finished without throwing, so the list returned holds
                // every matching row.
                sQLiteStatement.close();
                return list;
            }
            case 1: {
                // datetime() on both sides normalises the values to YYYY-MM-DD HH:MM:SS text, so
                // >= compares them as strings in time order; an argument datetime() cannot parse
                // yields NULL and the condition fails for every row.
                SQLiteStatement sQLiteStatement = ((SQLiteConnection) object).prepare("SELECT COUNT(*) FROM family_feeds WHERE child_id = ? AND is_actionable = 1 AND is_executed = 0 AND datetime(created_at) >= datetime(?)");
                try {
                    sQLiteStatement.bindLong(1, this.childId);
                    String since = (String) this.argument;
                    // With a null argument the datetime(?) comparison is NULL for every row, so
                    // the count comes back as 0.
                    if (since == null) {
                        sQLiteStatement.bindNull(2);
                    } else {
                        sQLiteStatement.bindText(2, since);
                    }
                    // An aggregate COUNT(*) without GROUP BY yields one row, read at column 0; the
                    // fallback to 0 covers a step that returns no row. The int cast narrows the
                    // long count.
                    Integer count = sQLiteStatement.step() ? (int) sQLiteStatement.getLong(0) : 0;
                    return count;
                } finally {
                    // The finally block runs after the Integer has been read, so the value
                    // returned does not depend on the open statement.
                    sQLiteStatement.close();
                }
            }
            case 2: {
                // LIMIT 1 returns at most one place; when several rows share the child and name,
                // SQLite picks which one since there is no ORDER BY.
                SQLiteStatement sQLiteStatement = ((SQLiteConnection) object).prepare("SELECT * FROM geo_fence_places WHERE child_id = ? AND name = ? LIMIT 1");
                Object result;
                try {
                    sQLiteStatement.bindLong(1, this.childId);
                    String name = (String) this.argument;
                    if (name == null) {
                        sQLiteStatement.bindNull(2);
                    } else {
                        sQLiteStatement.bindText(2, name);
                    }
                    // All sixteen columns are resolved before stepping, so a missing column throws
                    // even when no row matches.
                    int dataIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "data_id");
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "id");
                    int childIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "child_id");
                    int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "name");
                    int functionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "function");
                    int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "type");
                    int latitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "latitude");
                    int longitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "longitude");
                    int radiusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "radius");
                    int addressIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "address");
                    int statusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "status");
                    int visitsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "visits");
                    int predefinedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "predefined");
                    int iconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "icon");
                    int isAlertIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "is_alert");
                    int isActiveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "is_active");
                    // isActive and result start as null; result stays null when no row matches,
                    // and that null is what the caller receives for an unknown name.
                    Integer isActive = null;
                    result = null;
                    if (sQLiteStatement.step()) {
                        Integer dataId = sQLiteStatement.isNull(dataIdIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(dataIdIndex));
                        Integer id = sQLiteStatement.isNull(idIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(idIndex));
                        Integer rowChildId = sQLiteStatement.isNull(childIdIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(childIdIndex));
                        String placeName = sQLiteStatement.isNull(nameIndex) ? null : sQLiteStatement.getText(nameIndex);
                        String function = sQLiteStatement.isNull(functionIndex) ? null : sQLiteStatement.getText(functionIndex);
                        String type = sQLiteStatement.isNull(typeIndex) ? null : sQLiteStatement.getText(typeIndex);
                        // Latitude and longitude are read as text, not as numbers, so the model
                        // receives the string form stored in the table.
                        String latitude = sQLiteStatement.isNull(latitudeIndex) ? null : sQLiteStatement.getText(latitudeIndex);
                        String longitude = sQLiteStatement.isNull(longitudeIndex) ? null : sQLiteStatement.getText(longitudeIndex);
                        Integer radius = sQLiteStatement.isNull(radiusIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(radiusIndex));
                        String address = sQLiteStatement.isNull(addressIndex) ? null : sQLiteStatement.getText(addressIndex);
                        Integer status = sQLiteStatement.isNull(statusIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(statusIndex));
                        Integer visits = sQLiteStatement.isNull(visitsIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(visitsIndex));
                        Integer predefined = sQLiteStatement.isNull(predefinedIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(predefinedIndex));
                        String icon = sQLiteStatement.isNull(iconIndex) ? null : sQLiteStatement.getText(iconIndex);
                        Integer isAlert = sQLiteStatement.isNull(isAlertIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(isAlertIndex));
                        // is_active is assigned only when not NULL; otherwise the initial null
                        // from above is passed to the model.
                        if (!sQLiteStatement.isNull(isActiveIndex)) {
                            isActive = (int) sQLiteStatement.getLong(isActiveIndex);
                        }
                        result = new GeoFencePlacesModel(dataId, id, rowChildId, placeName, function, type, latitude, longitude, radius, address, status, visits, predefined, icon, isAlert, isActive);
                    }
                } catch (Throwable throwable) {
                    sQLiteStatement.close();
                    throw throwable;
                }
                sQLiteStatement.close();
                return result;
            }
            case 3: {
                // The placeholders run package name first and child id second, the reverse of
                // branches 0 to 2; the binds below follow that order.
                SQLiteStatement sQLiteStatement = ((SQLiteConnection) object).prepare("SELECT in_daily_limit FROM installed_apps WHERE app_package_name = ? AND child_id = ? LIMIT 1");
                try {
                    String packageName = (String) this.argument;
                    if (packageName == null) {
                        sQLiteStatement.bindNull(1);
                    } else {
                        sQLiteStatement.bindText(1, packageName);
                    }
                    // The child id goes to placeholder 2; an unbound placeholder in SQLite
                    // compares as NULL, so both must be bound before step runs.
                    sQLiteStatement.bindLong(2, this.childId);
                    // Returns null both when no installed_apps row matches and when the matching
                    // row holds NULL in in_daily_limit, so the two cases look the same to the
                    // caller; otherwise the stored value narrowed to int.
                    return sQLiteStatement.step() && !sQLiteStatement.isNull(0)
                            ? Integer.valueOf((int) sQLiteStatement.getLong(0)) : null;
                } finally {
                    sQLiteStatement.close();
                }
            }
            case 4: {
                // Unlike branch 0, date(?) is applied to the argument too, so a full timestamp
                // argument still matches every record from that calendar day. There is no ORDER
                // BY, so row order is whatever SQLite produces.
                SQLiteStatement sQLiteStatement = ((SQLiteConnection) object).prepare("SELECT * FROM location_records WHERE child_id = ? AND date(createdAt) = date(?)");
                ArrayList<LocationHistoryModel> list;
                try {
                    sQLiteStatement.bindLong(1, this.childId);
                    String date = (String) this.argument;
                    if (date == null) {
                        sQLiteStatement.bindNull(2);
                    } else {
                        sQLiteStatement.bindText(2, date);
                    }
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "id");
                    int childIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "child_id");
                    int addressIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "address");
                    int latitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "latitude");
                    int longitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "longitude");
                    int accuracyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "accuracy");
                    int speedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "speed");
                    int distanceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "distance");
                    int startTripIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "start_trip");
                    int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "type");
                    int timeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "time");
                    int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "createdAt");
                    int tripIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "trip");
                    list = new ArrayList<>();
                    while (sQLiteStatement.step()) {
                        // id, latitude and longitude are read as primitives without an isNull
                        // check, unlike the other columns, so the model receives int and double
                        // values for them.
                        int id = (int) sQLiteStatement.getLong(idIndex);
                        Integer rowChildId = sQLiteStatement.isNull(childIdIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(childIdIndex));
                        String address = sQLiteStatement.isNull(addressIndex) ? null : sQLiteStatement.getText(addressIndex);
                        double latitude = sQLiteStatement.getDouble(latitudeIndex);
                        double longitude = sQLiteStatement.getDouble(longitudeIndex);
                        Integer accuracy = sQLiteStatement.isNull(accuracyIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(accuracyIndex));
                        // Speed and distance keep NULL as a null Double instead of turning it into
                        // a number.
                        Double speed = sQLiteStatement.isNull(speedIndex) ? null : Double.valueOf(sQLiteStatement.getDouble(speedIndex));
                        Double distance = sQLiteStatement.isNull(distanceIndex) ? null : Double.valueOf(sQLiteStatement.getDouble(distanceIndex));
                        Integer startTrip = sQLiteStatement.isNull(startTripIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(startTripIndex));
                        String type = sQLiteStatement.isNull(typeIndex) ? null : sQLiteStatement.getText(typeIndex);
                        String time = sQLiteStatement.isNull(timeIndex) ? null : sQLiteStatement.getText(timeIndex);
                        String createdAt = sQLiteStatement.isNull(createdAtIndex) ? null : sQLiteStatement.getText(createdAtIndex);
                        String trip = sQLiteStatement.isNull(tripIndex) ? null : sQLiteStatement.getText(tripIndex);
                        // The list follows the order rows come back in, and is empty rather than
                        // null when the day has no records.
                        list.add(new LocationHistoryModel(id, rowChildId, address, latitude, longitude, accuracy, speed, distance, startTrip, type, time, createdAt, trip));
                    }
                } catch (Throwable throwable) {
                    sQLiteStatement.close();
                    throw throwable;
                }
                sQLiteStatement.close();
                return list;
            }
            case 5: {
                // Placeholder 1 sits against child_id and placeholder 2 against id; the binds
                // below put the String argument in the first and the childId field in the second.
                SQLiteStatement sQLiteStatement = ((SQLiteConnection) object).prepare("SELECT * from schedule_screen_reborn WHERE child_id = ? AND id = ?");
                Object result;
                try {
                    // A null argument binds NULL, so child_id = NULL matches no row and the branch
                    // returns null.
                    String rowChildIdArgument = (String) this.argument;
                    if (rowChildIdArgument == null) {
                        sQLiteStatement.bindNull(1);
                    } else {
                        sQLiteStatement.bindText(1, rowChildIdArgument);
                    }
                    sQLiteStatement.bindLong(2, this.childId);
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "id");
                    int childIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "child_id");
                    int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "name");
                    int functionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "function");
                    int mdmPayloadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "mdm_payload");
                    int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "type");
                    int startTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "start_time");
                    int endTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "end_time");
                    int mondayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "is_monday");
                    int tuesdayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "is_tuesday");
                    int wednesdayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "is_wednesday");
                    int thursdayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "is_thursday");
                    int fridayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "is_friday");
                    int saturdayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "is_saturday");
                    int sundayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "is_sunday");
                    int statusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "status");
                    int predefinedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "is_predefined");
                    int iconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "icon");
                    // icon and result begin as null and change only when a row is found; with no
                    // match the method returns null.
                    String icon = null;
                    result = null;
                    // Only the first row is read, and the query has no LIMIT or ORDER BY, so if
                    // several rows matched, SQLite decides which one becomes the model.
                    if (sQLiteStatement.step()) {
                        Integer id = sQLiteStatement.isNull(idIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(idIndex));
                        Integer rowChildId = sQLiteStatement.isNull(childIdIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(childIdIndex));
                        String name = sQLiteStatement.isNull(nameIndex) ? null : sQLiteStatement.getText(nameIndex);
                        String function = sQLiteStatement.isNull(functionIndex) ? null : sQLiteStatement.getText(functionIndex);
                        String mdmPayload = sQLiteStatement.isNull(mdmPayloadIndex) ? null : sQLiteStatement.getText(mdmPayloadIndex);
                        String type = sQLiteStatement.isNull(typeIndex) ? null : sQLiteStatement.getText(typeIndex);
                        String startTime = sQLiteStatement.isNull(startTimeIndex) ? null : sQLiteStatement.getText(startTimeIndex);
                        String endTime = sQLiteStatement.isNull(endTimeIndex) ? null : sQLiteStatement.getText(endTimeIndex);
                        Integer monday = sQLiteStatement.isNull(mondayIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(mondayIndex));
                        Integer tuesday = sQLiteStatement.isNull(tuesdayIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(tuesdayIndex));
                        Integer wednesday = sQLiteStatement.isNull(wednesdayIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(wednesdayIndex));
                        Integer thursday = sQLiteStatement.isNull(thursdayIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(thursdayIndex));
                        Integer friday = sQLiteStatement.isNull(fridayIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(fridayIndex));
                        Integer saturday = sQLiteStatement.isNull(saturdayIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(saturdayIndex));
                        Integer sunday = sQLiteStatement.isNull(sundayIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(sundayIndex));
                        Integer status = sQLiteStatement.isNull(statusIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(statusIndex));
                        // is_predefined is read as text, while the day flags and status are read
                        // as integers.
                        String predefined = sQLiteStatement.isNull(predefinedIndex) ? null : sQLiteStatement.getText(predefinedIndex);
                        if (!sQLiteStatement.isNull(iconIndex)) {
                            icon = sQLiteStatement.getText(iconIndex);
                        }
                        result = new ScheduleListModel(id, rowChildId, name, function, mdmPayload, type, startTime, endTime, monday, tuesday, wednesday, thursday, friday, saturday, sunday, status, predefined, icon);
                    }
                } finally {
                    // This branch relies on finally alone; result already holds the built model or
                    // null when the statement is closed.
                    sQLiteStatement.close();
                }
                return result;
            }
            case 6: {
                // Deletes matching schedule rows using the same binding layout as branch 5; step
                // executes it once and the number of deleted rows is not read.
                SQLiteStatement sQLiteStatement = ((SQLiteConnection) object).prepare("DELETE FROM schedule_screen_reborn WHERE child_id = ? AND id= ?");
                try {
                    String rowChildIdArgument = (String) this.argument;
                    if (rowChildIdArgument == null) {
                        sQLiteStatement.bindNull(1);
                    } else {
                        sQLiteStatement.bindText(1, rowChildIdArgument);
                    }
                    sQLiteStatement.bindLong(2, this.childId);
                    sQLiteStatement.step();
                } finally {
                    sQLiteStatement.close();
                }
                // Always null, whether or not any row was deleted.
                return null;
            }
            case 7: {
                // Same binding layout as branch 5, against web_blocker_reborn; only the first
                // matching row becomes a ZenvoLioListModel.
                SQLiteStatement sQLiteStatement = ((SQLiteConnection) object).prepare("SELECT * from web_blocker_reborn WHERE child_id = ? AND id = ?");
                Object result;
                try {
                    String rowChildIdArgument = (String) this.argument;
                    if (rowChildIdArgument == null) {
                        sQLiteStatement.bindNull(1);
                    } else {
                        sQLiteStatement.bindText(1, rowChildIdArgument);
                    }
                    sQLiteStatement.bindLong(2, this.childId);
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "id");
                    int childIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "child_id");
                    int webUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "webUrl");
                    int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "type");
                    int isBlockedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "is_blocked");
                    int isSelectedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "is_selected");
                    // isSelected is set only from a non-NULL is_selected; otherwise the model is
                    // built with null for it.
                    Integer isSelected = null;
                    result = null;
                    if (sQLiteStatement.step()) {
                        Integer id = sQLiteStatement.isNull(idIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(idIndex));
                        Integer rowChildId = sQLiteStatement.isNull(childIdIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(childIdIndex));
                        String webUrl = sQLiteStatement.isNull(webUrlIndex) ? null : sQLiteStatement.getText(webUrlIndex);
                        String type = sQLiteStatement.isNull(typeIndex) ? null : sQLiteStatement.getText(typeIndex);
                        Integer isBlocked = sQLiteStatement.isNull(isBlockedIndex) ? null : Integer.valueOf((int) sQLiteStatement.getLong(isBlockedIndex));
                        if (!sQLiteStatement.isNull(isSelectedIndex)) {
                            isSelected = (int) sQLiteStatement.getLong(isSelectedIndex);
                        }
                        result = new ZenvoLioListModel(id, rowChildId, webUrl, type, isBlocked, isSelected);
                    }
                } finally {
                    sQLiteStatement.close();
                }
                // Returns null when no row matched.
                return result;
            }
            // 8, and any other type: Room's own column-resolver lambda sat in the default branch;
            // no app code reaches it and it uses Room internals, so it is left out.
            default: {
                // Runs for queryType 8 and for any value outside 0 to 8, so an unexpected selector
                // performs this delete instead of failing.
                SQLiteStatement sQLiteStatement = ((SQLiteConnection) object).prepare("DELETE FROM web_blocker_reborn WHERE child_id = ? AND id= ?");
                try {
                    String rowChildIdArgument = (String) this.argument;
                    if (rowChildIdArgument == null) {
                        sQLiteStatement.bindNull(1);
                    } else {
                        sQLiteStatement.bindText(1, rowChildIdArgument);
                    }
                    sQLiteStatement.bindLong(2, this.childId);
                    // A single step executes the DELETE; it produces no result row to read.
                    sQLiteStatement.step();
                } finally {
                    sQLiteStatement.close();
                }
                // Returns null like branch 6, with no count of removed rows.
                return null;
            }
        }
    }
}
