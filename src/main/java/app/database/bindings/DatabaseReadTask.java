/*
 * Runs one of two fixed read queries on the SQLiteConnection given to invoke, picked by the kind
 * code set at construction. Kind 0 turns each row of web_blocker_reborn into a ZenvoLioListModel
 * and returns them as a list. Any other kind returns the number of non-null child_id values in
 * device_info as an Integer. Each branch closes its prepared statement in a finally block, so the
 * statement is released whether the read returns or throws.
 */
package app.database.bindings;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.dalnono.parental.control.parent.models.ZenvoLioListModel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class DatabaseReadTask implements Function1 {
    public final int kind;

    public DatabaseReadTask(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 reads all web blocker entries, any other kind counts stored devices
        switch (this.kind) {
            case 0:
                SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
                // Reads the whole table with no filter by child, lowest id first. If the table has
                // no rows, the result is an empty list.
                SQLiteStatement sQLiteStatementPrepare = sQLiteConnection.prepare("SELECT * FROM web_blocker_reborn ORDER BY id ASC");
                try {
                    // Column positions are looked up by name once, before stepping. A missing
                    // column throws here, before any row is read, and the finally block still
                    // closes the statement.
                    int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "id");
                    int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "child_id");
                    int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "webUrl");
                    int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "type");
                    int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_blocked");
                    int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_selected");
                    ArrayList arrayList = new ArrayList();
                    while (sQLiteStatementPrepare.step()) {
                        // An SQL NULL becomes a Java null. Integer columns are read as long and
                        // narrowed to int, so a stored 2147483648 wraps to -2147483648.
                        Integer numValueOf = sQLiteStatementPrepare.isNull(columnIndexOrThrow) ? null : Integer.valueOf((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow));
                        Integer numValueOf2 = sQLiteStatementPrepare.isNull(columnIndexOrThrow2) ? null : Integer.valueOf((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow2));
                        String text = sQLiteStatementPrepare.isNull(columnIndexOrThrow3) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow3);
                        String text2 = sQLiteStatementPrepare.isNull(columnIndexOrThrow4) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow4);
                        Integer numValueOf3 = sQLiteStatementPrepare.isNull(columnIndexOrThrow5) ? null : Integer.valueOf((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow5));
                        Integer numValueOf4 = sQLiteStatementPrepare.isNull(columnIndexOrThrow6) ? null : Integer.valueOf((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow6));
                        // Arguments follow the column order id, child_id, webUrl, type,
                        // is_blocked, is_selected.
                        arrayList.add(new ZenvoLioListModel(numValueOf, numValueOf2, text, text2, numValueOf3, numValueOf4));
                    }
                    return arrayList;
                } finally {
                    sQLiteStatementPrepare.close();
                }
            default:
                // COUNT(child_id) skips rows whose child_id is NULL, so three rows with one NULL
                // child_id give 2.
                SQLiteStatement sQLiteStatementPrepare2 = ((SQLiteConnection) obj).prepare("SELECT COUNT(child_id) FROM device_info");
                try {
                    // An aggregate without GROUP BY yields one row even on an empty table, so the
                    // fallback 0 is reached only if step reports no row.
                    if (sQLiteStatementPrepare2.step()) {
                        return Integer.valueOf((int) sQLiteStatementPrepare2.getLong(0));
                    }
                    return 0;
                } finally {
                    sQLiteStatementPrepare2.close();
                }
        }
    }
}
