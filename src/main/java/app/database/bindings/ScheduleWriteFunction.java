/*
 * Writes one ScheduleListModel on a Room connection through the owning MergedDaoImpl's adapters.
 * Opcode 0 inserts through insertAdapter, any other opcode updates through updateAdapter, and null
 * is returned. FamilyFeedWriteFunction shares this owner type but uses 0 for update, so check each
 * function's mapping before passing an opcode.
 */
package app.database.bindings;

import androidx.sqlite.SQLiteConnection;

import app.dalnono.parental.control.parent.models.ScheduleListModel;

import app.database.dao.MergedDaoImpl;

import kotlin.jvm.functions.Function1;

public final class ScheduleWriteFunction implements Function1 {
    public final int opcode;
    public final MergedDaoImpl owner;
    public final ScheduleListModel schedule;

    public ScheduleWriteFunction(MergedDaoImpl dao, ScheduleListModel scheduleListModel, int opcode) {
        this.opcode = opcode;
        this.owner = dao;
        this.schedule = scheduleListModel;
    }

    @Override
    public final Object invoke(Object argument) {
        int opcode = this.opcode;
        SQLiteConnection connection = (SQLiteConnection) argument;
        switch (opcode) {
            case 0:
                ((ModelInsertAdapter) this.owner.insertAdapter).insert(connection, this.schedule);
                return null;
            default:
                ((MultiTableUpdateAdapter) this.owner.updateAdapter).handle(connection, this.schedule);
                return null;
        }
    }
}
