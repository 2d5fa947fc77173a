/*
 * Runs one write of an AppConfigModel on the SQLiteConnection passed to invoke. The constructor
 * fixes the DAO, the model and a kind code that picks the adapter. Both branches return null, so
 * callers get no row id or count back.
 */
package app.database.bindings;

import androidx.sqlite.SQLiteConnection;

import app.dalnono.parental.control.parent.models.AppConfigModel;

import app.database.dao.MergedDaoImpl;

import kotlin.jvm.functions.Function1;

public final class AppConfigWriteTask implements Function1 {
    /**
     * Only 0 is treated specially; every other value, negative ones included, takes the insert
     * branch.
     */
    public final int kind;
    public final MergedDaoImpl dao;
    public final AppConfigModel model;

    public AppConfigWriteTask(MergedDaoImpl appConfigDao, AppConfigModel appConfigModel, int kind) {
        this.kind = kind;
        this.dao = appConfigDao;
        this.model = appConfigModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // A ClassCastException is thrown here if invoke receives anything other than a
        // SQLiteConnection.
        SQLiteConnection connection = (SQLiteConnection) obj;
        // Kind 0 updates the stored config, any other kind inserts it
        switch (kind) {
            case 0:
                ((MultiTableUpdateAdapter) dao.updateAdapter).handle(connection, model);
                return null;
            default:
                ((ModelInsertAdapter) dao.insertAdapter).insert(connection, model);
                return null;
        }
    }
}
