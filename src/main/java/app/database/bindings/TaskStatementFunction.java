/*
 * Runs one of six fixed two-parameter statements on a Room connection, binding firstValue to
 * parameter 1 and secondValue to parameter 2. Opcodes 0 and 1 set a column on family_feeds or
 * geo_fence_places by id. Opcodes 2 and 4 and the default update or delete a task by child id and
 * id, and opcode 3 reads one task. Each branch returns from inside try, and finally closes the
 * statement after the return value is computed.
 */
package app.database.bindings;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.dalnono.parental.control.parent.models.tasks.TasksModel;

import kotlin.jvm.functions.Function1;

public final class TaskStatementFunction implements Function1 {
    public final int opcode;
    public final int firstValue;
    public final int secondValue;

    public TaskStatementFunction(int firstValue, int secondValue, int opcode) {
        this.opcode = opcode;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke(Object connection) {
        int first = this.firstValue;
        int second = this.secondValue;
        // firstValue is the new value in opcodes 0 and 1 but the child_id in opcodes 2 to 4 and
        // the default. secondValue is bound to an id column in every case.
        switch (this.opcode) {
            case 0:
                SQLiteStatement statement = ((SQLiteConnection) connection).prepare("Update family_feeds set is_executed = ? WHERE id = ?");
                try {
                    statement.bindLong(1, (long) first);
                    statement.bindLong(2, (long) second);
                    // Opcodes 0, 2 and 4 and the default return null, so callers cannot tell
                    // whether any row matched.
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
            case 1:
                statement = ((SQLiteConnection) connection).prepare("UPDATE geo_fence_places SET status = ? WHERE id = ?");
                try {
                    statement.bindLong(1, (long) first);
                    statement.bindLong(2, (long) second);
                    statement.step();
                    // The changed-row count is read right after step on the same connection, so it
                    // reflects this update; it is 0 when no place has that id.
                    return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows((SQLiteConnection) connection));
                } finally {
                    statement.close();
                }
            case 2:
                statement = ((SQLiteConnection) connection).prepare("UPDATE tasks SET is_completed = 1 WHERE child_id = ? AND id = ?");
                try {
                    statement.bindLong(1, (long) first);
                    statement.bindLong(2, (long) second);
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
            case 3:
                statement = ((SQLiteConnection) connection).prepare("SELECT * FROM tasks WHERE child_id = ? AND id = ?");
                try {
                    statement.bindLong(1, (long) first);
                    statement.bindLong(2, (long) second);
                    // Column positions are looked up by name before stepping. A missing column
                    // throws, so the tasks table must keep these nine column names.
                    int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "child_id");
                    int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                    int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reward");
                    int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date");
                    int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "icon");
                    int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_active");
                    int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_requested");
                    int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_completed");
                    // Only the first matching row is read, and null is returned when no row
                    // matches. Each NULL column becomes a null field, and integer columns are read
                    // as long and narrowed to int.
                    TasksModel tasksModel = statement.step() ? new TasksModel((statement.isNull(columnIndexOrThrow) ? null : Integer.valueOf((int) statement.getLong(columnIndexOrThrow))), (statement.isNull(columnIndexOrThrow2) ? null : Integer.valueOf((int) statement.getLong(columnIndexOrThrow2))), (statement.isNull(columnIndexOrThrow3) ? null : statement.getText(columnIndexOrThrow3)), (statement.isNull(columnIndexOrThrow4) ? null : Integer.valueOf((int) statement.getLong(columnIndexOrThrow4))), (statement.isNull(columnIndexOrThrow5) ? null : statement.getText(columnIndexOrThrow5)), (statement.isNull(columnIndexOrThrow6) ? null : statement.getText(columnIndexOrThrow6)), (statement.isNull(columnIndexOrThrow7) ? null : Integer.valueOf((int) statement.getLong(columnIndexOrThrow7))), (statement.isNull(columnIndexOrThrow8) ? null : Integer.valueOf((int) statement.getLong(columnIndexOrThrow8))), (statement.isNull(columnIndexOrThrow9) ? null : Integer.valueOf((int) statement.getLong(columnIndexOrThrow9)))) : null;
                    return tasksModel;
                } finally {
                    statement.close();
                }
            case 4:
                statement = ((SQLiteConnection) connection).prepare("DELETE FROM tasks WHERE child_id = ? AND id= ?");
                try {
                    statement.bindLong(1, (long) first);
                    statement.bindLong(2, (long) second);
                    // Deleting a task that does not exist runs without error and changes no rows.
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
            // Opcode 5 and any higher opcode clear both is_requested and is_completed, the reverse
            // of opcode 2's completion flag.
            default:
                statement = ((SQLiteConnection) connection).prepare("UPDATE tasks SET is_requested = 0,is_completed = 0 WHERE child_id = ? AND id = ?");
                try {
                    statement.bindLong(1, (long) first);
                    statement.bindLong(2, (long) second);
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
        }
    }
}
