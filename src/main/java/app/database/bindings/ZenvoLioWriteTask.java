/*
 * Runs one write of a ZenvoLioListModel on the SQLiteConnection passed to invoke, using the
 * AppDao, model and kind code fixed by the constructor. Kind 0 calls handle on the adapter held in
 * the DAO's deleteAdapter field. Any other kind calls insert on insertAdapter. Both paths return
 * null.
 */
package app.database.bindings;

import androidx.sqlite.SQLiteConnection;

import app.dalnono.parental.control.parent.models.ZenvoLioListModel;

import kotlin.jvm.functions.Function1;

public final class ZenvoLioWriteTask implements Function1 {
    public final int kind;
    public final AppDao dao;
    public final ZenvoLioListModel model;

    public ZenvoLioWriteTask(AppDao appDao, ZenvoLioListModel zenvoLioListModel, int kind) {
        this.kind = kind;
        this.dao = appDao;
        this.model = zenvoLioListModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        SQLiteConnection connection = (SQLiteConnection) obj;
        // Kind 0 updates the stored entry, any other kind inserts it
        switch (kind) {
            case 0:
                ((MultiTableUpdateAdapter) dao.deleteAdapter).handle(connection, model);
                return null;
            default:
                ((ModelInsertAdapter) dao.insertAdapter).insert(connection, model);
                return null;
        }
    }
}
