/*
 * Defines the version-8 schema of a Room database and the callbacks Room runs on it.
 * createAllTables issues the CREATE statements for eighteen tables and one unique index and
 * records the identity hash in room_master_table, dropAllTables removes the same eighteen tables,
 * and onValidateSchema compares each live table against a hand-built expected TableInfo. Room
 * drives these callbacks itself, passing the open SQLiteConnection; the delegate keeps no state
 * beyond the database instance it hands the connection to in onOpen. Each table is described in
 * three places, its CREATE statement, its DROP statement and its expected column map, and these
 * must be edited together because validation fails on any difference in type, nullability, primary
 * key or index.
 */
package database;

import androidx.annotation.NonNull;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;

import app.dalnono.parental.control.parent.database.database.AppDatabase_Impl;

import androidx.sqlite.SQLite;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/** Creates, drops and validates the Room schema of the app database. */
public final class AppDatabaseOpenDelegate extends RoomOpenDelegate {
    /**
     * The database this delegate serves; onOpen hands each opened connection to it. It is final
     * and set once, in the constructor, so every callback works against the same instance.
     */
    public final AppDatabase_Impl database;

    /**
     * Binds the delegate to one database instance; Room calls the callbacks below with connections
     * to that database.
     */
    public AppDatabaseOpenDelegate(AppDatabase_Impl appDatabase_Impl) {
        // Passes the schema version 8, the identity hash and the legacy identity hash to Room. The
        // identity hash here is the same literal that createAllTables writes into
        // room_master_table, so when Room reopens the file it can compare the stored hash with the
        // expected one; if the schema changes, both copies of the hash have to change in step or
        // they will disagree.
        super(8, "c694f959139cee266980bf268302cbdb", "4c410b047327cf145c185e0550828073");
        this.database = appDatabase_Impl;
    }

