/*
 * Serves eleven DAO interfaces from one class: the kind given at construction fixes the adapters
 * and the branch of each shared method name. Every call goes through read, write or live. read and
 * write block the caller on DBUtil.performBlocking, and live returns LiveData from the
 * invalidation tracker. insertAll2 and deleteAll2 suspend through performSuspending instead. Each
 * lambda gets its arguments (and this DAO, for model writes) when it is built and runs when given
 * a connection. Methods that are not shared ignore kind, so getAppConfig on a kind-26 instance
 * still runs the app-config query.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.RoomRawQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.dalnono.parental.control.parent.database.daos.AppConfigDao;
import app.dalnono.parental.control.parent.database.daos.AppUsagesDao;
import app.dalnono.parental.control.parent.database.daos.ControlsListReportsDao;
import app.dalnono.parental.control.parent.database.daos.DailyLimitModelDao;
import app.dalnono.parental.control.parent.database.daos.DeviceAppIconsDao;
import app.dalnono.parental.control.parent.database.daos.FamilyFeedsDao;
import app.dalnono.parental.control.parent.database.daos.InstalledAppsDao;
import app.dalnono.parental.control.parent.database.daos.ScheduleListReportsDao;
import app.dalnono.parental.control.parent.database.daos.TasksDao;
import app.dalnono.parental.control.parent.database.daos.VeldeLixDao;
import app.dalnono.parental.control.parent.database.daos.VeldeLixTypesDao;
import app.dalnono.parental.control.parent.database.database.AppDatabase_Impl;
import app.dalnono.parental.control.parent.models.AppConfigModel;
import app.dalnono.parental.control.parent.models.ControlsListModel;
import app.dalnono.parental.control.parent.models.DailyLimitModel;
import app.dalnono.parental.control.parent.models.DeviceAppIconsTable;
import app.dalnono.parental.control.parent.models.FamilyFeedsModel;
import app.dalnono.parental.control.parent.models.ScheduleListModel;
import app.dalnono.parental.control.parent.models.appUsage.AppUsagesModel;
import app.dalnono.parental.control.parent.models.tasks.TasksModel;
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixModel;
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixTypesModel;
import app.dalnono.parental.control.parent.models.zalveTroModels.InstalledAppsModel;
import app.database.bindings.AppConfigWriteTask;
import app.database.bindings.AppIconsWriteTask;
import app.database.bindings.AppUsageWriteTask;
import app.database.bindings.ChildQueryRunner;
import app.database.bindings.ControlUpdateTask;
import app.database.bindings.ControlsWriteTask;
import app.database.bindings.DailyLimitUpdateTask;
import app.database.bindings.DailyLimitWriteTask;
import app.database.bindings.DaoWriteTask;
import app.database.bindings.DatabaseQuery;
import app.database.bindings.DbQueryTask;
import app.database.bindings.FamilyFeedWriteFunction;
import app.database.bindings.ListInsertFunction;
import app.database.bindings.ListWriteFunction;
import app.database.bindings.ListWriteTask;
import app.database.bindings.ModelInsertAdapter;
import app.database.bindings.MultiTableUpdateAdapter;
import app.database.bindings.PlaceholderUpdateFunction;
import app.database.bindings.ScheduleWriteFunction;
import app.database.bindings.SqlQueryFunction;
import app.database.bindings.StatusUpdateFunction;
import app.database.bindings.TaskStatementFunction;

import app.database.bindings.IntArgQuery;
import app.database.bindings.TextArgQuery;

import F4.QueryDispatcher;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * The Room implementation of eleven DAOs, one per kind, as AppDatabase_Impl builds them:
 * 19 app config, 20 app usage, 21 co-parents, 22 co-parent types, 23 controls, 24 daily limit,
 * 25 device app icons, 26 family feeds, 27 installed apps, 28 schedules, 29 tasks. Each method runs
 * the generated query lambda of its DAO method; a method name that several DAOs share picks its
 * lambda by kind. Reads run with readOnly true outside a transaction, writes inside one.
 */
