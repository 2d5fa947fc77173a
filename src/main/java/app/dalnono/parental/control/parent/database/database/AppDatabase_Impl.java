/*
 * Room database implementation behind AppDatabase. It names the 18 tables that clearing and change
 * tracking cover, hands opening to AppDatabaseOpenDelegate, declares no auto-migrations or type
 * converters, and creates one instance per DAO interface on first request. Each of the 17 DAO
 * getters follows the same double-checked pattern: a volatile field is read without locking, then
 * re-checked and filled inside synchronized(this), so every caller gets the same object. Several
 * interfaces share one implementing class and are told apart only by the int passed to its
 * constructor.
 */
package app.dalnono.parental.control.parent.database.database;

import app.database.dao.MergedDaoImpl;

import dialogs.CoParentTypesDialog;

import app.binding.util.DeviceInfoDaoImpl;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import app.dalnono.parental.control.parent.database.daos.AppConfigDao;
import app.dalnono.parental.control.parent.database.daos.AppUsagesDao;
import app.dalnono.parental.control.parent.database.daos.VeldeLixDao;
import app.dalnono.parental.control.parent.database.daos.VeldeLixTypesDao;
import app.dalnono.parental.control.parent.database.daos.ControlsListReportsDao;
import app.dalnono.parental.control.parent.database.daos.DailyLimitModelDao;
import app.dalnono.parental.control.parent.database.daos.DeviceAppIconsDao;
import app.dalnono.parental.control.parent.database.daos.DeviceInfoDao;
import app.dalnono.parental.control.parent.database.daos.FamilyFeedsDao;
import app.dalnono.parental.control.parent.database.daos.GeoFencingDao;
import app.dalnono.parental.control.parent.database.daos.InstalledAppsDao;
import app.dalnono.parental.control.parent.database.daos.LocationHistoryDao;
import app.dalnono.parental.control.parent.database.daos.ScheduleListReportsDao;
import app.dalnono.parental.control.parent.database.daos.TasksDao;
import app.dalnono.parental.control.parent.database.daos.UserJourneyDao;
import app.dalnono.parental.control.parent.database.daos.UserProfileInfoDao;
import app.dalnono.parental.control.parent.database.daos.ZenvoLioDao;

import app.database.dao.LocationHistoryDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.bindings.AppDao;