    /**
     * Runs on a fresh database: creates every entity table, the one unique index and Room's master
     * table, then stores the identity hash. Every statement uses IF NOT EXISTS, so running it
     * where a table already exists leaves that table untouched instead of failing, which also
     * means a table with an older shape is not corrected here; onValidateSchema is what catches
     * such a mismatch.
     */
    @Override // androidx.room.RoomOpenDelegate
    public void createAllTables(@NonNull SQLiteConnection sQLiteConnection) {
        // id is declared INTEGER with a table-level PRIMARY KEY, which in SQLite makes it an alias
        // of the rowid; there is no AUTOINCREMENT, so no sequence is kept and ids freed by deletes
        // can come back. latitude, longitude and time are NOT NULL, so an insert lacking any of
        // them is rejected, and the validator expects exactly these columns plus id to be marked
        // not-null.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `location_records` (`id` INTEGER NOT NULL, `child_id` INTEGER, `address` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` INTEGER, `speed` REAL, `distance` REAL, `start_trip` INTEGER, `type` TEXT, `time` TEXT NOT NULL, `createdAt` TEXT, `trip` TEXT, PRIMARY KEY(`id`))");
        // id is INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL. With AUTOINCREMENT, SQLite
        // records the largest id used in sqlite_sequence and never hands out an id again after its
        // row is deleted. Every other column accepts NULL.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `app_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `display_name` TEXT, `config_key` TEXT, `config_value` TEXT, `agent` TEXT, `active` INTEGER, `created_at` TEXT, `updated_at` TEXT)");
        // Keyed by child_id rather than a separate id column, so the table holds at most one row
        // per child_id; inserting a second row with the same child_id violates the primary key.
        // All thirty-five columns are nullable, which is why the validator passes false as the
        // not-null flag for each of them.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `device_info` (`child_id` INTEGER, `name` TEXT, `birthday` TEXT, `gender` TEXT, `relationship` TEXT, `email` TEXT, `phone` TEXT, `age` INTEGER, `avatarId` INTEGER, `device` TEXT, `planId` TEXT, `color` TEXT, `isActive` INTEGER, `isDeleted` INTEGER, `deletedAt` TEXT, `superUserId` INTEGER, `lastActivity` TEXT, `mdmEnrolled` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `agent` TEXT, `deviceId` INTEGER, `batteryStatus` TEXT, `wifiSsid` TEXT, `maker` TEXT, `deviceName` TEXT, `model` TEXT, `os` TEXT, `language` TEXT, `timezone` TEXT, `time_zone` TEXT, `imei` TEXT, `versionCode` TEXT, `buildVersion` TEXT, `build_number` TEXT, PRIMARY KEY(`child_id`))");
        // One INTEGER column per weekday, is_monday through is_sunday, sits beside TEXT start_time
        // and end_time; because the times are TEXT, any ordering or comparison of them in SQL is
        // textual. is_predefined is TEXT while status is INTEGER, and the validator expects those
        // exact types.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `schedule_screen_reborn` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `child_id` INTEGER, `name` TEXT, `function` TEXT, `mdm_payload` TEXT, `type` TEXT, `start_time` TEXT, `end_time` TEXT, `is_monday` INTEGER, `is_tuesday` INTEGER, `is_wednesday` INTEGER, `is_thursday` INTEGER, `is_friday` INTEGER, `is_saturday` INTEGER, `is_sunday` INTEGER, `status` INTEGER, `is_predefined` TEXT, `icon` TEXT)");
        // Autoincrement id plus child_id, super_user_id and feature_id columns. Nothing in the
        // schema links these to other tables or makes any combination unique, so several rows for
        // the same child and feature are allowed at the database level.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `controls_reborn` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `child_id` INTEGER, `super_user_id` INTEGER, `feature_id` INTEGER, `identifier` TEXT, `state` INTEGER, `value` TEXT)");
        // db_id is the local autoincrement key while id is an ordinary nullable INTEGER, so two
        // rows may carry the same id value; removing duplicates by id has to happen in queries or
        // calling code, not through this schema.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `family_feeds` (`db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `child_id` INTEGER, `created_at` TEXT, `data` TEXT, `id` INTEGER, `is_actionable` INTEGER, `is_executed` INTEGER, `type` TEXT, `status` TEXT, `requested_time` TEXT)");
        // Same split as family_feeds: data_id is the local autoincrement key and id is a plain
        // column. latitude and longitude are TEXT here, unlike the REAL columns of
        // location_records, so numeric comparison on them needs a cast; the validator expects
        // TEXT, so changing their type means editing both places.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `geo_fence_places` (`data_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `child_id` INTEGER, `name` TEXT, `function` TEXT, `type` TEXT, `latitude` TEXT, `longitude` TEXT, `radius` INTEGER, `address` TEXT, `status` INTEGER, `visits` INTEGER, `predefined` INTEGER, `icon` TEXT, `is_alert` INTEGER, `is_active` INTEGER)");
        // Keyed by installedapp_id as a rowid alias without AUTOINCREMENT. Each weekday has a pair
        // of INTEGER columns, one named after the day and one named day_remaining_limit, fourteen
        // in all, followed by bookkeeping columns such as date_created, date_modified and deleted.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `installed_apps` (`installedapp_id` INTEGER, `app_name` TEXT, `app_package_name` TEXT, `icon_url` TEXT, `size` INTEGER, `is_blacklisted` INTEGER, `app_category` TEXT, `child_id` INTEGER, `super_user_id` INTEGER, `in_daily_limit` INTEGER, `app_limit` INTEGER, `app_icon` TEXT, `uninstalled` INTEGER, `monday` INTEGER, `monday_remaining_limit` INTEGER, `tuesday` INTEGER, `tuesday_remaining_limit` INTEGER, `wednesday` INTEGER, `wednesday_remaining_limit` INTEGER, `thursday` INTEGER, `thursday_remaining_limit` INTEGER, `friday` INTEGER, `friday_remaining_limit` INTEGER, `saturday` INTEGER, `saturday_remaining_limit` INTEGER, `sunday` INTEGER, `sunday_remaining_limit` INTEGER, `date_created` TEXT, `date_modified` TEXT, `deleted` INTEGER, `category_count` INTEGER, `apps_time` TEXT, `is_selected` INTEGER, `is_monitor` INTEGER, PRIMARY KEY(`installedapp_id`))");
        // Autoincrement id with child_id, webUrl, type and two INTEGER flags; no uniqueness on
        // webUrl, so the same address can be stored more than once for a child.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `web_blocker_reborn` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `child_id` INTEGER, `webUrl` TEXT, `type` TEXT, `is_blocked` INTEGER, `is_selected` INTEGER)");
        // id is INTEGER NOT NULL with a table-level primary key. It is one of three not-null keys
        // in the schema, together with location_records.id and device_app_icons.id, and the
        // validator passes true as the not-null flag for exactly those three.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `profile_info` (`id` INTEGER NOT NULL, `superUserId` INTEGER, `name` TEXT, `gender` TEXT, `email` TEXT, `phone` TEXT, `type` TEXT, `language` TEXT, `planId` INTEGER, `planName` TEXT, `emailVerifiedAt` TEXT, `emailBounce` INTEGER, `emailComplaint` TEXT, `secondaryEmail` TEXT, `isActive` INTEGER, `isDeleted` INTEGER, PRIMARY KEY(`id`))");
        // limit is an SQL keyword, so the column must stay quoted with backticks here and in any
        // query that names it; leaving the quotes off makes the statement a syntax error.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `daily_app_limit` (`db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `child_id` INTEGER, `limit` INTEGER, `remaining_limit` INTEGER, `reward` INTEGER)");
        // The autoincrement key of this table is sessionCount, so a row inserted without one
        // receives one more than the largest value ever used in it. The remaining columns are
        // INTEGER counters and flags plus TEXT email, user_id and created_at.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `user_journey_track` (`sessionCount` INTEGER PRIMARY KEY AUTOINCREMENT, `email` TEXT, `user_id` TEXT, `reportsVisitCounts` INTEGER, `familyFeedsActivities` INTEGER, `appUsageReportsVisit` INTEGER, `installAppsReportsVisit` INTEGER, `smsReportsVisit` INTEGER, `callHistoryReportsVisit` INTEGER, `locationHistoryReportsVisit` INTEGER, `sst_running_alert` INTEGER, `sos_alert` INTEGER, `family_pause_running_alert` INTEGER, `app_blocker_alert` INTEGER, `battery_low_alert` INTEGER, `geo_fence_alert` INTEGER, `task_alert` INTEGER, `child_tracker` INTEGER, `created_at` TEXT)");
        // Autoincrement id separate from plan_id, so the schema allows several rows with the same
        // plan_id; the platform flags and status are INTEGER columns and value is TEXT.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `billing_plans` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `plan_id` INTEGER, `identifier` TEXT, `for_android` INTEGER, `for_ios` INTEGER, `android_released` INTEGER, `ios_released` INTEGER, `status` INTEGER, `value` TEXT)");
        // The only table whose key declaration combines AUTOINCREMENT with NOT NULL in the column
        // definition itself.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `device_app_icons` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_name` TEXT, `url` TEXT)");
        // Makes package_name unique across device_app_icons, so inserting a second row with an
        // existing package name fails unless the insert names a conflict strategy; SQLite treats
        // NULLs as distinct, so several rows may still have a NULL package_name. Dropping the
        // table drops this index with it, which is why dropAllTables has no separate DROP INDEX.
        // Name, uniqueness and column must match the TableInfo.Index built in onValidateSchema.
        SQLite.execSQL(sQLiteConnection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_device_app_icons_package_name` ON `device_app_icons` (`package_name`)");
        // id is a nullable rowid-alias key with no AUTOINCREMENT, so a freed id may be reused by a
        // later insert.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `tasks` (`id` INTEGER, `child_id` INTEGER, `name` TEXT, `reward` INTEGER, `date` TEXT, `icon` TEXT, `is_active` INTEGER, `is_requested` INTEGER, `is_completed` INTEGER, PRIMARY KEY(`id`))");
        // co_parent_type_id is a plain INTEGER with no foreign key to co_parent_types, so the
        // database does not stop a type row from being removed while co_parents rows still refer
        // to it; the empty foreign-key set in validation expects exactly this.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `co_parents` (`id` INTEGER, `name` TEXT, `email` TEXT, `phone` TEXT, `birthday` TEXT, `gender` TEXT, `is_active` INTEGER, `co_parent_type_id` INTEGER, PRIMARY KEY(`id`))");
        // Two columns only, id and name; the validator builds a two-entry map to match.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `co_parent_types` (`id` INTEGER, `name` TEXT, PRIMARY KEY(`id`))");
        // app_usage names both the table and one of its INTEGER columns; both are backtick-quoted,
        // and the column sits beside TEXT date_usage and created_at.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `app_usage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `child_id` INTEGER, `app_name` TEXT, `package_name` TEXT, `app_usage` INTEGER, `app_category` TEXT, `date_usage` TEXT, `created_at` TEXT)");
        // Room's bookkeeping table, created here alongside the entity tables so it exists before
        // the hash row is written.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps a single row: where that row already exists it
        // is replaced rather than duplicated. The stored value is the same literal passed as
        // identity hash in the constructor.
        SQLite.execSQL(sQLiteConnection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c694f959139cee266980bf268302cbdb')");
    }

    /**
     * Removes the eighteen entity tables in the order they are created; none declares a foreign
     * key to another, so the order has no effect. room_master_table is not dropped. IF EXISTS
     * turns each drop into a no-op when the table is absent, so the method also works on a partly
     * built database.
     */
    @Override // androidx.room.RoomOpenDelegate
    public void dropAllTables(@NonNull SQLiteConnection sQLiteConnection) {
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `location_records`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `app_config`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `device_info`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `schedule_screen_reborn`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `controls_reborn`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `family_feeds`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `geo_fence_places`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `installed_apps`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `web_blocker_reborn`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `profile_info`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `daily_app_limit`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `user_journey_track`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `billing_plans`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `device_app_icons`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `tasks`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `co_parents`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `co_parent_types`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `app_usage`");
    }

    /**
     * Empty, so a newly created database holds only empty tables and the master row; no starting
     * rows are inserted.
     */
    @Override // androidx.room.RoomOpenDelegate
    public void onCreate(@NonNull SQLiteConnection sQLiteConnection) {
    }

    /**
     * Called by Room when the database is opened.
     */
    @Override // androidx.room.RoomOpenDelegate
    public void onOpen(@NonNull SQLiteConnection sQLiteConnection) {
        // Hands the connection to the database so its invalidation tracker sets itself up on it;
        // Room's change notifications for observed tables depend on that setup.
        this.database.initInvalidationTracker(sQLiteConnection);
    }

    /**
     * Nothing runs after migrations, so any migration must leave every table in exactly the shape
     * onValidateSchema expects.
     */
    @Override // androidx.room.RoomOpenDelegate
    public void onPostMigrate(@NonNull SQLiteConnection sQLiteConnection) {
    }

    @Override // androidx.room.RoomOpenDelegate
    public void onPreMigrate(@NonNull SQLiteConnection sQLiteConnection) {
        // Before migrations run, removes the triggers Room uses to keep full-text-search tables in
        // sync, so migration statements do not fire them while tables are being altered.
        DBUtil.dropFtsSyncTriggers(sQLiteConnection);
    }

    /**
     * Checks the live schema one table at a time, in creation order. For each table it builds the
     * expected TableInfo from a column map, a foreign-key set and an index set, reads the actual
     * TableInfo from the connection, and returns at the first mismatch. Only the first differing
     * table is reported and the later tables are not read; a true result comes back only after all
     * eighteen tables match.
     */
    @Override // androidx.room.RoomOpenDelegate
    @NonNull
    public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull SQLiteConnection sQLiteConnection) {
        // Expected columns of location_records, keyed by column name without backticks. The
        // initial capacity equals the column count, thirteen here; it only sizes the map and does
        // not limit it.
        HashMap hashMap = new HashMap(13);
        // Each Column gives name, declared type, not-null flag and primary-key position. Here the
        // flag is true and the position 1, because id is NOT NULL and the only key column; non-key
        // columns use position 0. Default values are null throughout because no CREATE statement
        // declares a DEFAULT.
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("child_id", new TableInfo.Column("child_id", "INTEGER", false, 0, null, 1));
        hashMap.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        // latitude, longitude and time carry true as the not-null flag, matching the NOT NULL
        // clauses of the CREATE statement; changing either side alone makes validation fail.
        hashMap.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        hashMap.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        hashMap.put("accuracy", new TableInfo.Column("accuracy", "INTEGER", false, 0, null, 1));
        hashMap.put("speed", new TableInfo.Column("speed", "REAL", false, 0, null, 1));
        hashMap.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, 1));
        hashMap.put("start_trip", new TableInfo.Column("start_trip", "INTEGER", false, 0, null, 1));
        hashMap.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        hashMap.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        hashMap.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        hashMap.put("trip", new TableInfo.Column("trip", "TEXT", false, 0, null, 1));
        // This set stands for the expected foreign keys and the next one for the expected indices;
        // both are empty because location_records declares neither.
        HashSet t = new HashSet(0);
        HashSet hashSet = new HashSet(0);
        TableInfo tableInfo = new TableInfo("location_records", hashMap, t, hashSet);
        // Reads the real columns, foreign keys and indices of the table from the open connection.
        TableInfo read = TableInfo.read(sQLiteConnection, "location_records");
        // Equality compares the table name, the column map, the foreign keys and the indices, so
        // the order of puts is irrelevant, but any difference in a column's type, nullability or
        // key position counts as a mismatch.
        if (!tableInfo.equals(read)) {
            // The message names the table with its entity class in parentheses, then the expected
            // and found descriptions on separate lines, giving whoever reads the failure both
            // shapes side by side.
            return new RoomOpenDelegate.ValidationResult(false, "location_records(app.dalnono.parental.control.parent.models.locationHistory.LocationHistoryModel).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        // Eight columns of app_config. id sits at key position 1 with not-null false, because the
        // CREATE statement leaves it nullable despite AUTOINCREMENT.
        HashMap hashMap2 = new HashMap(8);
        hashMap2.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        hashMap2.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, 1));
        hashMap2.put("config_key", new TableInfo.Column("config_key", "TEXT", false, 0, null, 1));
        hashMap2.put("config_value", new TableInfo.Column("config_value", "TEXT", false, 0, null, 1));
        hashMap2.put("agent", new TableInfo.Column("agent", "TEXT", false, 0, null, 1));
        hashMap2.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, 1));
        hashMap2.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        hashMap2.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
        HashSet t2 = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        TableInfo tableInfo2 = new TableInfo("app_config", hashMap2, t2, hashSet2);
        TableInfo read2 = TableInfo.read(sQLiteConnection, "app_config");
        if (!tableInfo2.equals(read2)) {
            return new RoomOpenDelegate.ValidationResult(false, "app_config(app.dalnono.parental.control.parent.models.AppConfigModel).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
        }
        // Thirty-five columns of device_info; child_id is at key position 1 and every other column
        // at 0.
        HashMap hashMap3 = new HashMap(35);
        hashMap3.put("child_id", new TableInfo.Column("child_id", "INTEGER", false, 1, null, 1));
        hashMap3.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        hashMap3.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, 1));
        hashMap3.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        hashMap3.put("relationship", new TableInfo.Column("relationship", "TEXT", false, 0, null, 1));
        hashMap3.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        hashMap3.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        hashMap3.put("age", new TableInfo.Column("age", "INTEGER", false, 0, null, 1));
        hashMap3.put("avatarId", new TableInfo.Column("avatarId", "INTEGER", false, 0, null, 1));
        hashMap3.put("device", new TableInfo.Column("device", "TEXT", false, 0, null, 1));
        // planId is expected as TEXT here, while profile_info expects its own planId as INTEGER;
        // each must follow its own CREATE statement.
        hashMap3.put("planId", new TableInfo.Column("planId", "TEXT", false, 0, null, 1));
        hashMap3.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        hashMap3.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0, null, 1));
        hashMap3.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, 1));
        hashMap3.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, 1));
        hashMap3.put("superUserId", new TableInfo.Column("superUserId", "INTEGER", false, 0, null, 1));
        hashMap3.put("lastActivity", new TableInfo.Column("lastActivity", "TEXT", false, 0, null, 1));
        hashMap3.put("mdmEnrolled", new TableInfo.Column("mdmEnrolled", "INTEGER", false, 0, null, 1));
        hashMap3.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        hashMap3.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        hashMap3.put("agent", new TableInfo.Column("agent", "TEXT", false, 0, null, 1));
        hashMap3.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", false, 0, null, 1));
        hashMap3.put("batteryStatus", new TableInfo.Column("batteryStatus", "TEXT", false, 0, null, 1));
        hashMap3.put("wifiSsid", new TableInfo.Column("wifiSsid", "TEXT", false, 0, null, 1));
        hashMap3.put("maker", new TableInfo.Column("maker", "TEXT", false, 0, null, 1));
        hashMap3.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
        hashMap3.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, 1));
        hashMap3.put("os", new TableInfo.Column("os", "TEXT", false, 0, null, 1));
        hashMap3.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
        hashMap3.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, 1));
        hashMap3.put("time_zone", new TableInfo.Column("time_zone", "TEXT", false, 0, null, 1));
        hashMap3.put("imei", new TableInfo.Column("imei", "TEXT", false, 0, null, 1));
        hashMap3.put("versionCode", new TableInfo.Column("versionCode", "TEXT", false, 0, null, 1));
        hashMap3.put("buildVersion", new TableInfo.Column("buildVersion", "TEXT", false, 0, null, 1));
        hashMap3.put("build_number", new TableInfo.Column("build_number", "TEXT", false, 0, null, 1));
        HashSet t3 = new HashSet(0);
        HashSet hashSet3 = new HashSet(0);
        TableInfo tableInfo3 = new TableInfo("device_info", hashMap3, t3, hashSet3);
        TableInfo read3 = TableInfo.read(sQLiteConnection, "device_info");
        if (!tableInfo3.equals(read3)) {
            return new RoomOpenDelegate.ValidationResult(false, "device_info(app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
        }
        // Eighteen columns of schedule_screen_reborn, with id at key position 1.
        HashMap hashMap4 = new HashMap(18);
        hashMap4.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        hashMap4.put("child_id", new TableInfo.Column("child_id", "INTEGER", false, 0, null, 1));
        hashMap4.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        hashMap4.put("function", new TableInfo.Column("function", "TEXT", false, 0, null, 1));
        hashMap4.put("mdm_payload", new TableInfo.Column("mdm_payload", "TEXT", false, 0, null, 1));
        hashMap4.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        hashMap4.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0, null, 1));
        hashMap4.put("end_time", new TableInfo.Column("end_time", "TEXT", false, 0, null, 1));
        hashMap4.put("is_monday", new TableInfo.Column("is_monday", "INTEGER", false, 0, null, 1));
        hashMap4.put("is_tuesday", new TableInfo.Column("is_tuesday", "INTEGER", false, 0, null, 1));
        hashMap4.put("is_wednesday", new TableInfo.Column("is_wednesday", "INTEGER", false, 0, null, 1));
        hashMap4.put("is_thursday", new TableInfo.Column("is_thursday", "INTEGER", false, 0, null, 1));
        hashMap4.put("is_friday", new TableInfo.Column("is_friday", "INTEGER", false, 0, null, 1));
        hashMap4.put("is_saturday", new TableInfo.Column("is_saturday", "INTEGER", false, 0, null, 1));
        hashMap4.put("is_sunday", new TableInfo.Column("is_sunday", "INTEGER", false, 0, null, 1));
        hashMap4.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
        // is_predefined is expected as TEXT even though the weekday columns above it are INTEGER.
        hashMap4.put("is_predefined", new TableInfo.Column("is_predefined", "TEXT", false, 0, null, 1));
        hashMap4.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        HashSet t4 = new HashSet(0);
        HashSet hashSet4 = new HashSet(0);
        TableInfo tableInfo4 = new TableInfo("schedule_screen_reborn", hashMap4, t4, hashSet4);
        TableInfo read4 = TableInfo.read(sQLiteConnection, "schedule_screen_reborn");
        if (!tableInfo4.equals(read4)) {
            return new RoomOpenDelegate.ValidationResult(false, "schedule_screen_reborn(app.dalnono.parental.control.parent.models.ScheduleListModel).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
        }
        // Seven columns of controls_reborn, with id at key position 1.
        HashMap hashMap5 = new HashMap(7);
        hashMap5.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        hashMap5.put("child_id", new TableInfo.Column("child_id", "INTEGER", false, 0, null, 1));
        hashMap5.put("super_user_id", new TableInfo.Column("super_user_id", "INTEGER", false, 0, null, 1));
        hashMap5.put("feature_id", new TableInfo.Column("feature_id", "INTEGER", false, 0, null, 1));
        hashMap5.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, 1));
        hashMap5.put("state", new TableInfo.Column("state", "INTEGER", false, 0, null, 1));
        hashMap5.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        HashSet t5 = new HashSet(0);
        HashSet hashSet5 = new HashSet(0);
        TableInfo tableInfo5 = new TableInfo("controls_reborn", hashMap5, t5, hashSet5);
        TableInfo read5 = TableInfo.read(sQLiteConnection, "controls_reborn");
        if (!tableInfo5.equals(read5)) {
            return new RoomOpenDelegate.ValidationResult(false, "controls_reborn(app.dalnono.parental.control.parent.models.ControlsListModel).\n Expected:\n" + tableInfo5 + "\n Found:\n" + read5);
        }
        // Eleven columns of family_feeds; db_id, not id, holds key position 1, and id is listed as
        // a plain column with position 0.
        HashMap hashMap6 = new HashMap(11);
        hashMap6.put("db_id", new TableInfo.Column("db_id", "INTEGER", false, 1, null, 1));
        hashMap6.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        hashMap6.put("child_id", new TableInfo.Column("child_id", "INTEGER", false, 0, null, 1));
        hashMap6.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        hashMap6.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        hashMap6.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        hashMap6.put("is_actionable", new TableInfo.Column("is_actionable", "INTEGER", false, 0, null, 1));
        hashMap6.put("is_executed", new TableInfo.Column("is_executed", "INTEGER", false, 0, null, 1));
        hashMap6.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        hashMap6.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        hashMap6.put("requested_time", new TableInfo.Column("requested_time", "TEXT", false, 0, null, 1));
        HashSet t6 = new HashSet(0);
        HashSet hashSet6 = new HashSet(0);
        TableInfo tableInfo6 = new TableInfo("family_feeds", hashMap6, t6, hashSet6);
        TableInfo read6 = TableInfo.read(sQLiteConnection, "family_feeds");
        if (!tableInfo6.equals(read6)) {
            return new RoomOpenDelegate.ValidationResult(false, "family_feeds(app.dalnono.parental.control.parent.models.FamilyFeedsModel).\n Expected:\n" + tableInfo6 + "\n Found:\n" + read6);
        }
        // Sixteen columns of geo_fence_places; data_id holds key position 1.
        HashMap hashMap7 = new HashMap(16);
        hashMap7.put("data_id", new TableInfo.Column("data_id", "INTEGER", false, 1, null, 1));
        hashMap7.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        hashMap7.put("child_id", new TableInfo.Column("child_id", "INTEGER", false, 0, null, 1));
        hashMap7.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        hashMap7.put("function", new TableInfo.Column("function", "TEXT", false, 0, null, 1));
        hashMap7.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        // latitude and longitude are expected as TEXT, matching the CREATE statement for this
        // table rather than the REAL columns of location_records.
        hashMap7.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, 1));
        hashMap7.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, 1));
        hashMap7.put("radius", new TableInfo.Column("radius", "INTEGER", false, 0, null, 1));
        hashMap7.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        hashMap7.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
        hashMap7.put("visits", new TableInfo.Column("visits", "INTEGER", false, 0, null, 1));
        hashMap7.put("predefined", new TableInfo.Column("predefined", "INTEGER", false, 0, null, 1));
        hashMap7.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        hashMap7.put("is_alert", new TableInfo.Column("is_alert", "INTEGER", false, 0, null, 1));
        hashMap7.put("is_active", new TableInfo.Column("is_active", "INTEGER", false, 0, null, 1));
        HashSet t7 = new HashSet(0);
        HashSet hashSet7 = new HashSet(0);
        TableInfo tableInfo7 = new TableInfo("geo_fence_places", hashMap7, t7, hashSet7);
        TableInfo read7 = TableInfo.read(sQLiteConnection, "geo_fence_places");
        if (!tableInfo7.equals(read7)) {
            return new RoomOpenDelegate.ValidationResult(false, "geo_fence_places(app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel).\n Expected:\n" + tableInfo7 + "\n Found:\n" + read7);
        }
        // Thirty-four columns of installed_apps; installedapp_id holds key position 1 with
        // not-null false.
        HashMap hashMap8 = new HashMap(34);
        hashMap8.put("installedapp_id", new TableInfo.Column("installedapp_id", "INTEGER", false, 1, null, 1));
        hashMap8.put("app_name", new TableInfo.Column("app_name", "TEXT", false, 0, null, 1));
        hashMap8.put("app_package_name", new TableInfo.Column("app_package_name", "TEXT", false, 0, null, 1));
        hashMap8.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0, null, 1));
        hashMap8.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, 1));
        hashMap8.put("is_blacklisted", new TableInfo.Column("is_blacklisted", "INTEGER", false, 0, null, 1));
        hashMap8.put("app_category", new TableInfo.Column("app_category", "TEXT", false, 0, null, 1));
        hashMap8.put("child_id", new TableInfo.Column("child_id", "INTEGER", false, 0, null, 1));
        hashMap8.put("super_user_id", new TableInfo.Column("super_user_id", "INTEGER", false, 0, null, 1));
        hashMap8.put("in_daily_limit", new TableInfo.Column("in_daily_limit", "INTEGER", false, 0, null, 1));
        hashMap8.put("app_limit", new TableInfo.Column("app_limit", "INTEGER", false, 0, null, 1));
        hashMap8.put("app_icon", new TableInfo.Column("app_icon", "TEXT", false, 0, null, 1));
        hashMap8.put("uninstalled", new TableInfo.Column("uninstalled", "INTEGER", false, 0, null, 1));
        hashMap8.put("monday", new TableInfo.Column("monday", "INTEGER", false, 0, null, 1));
        hashMap8.put("monday_remaining_limit", new TableInfo.Column("monday_remaining_limit", "INTEGER", false, 0, null, 1));
        hashMap8.put("tuesday", new TableInfo.Column("tuesday", "INTEGER", false, 0, null, 1));
        hashMap8.put("tuesday_remaining_limit", new TableInfo.Column("tuesday_remaining_limit", "INTEGER", false, 0, null, 1));
        hashMap8.put("wednesday", new TableInfo.Column("wednesday", "INTEGER", false, 0, null, 1));
        hashMap8.put("wednesday_remaining_limit", new TableInfo.Column("wednesday_remaining_limit", "INTEGER", false, 0, null, 1));
        hashMap8.put("thursday", new TableInfo.Column("thursday", "INTEGER", false, 0, null, 1));
        hashMap8.put("thursday_remaining_limit", new TableInfo.Column("thursday_remaining_limit", "INTEGER", false, 0, null, 1));
        hashMap8.put("friday", new TableInfo.Column("friday", "INTEGER", false, 0, null, 1));
        hashMap8.put("friday_remaining_limit", new TableInfo.Column("friday_remaining_limit", "INTEGER", false, 0, null, 1));
        hashMap8.put("saturday", new TableInfo.Column("saturday", "INTEGER", false, 0, null, 1));
        hashMap8.put("saturday_remaining_limit", new TableInfo.Column("saturday_remaining_limit", "INTEGER", false, 0, null, 1));
        hashMap8.put("sunday", new TableInfo.Column("sunday", "INTEGER", false, 0, null, 1));
        hashMap8.put("sunday_remaining_limit", new TableInfo.Column("sunday_remaining_limit", "INTEGER", false, 0, null, 1));
        hashMap8.put("date_created", new TableInfo.Column("date_created", "TEXT", false, 0, null, 1));
        hashMap8.put("date_modified", new TableInfo.Column("date_modified", "TEXT", false, 0, null, 1));
        hashMap8.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, 1));
        hashMap8.put("category_count", new TableInfo.Column("category_count", "INTEGER", false, 0, null, 1));
        hashMap8.put("apps_time", new TableInfo.Column("apps_time", "TEXT", false, 0, null, 1));
        hashMap8.put("is_selected", new TableInfo.Column("is_selected", "INTEGER", false, 0, null, 1));
        hashMap8.put("is_monitor", new TableInfo.Column("is_monitor", "INTEGER", false, 0, null, 1));
        HashSet t8 = new HashSet(0);
        HashSet hashSet8 = new HashSet(0);
        TableInfo tableInfo8 = new TableInfo("installed_apps", hashMap8, t8, hashSet8);
        TableInfo read8 = TableInfo.read(sQLiteConnection, "installed_apps");
        if (!tableInfo8.equals(read8)) {
            return new RoomOpenDelegate.ValidationResult(false, "installed_apps(app.dalnono.parental.control.parent.models.zalveTroModels.InstalledAppsModel).\n Expected:\n" + tableInfo8 + "\n Found:\n" + read8);
        }
        // Six columns of web_blocker_reborn, with id at key position 1.
        HashMap hashMap9 = new HashMap(6);
        hashMap9.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        hashMap9.put("child_id", new TableInfo.Column("child_id", "INTEGER", false, 0, null, 1));
        hashMap9.put("webUrl", new TableInfo.Column("webUrl", "TEXT", false, 0, null, 1));
        hashMap9.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        hashMap9.put("is_blocked", new TableInfo.Column("is_blocked", "INTEGER", false, 0, null, 1));
        hashMap9.put("is_selected", new TableInfo.Column("is_selected", "INTEGER", false, 0, null, 1));
        HashSet t9 = new HashSet(0);
        HashSet hashSet9 = new HashSet(0);
        TableInfo tableInfo9 = new TableInfo("web_blocker_reborn", hashMap9, t9, hashSet9);
        TableInfo read9 = TableInfo.read(sQLiteConnection, "web_blocker_reborn");
        if (!tableInfo9.equals(read9)) {
            return new RoomOpenDelegate.ValidationResult(false, "web_blocker_reborn(app.dalnono.parental.control.parent.models.ZenvoLioListModel).\n Expected:\n" + tableInfo9 + "\n Found:\n" + read9);
        }
        // Sixteen columns of profile_info.
        HashMap hashMap10 = new HashMap(16);
        // True as not-null flag, matching id INTEGER NOT NULL in the CREATE statement.
        hashMap10.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap10.put("superUserId", new TableInfo.Column("superUserId", "INTEGER", false, 0, null, 1));
        hashMap10.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        hashMap10.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        hashMap10.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        hashMap10.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        hashMap10.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        hashMap10.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
        hashMap10.put("planId", new TableInfo.Column("planId", "INTEGER", false, 0, null, 1));
        hashMap10.put("planName", new TableInfo.Column("planName", "TEXT", false, 0, null, 1));
        hashMap10.put("emailVerifiedAt", new TableInfo.Column("emailVerifiedAt", "TEXT", false, 0, null, 1));
        hashMap10.put("emailBounce", new TableInfo.Column("emailBounce", "INTEGER", false, 0, null, 1));
        hashMap10.put("emailComplaint", new TableInfo.Column("emailComplaint", "TEXT", false, 0, null, 1));
        hashMap10.put("secondaryEmail", new TableInfo.Column("secondaryEmail", "TEXT", false, 0, null, 1));
        hashMap10.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0, null, 1));
        hashMap10.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, 1));
        HashSet t10 = new HashSet(0);
        HashSet hashSet10 = new HashSet(0);
        TableInfo tableInfo10 = new TableInfo("profile_info", hashMap10, t10, hashSet10);
        TableInfo read10 = TableInfo.read(sQLiteConnection, "profile_info");
        if (!tableInfo10.equals(read10)) {
            return new RoomOpenDelegate.ValidationResult(false, "profile_info(app.dalnono.parental.control.parent.models.accountApiResponse.Profile).\n Expected:\n" + tableInfo10 + "\n Found:\n" + read10);
        }
        // Five columns of daily_app_limit, with db_id at key position 1.
        HashMap hashMap11 = new HashMap(5);
        hashMap11.put("db_id", new TableInfo.Column("db_id", "INTEGER", false, 1, null, 1));
        hashMap11.put("child_id", new TableInfo.Column("child_id", "INTEGER", false, 0, null, 1));
        // The map key is the bare name limit; backticks belong only in SQL text, not in TableInfo
        // names.
        hashMap11.put("limit", new TableInfo.Column("limit", "INTEGER", false, 0, null, 1));
        hashMap11.put("remaining_limit", new TableInfo.Column("remaining_limit", "INTEGER", false, 0, null, 1));
        hashMap11.put("reward", new TableInfo.Column("reward", "INTEGER", false, 0, null, 1));
        HashSet t11 = new HashSet(0);
        HashSet hashSet11 = new HashSet(0);
        TableInfo tableInfo11 = new TableInfo("daily_app_limit", hashMap11, t11, hashSet11);
        TableInfo read11 = TableInfo.read(sQLiteConnection, "daily_app_limit");
        if (!tableInfo11.equals(read11)) {
            return new RoomOpenDelegate.ValidationResult(false, "daily_app_limit(app.dalnono.parental.control.parent.models.DailyLimitModel).\n Expected:\n" + tableInfo11 + "\n Found:\n" + read11);
        }
        // Nineteen columns of user_journey_track; sessionCount holds key position 1.
        HashMap hashMap12 = new HashMap(19);
        hashMap12.put("sessionCount", new TableInfo.Column("sessionCount", "INTEGER", false, 1, null, 1));
        hashMap12.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        hashMap12.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        hashMap12.put("reportsVisitCounts", new TableInfo.Column("reportsVisitCounts", "INTEGER", false, 0, null, 1));
        hashMap12.put("familyFeedsActivities", new TableInfo.Column("familyFeedsActivities", "INTEGER", false, 0, null, 1));
        hashMap12.put("appUsageReportsVisit", new TableInfo.Column("appUsageReportsVisit", "INTEGER", false, 0, null, 1));
        hashMap12.put("installAppsReportsVisit", new TableInfo.Column("installAppsReportsVisit", "INTEGER", false, 0, null, 1));
        hashMap12.put("smsReportsVisit", new TableInfo.Column("smsReportsVisit", "INTEGER", false, 0, null, 1));
        hashMap12.put("callHistoryReportsVisit", new TableInfo.Column("callHistoryReportsVisit", "INTEGER", false, 0, null, 1));
        hashMap12.put("locationHistoryReportsVisit", new TableInfo.Column("locationHistoryReportsVisit", "INTEGER", false, 0, null, 1));
        hashMap12.put("sst_running_alert", new TableInfo.Column("sst_running_alert", "INTEGER", false, 0, null, 1));
        hashMap12.put("sos_alert", new TableInfo.Column("sos_alert", "INTEGER", false, 0, null, 1));
        hashMap12.put("family_pause_running_alert", new TableInfo.Column("family_pause_running_alert", "INTEGER", false, 0, null, 1));
        hashMap12.put("app_blocker_alert", new TableInfo.Column("app_blocker_alert", "INTEGER", false, 0, null, 1));
        hashMap12.put("battery_low_alert", new TableInfo.Column("battery_low_alert", "INTEGER", false, 0, null, 1));
        hashMap12.put("geo_fence_alert", new TableInfo.Column("geo_fence_alert", "INTEGER", false, 0, null, 1));
        hashMap12.put("task_alert", new TableInfo.Column("task_alert", "INTEGER", false, 0, null, 1));
        hashMap12.put("child_tracker", new TableInfo.Column("child_tracker", "INTEGER", false, 0, null, 1));
        hashMap12.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        HashSet t12 = new HashSet(0);
        HashSet hashSet12 = new HashSet(0);
        TableInfo tableInfo12 = new TableInfo("user_journey_track", hashMap12, t12, hashSet12);
        TableInfo read12 = TableInfo.read(sQLiteConnection, "user_journey_track");
        if (!tableInfo12.equals(read12)) {
            return new RoomOpenDelegate.ValidationResult(false, "user_journey_track(app.dalnono.parental.control.parent.models.userJourney.UserJourneyModel).\n Expected:\n" + tableInfo12 + "\n Found:\n" + read12);
        }
        // Nine columns of billing_plans, with id at key position 1.
        HashMap hashMap13 = new HashMap(9);
        hashMap13.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        hashMap13.put("plan_id", new TableInfo.Column("plan_id", "INTEGER", false, 0, null, 1));
        hashMap13.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, 1));
        hashMap13.put("for_android", new TableInfo.Column("for_android", "INTEGER", false, 0, null, 1));
        hashMap13.put("for_ios", new TableInfo.Column("for_ios", "INTEGER", false, 0, null, 1));
        hashMap13.put("android_released", new TableInfo.Column("android_released", "INTEGER", false, 0, null, 1));
        hashMap13.put("ios_released", new TableInfo.Column("ios_released", "INTEGER", false, 0, null, 1));
        hashMap13.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
        hashMap13.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        HashSet t13 = new HashSet(0);
        HashSet hashSet13 = new HashSet(0);
        TableInfo tableInfo13 = new TableInfo("billing_plans", hashMap13, t13, hashSet13);
        TableInfo read13 = TableInfo.read(sQLiteConnection, "billing_plans");
        if (!tableInfo13.equals(read13)) {
            return new RoomOpenDelegate.ValidationResult(false, "billing_plans(app.dalnono.parental.control.parent.models.BillingPlans).\n Expected:\n" + tableInfo13 + "\n Found:\n" + read13);
        }
        // Three columns of device_app_icons.
        HashMap hashMap14 = new HashMap(3);
        // True as not-null flag, matching the NOT NULL on this AUTOINCREMENT key.
        hashMap14.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap14.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, 1));
        hashMap14.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        HashSet t14 = new HashSet(0);
        // Sized for its one entry: the Index gives the name, unique true, the single column and
        // ASC order. The CREATE UNIQUE INDEX statement names no order, so the column reads back as
        // ascending and the two compare equal.
        HashSet hashSet14 = new HashSet(1);
        hashSet14.add(new TableInfo.Index("index_device_app_icons_package_name", true, Arrays.asList("package_name"), Arrays.asList("ASC")));
        TableInfo tableInfo14 = new TableInfo("device_app_icons", hashMap14, t14, hashSet14);
        TableInfo read14 = TableInfo.read(sQLiteConnection, "device_app_icons");
        if (!tableInfo14.equals(read14)) {
            return new RoomOpenDelegate.ValidationResult(false, "device_app_icons(app.dalnono.parental.control.parent.models.DeviceAppIconsTable).\n Expected:\n" + tableInfo14 + "\n Found:\n" + read14);
        }
        // Nine columns of tasks, with id at key position 1.
        HashMap hashMap15 = new HashMap(9);
        hashMap15.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        hashMap15.put("child_id", new TableInfo.Column("child_id", "INTEGER", false, 0, null, 1));
        hashMap15.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        hashMap15.put("reward", new TableInfo.Column("reward", "INTEGER", false, 0, null, 1));
        hashMap15.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        hashMap15.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        hashMap15.put("is_active", new TableInfo.Column("is_active", "INTEGER", false, 0, null, 1));
        hashMap15.put("is_requested", new TableInfo.Column("is_requested", "INTEGER", false, 0, null, 1));
        hashMap15.put("is_completed", new TableInfo.Column("is_completed", "INTEGER", false, 0, null, 1));
        HashSet t15 = new HashSet(0);
        HashSet hashSet15 = new HashSet(0);
        TableInfo tableInfo15 = new TableInfo("tasks", hashMap15, t15, hashSet15);
        TableInfo read15 = TableInfo.read(sQLiteConnection, "tasks");
        if (!tableInfo15.equals(read15)) {
            return new RoomOpenDelegate.ValidationResult(false, "tasks(app.dalnono.parental.control.parent.models.tasks.TasksModel).\n Expected:\n" + tableInfo15 + "\n Found:\n" + read15);
        }
        // Eight columns of co_parents, with id at key position 1 and no foreign key on
        // co_parent_type_id.
        HashMap hashMap16 = new HashMap(8);
        hashMap16.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        hashMap16.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        hashMap16.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        hashMap16.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        hashMap16.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, 1));
        hashMap16.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        hashMap16.put("is_active", new TableInfo.Column("is_active", "INTEGER", false, 0, null, 1));
        hashMap16.put("co_parent_type_id", new TableInfo.Column("co_parent_type_id", "INTEGER", false, 0, null, 1));
        HashSet t16 = new HashSet(0);
        HashSet hashSet16 = new HashSet(0);
        TableInfo tableInfo16 = new TableInfo("co_parents", hashMap16, t16, hashSet16);
        TableInfo read16 = TableInfo.read(sQLiteConnection, "co_parents");
        if (!tableInfo16.equals(read16)) {
            return new RoomOpenDelegate.ValidationResult(false, "co_parents(app.dalnono.parental.control.parent.models.veldeLix.VeldeLixModel).\n Expected:\n" + tableInfo16 + "\n Found:\n" + read16);
        }
        // Two columns of co_parent_types.
        HashMap hashMap17 = new HashMap(2);
        hashMap17.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        hashMap17.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        HashSet t17 = new HashSet(0);
        HashSet hashSet17 = new HashSet(0);
        TableInfo tableInfo17 = new TableInfo("co_parent_types", hashMap17, t17, hashSet17);
        TableInfo read17 = TableInfo.read(sQLiteConnection, "co_parent_types");
        if (!tableInfo17.equals(read17)) {
            return new RoomOpenDelegate.ValidationResult(false, "co_parent_types(app.dalnono.parental.control.parent.models.veldeLix.VeldeLixTypesModel).\n Expected:\n" + tableInfo17 + "\n Found:\n" + read17);
        }
        // Eight columns of app_usage, with id at key position 1.
        HashMap hashMap18 = new HashMap(8);
        hashMap18.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        hashMap18.put("child_id", new TableInfo.Column("child_id", "INTEGER", false, 0, null, 1));
        hashMap18.put("app_name", new TableInfo.Column("app_name", "TEXT", false, 0, null, 1));
        hashMap18.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, 1));
        hashMap18.put("app_usage", new TableInfo.Column("app_usage", "INTEGER", false, 0, null, 1));
        hashMap18.put("app_category", new TableInfo.Column("app_category", "TEXT", false, 0, null, 1));
        hashMap18.put("date_usage", new TableInfo.Column("date_usage", "TEXT", false, 0, null, 1));
        hashMap18.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        HashSet t18 = new HashSet(0);
        HashSet hashSet18 = new HashSet(0);
        TableInfo tableInfo18 = new TableInfo("app_usage", hashMap18, t18, hashSet18);
        TableInfo read18 = TableInfo.read(sQLiteConnection, "app_usage");
        // The last check is inverted: a match returns the only success result of the method, and
        // falling through reports the app_usage mismatch. A table added after app_usage needs the
        // success return moved below its check.
        if (tableInfo18.equals(read18)) {
            return new RoomOpenDelegate.ValidationResult(true, null);
        }
        return new RoomOpenDelegate.ValidationResult(false, "app_usage(app.dalnono.parental.control.parent.models.appUsage.AppUsagesModel).\n Expected:\n" + tableInfo18 + "\n Found:\n" + read18);
    }
}