public final class MergedDaoImpl implements AppConfigDao, AppUsagesDao, VeldeLixDao, VeldeLixTypesDao,
        ControlsListReportsDao, DailyLimitModelDao, DeviceAppIconsDao, FamilyFeedsDao, InstalledAppsDao,
        ScheduleListReportsDao, TasksDao {
    /**
     * Fixed per instance and never checked for range: a value outside 19–29 takes every default
     * branch, exactly as 29 does, in the constructor and in every shared method.
     */
    public final int kind;
    public final AppDatabase_Impl database;
    public final ModelInsertAdapter insertAdapter;
    public final MultiTableUpdateAdapter updateAdapter;

    public MergedDaoImpl(AppDatabase_Impl database, int kind) {
        this.kind = kind;
        this.database = database;
        // The adapters of each kind, in the order of ModelInsertAdapter and MultiTableUpdateAdapter.
        switch (kind) {
            case 19: insertAdapter = new ModelInsertAdapter(0); updateAdapter = new MultiTableUpdateAdapter(0); break;
            case 20: insertAdapter = new ModelInsertAdapter(1); updateAdapter = new MultiTableUpdateAdapter(1); break;
            case 21: insertAdapter = new ModelInsertAdapter(2); updateAdapter = new MultiTableUpdateAdapter(2); break;
            case 22: insertAdapter = new ModelInsertAdapter(3); updateAdapter = new MultiTableUpdateAdapter(3); break;
            case 23: insertAdapter = new ModelInsertAdapter(4); updateAdapter = new MultiTableUpdateAdapter(4); break;
            case 24: insertAdapter = new ModelInsertAdapter(5); updateAdapter = new MultiTableUpdateAdapter(5); break;
            case 25: insertAdapter = new ModelInsertAdapter(6); updateAdapter = new MultiTableUpdateAdapter(6); break;
            // From 26 on, the two adapter numbers no longer follow the kind in step or match each
            // other: 26 takes 10 and 8, 27 takes 13 and 10, and 28 takes 15 and 11.
            case 26: insertAdapter = new ModelInsertAdapter(10); updateAdapter = new MultiTableUpdateAdapter(8); break;
            case 27: insertAdapter = new ModelInsertAdapter(13); updateAdapter = new MultiTableUpdateAdapter(10); break;
            case 28: insertAdapter = new ModelInsertAdapter(15); updateAdapter = new MultiTableUpdateAdapter(11); break;
            // Reached by 29 and by any unlisted kind.
            default: insertAdapter = new ModelInsertAdapter(16); updateAdapter = new MultiTableUpdateAdapter(12); break;
        }
    }

    /**
     * Read-only and outside a transaction; the call blocks until the lambda's value is back, and
     * that value is cast by each caller to the type its DAO method declares.
     */
    private Object read(Function1 query) {
        return DBUtil.performBlocking(database, true, false, query);
    }

    /**
     * Read-write inside a transaction: a lambda that throws leaves no partial change and the
     * exception reaches the caller. The return value is the lambda's, e.g. the Integer that
     * updateChildDailyLimit unboxes.
     */
    private Object write(Function1 statement) {
        return DBUtil.performBlocking(database, false, true, statement);
    }

    /**
     * The LiveData runs query with a connection once it is observed, and again after each
     * committed write that touches table. inTransaction false means the query itself is not
     * wrapped in a transaction.
     */
    private LiveData live(String table, Function1 query) {
        return database.getInvalidationTracker().createLiveData(new String[]{table}, false, query);
    }

    // ---- names that several of the DAOs declare

    @Override
    public List getAll() {
        // Only 19, 20, 23, 26 and 27 have their own lambda; 21, 22, 24, 25, 28 and 29 all run the
        // shared default.
        switch (kind) {
            case 19: return (List) read(new QueryDispatcher(12));
            case 20: return (List) read(new QueryDispatcher(13));
            case 23: return (List) read(new QueryDispatcher(21));
            case 26: return (List) read(new DatabaseQuery(8));
            case 27: return (List) read(new DatabaseQuery(13));
            default: return (List) read(new DatabaseQuery(20));
        }
    }

    @Override
    public void insertAll(List list) {
        // Throws NullPointerException on a null list before any branch or write is chosen.
        list.getClass();
        // Every kind has its own lambda, each built with this DAO and the list; 29 and unlisted
        // kinds use ListInsertFunction with 1, the same class that insertAll2 uses with 0.
        switch (kind) {
            case 19: write(new DaoWriteTask(3, this, list)); return;
            case 20: write(new DaoWriteTask(4, this, list)); return;
            case 21: write(new DaoWriteTask(5, this, list)); return;
            case 22: write(new DaoWriteTask(7, this, list)); return;
            case 23: write(new DaoWriteTask(9, this, list)); return;
            case 24: write(new DaoWriteTask(10, this, list)); return;
            case 25: write(new ListWriteTask(this, list, 0)); return;
            case 26: write(new DaoWriteTask(13, this, list)); return;
            case 27: write(new ListWriteFunction(this, list, 0)); return;
            case 28: write(new DaoWriteTask(17, this, list)); return;
            default: write(new ListInsertFunction(this, list, 1));
        }
    }

    @Override
    public void deleteAll() {
        // Kinds 21, 22, 28 and 29 share the default lambda; the others each have their own.
        switch (kind) {
            case 19: write(new QueryDispatcher(11)); return;
            case 20: write(new QueryDispatcher(14)); return;
            case 23: write(new QueryDispatcher(20)); return;
            case 24: write(new QueryDispatcher(22)); return;
            case 25: write(new QueryDispatcher(23)); return;
            case 26: write(new DatabaseQuery(5)); return;
            case 27: write(new DatabaseQuery(15)); return;
            default: write(new DatabaseQuery(21));
        }
    }

    @Override
    public void clearAll() {
        // Only 21 and 22 have their own lambda; every other kind runs the same default.
        switch (kind) {
            case 21: write(new QueryDispatcher(16)); return;
            case 22: write(new QueryDispatcher(19)); return;
            default: write(new DatabaseQuery(22));
        }
    }

    @Override
    public List getChildControls(String childId) {
        // Kind 23 passes 7 and every other kind 15; the child id travels as text here, unlike the
        // int ids of the daily-limit and installed-app reads.
        return (List) read(new TextArgQuery(childId, kind == 23 ? 7 : 15));
    }

    @Override
    public List getAllDescOrder() {
        // Family feeds (26) have their own lambda; every other kind shares one, in the same way as
        // getAllASCOrder below.
        return (List) read(new DatabaseQuery(kind == 26 ? 6 : 18));
    }

    @Override
    public List getAllASCOrder() {
        return (List) read(new DatabaseQuery(kind == 26 ? 9 : 17));
    }

    @Override
    public List getPackageNameListForIcons() {
        // Kind 25 reads through QueryDispatcher; every other kind uses DatabaseQuery.
        return (List) read(kind == 25 ? new QueryDispatcher(24) : new DatabaseQuery(14));
    }

    // ---- app config (19)

    @Override
    public void insert(AppConfigModel model) {
        model.getClass();
        // Here insert passes 1 and update 0, the reverse of AppUsageWriteTask and
        // ScheduleWriteFunction below, so the trailing number has no meaning shared across the
        // task classes.
        write(new AppConfigWriteTask(this, model, 1));
    }

    @Override
    public void update(AppConfigModel model) {
        model.getClass();
        write(new AppConfigWriteTask(this, model, 0));
    }

    @Override
    public AppConfigModel getAppConfig(String key) {
        // A single model comes back from the lambda, cast without a check.
        return (AppConfigModel) read(new TextArgQuery(key, 2));
    }

    @Override
    public void updateAppConfig(String key, String value) {
        // The value is passed before the key, the reverse of this method's parameters; the
        // lambda's order has to be kept if either side changes.
        write(new SqlQueryFunction(0, value, key));
    }

    // ---- app usage (20)

    @Override
    public List getAppUsageBetweenDates(int childId, String startDate, String endDate) {
        // DbQueryTask takes the int child id first, then the selecting number, then the two dates
        // in the method's order.
        return (List) read(new DbQueryTask(childId, 0, startDate, endDate));
    }

    @Override
    public void deleteRepeated(String childId, String packageName) {
        write(new SqlQueryFunction(2, childId, packageName));
    }

    @Override
    public List getAppUsageForDate(int childId, String date) {
        return (List) read(new ChildQueryRunner(childId, 0, date));
    }

    @Override
    public void deleteSelectedReports(String date) {
        // A delete that runs through TextArgQuery, the class that the text reads also use; write
        // gives it a read-write transaction.
        write(new TextArgQuery(date, 4));
    }

    @Override
    public void insert(AppUsagesModel model) {
        model.getClass();
        // Insert passes 0 and update 1 to this class, the reverse of the app-config pair.
        write(new AppUsageWriteTask(this, model, 0));
    }

    @Override
    public void update(AppUsagesModel model) {
        model.getClass();
        write(new AppUsageWriteTask(this, model, 1));
    }

    @Override
    public AppUsagesModel getMessageData(String ids) {
        return (AppUsagesModel) read(new TextArgQuery(ids, 3));
    }

    @Override
    public void deleteCategory(String category) {
        write(new TextArgQuery(category, 5));
    }

    @Override
    public AppUsagesModel getLastAppUsage() {
        // Takes no arguments; the lambda alone decides which row counts as last.
        return (AppUsagesModel) read(new QueryDispatcher(15));
    }

    @Override
    public List getChildAppUsageData(int childId) {
        return (List) read(new IntArgQuery(childId, 4));
    }

    @Override
    public void updateDateUsage(String oldDate, String newDate) {
        // newDate goes before oldDate, the reverse of the parameters.
        write(new SqlQueryFunction(1, newDate, oldDate));
    }

    // ---- co-parents (21)

    @Override
    public LiveData getAllCareTakers() {
        // Reruns after any committed write to co_parents, whichever DAO or method makes it.
        return live("co_parents", new QueryDispatcher(17));
    }

    @Override
    public VeldeLixModel getCareTakerById(int id) {
        return (VeldeLixModel) read(new IntArgQuery(id, 6));
    }

    @Override
    public LiveData getCareTakerByIdLive(int id) {
        // Same table as getAllCareTakers, so a change to any co-parent row reruns this single-row
        // query too.
        return live("co_parents", new IntArgQuery(id, 7));
    }

    @Override
    public void deleteCareTakerById(int id) {
        write(new IntArgQuery(id, 5));
    }

    @Override
    public void updateCareTaker(VeldeLixModel model) {
        model.getClass();
        write(new DaoWriteTask(6, this, model));
    }

    // ---- co-parent types (22)

    @Override
    public List getAllVeldeLixTypes() {
        return (List) read(new QueryDispatcher(18));
    }

    @Override
    public VeldeLixTypesModel getVeldeLixTypeById(int id) {
        return (VeldeLixTypesModel) read(new IntArgQuery(id, 8));
    }

    @Override
    public void deleteVeldeLixTypeById(int id) {
        // IntArgQuery serves reads and deletes alike; only its number differs, 9 here against 8 in
        // getVeldeLixTypeById.
        write(new IntArgQuery(id, 9));
    }

    @Override
    public void updateVeldeLixType(VeldeLixTypesModel model) {
        model.getClass();
        write(new DaoWriteTask(8, this, model));
    }

    // ---- controls (23)

    @Override
    public void insert(ControlsListModel model) {
        model.getClass();
        write(new ControlsWriteTask(this, model, 1));
    }

    @Override
    public void update(ControlsListModel model) {
        model.getClass();
        write(new ControlsWriteTask(this, model, 0));
    }

    @Override
    public void updateFeatureState(String childId, String identifier, int state) {
        // The int state comes first, ahead of the number and the two text keys, because
        // DbQueryTask takes its int before its strings, as in getAppUsageBetweenDates.
        write(new DbQueryTask(state, 1, childId, identifier));
    }

    @Override
    public void updateFeatureState(String childId, String identifier, int state, String value) {
        // The overload with a value uses its own class: the value comes first, and the state sits
        // between the child id and the identifier.
        write(new ControlUpdateTask(value, childId, state, identifier));
    }

    @Override
    public List getFeatureModelListReborn(String childId) {
        return (List) read(new TextArgQuery(childId, 6));
    }

    @Override
    public ControlsListModel getFeatureModelReborn(String childId, String identifier) {
        // The reborn and plain lookups pass the same arguments in the same order and differ only
        // by the number, 3 against 4.
        return (ControlsListModel) read(new SqlQueryFunction(3, childId, identifier));
    }

    @Override
    public ControlsListModel getFeatureModel(String childId, String identifier) {
        return (ControlsListModel) read(new SqlQueryFunction(4, childId, identifier));
    }

    @Override
    public List getFeatureModelList(String childId) {
        return (List) read(new TextArgQuery(childId, 8));
    }

    // ---- daily limit (24)

    @Override
    public DailyLimitModel getChildDailyLimit(int childId) {
        return (DailyLimitModel) read(new IntArgQuery(childId, 10));
    }

    @Override
    public LiveData getChildDailyLimitLiveData(int childId) {
        // Reruns after any committed write to daily_app_limit.
        return live("daily_app_limit", new IntArgQuery(childId, 11));
    }

    @Override
    public int updateChildDailyLimit(int childId, int duration, int remaining) {
        // The arguments go duration, remaining, childId, which moves the child to the end. The
        // Integer from the transaction is unboxed for the int result.
        return (Integer) write(new DailyLimitUpdateTask(duration, remaining, childId));
    }

    @Override
    public void insert(DailyLimitModel model) {
        model.getClass();
        // insert passes 1 and updateItem 0, the same pairing as app config.
        write(new DailyLimitWriteTask(this, model, 1));
    }

    @Override
    public void updateItem(DailyLimitModel model) {
        model.getClass();
        write(new DailyLimitWriteTask(this, model, 0));
    }

    // ---- device app icons (25)

    @Override
    public List getAllPackageName() {
        return (List) read(new QueryDispatcher(25));
    }

    @Override
    public DeviceAppIconsTable getAppIcon(String packageName) {
        return (DeviceAppIconsTable) read(new TextArgQuery(packageName, 9));
    }

    @Override
    public void insert(DeviceAppIconsTable model) {
        model.getClass();
        // insert passes 1 and update 0 to AppIconsWriteTask.
        write(new AppIconsWriteTask(this, model, 1));
    }

    @Override
    public void insertIfNotExists(List list) {
        list.getClass();
        // insertIfNotExists and insertAll of kind 25 share ListWriteTask and are told apart only
        // by the trailing 1 and 0.
        write(new ListWriteTask(this, list, 1));
    }

    @Override
    public void update(DeviceAppIconsTable model) {
        model.getClass();
        write(new AppIconsWriteTask(this, model, 0));
    }

    // ---- family feeds (26)

    @Override
    public FamilyFeedsModel getSelectedAlert(int id) {
        return (FamilyFeedsModel) read(new IntArgQuery(id, 16));
    }

    @Override
    public List getAllFeedsReportsFromDb() {
        return (List) read(new DatabaseQuery(4));
    }

    @Override
    public List getAllFamilyFeeds(String childId, String date) {
        return (List) read(new SqlQueryFunction(5, childId, date));
    }

    @Override
    public List getAllFeedsOfChild(String childId) {
        return (List) read(new TextArgQuery(childId, 12));
    }

    @Override
    public void insert(FamilyFeedsModel model) {
        model.getClass();
        // insert passes 1 and update 0 to FamilyFeedWriteFunction.
        write(new FamilyFeedWriteFunction(this, model, 1));
    }

    @Override
    public void update(FamilyFeedsModel model) {
        model.getClass();
        write(new FamilyFeedWriteFunction(this, model, 0));
    }

    @Override
    public void updateFeedExecuted(int alertId, int executed) {
        // executed is passed before alertId, the reverse of the parameters; the task methods below
        // use the same class with other trailing numbers.
        write(new TaskStatementFunction(executed, alertId, 0));
    }

    @Override
    public void updateFeedExecutedAndStatus(int alertId, int executed, String status) {
        // alertId moves to the end, after executed and status; StatusUpdateFunction is shared with
        // installed apps and schedules, split by the trailing number.
        write(new StatusUpdateFunction(executed, status, alertId, 1));
    }

    @Override
    public void deleteFeed(String type) {
        write(new TextArgQuery(type, 14));
    }

    @Override
    public void deleteFeedsWithId(int id) {
        write(new IntArgQuery(id, 15));
    }

    @Override
    public List getPlaceVisits(String checkIn, String checkOut, int childId) {
        // The one DbQueryTask call without a selecting number: childId, the method's last
        // parameter, comes first, then checkIn and checkOut.
        return (List) read(new DbQueryTask(childId, checkIn, checkOut));
    }

    @Override
    public int getPendingAlertCountForChild(int childId, String fromTime) {
        // The lambda's Integer is unboxed for the int result.
        return (Integer) read(new ChildQueryRunner(childId, 1, fromTime));
    }

    @Override
    public String getLastInsertDataTime() {
        return (String) read(new DatabaseQuery(7));
    }

    @Override
    public List getLast24HourFeedsForActiveChildren(String fromTime) {
        return (List) read(new TextArgQuery(fromTime, 11));
    }

    @Override
    public LiveData getLast24HourFeedsForActiveChildrenLiveData(String fromTime) {
        // Watches device_info as well as family_feeds, so a write to either table reruns the
        // query; live() takes only one table, so this calls the tracker directly.
        return database.getInvalidationTracker().createLiveData(new String[]{"family_feeds", "device_info"}, false, new TextArgQuery(fromTime, 13));
    }

    // ---- installed apps (27)

    @Override
    public List getChildAllInstalledApps(int childId) {
        return (List) read(new IntArgQuery(childId, 25));
    }

    @Override
    public List getUniqueAppPackages() {
        return (List) read(new DatabaseQuery(12));
    }

    @Override
    public void insert(InstalledAppsModel model) {
        model.getClass();
        write(new DaoWriteTask(15, this, model));
    }

    @Override
    public LiveData getDeviceInstalledApps(int childId) {
        // Reruns after any committed write to installed_apps, including updateInstalledApps and
        // the block-status updates below.
        return live("installed_apps", new IntArgQuery(childId, 21));
    }

    @Override
    public void updateAppListBlockStatus(int value, String pack, int childId) {
        // value, pack and childId keep the method's order; the trailing 2 tells this use of
        // StatusUpdateFunction apart from the feed and schedule ones.
        write(new StatusUpdateFunction(value, pack, childId, 2));
    }

    @Override
    public void updateAppListDailyAppLimitStatus(int value, ArrayList appIds, int childId) {
        // One placeholder per package, then the child id, as Room builds an IN (:list) query:
        // 3 packages give "... IN(?,?,?) AND child_id = ? ", with the child at placeholder 5.
        StringBuilder sql = new StringBuilder("UPDATE installed_apps set in_daily_limit = ? where app_package_name IN(");
        int size = appIds.size();
        StringUtil.appendPlaceholders(sql, size);
        sql.append(") AND child_id = ? ");
        // size goes with the SQL text so the lambda can bind as many packages as there are
        // placeholders. The list must not change between building the text and the write, or the
        // two no longer match.
        write(new PlaceholderUpdateFunction(sql.toString(), value, appIds, size, childId));
    }

    @Override
    public void updateInstalledApps(List apps) {
        apps.getClass();
        // updateInstalledApps and insertAll of kind 27 share ListWriteFunction, told apart by the
        // trailing 1 and 0.
        write(new ListWriteFunction(this, apps, 1));
    }

    @Override
    public Integer getDailyLimitStatus(String packageName, int childId) {
        // Kept as a boxed Integer, so whatever the lambda returns, null included, reaches the
        // caller unchanged.
        return (Integer) read(new ChildQueryRunner(childId, 3, packageName));
    }

    @Override
    public int getBlockedAppCount(int childId) {
        // Unboxed for the int result, unlike getDailyLimitStatus above.
        return (Integer) read(new IntArgQuery(childId, 24));
    }

    @Override
    public List getListForIcons() {
        return (List) read(new DatabaseQuery(11));
    }

    @Override
    public void updateIconUrl(String packageName, String url) {
        // url goes before packageName, the reverse of the parameters.
        write(new SqlQueryFunction(6, url, packageName));
    }

    @Override
    public List getChildInstalledApps(int childId) {
        return (List) read(new IntArgQuery(childId, 22));
    }

    @Override
    public List getChildInstalledAppsDailyLimit(int childId) {
        return (List) read(new IntArgQuery(childId, 23));
    }

    @Override
    public List getDailyLimitInstallApps(int childId) {
        return (List) read(new IntArgQuery(childId, 20));
    }

    // ---- schedules (28)

    @Override
    public List getFunTimeModel(String childId, String function) {
        return (List) read(new SqlQueryFunction(7, childId, function));
    }

    @Override
    public void insert(ScheduleListModel model) {
        model.getClass();
        // insert passes 0 and update 1, as app usage does and the reverse of app config.
        write(new ScheduleWriteFunction(this, model, 0));
    }

    @Override
    public void update(ScheduleListModel model) {
        model.getClass();
        write(new ScheduleWriteFunction(this, model, 1));
    }

    @Override
    public LiveData getFeatureModelList(String childId, String function) {
        // A LiveData overload of the controls method of the same name: it runs its own lambda,
        // takes the function as well, and reruns after writes to schedule_screen_reborn.
        return live("schedule_screen_reborn", new SqlQueryFunction(9, childId, function));
    }

    @Override
    public List getAllFunTime(String childId, String function) {
        return (List) read(new SqlQueryFunction(8, childId, function));
    }

    @Override
    public void updateFeatureState(String childId, int id, int status) {
        // status moves first and id last, the reverse of the parameters; updateFeatureModel below
        // passes the same arguments and differs only by 3 against 4.
        write(new StatusUpdateFunction(status, childId, id, 3));
    }

    @Override
    public void updateFeatureModel(String childId, int id, int status) {
        write(new StatusUpdateFunction(status, childId, id, 4));
    }

    @Override
    public LiveData getAllInstallAppsOfChild(String childId) {
        return live("schedule_screen_reborn", new TextArgQuery(childId, 16));
    }

    @Override
    public ScheduleListModel getScheduleModel(String childId, int id) {
        // The int id goes first and the text child id second, the reverse of the parameters.
        return (ScheduleListModel) read(new ChildQueryRunner(id, 5, childId));
    }

    @Override
    public void deleteScheduleModel(int id, String childId) {
        write(new ChildQueryRunner(id, 6, childId));
    }

    @Override
    public ScheduleListModel getNextUpcomingSchedule(SupportSQLiteQuery query) {
        // As Room runs a @RawQuery: the caller's SQL and bindings, the first row or null.
        RoomRawQuery rawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery();
        // Built here rather than in a shared class because it captures the copied query; it runs
        // once read hands it a connection, so the statement lives only within that call.
        Function1<SQLiteConnection, ScheduleListModel> run = connection -> {
            SQLiteStatement statement = connection.prepare(rawQuery.getSql());
            try {
                rawQuery.getBindingFunction().invoke(statement);
                List rows = SqlQueryFunction.readSchedules(statement);
                // Only the first row is used: zero rows give null, and with three rows the other
                // two are read and dropped.
                return rows.isEmpty() ? null : (ScheduleListModel) rows.get(0);
            } finally {
                // Closed in finally, so a failing bind or read still releases the statement before
                // the exception leaves read.
                statement.close();
            }
        };
        return (ScheduleListModel) read(run);
    }

    @Override
    public Object insertAll2(List list, Continuation continuation) {
        // Suspends instead of blocking, still read-write in a transaction. The Object returned is
        // either the result or the coroutine suspension marker, and the continuation receives the
        // outcome in the second case.
        return DBUtil.performSuspending(database, false, true, new ListInsertFunction(this, list, 0), continuation);
    }

    @Override
    public Object deleteAll2(Continuation continuation) {
        // The suspending delete of the schedules uses its own lambda, 19, while the blocking
        // deleteAll gives kind 28 the default 21.
        return DBUtil.performSuspending(database, false, true, new DatabaseQuery(19), continuation);
    }

    // ---- tasks (29)

    @Override
    public LiveData getTasksByChild(int childId) {
        // Reruns after any committed write to tasks.
        return live("tasks", new IntArgQuery(childId, 27));
    }

    @Override
    public void updateTask(TasksModel model) {
        model.getClass();
        write(new DaoWriteTask(18, this, model));
    }

    @Override
    public void deleteTask(int childId, int taskId) {
        // The task methods share TaskStatementFunction with childId first and taskId second, and
        // differ only by the trailing 2, 3, 4 and 5.
        write(new TaskStatementFunction(childId, taskId, 4));
    }

    @Override
    public TasksModel getChildTaskModel(int childId, int taskId) {
        return (TasksModel) read(new TaskStatementFunction(childId, taskId, 3));
    }

    @Override
    public void markTaskCompleted(int childId, int taskId) {
        write(new TaskStatementFunction(childId, taskId, 2));
    }

    @Override
    public void markTaskReject(int childId, int taskId) {
        write(new TaskStatementFunction(childId, taskId, 5));
    }
}
