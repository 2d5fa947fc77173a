/*
 * Runs one of a fixed set of SQLite statements, picked by kind, with arg as the only bound
 * parameter, and turns the result into app model objects. Each call to invoke prepares a new
 * statement on the connection it is given, binds arg at parameter 1, finds columns by name, builds
 * one model per row, and closes the statement in a finally block before returning. Lookup kinds
 * return one object or null, list kinds return a list that may be empty, and delete kinds return
 * null. arg and kind are fixed when the object is built, so one instance always repeats the same
 * query and keeps no other state between calls.
 */
package app.database.bindings

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import app.dalnono.parental.control.parent.models.AppConfigModel
import app.dalnono.parental.control.parent.models.BillingPlans
import app.dalnono.parental.control.parent.models.ControlsListModel
import app.dalnono.parental.control.parent.models.DeviceAppIconsTable
import app.dalnono.parental.control.parent.models.FamilyFeedsModel
import app.dalnono.parental.control.parent.models.ScheduleListModel
import app.dalnono.parental.control.parent.models.ZenvoLioListModel
import app.dalnono.parental.control.parent.models.appUsage.AppUsagesModel


// One callback per kind, each bound to the same single string argument.
class TextArgQuery(
    val arg: String?,
    val kind: Int,
) : Function1<Any, Any?> {

    /**
     * p is a SQLiteConnection for every kind. A mismatched p fails with a ClassCastException at the
     * cast, before any statement is prepared. Any kind above 16, and any kind below 2, falls
     * through to the web_blocker_reborn query in the else branch. (Kinds 0 and 1 were a Room
     * auto-closing lambda and a kotlin.text indent lambda that no app code reaches; left out.)
     */
    override fun invoke(p: Any): Any? {
        // when is used as an expression here. Branches that reach a return leave invoke directly.
        // The three DELETE branches end with a bare null instead, which becomes the value of the
        // when and is what invoke returns. Kind 4, for example, has no return statement of its own
        // and falls out with that null.
        return when (kind) {
            // Kind 2 looks up one app_config row by config_key. step is called at most once, so if
            // two rows shared a key, only the one SQLite yields first is mapped and the other is
            // never read.
            2 -> {
                // After this cast statement Kotlin smart-casts p, so the p.prepare call on the
                // next line compiles against SQLiteConnection without a second cast. Every branch
                // opens with the same line for that reason.
                p as SQLiteConnection
                // prepare compiles the SQL on every invoke, since nothing caches the statement.
                // Calling the same instance twice therefore prepares it twice, and each statement
                // belongs to this branch alone until it is closed.
                val _stmt = p.prepare("SELECT * FROM app_config WHERE config_key = ?")
                try {
                    // A null arg binds SQL NULL. config_key = NULL is never true in SQL, so a null
                    // key finds no row and the result is null. It does not return a row whose
                    // config_key is NULL.
                    if (arg == null) {
                        _stmt.bindNull(1)
                    } else {
                        // SQLite parameter indices start at 1, and this statement has one
                        // placeholder, so index 1 is the only valid slot. Because arg is bound as
                        // a value and not joined into the SQL text, a key that contains a quote,
                        // such as a'b, is compared literally with a stored a'b.
                        _stmt.bindText(1, arg)
                    }
                    // Indices are looked up by name, so the column order produced by SELECT * does
                    // not matter. A column missing from the result makes getColumnIndexOrThrow
                    // throw before any row is read, and the finally block still closes the
                    // statement.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfDisplayName =
                        getColumnIndexOrThrow(_stmt, "display_name")
                    val _columnIndexOfConfigKey = getColumnIndexOrThrow(_stmt, "config_key")
                    val _columnIndexOfConfigValue =
                        getColumnIndexOrThrow(_stmt, "config_value")
                    val _columnIndexOfAgent = getColumnIndexOrThrow(_stmt, "agent")
                    val _columnIndexOfActive = getColumnIndexOrThrow(_stmt, "active")
                    val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updated_at")
                    // This is declared without an initializer. Kotlin's definite-assignment check
                    // accepts the later read only because the found and not-found branches each
                    // assign it exactly once.
                    val _result: AppConfigModel?
                    if (_stmt.step()) {
                        // Reaching here means the first step returned true and the statement sits
                        // on a matching row. Each column is checked with isNull before its getter,
                        // because the integer getter turns NULL into 0 and a stored 0 would then
                        // look the same as a missing value.
                        val _tmpId: Int?
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            // getLong(...).toInt() keeps only the low 32 bits. A stored 4294967297
                            // becomes 1, and 2147483648 becomes -2147483648. The same narrowing
                            // applies to every Int column read this way in this class.
                            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        }
                        val _tmpDisplayName: String?
                        if (_stmt.isNull(_columnIndexOfDisplayName)) {
                            _tmpDisplayName = null
                        } else {
                            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
                        }
                        val _tmpConfigKey: String?
                        if (_stmt.isNull(_columnIndexOfConfigKey)) {
                            _tmpConfigKey = null
                        } else {
                            _tmpConfigKey = _stmt.getText(_columnIndexOfConfigKey)
                        }
                        val _tmpConfigValue: String?
                        if (_stmt.isNull(_columnIndexOfConfigValue)) {
                            _tmpConfigValue = null
                        } else {
                            _tmpConfigValue = _stmt.getText(_columnIndexOfConfigValue)
                        }
                        val _tmpAgent: String?
                        if (_stmt.isNull(_columnIndexOfAgent)) {
                            _tmpAgent = null
                        } else {
                            _tmpAgent = _stmt.getText(_columnIndexOfAgent)
                        }
                        val _tmpActive: Int?
                        if (_stmt.isNull(_columnIndexOfActive)) {
                            _tmpActive = null
                        } else {
                            // active is passed on as the raw stored integer with no mapping to
                            // true or false. A stored 2 reaches AppConfigModel as 2, and a NULL
                            // stays null instead of becoming 0.
                            _tmpActive = _stmt.getLong(_columnIndexOfActive).toInt()
                        }
                        val _tmpCreatedAt: String?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmpCreatedAt = null
                        } else {
                            // created_at and updated_at stay as stored text with no parsing, so
                            // the model receives whatever format was written.
                            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
                        }
                        val _tmpUpdatedAt: String?
                        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null
                        } else {
                            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
                        }
                        // The fields are passed by position, so this order must follow the
                        // AppConfigModel constructor. Swapping two String? values, such as
                        // config_key and config_value, would still compile.
                        _result = AppConfigModel(_tmpId, _tmpDisplayName, _tmpConfigKey,
                            _tmpConfigValue, _tmpAgent, _tmpActive, _tmpCreatedAt,
                            _tmpUpdatedAt)
                    } else {
                        // step returned false on its first call, so no row has config_key equal to
                        // arg. The caller gets null, not an exception.
                        _result = null
                    }
                    // Returning from inside try still runs the finally block, so the statement is
                    // closed on both the found and the not-found paths.
                    return _result
                } finally {
                    // Closing in finally releases the prepared statement even when binding, column
                    // lookup or step throws.
                    _stmt.close()
                }
            }

            // Kind 3 fetches one app_usage row by id and maps it the same way kind 2 does,
            // returning null when nothing matches.
            3 -> {
                p as SQLiteConnection
                val _stmt = p.prepare("SELECT * FROM app_usage WHERE id = ?")
                try {
                    // id is bound as text, not as a number. A null arg binds NULL, which matches
                    // no row, so the result is null.
                    if (arg == null) {
                        _stmt.bindNull(1)
                    } else {
                        // Under SQLite's comparison rules, a text parameter compared with a column
                        // of INTEGER or NUMERIC affinity is first converted to a number, so "5"
                        // would match a stored 5. The column's declared affinity therefore decides
                        // whether a numeric id given as text finds its row.
                        _stmt.bindText(1, arg)
                    }
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfChildId = getColumnIndexOrThrow(_stmt, "child_id")
                    val _columnIndexOfAppName = getColumnIndexOrThrow(_stmt, "app_name")
                    val _columnIndexOfPackageName =
                        getColumnIndexOrThrow(_stmt, "package_name")
                    val _columnIndexOfAppUsage = getColumnIndexOrThrow(_stmt, "app_usage")
                    val _columnIndexOfAppCategory =
                        getColumnIndexOrThrow(_stmt, "app_category")
                    val _columnIndexOfDateUsage = getColumnIndexOrThrow(_stmt, "date_usage")
                    val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "created_at")
                    val _result: AppUsagesModel?
                    if (_stmt.step()) {
                        val _tmpId: Int?
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        }
                        val _tmpChildId: Int?
                        if (_stmt.isNull(_columnIndexOfChildId)) {
                            _tmpChildId = null
                        } else {
                            _tmpChildId = _stmt.getLong(_columnIndexOfChildId).toInt()
                        }
                        val _tmpAppName: String?
                        if (_stmt.isNull(_columnIndexOfAppName)) {
                            _tmpAppName = null
                        } else {
                            _tmpAppName = _stmt.getText(_columnIndexOfAppName)
                        }
                        val _tmpPackageName: String?
                        if (_stmt.isNull(_columnIndexOfPackageName)) {
                            _tmpPackageName = null
                        } else {
                            _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
                        }
                        val _tmpAppUsage: Int?
                        if (_stmt.isNull(_columnIndexOfAppUsage)) {
                            _tmpAppUsage = null
                        } else {
                            // With the low-32-bit narrowing, a stored app_usage of 3000000000
                            // reaches the model as -1294967296, because 3000000000 minus
                            // 4294967296 gives that value.
                            _tmpAppUsage = _stmt.getLong(_columnIndexOfAppUsage).toInt()
                        }
                        val _tmpAppCategory: String?
                        if (_stmt.isNull(_columnIndexOfAppCategory)) {
                            _tmpAppCategory = null
                        } else {
                            _tmpAppCategory = _stmt.getText(_columnIndexOfAppCategory)
                        }
                        val _tmpDateUsage: String?
                        if (_stmt.isNull(_columnIndexOfDateUsage)) {
                            _tmpDateUsage = null
                        } else {
                            // date_usage is read as text. The kind 4 delete matches rows on this
                            // same column with plain equality, so the exact text stored here is
                            // what a caller must pass to remove those rows.
                            _tmpDateUsage = _stmt.getText(_columnIndexOfDateUsage)
                        }
                        val _tmpCreatedAt: String?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmpCreatedAt = null
                        } else {
                            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
                        }
                        // The fields are passed by position. child_id and app_usage are both Int?,
                        // so swapping them would compile and silently mix the values.
                        _result = AppUsagesModel(_tmpId, _tmpChildId, _tmpAppName, _tmpPackageName,
                            _tmpAppUsage, _tmpAppCategory, _tmpDateUsage, _tmpCreatedAt)
                    } else {
                        // No app_usage row has this id, so the branch yields null.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 4 deletes by date and reports nothing back. A single DELETE statement is atomic
            // in SQLite, so if step throws partway through, this call removes no rows.
            4 -> {
                p as SQLiteConnection
                // This removes every app_usage row whose date_usage equals arg under a plain =
                // comparison, with no datetime() conversion. A date written in another format does
                // not match. A null arg deletes nothing, since date_usage = NULL is never true.
                val _stmt = p.prepare("DELETE FROM app_usage  WHERE date_usage = ?")
                try {
                    if (arg == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, arg)
                    }
                    // One step runs the DELETE to completion. The number of removed rows is not
                    // reported, and this branch always returns null.
                    _stmt.step()
                } finally {
                    // The finally block closes the statement whether step succeeds or throws. An
                    // exception from step then leaves invoke after the close, and the trailing
                    // null is never reached.
                    _stmt.close()
                }
                // The try block has no return, so control arrives here after the finally block,
                // and this null becomes the branch value of the when.
                null
            }

            // Kind 5 deletes all usage rows of one category. Matching is exact text equality.
            // Under SQLite's default BINARY collation, which applies unless the column declares
            // another, "Games" does not remove rows stored as "games".
            5 -> {
                p as SQLiteConnection
                // A null arg removes nothing, because app_category = NULL is never true. Rows with
                // a NULL app_category are kept.
                val _stmt = p.prepare("DELETE FROM app_usage  WHERE app_category = ?")
                try {
                    if (arg == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, arg)
                    }
                    // One step runs the whole DELETE. The statement yields no rows, so there is
                    // nothing further to step through.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                // As with kind 4, the branch value is null, so a caller cannot learn how many rows
                // were removed.
                null
            }

            // Kind 6 returns every controls_reborn row for one child in a new list.
            6 -> {
                p as SQLiteConnection
                // Kinds 6, 7 and 8 run the same query, apart from keyword case, and build the same
                // list. Callers get identical results from any of the three.
                val _stmt = p.prepare("SELECT * from controls_reborn WHERE child_id = ?")
                try {
                    if (arg == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, arg)
                    }
                    // All seven indices are resolved before the first step. If the result lacks
                    // any of these columns, the call fails here before any row is read, so a
                    // partly filled list is never returned.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfChildId = getColumnIndexOrThrow(_stmt, "child_id")
                    val _columnIndexOfSuperUserId =
                        getColumnIndexOrThrow(_stmt, "super_user_id")
                    val _columnIndexOfFeatureId = getColumnIndexOrThrow(_stmt, "feature_id")
                    val _columnIndexOfIdentifier = getColumnIndexOrThrow(_stmt, "identifier")
                    val _columnIndexOfState = getColumnIndexOrThrow(_stmt, "state")
                    val _columnIndexOfValue = getColumnIndexOrThrow(_stmt, "value")
                    val _result: MutableList<ControlsListModel> =
                        mutableListOf<ControlsListModel>()
                    // Every matching row is mapped. No match gives an empty list, never null.
                    // Without ORDER BY, SQLite decides the list order.
                    while (_stmt.step()) {
                        val _item: ControlsListModel
                        val _tmpId: Int?
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        }
                        val _tmpChildId: Int?
                        if (_stmt.isNull(_columnIndexOfChildId)) {
                            _tmpChildId = null
                        } else {
                            _tmpChildId = _stmt.getLong(_columnIndexOfChildId).toInt()
                        }
                        val _tmpSuperUserId: Int?
                        if (_stmt.isNull(_columnIndexOfSuperUserId)) {
                            _tmpSuperUserId = null
                        } else {
                            _tmpSuperUserId = _stmt.getLong(_columnIndexOfSuperUserId).toInt()
                        }
                        val _tmpFeatureId: Int?
                        if (_stmt.isNull(_columnIndexOfFeatureId)) {
                            _tmpFeatureId = null
                        } else {
                            _tmpFeatureId = _stmt.getLong(_columnIndexOfFeatureId).toInt()
                        }
                        val _tmpIdentifier: String?
                        if (_stmt.isNull(_columnIndexOfIdentifier)) {
                            _tmpIdentifier = null
                        } else {
                            // identifier and value are the only text columns of a control row. The
                            // others are read as nullable Int.
                            _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
                        }
                        val _tmpState: Int?
                        if (_stmt.isNull(_columnIndexOfState)) {
                            _tmpState = null
                        } else {
                            _tmpState = _stmt.getLong(_columnIndexOfState).toInt()
                        }
                        val _tmpValue: String?
                        if (_stmt.isNull(_columnIndexOfValue)) {
                            _tmpValue = null
                        } else {
                            _tmpValue = _stmt.getText(_columnIndexOfValue)
                        }
                        // The fields are passed by position. Five of the seven are Int?, so
                        // swapping super_user_id and feature_id, or state and id, would compile
                        // and store the wrong values.
                        _item = ControlsListModel(_tmpId, _tmpChildId, _tmpSuperUserId,
                            _tmpFeatureId, _tmpIdentifier, _tmpState, _tmpValue)
                        // Rows are added in the order step yields them, so a row's list position
                        // follows SQLite's scan order and not any column value.
                        _result.add(_item)
                    }
                    // The MutableList is created new in this call, so the caller owns it, and
                    // changing it affects neither the database nor the results of other calls.
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 7 repeats the kind 6 lookup on controls_reborn with the same row mapping.
            7 -> {
                p as SQLiteConnection
                val _stmt = p.prepare("SELECT * FROM controls_reborn WHERE child_id = ?")
                try {
                    if (arg == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, arg)
                    }
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfChildId = getColumnIndexOrThrow(_stmt, "child_id")
                    val _columnIndexOfSuperUserId =
                        getColumnIndexOrThrow(_stmt, "super_user_id")
                    val _columnIndexOfFeatureId = getColumnIndexOrThrow(_stmt, "feature_id")
                    val _columnIndexOfIdentifier = getColumnIndexOrThrow(_stmt, "identifier")
                    val _columnIndexOfState = getColumnIndexOrThrow(_stmt, "state")
                    val _columnIndexOfValue = getColumnIndexOrThrow(_stmt, "value")
                    val _result: MutableList<ControlsListModel> =
                        mutableListOf<ControlsListModel>()
                    // Each step moves forward one row. The loop ends when step returns false after
                    // the last matching row, or at once when there are none.
                    while (_stmt.step()) {
                        val _item: ControlsListModel
                        val _tmpId: Int?
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        }
                        val _tmpChildId: Int?
                        if (_stmt.isNull(_columnIndexOfChildId)) {
                            _tmpChildId = null
                        } else {
                            _tmpChildId = _stmt.getLong(_columnIndexOfChildId).toInt()
                        }
                        val _tmpSuperUserId: Int?
                        if (_stmt.isNull(_columnIndexOfSuperUserId)) {
                            _tmpSuperUserId = null
                        } else {
                            _tmpSuperUserId = _stmt.getLong(_columnIndexOfSuperUserId).toInt()
                        }
                        val _tmpFeatureId: Int?
                        if (_stmt.isNull(_columnIndexOfFeatureId)) {
                            _tmpFeatureId = null
                        } else {
                            _tmpFeatureId = _stmt.getLong(_columnIndexOfFeatureId).toInt()
                        }
                        val _tmpIdentifier: String?
                        if (_stmt.isNull(_columnIndexOfIdentifier)) {
                            _tmpIdentifier = null
                        } else {
                            _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
                        }
                        val _tmpState: Int?
                        if (_stmt.isNull(_columnIndexOfState)) {
                            _tmpState = null
                        } else {
                            _tmpState = _stmt.getLong(_columnIndexOfState).toInt()
                        }
                        val _tmpValue: String?
                        if (_stmt.isNull(_columnIndexOfValue)) {
                            _tmpValue = null
                        } else {
                            _tmpValue = _stmt.getText(_columnIndexOfValue)
                        }
                        _item = ControlsListModel(_tmpId, _tmpChildId, _tmpSuperUserId,
                            _tmpFeatureId, _tmpIdentifier, _tmpState, _tmpValue)
                        // One new ControlsListModel is added per row, so N matching rows give a
                        // list of size N, and identical rows in the table give identical entries.
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 8 uses the same lowercase from text as kind 6 and maps rows the same way.
            8 -> {
                p as SQLiteConnection
                val _stmt = p.prepare("SELECT * from controls_reborn WHERE child_id = ?")
                try {
                    if (arg == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, arg)
                    }
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfChildId = getColumnIndexOrThrow(_stmt, "child_id")
                    val _columnIndexOfSuperUserId =
                        getColumnIndexOrThrow(_stmt, "super_user_id")
                    val _columnIndexOfFeatureId = getColumnIndexOrThrow(_stmt, "feature_id")
                    val _columnIndexOfIdentifier = getColumnIndexOrThrow(_stmt, "identifier")
                    val _columnIndexOfState = getColumnIndexOrThrow(_stmt, "state")
                    val _columnIndexOfValue = getColumnIndexOrThrow(_stmt, "value")
                    val _result: MutableList<ControlsListModel> =
                        mutableListOf<ControlsListModel>()
                    while (_stmt.step()) {
                        val _item: ControlsListModel
                        val _tmpId: Int?
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        }
                        val _tmpChildId: Int?
                        if (_stmt.isNull(_columnIndexOfChildId)) {
                            _tmpChildId = null
                        } else {
                            _tmpChildId = _stmt.getLong(_columnIndexOfChildId).toInt()
                        }
                        val _tmpSuperUserId: Int?
                        if (_stmt.isNull(_columnIndexOfSuperUserId)) {
                            _tmpSuperUserId = null
                        } else {
                            _tmpSuperUserId = _stmt.getLong(_columnIndexOfSuperUserId).toInt()
                        }
                        val _tmpFeatureId: Int?
                        if (_stmt.isNull(_columnIndexOfFeatureId)) {
                            _tmpFeatureId = null
                        } else {
                            _tmpFeatureId = _stmt.getLong(_columnIndexOfFeatureId).toInt()
                        }
                        val _tmpIdentifier: String?
                        if (_stmt.isNull(_columnIndexOfIdentifier)) {
                            _tmpIdentifier = null
                        } else {
                            _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
                        }
                        val _tmpState: Int?
                        if (_stmt.isNull(_columnIndexOfState)) {
                            _tmpState = null
                        } else {
                            _tmpState = _stmt.getLong(_columnIndexOfState).toInt()
                        }
                        val _tmpValue: String?
                        if (_stmt.isNull(_columnIndexOfValue)) {
                            _tmpValue = null
                        } else {
                            _tmpValue = _stmt.getText(_columnIndexOfValue)
                        }
                        _item = ControlsListModel(_tmpId, _tmpChildId, _tmpSuperUserId,
                            _tmpFeatureId, _tmpIdentifier, _tmpState, _tmpValue)
                        _result.add(_item)
                    }
                    // The list is returned whatever its size. An empty list is the no-match
                    // result, so callers test isEmpty rather than null.
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 9 looks up the icon row for one package name and returns it or null.
            9 -> {
                p as SQLiteConnection
                // A null package name matches nothing and returns null. If several rows share a
                // package_name, only the first row stepped to is returned.
                val _stmt = p.prepare("Select * FROM device_app_icons where package_name = ?")
                try {
                    if (arg == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, arg)
                    }
                    // Only three indices are resolved. SELECT * may return more columns, but any
                    // extra ones are ignored because only these indices are read.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfPackageName =
                        getColumnIndexOrThrow(_stmt, "package_name")
                    val _columnIndexOfUrl = getColumnIndexOrThrow(_stmt, "url")
                    val _result: DeviceAppIconsTable?
                    if (_stmt.step()) {
                        val _tmpId: Int
                        // This column is read without an isNull check. SQLite's integer getter
                        // yields 0 for a NULL value, so a row with a NULL id comes back as a
                        // DeviceAppIconsTable with id 0 instead of failing.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpPackageName: String?
                        if (_stmt.isNull(_columnIndexOfPackageName)) {
                            _tmpPackageName = null
                        } else {
                            _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
                        }
                        val _tmpUrl: String?
                        if (_stmt.isNull(_columnIndexOfUrl)) {
                            _tmpUrl = null
                        } else {
                            // url stays as stored text. Its form is not checked or parsed here.
                            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                        }
                        // id reaches the constructor as a non-null Int, while the other two fields
                        // may be null.
                        _result = DeviceAppIconsTable(_tmpId, _tmpPackageName, _tmpUrl)
                    } else {
                        // No row has this package name, so the caller gets null rather than an
                        // object filled with default values.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            // Kind 10 fetches one billing_plans row by its identifier text.
            10 -> {
                p as SQLiteConnection
                // Only the first row with this identifier is mapped. A null arg returns null,
                // because identifier = NULL is never true.
                val _stmt = p.prepare("SELECT * FROM billing_plans WHERE identifier = ?")
                try {
                    if (arg == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, arg)
                    }
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfPlanId = getColumnIndexOrThrow(_stmt, "plan_id")
                    val _columnIndexOfIdentifier = getColumnIndexOrThrow(_stmt, "identifier")
                    // for_android, for_ios, android_released and ios_released are read as nullable
                    // Int with no boolean conversion, so 0, 1 or any other stored number reaches
                    // BillingPlans unchanged.
                    val _columnIndexOfForAndroid = getColumnIndexOrThrow(_stmt, "for_android")
                    val _columnIndexOfForIOS = getColumnIndexOrThrow(_stmt, "for_ios")
                    val _columnIndexOfAndroidReleased =
                        getColumnIndexOrThrow(_stmt, "android_released")
                    val _columnIndexOfIOSReleased = getColumnIndexOrThrow(_stmt, "ios_released")
                    val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfValue = getColumnIndexOrThrow(_stmt, "value")
                    // This is null only when step finds no row. A found row whose columns are all
                    // NULL still yields a non-null BillingPlans with every field null.
                    val _result: BillingPlans?
                    if (_stmt.step()) {
                        val _tmpId: Int?
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        }
                        val _tmpPlanId: Int?
                        if (_stmt.isNull(_columnIndexOfPlanId)) {
                            _tmpPlanId = null
                        } else {
                            _tmpPlanId = _stmt.getLong(_columnIndexOfPlanId).toInt()
                        }
                        val _tmpIdentifier: String?
                        if (_stmt.isNull(_columnIndexOfIdentifier)) {
                            _tmpIdentifier = null
                        } else {
                            _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
                        }
                        val _tmpForAndroid: Int?
                        if (_stmt.isNull(_columnIndexOfForAndroid)) {
                            _tmpForAndroid = null
                        } else {
                            _tmpForAndroid = _stmt.getLong(_columnIndexOfForAndroid).toInt()
                        }
                        val _tmpForIOS: Int?
                        if (_stmt.isNull(_columnIndexOfForIOS)) {
                            _tmpForIOS = null
                        } else {
                            _tmpForIOS = _stmt.getLong(_columnIndexOfForIOS).toInt()
                        }
                        val _tmpAndroidReleased: Int?
                        if (_stmt.isNull(_columnIndexOfAndroidReleased)) {
                            _tmpAndroidReleased = null
                        } else {
                            _tmpAndroidReleased =
                                _stmt.getLong(_columnIndexOfAndroidReleased).toInt()
                        }
                        val _tmpIOSReleased: Int?
                        if (_stmt.isNull(_columnIndexOfIOSReleased)) {
                            _tmpIOSReleased = null
                        } else {
                            _tmpIOSReleased = _stmt.getLong(_columnIndexOfIOSReleased).toInt()
                        }
                        val _tmpStatus: Int?
                        if (_stmt.isNull(_columnIndexOfStatus)) {
                            _tmpStatus = null
                        } else {
                            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                        }
                        val _tmpValue: String?
                        if (_stmt.isNull(_columnIndexOfValue)) {
                            _tmpValue = null
                        } else {
                            // value is read as text, while status just above is read as Int. Each
                            // getter must stay paired with the String? or Int? type of its
                            // temporary variable.
                            _tmpValue = _stmt.getText(_columnIndexOfValue)
                        }
                        // The fields are passed by position. for_android, for_ios,
                        // android_released, ios_released and status are consecutive Int? values,
                        // so a reordering among them would compile unnoticed.
                        _result = BillingPlans(_tmpId, _tmpPlanId, _tmpIdentifier, _tmpForAndroid,
                            _tmpForIOS, _tmpAndroidReleased, _tmpIOSReleased, _tmpStatus, _tmpValue)
                    } else {
                        // No billing plan has this identifier, so the lookup yields null.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            // These helpers read arg from the instance. For kinds 11 and 13 the string is the
            // datetime lower bound; for 12, 15 and 16 it is the child_id.
            11 -> return queryActiveFamilyFeeds(p as SQLiteConnection)
            // Each helper receives p already cast in its argument, so a p that is not a connection
            // throws before the helper runs. Kind 12 lists one child's feeds ordered by raw
            // created_at text, highest text first.
            12 -> return queryFamilyFeedsByChild(p as SQLiteConnection)
            // Kinds 11 and 13 can be swapped with no change in result. Both depend on arg being a
            // value that datetime() can parse.
            13 -> return queryActiveFamilyFeedsOrdered(p as SQLiteConnection)
            // Kind 14 deletes family_feeds rows by type, using the same exact-text matching as the
            // other deletes.
            14 -> {
                p as SQLiteConnection
                // This removes every family_feeds row of the given type. A null arg removes none,
                // and rows with a NULL type are kept. The branch always returns null.
                val _stmt = p.prepare("DELETE FROM family_feeds where type = ?")
                try {
                    if (arg == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, arg)
                    }
                    // One step runs the DELETE, so every feed of that type is gone before the
                    // statement closes.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                null
            }

            // Kinds 15 and 16 both list one child's schedules with the same mapping. Kind 15
            // leaves the order to SQLite, and kind 16 sorts by start_time text in descending
            // order.
            15 -> return querySchedulesByChild(p as SQLiteConnection)
            16 -> return querySchedulesByChildOrdered(p as SQLiteConnection)
            else -> {
                p as SQLiteConnection
                // This is the default branch. It runs for kind 17 and for any kind not listed
                // above. The column webUrl is looked up by that exact name, unlike the snake_case
                // names used elsewhere in this class.
                val _stmt = p.prepare("SELECT * from web_blocker_reborn WHERE child_id = ?")
                try {
                    if (arg == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, arg)
                    }
                    // Six indices are resolved up front. Because webUrl is looked up by that
                    // spelling, a table whose column is spelled differently, such as web_url,
                    // would make this lookup throw before any row is read.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfChildId = getColumnIndexOrThrow(_stmt, "child_id")
                    val _columnIndexOfWebUrl = getColumnIndexOrThrow(_stmt, "webUrl")
                    val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfIsBlocked = getColumnIndexOrThrow(_stmt, "is_blocked")
                    val _columnIndexOfIsSelected = getColumnIndexOrThrow(_stmt, "is_selected")
                    val _result: MutableList<ZenvoLioListModel> =
                        mutableListOf<ZenvoLioListModel>()
                    // An empty list is returned when no row matches, including when arg is null.
                    while (_stmt.step()) {
                        val _item: ZenvoLioListModel
                        val _tmpId: Int?
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        }
                        val _tmpChildId: Int?
                        if (_stmt.isNull(_columnIndexOfChildId)) {
                            _tmpChildId = null
                        } else {
                            _tmpChildId = _stmt.getLong(_columnIndexOfChildId).toInt()
                        }
                        val _tmpWebUrl: String?
                        if (_stmt.isNull(_columnIndexOfWebUrl)) {
                            _tmpWebUrl = null
                        } else {
                            _tmpWebUrl = _stmt.getText(_columnIndexOfWebUrl)
                        }
                        val _tmpType: String?
                        if (_stmt.isNull(_columnIndexOfType)) {
                            _tmpType = null
                        } else {
                            _tmpType = _stmt.getText(_columnIndexOfType)
                        }
                        val _tmpIsBlocked: Int?
                        if (_stmt.isNull(_columnIndexOfIsBlocked)) {
                            _tmpIsBlocked = null
                        } else {
                            // is_blocked and is_selected keep their stored integers. Values 0, 1,
                            // other numbers and null all pass through to the model unchanged.
                            _tmpIsBlocked = _stmt.getLong(_columnIndexOfIsBlocked).toInt()
                        }
                        val _tmpIsSelected: Int?
                        if (_stmt.isNull(_columnIndexOfIsSelected)) {
                            _tmpIsSelected = null
                        } else {
                            _tmpIsSelected = _stmt.getLong(_columnIndexOfIsSelected).toInt()
                        }
                        // The fields are passed by position. is_blocked and is_selected are both
                        // Int?, so exchanging them would compile.
                        _item = ZenvoLioListModel(_tmpId, _tmpChildId, _tmpWebUrl, _tmpType,
                            _tmpIsBlocked, _tmpIsSelected)
                        // One ZenvoLioListModel is built per row and added in step order.
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }

    /**
     * arg is read from the instance rather than passed as a parameter, so the lower bound is the
     * one set when this object was built. The declared return type is List, but the object
     * returned is the MutableList built below.
     */
    private fun queryActiveFamilyFeeds(_connection: SQLiteConnection): List<FamilyFeedsModel> {
        // Only family_feeds columns are selected, so every name looked up below resolves to the
        // feed table and never to a device_info column. The INNER JOIN drops feeds whose child_id
        // has no device_info row. A feed is returned once for each matching device_info row with
        // isActive = 1, so a child with two active device rows yields each of its feeds twice.
        val _sql: String =
            "SELECT family_feeds.*" +
                "FROM family_feeds " +
                "INNER JOIN device_info ON family_feeds.child_id = device_info.child_id " +
                "WHERE device_info.isActive = 1 AND datetime(family_feeds.created_at) >= datetime(?) " +
                "ORDER BY datetime(family_feeds.created_at) DESC"
        // The SQL is a fixed string with one placeholder. Only the bound value differs between
        // instances.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // There is exactly one placeholder, so the index stays 1. A second ? added to the SQL
            // would need its own bind at index 2, because SQLite treats an unbound parameter as
            // NULL.
            var _argIndex: Int = 1
            // The bound value is the lower bound passed to datetime(?). A null arg binds NULL,
            // datetime(NULL) is NULL, and a >= comparison with NULL is never true, so the list
            // comes back empty. An arg that datetime() cannot parse behaves the same way. Both
            // sides go through datetime(), so created_at values in any format it accepts compare
            // by time, not by raw text.
            if (arg == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, arg)
            }
            // db_id and id are separate columns of family_feeds, and both are read. They go to
            // different constructor positions, first and sixth.
            val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "db_id")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfChildId: Int = getColumnIndexOrThrow(_stmt, "child_id")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
            val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfIsActionable: Int = getColumnIndexOrThrow(_stmt, "is_actionable")
            val _columnIndexOfIsExecuted: Int = getColumnIndexOrThrow(_stmt, "is_executed")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfRequestedTime: Int = getColumnIndexOrThrow(_stmt, "requested_time")
            // The list starts empty and stays empty when the join or the date filter leaves no
            // rows.
            val _result: MutableList<FamilyFeedsModel> = mutableListOf<FamilyFeedsModel>()
            // The rows arrive newest first by datetime(created_at). Rows whose created_at cannot
            // be parsed fail the >= filter and never reach this loop.
            while (_stmt.step()) {
                val _item: FamilyFeedsModel
                val _tmpDbId: Int?
                if (_stmt.isNull(_columnIndexOfDbId)) {
                    _tmpDbId = null
                } else {
                    // db_id goes through the same low-32-bit narrowing as id. Both are nullable,
                    // so a feed row with no db_id still maps.
                    _tmpDbId = _stmt.getLong(_columnIndexOfDbId).toInt()
                }
                val _tmpName: String?
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName)
                }
                val _tmpChildId: Int?
                if (_stmt.isNull(_columnIndexOfChildId)) {
                    _tmpChildId = null
                } else {
                    _tmpChildId = _stmt.getLong(_columnIndexOfChildId).toInt()
                }
                val _tmpCreatedAt: String?
                if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                    _tmpCreatedAt = null
                } else {
                    // created_at is returned as stored text, not in the datetime() form used for
                    // filtering and sorting, so the model sees the original format.
                    _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
                }
                val _tmpData: String?
                if (_stmt.isNull(_columnIndexOfData)) {
                    _tmpData = null
                } else {
                    _tmpData = _stmt.getText(_columnIndexOfData)
                }
                val _tmpId: Int?
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                }
                val _tmpIsActionable: Int?
                if (_stmt.isNull(_columnIndexOfIsActionable)) {
                    _tmpIsActionable = null
                } else {
                    _tmpIsActionable = _stmt.getLong(_columnIndexOfIsActionable).toInt()
                }
                val _tmpIsExecuted: Int?
                if (_stmt.isNull(_columnIndexOfIsExecuted)) {
                    _tmpIsExecuted = null
                } else {
                    _tmpIsExecuted = _stmt.getLong(_columnIndexOfIsExecuted).toInt()
                }
                val _tmpType: String?
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null
                } else {
                    _tmpType = _stmt.getText(_columnIndexOfType)
                }
                val _tmpStatus: String?
                if (_stmt.isNull(_columnIndexOfStatus)) {
                    _tmpStatus = null
                } else {
                    // status is text in feed rows but Int in control, billing and schedule rows,
                    // so this getter must stay getText to match the String? slot.
                    _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                }
                val _tmpRequestedTime: String?
                if (_stmt.isNull(_columnIndexOfRequestedTime)) {
                    _tmpRequestedTime = null
                } else {
                    _tmpRequestedTime = _stmt.getText(_columnIndexOfRequestedTime)
                }
                // Eleven fields are passed by position, with Int? and String? values interleaved.
                // This order must match the FamilyFeedsModel constructor exactly.
                _item = FamilyFeedsModel(_tmpDbId, _tmpName, _tmpChildId, _tmpCreatedAt, _tmpData,
                    _tmpId, _tmpIsActionable, _tmpIsExecuted, _tmpType, _tmpStatus,
                    _tmpRequestedTime)
                _result.add(_item)
            }
            // The finished list keeps the descending datetime order from the query. Nothing here
            // sorts it again.
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * This lists every feed for one child without the device_info join, so a child with no active
     * device row still gets results, unlike kinds 11 and 13.
     */
    private fun queryFamilyFeedsByChild(_connection: SQLiteConnection): List<FamilyFeedsModel> {
        // This query sorts on the raw created_at text, while the joined queries sort on
        // datetime(created_at). Text order matches time order only when every stored value uses
        // one fixed-width format with the most significant part first. With mixed formats, rows
        // sort character by character.
        val _sql: String = "SELECT * FROM family_feeds WHERE child_id = ? ORDER BY created_at DESC"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            if (arg == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, arg)
            }
            // The eleven column lookups and the row mapping below match the joined queries, so all
            // three helpers produce FamilyFeedsModel objects of the same shape.
            val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "db_id")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfChildId: Int = getColumnIndexOrThrow(_stmt, "child_id")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
            val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfIsActionable: Int = getColumnIndexOrThrow(_stmt, "is_actionable")
            val _columnIndexOfIsExecuted: Int = getColumnIndexOrThrow(_stmt, "is_executed")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfRequestedTime: Int = getColumnIndexOrThrow(_stmt, "requested_time")
            val _result: MutableList<FamilyFeedsModel> = mutableListOf<FamilyFeedsModel>()
            // An empty list is returned when the child has no feeds or when arg is null.
            while (_stmt.step()) {
                val _item: FamilyFeedsModel
                val _tmpDbId: Int?
                if (_stmt.isNull(_columnIndexOfDbId)) {
                    _tmpDbId = null
                } else {
                    _tmpDbId = _stmt.getLong(_columnIndexOfDbId).toInt()
                }
                val _tmpName: String?
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName)
                }
                val _tmpChildId: Int?
                if (_stmt.isNull(_columnIndexOfChildId)) {
                    _tmpChildId = null
                } else {
                    _tmpChildId = _stmt.getLong(_columnIndexOfChildId).toInt()
                }
                val _tmpCreatedAt: String?
                if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                    _tmpCreatedAt = null
                } else {
                    _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
                }
                val _tmpData: String?
                if (_stmt.isNull(_columnIndexOfData)) {
                    _tmpData = null
                } else {
                    _tmpData = _stmt.getText(_columnIndexOfData)
                }
                val _tmpId: Int?
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                }
                val _tmpIsActionable: Int?
                if (_stmt.isNull(_columnIndexOfIsActionable)) {
                    _tmpIsActionable = null
                } else {
                    _tmpIsActionable = _stmt.getLong(_columnIndexOfIsActionable).toInt()
                }
                val _tmpIsExecuted: Int?
                if (_stmt.isNull(_columnIndexOfIsExecuted)) {
                    _tmpIsExecuted = null
                } else {
                    _tmpIsExecuted = _stmt.getLong(_columnIndexOfIsExecuted).toInt()
                }
                val _tmpType: String?
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null
                } else {
                    _tmpType = _stmt.getText(_columnIndexOfType)
                }
                val _tmpStatus: String?
                if (_stmt.isNull(_columnIndexOfStatus)) {
                    _tmpStatus = null
                } else {
                    _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                }
                val _tmpRequestedTime: String?
                if (_stmt.isNull(_columnIndexOfRequestedTime)) {
                    _tmpRequestedTime = null
                } else {
                    _tmpRequestedTime = _stmt.getText(_columnIndexOfRequestedTime)
                }
                _item = FamilyFeedsModel(_tmpDbId, _tmpName, _tmpChildId, _tmpCreatedAt, _tmpData,
                    _tmpId, _tmpIsActionable, _tmpIsExecuted, _tmpType, _tmpStatus,
                    _tmpRequestedTime)
                _result.add(_item)
            }
            // The list keeps the query's text order. For values "9:05" and "10:00", DESC puts
            // "9:05" first, because the first characters compare '9' as greater than '1'.
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * This runs the same statement and row mapping as queryActiveFamilyFeeds. The join, the date
     * filter and the newest-first order are identical, so the two give the same list for the same
     * arg.
     */
    private fun queryActiveFamilyFeedsOrdered(_connection: SQLiteConnection): List<FamilyFeedsModel> {
        // This SQL text matches queryActiveFamilyFeeds character for character. An edit made to
        // one and not the other would make kinds 11 and 13 return different lists.
        val _sql: String =
            "SELECT family_feeds.*" +
                "FROM family_feeds " +
                "INNER JOIN device_info ON family_feeds.child_id = device_info.child_id " +
                "WHERE device_info.isActive = 1 AND datetime(family_feeds.created_at) >= datetime(?) " +
                "ORDER BY datetime(family_feeds.created_at) DESC"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            if (arg == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, arg)
            }
            val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "db_id")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfChildId: Int = getColumnIndexOrThrow(_stmt, "child_id")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
            val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfIsActionable: Int = getColumnIndexOrThrow(_stmt, "is_actionable")
            val _columnIndexOfIsExecuted: Int = getColumnIndexOrThrow(_stmt, "is_executed")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfRequestedTime: Int = getColumnIndexOrThrow(_stmt, "requested_time")
            val _result: MutableList<FamilyFeedsModel> = mutableListOf<FamilyFeedsModel>()
            // Rows arrive newest first by datetime(created_at). Rows with equal times come in an
            // order SQLite picks.
            while (_stmt.step()) {
                val _item: FamilyFeedsModel
                val _tmpDbId: Int?
                if (_stmt.isNull(_columnIndexOfDbId)) {
                    _tmpDbId = null
                } else {
                    _tmpDbId = _stmt.getLong(_columnIndexOfDbId).toInt()
                }
                val _tmpName: String?
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName)
                }
                val _tmpChildId: Int?
                if (_stmt.isNull(_columnIndexOfChildId)) {
                    _tmpChildId = null
                } else {
                    _tmpChildId = _stmt.getLong(_columnIndexOfChildId).toInt()
                }
                val _tmpCreatedAt: String?
                if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                    _tmpCreatedAt = null
                } else {
                    _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
                }
                val _tmpData: String?
                if (_stmt.isNull(_columnIndexOfData)) {
                    _tmpData = null
                } else {
                    _tmpData = _stmt.getText(_columnIndexOfData)
                }
                val _tmpId: Int?
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                }
                val _tmpIsActionable: Int?
                if (_stmt.isNull(_columnIndexOfIsActionable)) {
                    _tmpIsActionable = null
                } else {
                    _tmpIsActionable = _stmt.getLong(_columnIndexOfIsActionable).toInt()
                }
                val _tmpIsExecuted: Int?
                if (_stmt.isNull(_columnIndexOfIsExecuted)) {
                    _tmpIsExecuted = null
                } else {
                    _tmpIsExecuted = _stmt.getLong(_columnIndexOfIsExecuted).toInt()
                }
                val _tmpType: String?
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null
                } else {
                    _tmpType = _stmt.getText(_columnIndexOfType)
                }
                val _tmpStatus: String?
                if (_stmt.isNull(_columnIndexOfStatus)) {
                    _tmpStatus = null
                } else {
                    _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                }
                val _tmpRequestedTime: String?
                if (_stmt.isNull(_columnIndexOfRequestedTime)) {
                    _tmpRequestedTime = null
                } else {
                    _tmpRequestedTime = _stmt.getText(_columnIndexOfRequestedTime)
                }
                _item = FamilyFeedsModel(_tmpDbId, _tmpName, _tmpChildId, _tmpCreatedAt, _tmpData,
                    _tmpId, _tmpIsActionable, _tmpIsExecuted, _tmpType, _tmpStatus,
                    _tmpRequestedTime)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * There is no ORDER BY, so the list order is whatever SQLite produces and may change with the
     * query plan or indexes.
     */
    private fun querySchedulesByChild(_connection: SQLiteConnection): List<ScheduleListModel> {
        val _sql: String = "SELECT * FROM schedule_screen_reborn WHERE child_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            if (arg == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, arg)
            }
            // Eighteen names are resolved once per call and reused for every row, so the work per
            // row is only the isNull checks and the getters.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfChildId: Int = getColumnIndexOrThrow(_stmt, "child_id")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfFunction: Int = getColumnIndexOrThrow(_stmt, "function")
            val _columnIndexOfMdmPayload: Int = getColumnIndexOrThrow(_stmt, "mdm_payload")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "start_time")
            val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "end_time")
            val _columnIndexOfIsMonday: Int = getColumnIndexOrThrow(_stmt, "is_monday")
            val _columnIndexOfIsTuesday: Int = getColumnIndexOrThrow(_stmt, "is_tuesday")
            val _columnIndexOfIsWednesday: Int = getColumnIndexOrThrow(_stmt, "is_wednesday")
            val _columnIndexOfIsThursday: Int = getColumnIndexOrThrow(_stmt, "is_thursday")
            val _columnIndexOfIsFriday: Int = getColumnIndexOrThrow(_stmt, "is_friday")
            val _columnIndexOfIsSaturday: Int = getColumnIndexOrThrow(_stmt, "is_saturday")
            val _columnIndexOfIsSunday: Int = getColumnIndexOrThrow(_stmt, "is_sunday")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfIsPredefined: Int = getColumnIndexOrThrow(_stmt, "is_predefined")
            val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
            val _result: MutableList<ScheduleListModel> = mutableListOf<ScheduleListModel>()
            // Every matching schedule is mapped. No match yields an empty list.
            while (_stmt.step()) {
                val _item: ScheduleListModel
                val _tmpId: Int?
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                }
                val _tmpChildId: Int?
                if (_stmt.isNull(_columnIndexOfChildId)) {
                    _tmpChildId = null
                } else {
                    // The child_id in each returned schedule comes from the row and is read back
                    // as Int, while arg carried it in as text.
                    _tmpChildId = _stmt.getLong(_columnIndexOfChildId).toInt()
                }
                val _tmpName: String?
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName)
                }
                val _tmpFunction: String?
                if (_stmt.isNull(_columnIndexOfFunction)) {
                    _tmpFunction = null
                } else {
                    _tmpFunction = _stmt.getText(_columnIndexOfFunction)
                }
                val _tmpMdmPayload: String?
                if (_stmt.isNull(_columnIndexOfMdmPayload)) {
                    _tmpMdmPayload = null
                } else {
                    // mdm_payload is kept as opaque text. Nothing here parses or checks it.
                    _tmpMdmPayload = _stmt.getText(_columnIndexOfMdmPayload)
                }
                val _tmpType: String?
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null
                } else {
                    _tmpType = _stmt.getText(_columnIndexOfType)
                }
                val _tmpStartTime: String?
                if (_stmt.isNull(_columnIndexOfStartTime)) {
                    _tmpStartTime = null
                } else {
                    // start_time and end_time are kept as text with no parsing, so an end_time
                    // earlier than start_time is passed on unchanged.
                    _tmpStartTime = _stmt.getText(_columnIndexOfStartTime)
                }
                val _tmpEndTime: String?
                if (_stmt.isNull(_columnIndexOfEndTime)) {
                    _tmpEndTime = null
                } else {
                    _tmpEndTime = _stmt.getText(_columnIndexOfEndTime)
                }
                // Each day flag is null when its column is NULL, so callers can see null, 0, or
                // whatever other number is stored.
                val _tmpIsMonday: Int?
                if (_stmt.isNull(_columnIndexOfIsMonday)) {
                    _tmpIsMonday = null
                } else {
                    _tmpIsMonday = _stmt.getLong(_columnIndexOfIsMonday).toInt()
                }
                val _tmpIsTuesday: Int?
                if (_stmt.isNull(_columnIndexOfIsTuesday)) {
                    _tmpIsTuesday = null
                } else {
                    _tmpIsTuesday = _stmt.getLong(_columnIndexOfIsTuesday).toInt()
                }
                val _tmpIsWednesday: Int?
                if (_stmt.isNull(_columnIndexOfIsWednesday)) {
                    _tmpIsWednesday = null
                } else {
                    _tmpIsWednesday = _stmt.getLong(_columnIndexOfIsWednesday).toInt()
                }
                val _tmpIsThursday: Int?
                if (_stmt.isNull(_columnIndexOfIsThursday)) {
                    _tmpIsThursday = null
                } else {
                    _tmpIsThursday = _stmt.getLong(_columnIndexOfIsThursday).toInt()
                }
                val _tmpIsFriday: Int?
                if (_stmt.isNull(_columnIndexOfIsFriday)) {
                    _tmpIsFriday = null
                } else {
                    _tmpIsFriday = _stmt.getLong(_columnIndexOfIsFriday).toInt()
                }
                val _tmpIsSaturday: Int?
                if (_stmt.isNull(_columnIndexOfIsSaturday)) {
                    _tmpIsSaturday = null
                } else {
                    _tmpIsSaturday = _stmt.getLong(_columnIndexOfIsSaturday).toInt()
                }
                val _tmpIsSunday: Int?
                if (_stmt.isNull(_columnIndexOfIsSunday)) {
                    _tmpIsSunday = null
                } else {
                    _tmpIsSunday = _stmt.getLong(_columnIndexOfIsSunday).toInt()
                }
                val _tmpStatus: Int?
                if (_stmt.isNull(_columnIndexOfStatus)) {
                    _tmpStatus = null
                } else {
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                }
                // is_predefined is read as text, while the other is_ flags are read as Int. A
                // stored integer comes back through getText as its decimal text, so a stored 1
                // arrives as "1".
                val _tmpIsPredefined: String?
                if (_stmt.isNull(_columnIndexOfIsPredefined)) {
                    _tmpIsPredefined = null
                } else {
                    _tmpIsPredefined = _stmt.getText(_columnIndexOfIsPredefined)
                }
                val _tmpIcon: String?
                if (_stmt.isNull(_columnIndexOfIcon)) {
                    _tmpIcon = null
                } else {
                    _tmpIcon = _stmt.getText(_columnIndexOfIcon)
                }
                // Eighteen fields are passed by position. The seven day flags and status are
                // consecutive Int? values, so swapping any two of them would compile and shift
                // schedules onto the wrong days.
                _item = ScheduleListModel(_tmpId, _tmpChildId, _tmpName, _tmpFunction, _tmpMdmPayload,
                    _tmpType, _tmpStartTime, _tmpEndTime, _tmpIsMonday, _tmpIsTuesday,
                    _tmpIsWednesday, _tmpIsThursday, _tmpIsFriday, _tmpIsSaturday, _tmpIsSunday,
                    _tmpStatus, _tmpIsPredefined, _tmpIcon)
                // Each schedule row yields one ScheduleListModel, added in step order, which this
                // query leaves to SQLite.
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * This has the same columns and mapping as querySchedulesByChild; only the ORDER BY differs.
     * Rows with equal start_time still come in an order SQLite chooses.
     */
    private fun querySchedulesByChildOrdered(_connection: SQLiteConnection): List<ScheduleListModel> {
        // start_time is sorted as stored text. SQLite ranks NULL below every other value, so with
        // DESC, schedules with a NULL start_time come last.
        val _sql: String = "SELECT * FROM schedule_screen_reborn WHERE child_id = ? ORDER BY start_time DESC"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            if (arg == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, arg)
            }
            // These are the same eighteen lookups as in the unordered helper. ORDER BY does not
            // change the column set of SELECT *.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfChildId: Int = getColumnIndexOrThrow(_stmt, "child_id")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfFunction: Int = getColumnIndexOrThrow(_stmt, "function")
            val _columnIndexOfMdmPayload: Int = getColumnIndexOrThrow(_stmt, "mdm_payload")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "start_time")
            val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "end_time")
            val _columnIndexOfIsMonday: Int = getColumnIndexOrThrow(_stmt, "is_monday")
            val _columnIndexOfIsTuesday: Int = getColumnIndexOrThrow(_stmt, "is_tuesday")
            val _columnIndexOfIsWednesday: Int = getColumnIndexOrThrow(_stmt, "is_wednesday")
            val _columnIndexOfIsThursday: Int = getColumnIndexOrThrow(_stmt, "is_thursday")
            val _columnIndexOfIsFriday: Int = getColumnIndexOrThrow(_stmt, "is_friday")
            val _columnIndexOfIsSaturday: Int = getColumnIndexOrThrow(_stmt, "is_saturday")
            val _columnIndexOfIsSunday: Int = getColumnIndexOrThrow(_stmt, "is_sunday")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfIsPredefined: Int = getColumnIndexOrThrow(_stmt, "is_predefined")
            val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
            val _result: MutableList<ScheduleListModel> = mutableListOf<ScheduleListModel>()
            // Under text ordering, start times "08:45" and "8:15" come out with "8:15" first under
            // DESC, because '8' ranks above '0' at the first character, although 08:45 is the
            // later time.
            while (_stmt.step()) {
                val _item: ScheduleListModel
                val _tmpId: Int?
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                }
                val _tmpChildId: Int?
                if (_stmt.isNull(_columnIndexOfChildId)) {
                    _tmpChildId = null
                } else {
                    _tmpChildId = _stmt.getLong(_columnIndexOfChildId).toInt()
                }
                val _tmpName: String?
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName)
                }
                val _tmpFunction: String?
                if (_stmt.isNull(_columnIndexOfFunction)) {
                    _tmpFunction = null
                } else {
                    _tmpFunction = _stmt.getText(_columnIndexOfFunction)
                }
                val _tmpMdmPayload: String?
                if (_stmt.isNull(_columnIndexOfMdmPayload)) {
                    _tmpMdmPayload = null
                } else {
                    _tmpMdmPayload = _stmt.getText(_columnIndexOfMdmPayload)
                }
                val _tmpType: String?
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null
                } else {
                    _tmpType = _stmt.getText(_columnIndexOfType)
                }
                val _tmpStartTime: String?
                if (_stmt.isNull(_columnIndexOfStartTime)) {
                    _tmpStartTime = null
                } else {
                    // The start_time text read here is the same value that the ORDER BY compared,
                    // so callers can check the order on the returned models.
                    _tmpStartTime = _stmt.getText(_columnIndexOfStartTime)
                }
                val _tmpEndTime: String?
                if (_stmt.isNull(_columnIndexOfEndTime)) {
                    _tmpEndTime = null
                } else {
                    _tmpEndTime = _stmt.getText(_columnIndexOfEndTime)
                }
                val _tmpIsMonday: Int?
                if (_stmt.isNull(_columnIndexOfIsMonday)) {
                    _tmpIsMonday = null
                } else {
                    _tmpIsMonday = _stmt.getLong(_columnIndexOfIsMonday).toInt()
                }
                val _tmpIsTuesday: Int?
                if (_stmt.isNull(_columnIndexOfIsTuesday)) {
                    _tmpIsTuesday = null
                } else {
                    _tmpIsTuesday = _stmt.getLong(_columnIndexOfIsTuesday).toInt()
                }
                val _tmpIsWednesday: Int?
                if (_stmt.isNull(_columnIndexOfIsWednesday)) {
                    _tmpIsWednesday = null
                } else {
                    _tmpIsWednesday = _stmt.getLong(_columnIndexOfIsWednesday).toInt()
                }
                val _tmpIsThursday: Int?
                if (_stmt.isNull(_columnIndexOfIsThursday)) {
                    _tmpIsThursday = null
                } else {
                    _tmpIsThursday = _stmt.getLong(_columnIndexOfIsThursday).toInt()
                }
                val _tmpIsFriday: Int?
                if (_stmt.isNull(_columnIndexOfIsFriday)) {
                    _tmpIsFriday = null
                } else {
                    _tmpIsFriday = _stmt.getLong(_columnIndexOfIsFriday).toInt()
                }
                val _tmpIsSaturday: Int?
                if (_stmt.isNull(_columnIndexOfIsSaturday)) {
                    _tmpIsSaturday = null
                } else {
                    _tmpIsSaturday = _stmt.getLong(_columnIndexOfIsSaturday).toInt()
                }
                val _tmpIsSunday: Int?
                if (_stmt.isNull(_columnIndexOfIsSunday)) {
                    _tmpIsSunday = null
                } else {
                    _tmpIsSunday = _stmt.getLong(_columnIndexOfIsSunday).toInt()
                }
                val _tmpStatus: Int?
                if (_stmt.isNull(_columnIndexOfStatus)) {
                    _tmpStatus = null
                } else {
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                }
                val _tmpIsPredefined: String?
                if (_stmt.isNull(_columnIndexOfIsPredefined)) {
                    _tmpIsPredefined = null
                } else {
                    // is_predefined uses getText here, as in the unordered helper, so its String?
                    // value has the same form for kinds 15 and 16.
                    _tmpIsPredefined = _stmt.getText(_columnIndexOfIsPredefined)
                }
                val _tmpIcon: String?
                if (_stmt.isNull(_columnIndexOfIcon)) {
                    _tmpIcon = null
                } else {
                    _tmpIcon = _stmt.getText(_columnIndexOfIcon)
                }
                _item = ScheduleListModel(_tmpId, _tmpChildId, _tmpName, _tmpFunction, _tmpMdmPayload,
                    _tmpType, _tmpStartTime, _tmpEndTime, _tmpIsMonday, _tmpIsTuesday,
                    _tmpIsWednesday, _tmpIsThursday, _tmpIsFriday, _tmpIsSaturday, _tmpIsSunday,
                    _tmpStatus, _tmpIsPredefined, _tmpIcon)
                _result.add(_item)
            }
            // The list keeps the start_time order from the query, and nothing here re-sorts it.
            return _result
        } finally {
            // The statement is closed on every path, including a throw from a column lookup, so no
            // statement prepared by this helper outlives the call.
            _stmt.close()
        }
    }
}
