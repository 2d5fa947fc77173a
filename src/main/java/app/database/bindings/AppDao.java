/*
 * Serves as a Room data-access object for the user-journey and ZenvoLio tables, and also as a
 * holder for a view binding or a crypto object, with opcode deciding which role an instance plays.
 * The three Object fields are shared slots whose contents depend on the constructor: a database
 * plus insert and update adapters for opcodes 0 and 1, a root layout, container and ViewPager2 for
 * opcode 3, or one of a Signature, Cipher or Mac for opcode 2. Each data method builds a small
 * task object and runs it through DBUtil.performBlocking on the database slot, or through the
 * invalidation tracker for LiveData. Those methods therefore work only on instances built from
 * AppDatabase_Impl.
 */
package app.database.bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.dalnono.parental.control.parent.database.daos.UserJourneyDao;
import app.dalnono.parental.control.parent.database.daos.ZenvoLioDao;
import app.dalnono.parental.control.parent.database.database.AppDatabase_Impl;
import app.dalnono.parental.control.parent.models.ZenvoLioListModel;
import app.dalnono.parental.control.parent.models.userJourney.UserJourneyModel;

import java.security.Signature;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class AppDao implements UserJourneyDao, ZenvoLioDao, ViewBinding {
    // 0 and 1: database access, 2: crypto object holder, 3: view binding
    public final int opcode;
    /**
     * For database instances this is a MultiTableUpdateAdapter, which UserJourneyWriteFunction
     * uses for updates. The opcode 3 constructor puts the ViewPager2 here, and the Mac constructor
     * puts the Mac here.
     */
    public final Object deleteAdapter;
    /**
     * Holds a ModelInsertAdapter for database instances, the container layout for opcode 3, and
     * the cipher for a Cipher instance.
     */
    public final Object insertAdapter;
    /**
     * Holds the AppDatabase_Impl for opcodes 0 and 1, the root ConstraintLayout for opcode 3
     * (returned by getRoot), and the Signature for the Signature constructor.
     */
    public final Object database;

    public AppDao(AppDatabase_Impl appDatabase_Impl, int i) {
        this.opcode = i;
        // Opcode 1 gets adapters built with codes 20 and 15, and any other opcode, including 0,
        // gets codes 17 and 13. Opcode 0 and 1 instances therefore write through differently built
        // adapters.
        switch (i) {
            case 1:
                this.database = appDatabase_Impl;
                this.insertAdapter = new ModelInsertAdapter(20);
                this.deleteAdapter = new MultiTableUpdateAdapter(15);
                return;
            default:
                this.database = appDatabase_Impl;
                this.insertAdapter = new ModelInsertAdapter(17);
                this.deleteAdapter = new MultiTableUpdateAdapter(13);
                return;
        }
    }

    @Override
    public final void deleteAll() {
        // Opcode 0 runs query code 24 and every other opcode runs code 28. Both run as writes
        // inside a transaction: read-only is false and in-transaction is true.
        switch (this.opcode) {
            case 0:
                DatabaseQuery deleteAllQuery = new DatabaseQuery(24);
                DBUtil.performBlocking((AppDatabase_Impl) this.database, false, true, deleteAllQuery);
                return;
            default:
                DatabaseQuery query = new DatabaseQuery(28);
                DBUtil.performBlocking((AppDatabase_Impl) this.database, false, true, query);
                return;
        }
    }

    @Override
    public final void deleteExistingJourney(int id) {
        // The method is void, so any result of the task is discarded and the caller is not told
        // whether a row was deleted.
        IntArgQuery queryFunction = new IntArgQuery(id, 28);
        DBUtil.performBlocking((AppDatabase_Impl) this.database, false, true, queryFunction);
    }

    @Override
    public final void deleteZenvoLioModel(int childId, String domainName) {
        ChildQueryRunner runner = new ChildQueryRunner(domainName, childId, 8);
        DBUtil.performBlocking((AppDatabase_Impl) this.database, false, true, runner);
    }

    @Override
    public final void deleteZenvoLioModels(List domainNames, String childId) {
        // One placeholder is added per domain name. For three names the SQL becomes DELETE FROM
        // web_blocker_reborn WHERE id IN (?,?,?) AND child_id = ?, so the child id is the last
        // parameter.
        StringBuilder queryBuilder = new StringBuilder("DELETE FROM web_blocker_reborn WHERE id IN (");
        int size = domainNames.size();
        StringUtil.appendPlaceholders(queryBuilder, size);
        queryBuilder.append(") AND child_id = ");
        queryBuilder.append("?");
        String finalQuery = queryBuilder.toString();
        ControlUpdateTask task = new ControlUpdateTask(size, finalQuery, childId, domainNames);
        DBUtil.performBlocking((AppDatabase_Impl) this.database, false, true, task);
    }

    @Override
    public final List getAllASCOrder() {
        DatabaseReadTask readFunction = new DatabaseReadTask(0);
        // Reads run read-only and outside a transaction, and the result is cast to a raw List with
        // no check on its element type.
        return (List) DBUtil.performBlocking((AppDatabase_Impl) this.database, true, false, readFunction);
    }

    @Override
    public final List getAllDescOrder() {
        DatabaseQuery query = new DatabaseQuery(29);
        return (List) DBUtil.performBlocking((AppDatabase_Impl) this.database, true, false, query);
    }

    @Override
    public final View getRoot() {
        // This works only on an opcode 3 instance. Database and Signature instances throw
        // ClassCastException here, and Cipher or Mac instances return null because their database
        // slot is null.
        return (ConstraintLayout) this.database;
    }

    @Override
    public final List getTrackingHistoryThreads() {
        DatabaseQuery query = new DatabaseQuery(23);
        return (List) DBUtil.performBlocking((AppDatabase_Impl) this.database, true, false, query);
    }

    @Override
    public final LiveData getZenvoLioList(String childId) {
        // The LiveData re-runs the query whenever web_blocker_reborn is invalidated; false means
        // the query is not wrapped in a transaction.
        return ((AppDatabase_Impl) this.database).getInvalidationTracker().createLiveData(new String[]{"web_blocker_reborn"}, false, new TextArgQuery(childId, 17));
    }

    @Override
    public final int getZenvoLioListCount(int childId) {
        IntArgQuery queryFunction = new IntArgQuery(childId, 29);
        // The result is unboxed, so the task must return a non-null Integer.
        return ((Integer) DBUtil.performBlocking((AppDatabase_Impl) this.database, true, false, queryFunction)).intValue();
    }

    @Override
    public final ZenvoLioListModel getZenvoLioModel(String domainName, int childId) {
        ChildQueryRunner runner = new ChildQueryRunner(domainName, childId, 7);
        return (ZenvoLioListModel) DBUtil.performBlocking((AppDatabase_Impl) this.database, true, false, runner);
    }

    @Override
    public final void insert(ZenvoLioListModel item) {
        // Calling getClass() on a null item throws NullPointerException before any database work
        // starts.
        item.getClass();
        // ZenvoLioWriteTask code 1 is used for insert here, and code 0 is used for update below.
        ZenvoLioWriteTask writeFunction = new ZenvoLioWriteTask(this, item, 1);
        DBUtil.performBlocking((AppDatabase_Impl) this.database, false, true, writeFunction);
    }

    @Override
    public final void insertAll(List items) {
        // Opcodes 0 and 1 hand the list to DaoWriteTask with different task codes, and
        // insertAll has no other path.
        switch (this.opcode) {
            case 0:
                items.getClass();
                DaoWriteTask obleRaTask = new DaoWriteTask(19, this, items);
                DBUtil.performBlocking((AppDatabase_Impl) this.database, false, true, obleRaTask);
                return;
            default:
                items.getClass();
                DaoWriteTask task = new DaoWriteTask(21, this, items);
                DBUtil.performBlocking((AppDatabase_Impl) this.database, false, true, task);
                return;
        }
    }

    @Override
    public final void update(ZenvoLioListModel item) {
        item.getClass();
        ZenvoLioWriteTask writeFunction = new ZenvoLioWriteTask(this, item, 0);
        DBUtil.performBlocking((AppDatabase_Impl) this.database, false, true, writeFunction);
    }

    @Override
    public final LiveData getZenvoLioList(String filter, String childId) {
        // This is the same table-watching LiveData as the one-argument overload, with both the
        // filter and the child id passed to the query task.
        return ((AppDatabase_Impl) this.database).getInvalidationTracker().createLiveData(new String[]{"web_blocker_reborn"}, false, new SqlQueryFunction(10, filter, childId));
    }

    @Override
    public final void insert(UserJourneyModel item) {
        item.getClass();
        // Opcode 0 inserts through insertAdapter. Update below passes opcode 1, which goes to the
        // update adapter kept in deleteAdapter.
        UserJourneyWriteFunction writeFunction = new UserJourneyWriteFunction(this, item, 0);
        DBUtil.performBlocking((AppDatabase_Impl) this.database, false, true, writeFunction);
    }

    @Override
    public final void update(UserJourneyModel item) {
        item.getClass();
        UserJourneyWriteFunction writeFunction = new UserJourneyWriteFunction(this, item, 1);
        DBUtil.performBlocking((AppDatabase_Impl) this.database, false, true, writeFunction);
    }

    /**
     * Builds a view binding instance with opcode 3, storing the root layout in database so that
     * getRoot can return it.
     */
    public AppDao(ConstraintLayout rootLayout, ConstraintLayout container, ViewPager2 viewPager) {
        this.opcode = 3;
        this.database = rootLayout;
        this.insertAdapter = container;
        this.deleteAdapter = viewPager;
    }

    /**
     * Each crypto constructor sets opcode 2 and stores its object in a different slot, leaving the
     * other two null. The non-null slot therefore shows which object is held.
     */
    public AppDao(Signature signature) {
        this.opcode = 2;
        this.database = signature;
        this.insertAdapter = null;
        this.deleteAdapter = null;
    }

    public AppDao(Cipher cipher) {
        this.opcode = 2;
        this.insertAdapter = cipher;
        this.database = null;
        this.deleteAdapter = null;
    }

    public AppDao(Mac mac) {
        this.opcode = 2;
        this.deleteAdapter = mac;
        this.insertAdapter = null;
        this.database = null;
    }
}
