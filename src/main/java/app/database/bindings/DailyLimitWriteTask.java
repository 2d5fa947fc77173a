/*
 * Writes one DailyLimitModel through a MergedDaoImpl's adapters on the SQLiteConnection given to
 * invoke: kind 0 goes to the update adapter's handle, any other kind to the insert adapter's
 * insert, and the result is null.
 */
package app.database.bindings;

import androidx.sqlite.SQLiteConnection;

import app.database.dao.MergedDaoImpl;
import app.dalnono.parental.control.parent.models.DailyLimitModel;

import kotlin.jvm.functions.Function1;

public final class DailyLimitWriteTask implements Function1 {
    public final int kind;
    public final MergedDaoImpl owner;
    public final DailyLimitModel limit;

    public DailyLimitWriteTask(MergedDaoImpl receiver, DailyLimitModel limit, int kind) {
        this.kind = kind;
        this.owner = receiver;
        this.limit = limit;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only 0 is tested, so any nonzero kind, negative ones included, takes the insert path.
        int classId = this.kind;
        SQLiteConnection connection = (SQLiteConnection) obj;

        if (classId == 0) {
            MultiTableUpdateAdapter adapter = (MultiTableUpdateAdapter) this.owner.updateAdapter;
            adapter.handle(connection, this.limit);
        } else {
            ModelInsertAdapter adapter2 = (ModelInsertAdapter) this.owner.insertAdapter;
            adapter2.insert(connection, this.limit);
        }

        return null;
    }
}
