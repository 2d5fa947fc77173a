package app.database.bindings;

import androidx.sqlite.SQLiteConnection;

import app.database.dao.MergedDaoImpl;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Both branches run the same insert of the whole list. They differ only in the return: opcode 0
 * returns Unit.INSTANCE, and any other opcode returns null.
 */
public final class ListInsertFunction implements Function1 {
    public final int opcode;
    public final MergedDaoImpl owner;
    public final List items;

    public ListInsertFunction(MergedDaoImpl dao, List list, int opcode) {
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
                return Unit.INSTANCE;
            default:
                ((ModelInsertAdapter) this.owner.insertAdapter).insert(connection, this.items);
                return null;
        }
    }
}
