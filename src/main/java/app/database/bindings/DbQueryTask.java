/*
 * Runs a single SQL statement on the SQLiteConnection passed to invoke, with the statement picked
 * by kind: kind 0 reads app_usage rows in a date range, kind 1 sets state in controls_reborn, kind
 * 2 reads family_feeds rows of either of two types, and any other kind reads location_records in a
 * date range. Every branch binds its parameters from intArg, textArg and objectArg, steps the
 * statement, and closes it in a finally block even when binding or reading throws. The read
 * branches return a List built row by row, possibly empty; the update returns null.
 */
package app.database.bindings;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.dalnono.parental.control.parent.models.FamilyFeedsModel;
import app.dalnono.parental.control.parent.models.appUsage.AppUsagesModel;
import app.dalnono.parental.control.parent.models.locationHistory.LocationHistoryModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Runs one of four queries chosen by kind, each on the SQLiteConnection it is given.
 */
public final class DbQueryTask implements Function1 {
    /**
     * Chooses the branch in invoke; any value other than 0, 1 and 2 falls to the location query.
     */
    public final int kind;
    /** The child id; kind 1 (the controls update) gets the new state here instead. */
    public final int intArg;
    /**
     * Declared as Object but assigned only from String parameters; it is the upper date bound in
     * the two date-range reads, the identifier in kind 1, and the second type value in kind 2.
     */
    public final Object objectArg;
    /**
     * The lower date bound in the two date-range reads, the child id in kind 1, and the first type
     * value in kind 2.
     */
    public final String textArg;

    /**
     * Cases 0 to 3 cast objectArg to String, so this constructor is for those kinds.
     */
    public DbQueryTask(int intArg, int kind, String textArg, String objectArg) {
        this.kind = kind;
        this.textArg = textArg;
        this.objectArg = objectArg;
        this.intArg = intArg;
    }

    /**
     * Fixes kind at 2, so this builds the family-feed query: textArg and objectArg are the two
     * type values and childId is bound third.
     */
    public DbQueryTask(int childId, String textArg, String objectArg) {
        this.kind = 2;
        this.textArg = textArg;
        this.objectArg = objectArg;
        this.intArg = childId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The branches do not fall through: each returns from inside its try, so the finally
        // closes the statement before the value leaves.
        switch (this.kind) {
            case 0: {
                SQLiteConnection _connection = (SQLiteConnection) obj;
                // date() reduces date_usage to its YYYY-MM-DD text and BETWEEN compares that as
                // text, inclusive at both ends, so the bound strings must use the same form to
                // match as dates.
                SQLiteStatement _stmt = _connection.prepare("SELECT * FROM app_usage WHERE child_id = ? AND date(date_usage) BETWEEN ? AND ? ORDER BY app_usage DESC");
                try {
                    int _argIndex = 1;
                    _stmt.bindLong(_argIndex, this.intArg);
                    _argIndex = 2;
                    String textValue = this.textArg;
                    // A null bound binds NULL, which makes BETWEEN unknown for every row, so the
                    // query returns an empty list.
                    if (textValue == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindText(_argIndex, textValue);
                    }
                    _argIndex = 3;
                    String objectValue = (String) this.objectArg;
                    if (objectValue == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindText(_argIndex, objectValue);
                    }
                    // Column positions are looked up once, before stepping; a missing column
                    // throws here, before any row is read.
                    int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    int _cursorIndexOfChildId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "child_id");
                    int _cursorIndexOfAppName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_name");
                    int _cursorIndexOfPackageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "package_name");
                    int _cursorIndexOfAppUsage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_usage");
                    int _cursorIndexOfAppCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_category");
                    int _cursorIndexOfDateUsage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_usage");
                    int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
                    List<AppUsagesModel> _result0 = new ArrayList<>();
                    // step returns true for each row and false once the result is exhausted, so a
                    // query with no rows yields an empty list, not null.
                    while (_stmt.step()) {
                        // A NULL cell becomes a null field; other integer cells are narrowed from
                        // long to int, keeping only the low 32 bits of values outside the int
                        // range.
                        Integer _tmpId = _stmt.isNull(_cursorIndexOfId) ? null : (int) _stmt.getLong(_cursorIndexOfId);
                        Integer _tmpChildId = _stmt.isNull(_cursorIndexOfChildId) ? null : (int) _stmt.getLong(_cursorIndexOfChildId);
                        String _tmpAppName = _stmt.isNull(_cursorIndexOfAppName) ? null : _stmt.getText(_cursorIndexOfAppName);
                        String _tmpPackageName = _stmt.isNull(_cursorIndexOfPackageName) ? null : _stmt.getText(_cursorIndexOfPackageName);
                        Integer _tmpAppUsage = _stmt.isNull(_cursorIndexOfAppUsage) ? null : (int) _stmt.getLong(_cursorIndexOfAppUsage);
                        String _tmpAppCategory = _stmt.isNull(_cursorIndexOfAppCategory) ? null : _stmt.getText(_cursorIndexOfAppCategory);
                        String _tmpDateUsage = _stmt.isNull(_cursorIndexOfDateUsage) ? null : _stmt.getText(_cursorIndexOfDateUsage);
                        // created_at and date_usage stay as text; nothing here parses them.
                        String _tmpCreatedAt = _stmt.isNull(_cursorIndexOfCreatedAt) ? null : _stmt.getText(_cursorIndexOfCreatedAt);
                        // Constructor arguments follow the column order looked up above, so adding
                        // a column means adding both an index and an argument here.
                        AppUsagesModel _item0 = new AppUsagesModel(
                                _tmpId, _tmpChildId, _tmpAppName, _tmpPackageName, _tmpAppUsage,
                                _tmpAppCategory, _tmpDateUsage, _tmpCreatedAt
                        );
                        // ORDER BY app_usage DESC puts the highest usage first, and the list keeps
                        // that order.
                        _result0.add(_item0);
                    }
                    return _result0;
                } finally {
                    _stmt.close();
                }
            }