import database.AppDatabaseOpenDelegate;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Assigned in the static initializer rather than at declaration, so it is not a compile-time
     * constant and references read the field at run time.
     */
    public static final int ZERO;
    /**
     * Each DAO field starts null and is filled by its getter on first use. volatile lets the
     * getters' unlocked null check see a fully constructed object.
     */
    public volatile MergedDaoImpl appConfigDao;
    public volatile MergedDaoImpl appUsagesDao;
    public volatile MergedDaoImpl veldeLixDao;
    public volatile MergedDaoImpl veldeLixTypesDao;
    public volatile MergedDaoImpl controlsListReportsDao;
    public volatile MergedDaoImpl dailyLimitModelDao;
    public volatile MergedDaoImpl deviceAppIconsDao;
    public volatile DeviceInfoDaoImpl deviceInfoDao;
    public volatile MergedDaoImpl familyFeedsDao;
    /**
     * Declared as CoParentTypesDialog yet returned as GeoFencingDao, so that class implements the
     * interface. userProfileInfoDao uses the same class.
     */
    public volatile CoParentTypesDialog geoFencingDao;
    public volatile MergedDaoImpl installedAppsDao;
    public volatile LocationHistoryDaoImpl locationHistoryDao;
    public volatile MergedDaoImpl scheduleListReportsDao;
    public volatile MergedDaoImpl tasksDao;
    public volatile AppDao userJourneyDao;
    public volatile CoParentTypesDialog userProfileInfoDao;
    public volatile AppDao zenvoLioDao;

    static {
        ZERO = 0;
    }

    @Override
    public void clearAllTables() {
        // Deletes rows from the 18 listed tables through Room's performClear. The false argument
        // is Room's hasForeignKeys flag, so no foreign-key handling is set up around the deletes.
        super.performClear(false, "location_records", "app_config", "device_info", "schedule_screen_reborn", "controls_reborn", "family_feeds", "geo_fence_places", "installed_apps", "web_blocker_reborn", "profile_info", "daily_app_limit", "user_journey_track", "billing_plans", "device_app_icons", "tasks", "co_parents", "co_parent_types", "app_usage");
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Observes the same 18 table names, in the same order, as clearAllTables. The two empty
        // maps are Room's shadow-table and view maps, so no table is aliased and no view is
        // tracked.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "location_records", "app_config", "device_info", "schedule_screen_reborn", "controls_reborn", "family_feeds", "geo_fence_places", "installed_apps", "web_blocker_reborn", "profile_info", "daily_app_limit", "user_journey_track", "billing_plans", "device_app_icons", "tasks", "co_parents", "co_parent_types", "app_usage");
    }

    /** Lets the open delegate, which sits outside this class, start the invalidation tracker. */
    public void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public RoomOpenDelegateMarker createOpenDelegate() {
        // Builds a new AppDatabaseOpenDelegate bound to this instance on every call.
        return new AppDatabaseOpenDelegate(this);
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // Returns a fresh empty list, so no auto-migrations are applied and the spec map passed in
        // is not read.
        return new ArrayList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty, so no AutoMigrationSpec class has to be supplied when the database is built.
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Lists all 17 DAO interfaces, each with an empty list, meaning none of them needs a type
        // converter supplied at build time.
        HashMap<Class<?>, List<Class<?>>> requiredTypeConverters = new HashMap<>();
        requiredTypeConverters.put(AppConfigDao.class, Collections.emptyList());
        requiredTypeConverters.put(DeviceInfoDao.class, Collections.emptyList());
        requiredTypeConverters.put(ScheduleListReportsDao.class, Collections.emptyList());
        requiredTypeConverters.put(ControlsListReportsDao.class, Collections.emptyList());
        requiredTypeConverters.put(FamilyFeedsDao.class, Collections.emptyList());
        requiredTypeConverters.put(GeoFencingDao.class, Collections.emptyList());
        requiredTypeConverters.put(InstalledAppsDao.class, Collections.emptyList());
        requiredTypeConverters.put(UserProfileInfoDao.class, Collections.emptyList());
        requiredTypeConverters.put(ZenvoLioDao.class, Collections.emptyList());
        requiredTypeConverters.put(DailyLimitModelDao.class, Collections.emptyList());
        requiredTypeConverters.put(UserJourneyDao.class, Collections.emptyList());
        requiredTypeConverters.put(DeviceAppIconsDao.class, Collections.emptyList());
        requiredTypeConverters.put(LocationHistoryDao.class, Collections.emptyList());
        requiredTypeConverters.put(TasksDao.class, Collections.emptyList());
        requiredTypeConverters.put(VeldeLixDao.class, Collections.emptyList());
        requiredTypeConverters.put(VeldeLixTypesDao.class, Collections.emptyList());
        requiredTypeConverters.put(AppUsagesDao.class, Collections.emptyList());
        return requiredTypeConverters;
    }

    @Override
    public AppUsagesDao getAppUsagesDao() {
        // Fast path: once any thread has published the DAO, later reads return it without taking
        // the lock.
        if (this.appUsagesDao != null) {
            return this.appUsagesDao;
        }
        // All 17 getters lock on this database object, so the first creation of any one DAO
        // briefly blocks the first creation of the others.
        synchronized(this) {
            // Re-checked under the lock because two threads can both pass the first check. Without
            // this check each thread would build its own MergedDaoImpl, and one caller would keep
            // an object the field no longer holds.
            if (this.appUsagesDao == null) {
                // Eleven getters build a MergedDaoImpl, each with its own int from 19 to 29. This
                // one passes 20, and AppConfigDao passes 19.
                this.appUsagesDao = new MergedDaoImpl(this, 20);
            }
            return this.appUsagesDao;
        }
    }

    @Override
    public VeldeLixDao getVeldeLixDao() {
        if (this.veldeLixDao != null) {
            return this.veldeLixDao;
        }
        synchronized(this) {
            if (this.veldeLixDao == null) {
                this.veldeLixDao = new MergedDaoImpl(this, 21);
            }
            return this.veldeLixDao;
        }
    }

    @Override
    public VeldeLixTypesDao getVeldeLixTypesDao() {
        if (this.veldeLixTypesDao != null) {
            return this.veldeLixTypesDao;
        }
        synchronized(this) {
            if (this.veldeLixTypesDao == null) {
                this.veldeLixTypesDao = new MergedDaoImpl(this, 22);
            }
            return this.veldeLixTypesDao;
        }
    }

    @Override
    public AppConfigDao getAppConfigDao() {
        if (this.appConfigDao != null) {
            return this.appConfigDao;
        }
        synchronized(this) {
            if (this.appConfigDao == null) {
                this.appConfigDao = new MergedDaoImpl(this, 19);
            }
            return this.appConfigDao;
        }
    }

    @Override
    public ScheduleListReportsDao getScheduleListReportsDao() {
        if (this.scheduleListReportsDao != null) {
            return this.scheduleListReportsDao;
        }
        synchronized(this) {
            if (this.scheduleListReportsDao == null) {
                // 28 is passed for ScheduleListReportsDao. The ints do not follow the order of the
                // getters, so match a getter to its MergedDaoImpl case by value, not by position.
                this.scheduleListReportsDao = new MergedDaoImpl(this, 28);
            }
            return this.scheduleListReportsDao;
        }
    }

    @Override
    public ControlsListReportsDao getControlsListReportsDao() {
        if (this.controlsListReportsDao != null) {
            return this.controlsListReportsDao;
        }
        synchronized(this) {
            if (this.controlsListReportsDao == null) {
                this.controlsListReportsDao = new MergedDaoImpl(this, 23);
            }
            return this.controlsListReportsDao;
        }
    }

    @Override
    public FamilyFeedsDao getFamilyFeedsDao() {
        if (this.familyFeedsDao != null) {
            return this.familyFeedsDao;
        }
        synchronized(this) {
            if (this.familyFeedsDao == null) {
                this.familyFeedsDao = new MergedDaoImpl(this, 26);
            }
            return this.familyFeedsDao;
        }
    }

    @Override
    public GeoFencingDao getGeoFencingDao() {
        if (this.geoFencingDao != null) {
            return this.geoFencingDao;
        }
        synchronized(this) {
            if (this.geoFencingDao == null) {
                // GeoFencingDao and UserProfileInfoDao are both served by CoParentTypesDialog,
                // told apart by 14 here and 15 there.
                this.geoFencingDao = new CoParentTypesDialog(this, 14);
            }
            return this.geoFencingDao;
        }
    }

    @Override
    public InstalledAppsDao getInstalledAppsDao() {
        if (this.installedAppsDao != null) {
            return this.installedAppsDao;
        }
        synchronized(this) {
            if (this.installedAppsDao == null) {
                this.installedAppsDao = new MergedDaoImpl(this, 27);
            }
            return this.installedAppsDao;
        }
    }

    @Override
    public DeviceInfoDao getDeviceInfoDao() {
        if (this.deviceInfoDao != null) {
            return this.deviceInfoDao;
        }
        synchronized(this) {
            if (this.deviceInfoDao == null) {
                // DeviceInfoDaoImpl is built from the database alone, with no selector int.
                this.deviceInfoDao = new DeviceInfoDaoImpl(this);
            }
            return this.deviceInfoDao;
        }
    }

    @Override
    public UserProfileInfoDao getUserProfileInfoDao() {
        if (this.userProfileInfoDao != null) {
            return this.userProfileInfoDao;
        }
        synchronized(this) {
            if (this.userProfileInfoDao == null) {
                this.userProfileInfoDao = new CoParentTypesDialog(this, 15);
            }
            return this.userProfileInfoDao;
        }
    }

    @Override
    public ZenvoLioDao getZenvoLioDao() {
        if (this.zenvoLioDao != null) {
            return this.zenvoLioDao;
        }
        synchronized(this) {
            if (this.zenvoLioDao == null) {
                // AppDao backs two interfaces: 1 here for ZenvoLioDao, and 0 for UserJourneyDao.
                this.zenvoLioDao = new AppDao(this, 1);
            }
            return this.zenvoLioDao;
        }
    }

    @Override
    public DailyLimitModelDao getDailyLimitModelDao() {
        if (this.dailyLimitModelDao != null) {
            return this.dailyLimitModelDao;
        }
        synchronized(this) {
            if (this.dailyLimitModelDao == null) {
                this.dailyLimitModelDao = new MergedDaoImpl(this, 24);
            }
            return this.dailyLimitModelDao;
        }
    }

    @Override
    public UserJourneyDao getUserJourneyDao() {
        if (this.userJourneyDao != null) {
            return this.userJourneyDao;
        }
        synchronized(this) {
            if (this.userJourneyDao == null) {
                this.userJourneyDao = new AppDao(this, 0);
            }
            return this.userJourneyDao;
        }
    }

    @Override
    public DeviceAppIconsDao getDeviceAppIconsDao() {
        if (this.deviceAppIconsDao != null) {
            return this.deviceAppIconsDao;
        }
        synchronized(this) {
            if (this.deviceAppIconsDao == null) {
                this.deviceAppIconsDao = new MergedDaoImpl(this, 25);
            }
            return this.deviceAppIconsDao;
        }
    }

    @Override
    public LocationHistoryDao getLocationHistoryDao() {
        if (this.locationHistoryDao != null) {
            return this.locationHistoryDao;
        }
        synchronized(this) {
            if (this.locationHistoryDao == null) {
                // Like DeviceInfoDaoImpl, this is built from the database alone.
                this.locationHistoryDao = new LocationHistoryDaoImpl(this);
            }
            return this.locationHistoryDao;
        }
    }

    @Override
    public TasksDao getTasksDao() {
        if (this.tasksDao != null) {
            return this.tasksDao;
        }
        synchronized(this) {
            if (this.tasksDao == null) {
                // 29 is the last of the MergedDaoImpl values 19 to 29, each of which is used by
                // exactly one getter.
                this.tasksDao = new MergedDaoImpl(this, 29);
            }
            return this.tasksDao;
        }
    }
}
