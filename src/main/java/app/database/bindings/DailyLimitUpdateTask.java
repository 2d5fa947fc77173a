/*
 * Sets the limit and remaining limit of the daily_app_limit rows for one child id and returns,
 * boxed as an Integer, how many rows changed, so a caller can see 0 when no row had that child id.
 */
package app.database.bindings;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class DailyLimitUpdateTask implements Function1 {
    public final int remainingLimit;
    public final int limit;
    public final int childId;


    /**
     * Arguments go limit, remaining limit, child id, which is the bind order 1 to 3 below.
     */
    public DailyLimitUpdateTask(int limit, int remainingLimit, int childId) {
        this.limit = limit;
        this.remainingLimit = remainingLimit;
        this.childId = childId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SQLiteConnection _connection = (SQLiteConnection) obj;

        // limit is backquoted because LIMIT is an SQL keyword.
        final String _sql = "UPDATE daily_app_limit SET `limit` = ?, remaining_limit = ? WHERE child_id = ?";

        final SQLiteStatement _stmt = _connection.prepare(_sql);

        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, this.limit);

            _argIndex = 2;
            _stmt.bindLong(_argIndex, this.remainingLimit);

            _argIndex = 3;
            _stmt.bindLong(_argIndex, this.childId);

            _stmt.step();

            // Returns the number of rows the update changed
            Integer changedRows = SQLiteConnectionUtil.getTotalChangedRows(_connection);

            return changedRows;
        } finally {
            _stmt.close();
        }
    }
}
