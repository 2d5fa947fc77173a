/*
 * Writes one AppUsagesModel on the SQLiteConnection passed to invoke, using the adapters of a
 * MergedDaoImpl; the mapping is the reverse of the other single-model write tasks, with kind 0
 * inserting and every other kind updating.
 */
package app.database.bindings;

import androidx.sqlite.SQLiteConnection;

import app.database.dao.MergedDaoImpl;
import app.dalnono.parental.control.parent.models.appUsage.AppUsagesModel;

import kotlin.jvm.functions.Function1;

public final class AppUsageWriteTask implements Function1 {
    public final int kind;
    public final MergedDaoImpl owner;
    public final AppUsagesModel usage;

    /**
     * The third argument lands in kind, so 0 here means insert and, for example, 1 means update.
     */
    public AppUsageWriteTask(MergedDaoImpl receiver, AppUsagesModel model, int classId) {
        this.kind = classId;
        this.owner = receiver;
        this.usage = model;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int classId = this.kind;
        SQLiteConnection connection = (SQLiteConnection) obj;

        // Both branches return null, so callers get no row id or count back.
        switch (classId) {
            case 0:
                SQLiteConnection conn = connection;
                ModelInsertAdapter adapter = (ModelInsertAdapter) this.owner.insertAdapter;
                adapter.insert(conn, this.usage);
                return null;

            default:
                SQLiteConnection conn2 = connection;
                MultiTableUpdateAdapter updateAdapter = (MultiTableUpdateAdapter) this.owner.updateAdapter;
                updateAdapter.handle(conn2, this.usage);
                return null;
        }
    }
}