            case 1: {
                SQLiteConnection _connection = (SQLiteConnection) obj;
                int _argIndex = 1;
                // Binds intArg, textArg and objectArg to state, child_id and identifier in that
                // order; a null child id or identifier binds NULL, which matches no row.
                SQLiteStatement _stmt = _connection.prepare("Update controls_reborn set state = ? WHERE child_id = ? AND identifier = ?");
                try {
                    _stmt.bindLong(_argIndex, this.intArg);
                    int _argIndex2 = 2;
                    String textValue = this.textArg;
                    if (textValue == null) {
                        _stmt.bindNull(_argIndex2);
                    } else {
                        _stmt.bindText(_argIndex2, textValue);
                    }
                    int _argIndex3 = 3;
                    String objectValue = (String) this.objectArg;
                    if (objectValue == null) {
                        _stmt.bindNull(_argIndex3);
                    } else {
                        _stmt.bindText(_argIndex3, objectValue);
                    }
                    _stmt.step();
                    // Nothing reports how many rows changed, so a missing control is not detected
                    // here.
                    return null;
                } finally {
                    _stmt.close();
                }
            }

            case 2:
                SQLiteConnection _connection3 = (SQLiteConnection) obj;
                // The two type values are alternatives, so a row matches when its type equals
                // either one, and binding the same value twice reads one type. With no ORDER BY,
                // row order is whatever SQLite returns.
                final String _sql = "SELECT * from family_feeds where (type = ? OR type = ?) AND child_id = ?";
                final SQLiteStatement _stmt3 = _connection3.prepare(_sql);
                try {
                    int _argIndex = 1;
                    String textValue = this.textArg;
                    if (textValue == null) {
                        _stmt3.bindNull(_argIndex);
                    } else {
                        _stmt3.bindText(_argIndex, textValue);
                    }
                    int _argIndex9 = 2;
                    String objectValue = (String) this.objectArg;
                    if (objectValue == null) {
                        _stmt3.bindNull(_argIndex9);
                    } else {
                        _stmt3.bindText(_argIndex9, objectValue);
                    }
                    int _argIndex10 = 3;
                    // Here the child id is bound last, after the two types, matching the order of
                    // the placeholders in the SQL.
                    _stmt3.bindLong(_argIndex10, this.intArg);

                    // Two identity columns are read: db_id becomes the first model argument and id
                    // the sixth.
                    final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "db_id");
                    final int _cursorIndexOfFfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "name");
                    final int _cursorIndexOfFfChildId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "child_id");
                    final int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "created_at");
                    final int _cursorIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "data");
                    final int _cursorIndexOfFfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "id");
                    final int _cursorIndexOfIsActionable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "is_actionable");
                    final int _cursorIndexOfIsExecuted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "is_executed");
                    final int _cursorIndexOfFfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "type");
                    final int _cursorIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "status");
                    final int _cursorIndexOfRequested_time = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "requested_time");
                    // A second name for the child-id index; it reads the same column.
                    final int _cursorIndexOfFfChildId_0 = _cursorIndexOfFfChildId;
                    final List<FamilyFeedsModel> _result = new ArrayList<FamilyFeedsModel>();
                    while (_stmt3.step()) {
                        final FamilyFeedsModel _item;
                        Integer _tmpId = _stmt3.isNull(_cursorIndexOfId) ? null : (int) _stmt3.getLong(_cursorIndexOfId);
                        final Integer _tmpIsActionable;
                        final String _tmpName = _stmt3.isNull(_cursorIndexOfFfName) ? null : _stmt3.getText(_cursorIndexOfFfName);
                        // The WHERE clause requires child_id to equal the bound integer, so in
                        // rows returned here this field is never null even though it is read as
                        // nullable.
                        Integer _tmpChildId = _stmt3.isNull(_cursorIndexOfFfChildId_0) ? null : (int) _stmt3.getLong(_cursorIndexOfFfChildId_0);
                        final String _tmpCreatedAt = _stmt3.isNull(_cursorIndexOfCreatedAt) ? null : _stmt3.getText(_cursorIndexOfCreatedAt);
                        final String _tmpData = _stmt3.isNull(_cursorIndexOfData) ? null : _stmt3.getText(_cursorIndexOfData);
                        Integer _tmpFfId = _stmt3.isNull(_cursorIndexOfFfId) ? null : (int) _stmt3.getLong(_cursorIndexOfFfId);
                        _tmpIsActionable = _stmt3.isNull(_cursorIndexOfIsActionable) ? null : (int) _stmt3.getLong(_cursorIndexOfIsActionable);
                        Integer _tmpIsExecuted = _stmt3.isNull(_cursorIndexOfIsExecuted) ? null : (int) _stmt3.getLong(_cursorIndexOfIsExecuted);
                        final String _tmpFfType = _stmt3.isNull(_cursorIndexOfFfType) ? null : _stmt3.getText(_cursorIndexOfFfType);
                        final String _tmpStatus = _stmt3.isNull(_cursorIndexOfStatus) ? null : _stmt3.getText(_cursorIndexOfStatus);
                        final String _tmpRequested_time = _stmt3.isNull(_cursorIndexOfRequested_time) ? null : _stmt3.getText(_cursorIndexOfRequested_time);
                        // Argument order is db_id, name, child_id, created_at, data, id,
                        // is_actionable, is_executed, type, status, requested_time, as read above.
                        _item = new FamilyFeedsModel(_tmpId, _tmpName, _tmpChildId, _tmpCreatedAt, _tmpData, _tmpFfId, _tmpIsActionable, _tmpIsExecuted, _tmpFfType, _tmpStatus, _tmpRequested_time);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _stmt3.close();
                }

            // 3, and any other kind: the default branch was Room's own auto-closing lambda, which no
            // app code reaches; it is left out with the constructor that fed it.
            default:
                SQLiteConnection _connection4 = (SQLiteConnection) obj;
                // Unlike kind 0, both bound values also pass through date(), so a bound value
                // carrying a time part still compares as its day only, and a value date() cannot
                // parse gives NULL, which matches nothing.
                String _sql2 = "SELECT * FROM location_records WHERE child_id = ? AND date(createdAt) BETWEEN date(?) AND date(?)";
                SQLiteStatement _stmt4 = _connection4.prepare(_sql2);
                try {
                    int _argIndex11 = 1;
                    // Bind order is child id, then lower bound, then upper bound, the same as kind
                    // 0.
                    _stmt4.bindLong(_argIndex11, this.intArg);
                    int _argIndex12 = 2;
                    String textValue = this.textArg;
                    if (textValue == null) {
                        _stmt4.bindNull(_argIndex12);
                    } else {
                        _stmt4.bindText(_argIndex12, textValue);
                    }
                    int _argIndex13 = 3;
                    String objectValue = (String) this.objectArg;
                    if (objectValue == null) {
                        _stmt4.bindNull(_argIndex13);
                    } else {
                        _stmt4.bindText(_argIndex13, objectValue);
                    }
                    int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "id");
                    int _cursorIndexOfChildId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "child_id");
                    int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "address");
                    int _cursorIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "latitude");
                    int _cursorIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "longitude");
                    int _cursorIndexOfAccuracy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "accuracy");
                    int _cursorIndexOfSpeed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "speed");
                    int _cursorIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "distance");
                    int _cursorIndexOfStartTrip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "start_trip");
                    int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "type");
                    int _cursorIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "time");
                    int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "createdAt");
                    int _cursorIndexOfTrip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "trip");

                    // Alias of the trip index, used for the last column read.
                    int _cursorIndexOfTrip_0 = _cursorIndexOfTrip;
                    List<LocationHistoryModel> _result2 = new ArrayList<>();
                    while (_stmt4.step()) {
                        // id, latitude and longitude are read as primitives without an isNull
                        // check, unlike the other columns, which become null when their cell is
                        // NULL.
                        int _tmpId2 = (int) _stmt4.getLong(_cursorIndexOfId);
                        Integer _tmpChildId2 = _stmt4.isNull(_cursorIndexOfChildId) ? null : (int) _stmt4.getLong(_cursorIndexOfChildId);
                        String _tmpAddress = _stmt4.isNull(_cursorIndexOfAddress) ? null : _stmt4.getText(_cursorIndexOfAddress);
                        double _tmpLatitude = _stmt4.getDouble(_cursorIndexOfLatitude);
                        double _tmpLongitude = _stmt4.getDouble(_cursorIndexOfLongitude);
                        Integer _tmpAccuracy = _stmt4.isNull(_cursorIndexOfAccuracy) ? null : (int) _stmt4.getLong(_cursorIndexOfAccuracy);
                        // speed and distance are read as doubles and kept boxed so that NULL
                        // survives as null.
                        Double _tmpSpeed = _stmt4.isNull(_cursorIndexOfSpeed) ? null : _stmt4.getDouble(_cursorIndexOfSpeed);
                        Double _tmpDistance = _stmt4.isNull(_cursorIndexOfDistance) ? null : _stmt4.getDouble(_cursorIndexOfDistance);
                        Integer _tmpStartTrip = _stmt4.isNull(_cursorIndexOfStartTrip) ? null : (int) _stmt4.getLong(_cursorIndexOfStartTrip);
                        String _tmpType = _stmt4.isNull(_cursorIndexOfType) ? null : _stmt4.getText(_cursorIndexOfType);
                        String _tmpTime = _stmt4.isNull(_cursorIndexOfTime) ? null : _stmt4.getText(_cursorIndexOfTime);
                        String _tmpCreatedAt2 = _stmt4.isNull(_cursorIndexOfCreatedAt) ? null : _stmt4.getText(_cursorIndexOfCreatedAt);
                        String _tmpTrip = _stmt4.isNull(_cursorIndexOfTrip_0) ? null : _stmt4.getText(_cursorIndexOfTrip_0);
                        LocationHistoryModel _item2 = new LocationHistoryModel(
                                _tmpId2, _tmpChildId2, _tmpAddress, _tmpLatitude, _tmpLongitude,
                                _tmpAccuracy, _tmpSpeed, _tmpDistance, _tmpStartTrip, _tmpType,
                                _tmpTime, _tmpCreatedAt2, _tmpTrip
                        );
                        _result2.add(_item2);
                    }
                    // Rows come back in the order SQLite yields them, as the statement has no
                    // ORDER BY.
                    return _result2;
                } finally {
                    // Closing in finally releases the statement even if a column lookup or read
                    // throws partway through the rows.
                    _stmt4.close();
                }

        }
    }
}
