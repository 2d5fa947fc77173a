/*
 * Declares every DAO the database hands out: seventeen abstract getters, each paired with a final
 * alias that forwards to it. Adding a table means adding its getter, its alias and its
 * implementation in AppDatabase_Impl, or the alias call form will not compile. The aliases are
 * final, so a subclass can change only the getters.
 */
package app.dalnono.parental.control.parent.database.database;

import androidx.room.RoomDatabase;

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

/**
 * The app's Room database (file "dalnono-Database", schema version 8). Room finds the hand-kept
 * AppDatabase_Impl beside it by name; that class implements the getXxxDao() getters. Callers also
 * write xxxDao() and the property form xxxDao, so each getter has a plain alias.
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * These abstract getters are the only methods the implementing class has to supply; Kotlin
     * code that reads database.tasksDao as a property reaches them through their get prefix.
     */
    public abstract AppConfigDao getAppConfigDao();
    public abstract AppUsagesDao getAppUsagesDao();
    public abstract VeldeLixDao getVeldeLixDao();
    public abstract VeldeLixTypesDao getVeldeLixTypesDao();
    public abstract ControlsListReportsDao getControlsListReportsDao();
    public abstract DailyLimitModelDao getDailyLimitModelDao();
    public abstract DeviceAppIconsDao getDeviceAppIconsDao();
    public abstract DeviceInfoDao getDeviceInfoDao();
    public abstract FamilyFeedsDao getFamilyFeedsDao();
    public abstract GeoFencingDao getGeoFencingDao();
    public abstract InstalledAppsDao getInstalledAppsDao();
    public abstract LocationHistoryDao getLocationHistoryDao();
    public abstract ScheduleListReportsDao getScheduleListReportsDao();
    public abstract TasksDao getTasksDao();
    public abstract UserJourneyDao getUserJourneyDao();
    public abstract UserProfileInfoDao getUserProfileInfoDao();
    public abstract ZenvoLioDao getZenvoLioDao();

    /**
     * The aliases only forward, so any change to how a DAO is obtained belongs in its getter, and
     * both call forms stay in step.
     */
    public final AppConfigDao appConfigDao() { return getAppConfigDao(); }
    public final AppUsagesDao appUsagesDao() { return getAppUsagesDao(); }
    public final VeldeLixDao veldeLixDao() { return getVeldeLixDao(); }
    public final VeldeLixTypesDao veldeLixTypesDao() { return getVeldeLixTypesDao(); }
    public final ControlsListReportsDao controlsListReportsDao() { return getControlsListReportsDao(); }
    public final DailyLimitModelDao dailyLimitModelDao() { return getDailyLimitModelDao(); }
    public final DeviceAppIconsDao deviceAppIconsDao() { return getDeviceAppIconsDao(); }
    public final DeviceInfoDao deviceInfoDao() { return getDeviceInfoDao(); }
    public final FamilyFeedsDao familyFeedsDao() { return getFamilyFeedsDao(); }
    public final GeoFencingDao geoFencingDao() { return getGeoFencingDao(); }
    public final InstalledAppsDao installedAppsDao() { return getInstalledAppsDao(); }
    public final LocationHistoryDao locationHistoryDao() { return getLocationHistoryDao(); }
    public final ScheduleListReportsDao scheduleListReportsDao() { return getScheduleListReportsDao(); }
    public final TasksDao tasksDao() { return getTasksDao(); }
    public final UserJourneyDao userJourneyDao() { return getUserJourneyDao(); }
    public final UserProfileInfoDao userProfileInfoDao() { return getUserProfileInfoDao(); }
    public final ZenvoLioDao zenvoLioDao() { return getZenvoLioDao(); }
}
