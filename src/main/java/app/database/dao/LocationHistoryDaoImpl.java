/*
 * Reads, clears and writes the stored location history of children. Every call wraps one Room
 * lambda in DBUtil.performBlocking and blocks the calling thread until it finishes. Reads pass
 * readOnly true and use no transaction. deleteAll and insertAll run read-write inside one
 * transaction, so a batch insert that throws is rolled back as a whole. The database is the only
 * shared state, and the calls may come in any order.
 */
package app.database.dao;

import androidx.room.util.DBUtil;

import app.dalnono.parental.control.parent.database.daos.LocationHistoryDao;
import app.dalnono.parental.control.parent.database.database.AppDatabase_Impl;
import app.dalnono.parental.control.parent.models.locationHistory.LocationHistoryModel;
import app.database.bindings.ChildQueryRunner;
import app.database.bindings.DaoWriteTask;
import app.database.bindings.DatabaseQuery;
import app.database.bindings.DbQueryTask;
import app.database.bindings.ModelInsertAdapter;

import app.database.bindings.IntArgQuery;

import java.util.List;

/** The Room implementation of LocationHistoryDao (location_records). */
public final class LocationHistoryDaoImpl implements LocationHistoryDao {
    public final AppDatabase_Impl database;
    public final ModelInsertAdapter insertAdapter = new ModelInsertAdapter(14);

    public LocationHistoryDaoImpl(AppDatabase_Impl database) {
        this.database = database;
    }

    @Override
    public LocationHistoryModel getLatestLocation(int childId) {
        // The child id and the second argument are fixed when the lambda is built, and the lambda
        // runs once performBlocking hands it a connection.
        return (LocationHistoryModel) DBUtil.performBlocking(database, true, false, new IntArgQuery(childId, 26));
    }

    @Override
    public List getLocationsDataByDateAndId(int childId, String date) {
        return (List) DBUtil.performBlocking(database, true, false, new ChildQueryRunner(childId, 4, date));
    }

    @Override
    public List getLocationsDataByDateRangAndId(int childId, String startDate, String endDate) {
        return (List) DBUtil.performBlocking(database, true, false, new DbQueryTask(childId, 3, startDate, endDate));
    }

    @Override
    public void deleteAll() {
        DBUtil.performBlocking(database, false, true, new DatabaseQuery(16));
    }

    @Override
    public void insertAll(List records) {
        // getClass on a null list throws NullPointerException before any database work starts.
        records.getClass();
        DBUtil.performBlocking(database, false, true, new DaoWriteTask(16, this, records));
    }
}
