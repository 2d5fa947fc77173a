/*
 * Inserts a whole list of models in one call to a MergedDaoImpl's insert adapter on the
 * SQLiteConnection passed to invoke, returning null.
 */
package app.database.bindings;

import androidx.sqlite.SQLiteConnection;

import app.database.dao.MergedDaoImpl;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListWriteTask implements Function1 {
    public final int kind;
    public final MergedDaoImpl owner;
    /**
     * The list is handed to the adapter as one argument, not element by element.
     */
    public final List models;

    public ListWriteTask(MergedDaoImpl receiver, List models, int kind) {
        this.kind = kind;
        this.owner = receiver;
        this.models = models;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        SQLiteConnection connection = (SQLiteConnection) obj;

        // Both branches make the same insert call, so the value of kind does not change what is
        // written.
        if (i == 0) {
            ModelInsertAdapter insertAdapter = (ModelInsertAdapter) this.owner.insertAdapter;
            insertAdapter.insert(connection, this.models);
        } else {
            ModelInsertAdapter insertAdapter = (ModelInsertAdapter) this.owner.insertAdapter;
            insertAdapter.insert(connection, this.models);
        }

        return null;
    }
}
