/*
 * Applies a whole list of models in one call on a Room connection, using the owning
 * MergedDaoImpl's adapters. Opcode 0 inserts the list through insertAdapter. Any other opcode
 * passes the list to updateAdapter.handleMultiple. Both return null.
 */
package app.database.bindings;

import androidx.sqlite.SQLiteConnection;

import app.database.dao.MergedDaoImpl;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListWriteFunction implements Function1 {
    public final int opcode;
    public final MergedDaoImpl owner;
    public final List items;

    public ListWriteFunction(MergedDaoImpl dao, List list, int opcode) {
        this.opcode = opcode;
        this.owner = dao;
        this.items = list;
    }

    @Override
    public final Object invoke(Object argument) {
        int opcode = this.opcode;
        SQLiteConnection connection = (SQLiteConnection) argument;
        switch (opcode) {
            case 0:
                ((ModelInsertAdapter) this.owner.insertAdapter).insert(connection, this.items);
                return null;
            default:
                ((MultiTableUpdateAdapter) this.owner.updateAdapter).handleMultiple(connection, this.items);
                return null;
        }
    }
}
