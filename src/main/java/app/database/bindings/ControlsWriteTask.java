/*
 * Writes one ControlsListModel through a MergedDaoImpl's adapters on the SQLiteConnection handed
 * to invoke: kind 0 calls the update adapter's handle, any other kind calls the insert adapter's
 * insert, and null is returned either way.
 */
package app.database.bindings;

import androidx.sqlite.SQLiteConnection;

import app.database.dao.MergedDaoImpl;
import app.dalnono.parental.control.parent.models.ControlsListModel;

import kotlin.jvm.functions.Function1;

public final class ControlsWriteTask implements Function1 {
    public final int kind;
    public final MergedDaoImpl owner;
    public final ControlsListModel controls;

    public ControlsWriteTask(MergedDaoImpl receiver, ControlsListModel model, int kind) {
        this.kind = kind;
        this.owner = receiver;
        this.controls = model;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        SQLiteConnection connection = (SQLiteConnection) obj;

        if (i == 0) {
            // If the owner's field holds a different adapter type, this cast throws
            // ClassCastException before anything is written.
            MultiTableUpdateAdapter adapter = (MultiTableUpdateAdapter) this.owner.updateAdapter;
            adapter.handle(connection, this.controls);
        } else {
            ModelInsertAdapter adapter2 = (ModelInsertAdapter) this.owner.insertAdapter;
            adapter2.insert(connection, this.controls);
        }

        return null;
    }
}
