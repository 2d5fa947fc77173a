/*
 * Writes one DeviceAppIconsTable row through the adapters held by a MergedDaoImpl, as a function
 * run on the SQLiteConnection it is handed: kind 0 goes to the update adapter's handle, any other
 * kind to the insert adapter's insert, and the result is always null.
 */
package app.database.bindings;

import androidx.sqlite.SQLiteConnection;

import app.database.dao.MergedDaoImpl;
import app.dalnono.parental.control.parent.models.DeviceAppIconsTable;

import kotlin.jvm.functions.Function1;

public final class AppIconsWriteTask implements Function1 {
    public final int kind;
    public final MergedDaoImpl owner;
    public final DeviceAppIconsTable table;

    public AppIconsWriteTask(MergedDaoImpl receiver, DeviceAppIconsTable table, int kind) {
        this.kind = kind;
        this.owner = receiver;
        this.table = table;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int type = this.kind;
        SQLiteConnection connection = (SQLiteConnection) obj;

        if (type == 0) {
            // The cast throws ClassCastException if updateAdapter holds some other type, and the
            // same holds for insertAdapter below.
            MultiTableUpdateAdapter adapter = (MultiTableUpdateAdapter) this.owner.updateAdapter;
            adapter.handle(connection, this.table);
        } else {
            ModelInsertAdapter adapter = (ModelInsertAdapter) this.owner.insertAdapter;
            adapter.insert(connection, this.table);
        }

        return null;
    }
}
