/*
 * Runs one of ten fixed two-parameter SQL statements against a Room SQLiteConnection, picked by
 * queryType when invoke is called with the connection. Each branch binds firstArg to the first
 * placeholder and secondArg to the second, binding SQL NULL where an argument is null. It then
 * steps the statement and maps any rows into model objects. Update and delete branches return
 * null, single-row lookups return one ControlsListModel or null, and list queries return an
 * ArrayList that may be empty. Every branch closes its statement on both the normal and the
 * exceptional path, and readSchedules is shared by the two helper methods for schedule queries.
 */
package app.database.bindings;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.dalnono.parental.control.parent.models.ControlsListModel;
import app.dalnono.parental.control.parent.models.FamilyFeedsModel;
import app.dalnono.parental.control.parent.models.ScheduleListModel;
import app.dalnono.parental.control.parent.models.ZenvoLioListModel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Runs one of several two-argument queries on a connection; firstArg and secondArg
 * are bound to the first and second placeholder of the query picked by queryType.
 */
public final class SqlQueryFunction implements Function1 {
   /**
    * Selects the branch in invoke: 0 to 9 pick a specific statement, and any other value, such as
    * -1 or 42, falls through to the web_blocker_reborn query in the default branch.
    */
   public final int queryType;
   /**
    * Bound as text to placeholder 1 of whichever statement queryType selects. A null value is
    * bound as SQL NULL rather than rejected.
    */
   public final String firstArg;
   /**
    * Bound as text to placeholder 2 of the selected statement, with the same null handling as
    * firstArg. Both arguments are final, so repeated invoke calls reuse the same bindings.
    */
   public final String secondArg;

   public SqlQueryFunction(int queryType, String firstArg, String secondArg) {
      this.queryType = queryType;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }

   /**
    * Binds child_id and function, then delegates row mapping to readSchedules. This method owns
    * the statement and closes it itself, because readSchedules only reads from the statement.
    */
   private Object querySchedulesByChild(SQLiteConnection _connection) {
      // The statement is prepared before the try block, so a failure in prepare leaves nothing to
      // close here.
      SQLiteStatement statement = _connection.prepare("SELECT * FROM schedule_screen_reborn WHERE child_id = ? AND function = ?");
      ArrayList result;
      try {
         String first = this.firstArg;
         // Under SQL rules, a comparison with NULL is never true. A null firstArg therefore makes
         // "child_id = ?" match no rows, and the result is an empty list rather than an error.
         if (first == null) {
            statement.bindNull(1);
         } else {
            statement.bindText(1, first);
         }

         String second = this.secondArg;
         if (second == null) {
            statement.bindNull(2);
         } else {
            statement.bindText(2, second);
         }

         // Column lookup and stepping happen inside the try, so a missing column or a step failure
         // still reaches the close in the catch block.
         result = readSchedules(statement);
      } catch (Throwable e) {
         // Closing before rethrowing releases the native statement even when binding or reading
         // fails. The original Throwable is passed on unchanged to the caller of invoke.
         statement.close();
         throw e;
      }

      // Closed only after readSchedules has consumed every row. Closing earlier would cut the
      // result short or make step fail.
      statement.close();
      return result;
   }

   /**
    * Identical binding and mapping to querySchedulesByChild. SQL keywords are case-insensitive, so
    * the lowercase "from" selects the same rows from schedule_screen_reborn.
    */
   private Object querySchedulesByChildLowercase(SQLiteConnection _connection) {
      SQLiteStatement statement = _connection.prepare("SELECT * from schedule_screen_reborn WHERE child_id = ? AND function = ?");
      ArrayList result;
      try {
         String first = this.firstArg;
         if (first == null) {
            statement.bindNull(1);
         } else {
            statement.bindText(1, first);
         }

         String second = this.secondArg;
         if (second == null) {
            statement.bindNull(2);
         } else {
            statement.bindText(2, second);
         }

         result = readSchedules(statement);
      } catch (Throwable e) {
         statement.close();
         throw e;
      }

      statement.close();
      return result;
   }

   /**
    * Maps every remaining row of an already bound statement into ScheduleListModel objects. It
    * neither binds nor closes the statement, so the caller must bind both placeholders first and
    * close the statement afterwards.
    */
   public static ArrayList readSchedules(SQLiteStatement statement) {
      // Column positions are resolved by name once, before stepping, and reused for every row.
      // getColumnIndexOrThrow fails fast if the result set lacks any of the eighteen named
      // columns, for example after a schema change.
      int columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
      int columnIndexOfChildId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "child_id");
      int columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
      int columnIndexOfFunction = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "function");
      int columnIndexOfMdmPayload = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mdm_payload");
      int columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
      int columnIndexOfStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "start_time");
      int columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "end_time");
      int columnIndexOfIsMonday = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_monday");
      int columnIndexOfIsTuesday = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_tuesday");
      int columnIndexOfIsWednesday = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_wednesday");
      int columnIndexOfIsThursday = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_thursday");
      int columnIndexOfIsFriday = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_friday");
      int columnIndexOfIsSaturday = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_saturday");
      int columnIndexOfIsSunday = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_sunday");
      int columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "status");
      int columnIndexOfIsPredefined = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_predefined");
      int columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "icon");
      ArrayList result = new ArrayList();

      // step returns true while a row is available. With no matching rows the loop body never
      // runs.
      while (statement.step()) {
         // Integer columns are read as long and narrowed to int, which keeps only the low 32 bits:
         // a stored 4294967297 becomes 1. A NULL column stays null instead of becoming 0.
         Integer id = statement.isNull(columnIndexOfId) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfId));
         Integer childId = statement.isNull(columnIndexOfChildId) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfChildId));
         String name = statement.isNull(columnIndexOfName) ? null : statement.getText(columnIndexOfName);
         String function = statement.isNull(columnIndexOfFunction) ? null : statement.getText(columnIndexOfFunction);
         String mdmPayload = statement.isNull(columnIndexOfMdmPayload) ? null : statement.getText(columnIndexOfMdmPayload);
         String type = statement.isNull(columnIndexOfType) ? null : statement.getText(columnIndexOfType);
         String startTime = statement.isNull(columnIndexOfStartTime) ? null : statement.getText(columnIndexOfStartTime);
         String endTime = statement.isNull(columnIndexOfEndTime) ? null : statement.getText(columnIndexOfEndTime);
         // The seven day columns are read as nullable Integers, one per weekday from Monday to
         // Sunday, in the same order as the constructor arguments below.
         Integer isMonday = statement.isNull(columnIndexOfIsMonday) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfIsMonday));
         Integer isTuesday = statement.isNull(columnIndexOfIsTuesday) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfIsTuesday));
         Integer isWednesday = statement.isNull(columnIndexOfIsWednesday) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfIsWednesday));
         Integer isThursday = statement.isNull(columnIndexOfIsThursday) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfIsThursday));
         Integer isFriday = statement.isNull(columnIndexOfIsFriday) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfIsFriday));
         Integer isSaturday = statement.isNull(columnIndexOfIsSaturday) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfIsSaturday));
         Integer isSunday = statement.isNull(columnIndexOfIsSunday) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfIsSunday));
         Integer status = statement.isNull(columnIndexOfStatus) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfStatus));
         // is_predefined is read as text, unlike the numeric day and status columns. A change to
         // its storage type must be matched by a change in the ScheduleListModel constructor.
         String isPredefined = statement.isNull(columnIndexOfIsPredefined) ? null : statement.getText(columnIndexOfIsPredefined);
         String icon = statement.isNull(columnIndexOfIcon) ? null : statement.getText(columnIndexOfIcon);
         // Argument order must match the ScheduleListModel constructor exactly. Swapping two
         // same-typed values, such as startTime and endTime, would compile but misassign fields.
         result.add(new ScheduleListModel(id, childId, name, function, mdmPayload, type, startTime, endTime, isMonday,
               isTuesday, isWednesday, isThursday, isFriday, isSaturday, isSunday, status, isPredefined, icon));
      }

      // Returns an empty list, never null, when no row matched.
      return result;
   }

   /**
    * Entry point used through Function1. The argument must be a SQLiteConnection, and the return
    * type depends on queryType: null for writes, a ControlsListModel or null for cases 3 and 4,
    * and an ArrayList of models for the rest.
    */
   @Override
   public final Object invoke(Object connection) {
      // A non-SQLiteConnection argument throws ClassCastException here, before any statement is
      // prepared.
      SQLiteConnection _connection = (SQLiteConnection) connection;
      switch (this.queryType) {
      // Writes firstArg into config_value for the row whose config_key equals secondArg. If no key
      // matches, nothing changes and no error is raised.
      case 0: {
         SQLiteStatement statement = _connection.prepare("UPDATE app_config SET config_value = ? WHERE config_key = ?");

         try {
            String first = this.firstArg;
            // A null firstArg sets config_value to NULL. A null secondArg matches no key, so the
            // update then affects zero rows.
            if (first == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, first);
            }

            String second = this.secondArg;
            if (second == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, second);
            }

            // A single step executes an UPDATE. Its boolean result is ignored, because a write
            // statement produces no rows to read.
            statement.step();
         } catch (Throwable e) {
            statement.close();
            throw e;
         }

         statement.close();
         // The number of changed rows is not reported; callers receive null whether zero or many
         // rows were updated.
         return null;
      }
      // Sets date_usage to firstArg on every app_usage row whose date falls on the day given by
      // secondArg.
      case 1: {
         // SQLite's date() reduces a stored timestamp such as "YYYY-MM-DD hh:mm:ss" to
         // "YYYY-MM-DD". secondArg must be in that day-only form to match, and every matching row,
         // not just one, is rewritten.
         SQLiteStatement statement = _connection.prepare("UPDATE app_usage SET date_usage = ? WHERE date(date_usage) = ?");

         try {
            String first = this.firstArg;
            if (first == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, first);
            }

            String second = this.secondArg;
            if (second == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, second);
            }

            statement.step();
         } catch (Throwable e) {
            statement.close();
            throw e;
         }

         statement.close();
         return null;
      }
      // Deletes every app_usage row for the child in firstArg and the package name in secondArg. A
      // null argument matches nothing, so no rows are removed.
      case 2: {
         SQLiteStatement statement = _connection.prepare("DELETE FROM app_usage  WHERE child_id = ? AND package_name = ?");

         try {
            String first = this.firstArg;
            if (first == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, first);
            }

            String second = this.secondArg;
            if (second == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, second);
            }

            // One step runs the DELETE. Zero matching rows is not treated as a failure.
            statement.step();
         } catch (Throwable e) {
            statement.close();
            throw e;
         }

         statement.close();
         return null;
      }
      // Looks up at most one controls_reborn row by child_id and identifier. The result is null
      // when no row matches.
      case 3: {
         SQLiteStatement statement = _connection.prepare("SELECT * from controls_reborn WHERE child_id = ? AND identifier = ?");
         ControlsListModel result;

         try {
            String first = this.firstArg;
            if (first == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, first);
            }

            String second = this.secondArg;
            if (second == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, second);
            }

            // Column positions for the seven ControlsListModel fields are resolved before
            // stepping. A missing column throws and is handled by the catch block below.
            int columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int columnIndexOfChildId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "child_id");
            int columnIndexOfSuperUserId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "super_user_id");
            int columnIndexOfFeatureId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "feature_id");
            int columnIndexOfIdentifier = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "identifier");
            int columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "state");
            int columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "value");
            // Only the first row is read. With no ORDER BY, which row comes first among several
            // matches is decided by SQLite, and the remaining rows are discarded when the
            // statement closes.
            if (statement.step()) {
               Integer id = statement.isNull(columnIndexOfId) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfId));
               Integer childId = statement.isNull(columnIndexOfChildId) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfChildId));
               Integer superUserId = statement.isNull(columnIndexOfSuperUserId) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfSuperUserId));
               Integer featureId = statement.isNull(columnIndexOfFeatureId) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfFeatureId));
               String identifier = statement.isNull(columnIndexOfIdentifier) ? null : statement.getText(columnIndexOfIdentifier);
               Integer state = statement.isNull(columnIndexOfState) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfState));
               String value = statement.isNull(columnIndexOfValue) ? null : statement.getText(columnIndexOfValue);
               result = new ControlsListModel(id, childId, superUserId, featureId, identifier, state, value);
            } else {
               // The empty case is null, not an exception, so callers must null-check before use.
               result = null;
            }
         } catch (Throwable e) {
            statement.close();
            throw e;
         }

         statement.close();
         return result;
      }
      // Runs the same statement, binding, and single-row mapping as case 3, returning one
      // ControlsListModel or null.
      case 4: {
         SQLiteStatement statement = _connection.prepare("SELECT * from controls_reborn WHERE child_id = ? AND identifier = ?");
         ControlsListModel result;

         try {
            String first = this.firstArg;
            if (first == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, first);
            }

            String second = this.secondArg;
            if (second == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, second);
            }

            int columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int columnIndexOfChildId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "child_id");
            int columnIndexOfSuperUserId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "super_user_id");
            int columnIndexOfFeatureId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "feature_id");
            int columnIndexOfIdentifier = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "identifier");
            int columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "state");
            int columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "value");
            if (statement.step()) {
               Integer id = statement.isNull(columnIndexOfId) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfId));
               Integer childId = statement.isNull(columnIndexOfChildId) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfChildId));
               Integer superUserId = statement.isNull(columnIndexOfSuperUserId) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfSuperUserId));
               Integer featureId = statement.isNull(columnIndexOfFeatureId) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfFeatureId));
               String identifier = statement.isNull(columnIndexOfIdentifier) ? null : statement.getText(columnIndexOfIdentifier);
               Integer state = statement.isNull(columnIndexOfState) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfState));
               String value = statement.isNull(columnIndexOfValue) ? null : statement.getText(columnIndexOfValue);
               result = new ControlsListModel(id, childId, superUserId, featureId, identifier, state, value);
            } else {
               result = null;
            }
         } catch (Throwable e) {
            statement.close();
            throw e;
         }

         statement.close();
         return result;
      }
      // Returns all family_feeds rows for the child in firstArg whose created_at text equals
      // secondArg, as FamilyFeedsModel objects.
      case 5: {
         // Since created_at must equal secondArg, every matched row has the same sort key under
         // datetime(). The order among the returned rows is therefore whatever SQLite yields for
         // equal keys.
         SQLiteStatement statement = _connection.prepare("SELECT * FROM family_feeds WHERE child_id = ? AND created_at = ? ORDER BY datetime(created_at) DESC");
         ArrayList _result;

         try {
            String first = this.firstArg;
            if (first == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, first);
            }

            String second = this.secondArg;
            if (second == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, second);
            }

            // db_id and id are separate columns, and both are mapped into the model. The
            // constructor below receives db_id first and id sixth.
            int columnIndexOfDbId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "db_id");
            int columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int columnIndexOfChildId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "child_id");
            int columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at");
            int columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data");
            int columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int columnIndexOfIsActionable = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_actionable");
            int columnIndexOfIsExecuted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_executed");
            int columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "status");
            int columnIndexOfRequestedTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requested_time");
            // Created inside the try, so an exception during column lookup never returns a partly
            // filled list.
            _result = new ArrayList();

            while (statement.step()) {
               Integer dbId = statement.isNull(columnIndexOfDbId) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfDbId));
               String name = statement.isNull(columnIndexOfName) ? null : statement.getText(columnIndexOfName);
               Integer childId = statement.isNull(columnIndexOfChildId) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfChildId));
               String createdAt = statement.isNull(columnIndexOfCreatedAt) ? null : statement.getText(columnIndexOfCreatedAt);
               String data = statement.isNull(columnIndexOfData) ? null : statement.getText(columnIndexOfData);
               Integer id = statement.isNull(columnIndexOfId) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfId));
               Integer isActionable = statement.isNull(columnIndexOfIsActionable) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfIsActionable));
               Integer isExecuted = statement.isNull(columnIndexOfIsExecuted) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfIsExecuted));
               String type = statement.isNull(columnIndexOfType) ? null : statement.getText(columnIndexOfType);
               // status is read as text here, unlike the integer status column in the schedule
               // queries.
               String status = statement.isNull(columnIndexOfStatus) ? null : statement.getText(columnIndexOfStatus);
               String requestedTime = statement.isNull(columnIndexOfRequestedTime) ? null : statement.getText(columnIndexOfRequestedTime);
               // Argument order follows the constructor, not the column order of the table. A
               // reorder of same-typed values would compile but misassign fields.
               FamilyFeedsModel _item = new FamilyFeedsModel(
                  dbId, name, childId, createdAt, data, id, isActionable, isExecuted, type, status, requestedTime
               );
               _result.add(_item);
            }
         } catch (Throwable e) {
            statement.close();
            throw e;
         }

         statement.close();
         return _result;
      }
      // Sets icon_url to firstArg for rows whose app_package_name equals secondArg. Null for
      // firstArg clears the URL, and null for secondArg matches nothing.
      case 6: {
         SQLiteStatement statement = _connection.prepare("UPDATE installed_apps SET icon_url = ? WHERE app_package_name = ?");

         try {
            String first = this.firstArg;
            if (first == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, first);
            }

            String second = this.secondArg;
            if (second == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, second);
            }

            statement.step();
         } catch (Throwable e) {
            statement.close();
            throw e;
         }

         statement.close();
         return null;
      }
      // Reads schedule_screen_reborn rows by child_id and function with its own column mapping
      // instead of calling readSchedules. Any change to ScheduleListModel must be mirrored here
      // and in readSchedules.
      case 7: {
         SQLiteStatement statement = _connection.prepare("SELECT * from schedule_screen_reborn WHERE child_id = ? AND function = ?");
         ArrayList _result;

         try {
            String first = this.firstArg;
            if (first == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, first);
            }

            String second = this.secondArg;
            if (second == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, second);
            }

            int columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int columnIndexOfChildId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "child_id");
            int columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int columnIndexOfFunction = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "function");
            int columnIndexOfMdmPayload = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mdm_payload");
            int columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int columnIndexOfStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "start_time");
            int columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "end_time");
            int columnIndexOfIsMonday = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_monday");
            int columnIndexOfIsTuesday = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_tuesday");
            int columnIndexOfIsWednesday = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_wednesday");
            int columnIndexOfIsThursday = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_thursday");
            int columnIndexOfIsFriday = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_friday");
            int columnIndexOfIsSaturday = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_saturday");
            int columnIndexOfIsSunday = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_sunday");
            int columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "status");
            int columnIndexOfIsPredefined = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_predefined");
            int columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "icon");
            // Empty when no schedule matches, so callers get an empty list rather than null.
            _result = new ArrayList();

            while (statement.step()) {
               Integer id = statement.isNull(columnIndexOfId) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfId));
               Integer childId = statement.isNull(columnIndexOfChildId) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfChildId));
               String name = statement.isNull(columnIndexOfName) ? null : statement.getText(columnIndexOfName);
               String function = statement.isNull(columnIndexOfFunction) ? null : statement.getText(columnIndexOfFunction);
               String mdmPayload = statement.isNull(columnIndexOfMdmPayload) ? null : statement.getText(columnIndexOfMdmPayload);
               String type = statement.isNull(columnIndexOfType) ? null : statement.getText(columnIndexOfType);
               String startTime = statement.isNull(columnIndexOfStartTime) ? null : statement.getText(columnIndexOfStartTime);
               String endTime = statement.isNull(columnIndexOfEndTime) ? null : statement.getText(columnIndexOfEndTime);
               Integer isMonday = statement.isNull(columnIndexOfIsMonday) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfIsMonday));
               Integer isTuesday = statement.isNull(columnIndexOfIsTuesday) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfIsTuesday));
               Integer isWednesday = statement.isNull(columnIndexOfIsWednesday) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfIsWednesday));
               Integer isThursday = statement.isNull(columnIndexOfIsThursday) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfIsThursday));
               Integer isFriday = statement.isNull(columnIndexOfIsFriday) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfIsFriday));
               Integer isSaturday = statement.isNull(columnIndexOfIsSaturday) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfIsSaturday));
               Integer isSunday = statement.isNull(columnIndexOfIsSunday) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfIsSunday));
               Integer status = statement.isNull(columnIndexOfStatus) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfStatus));
               String isPredefined = statement.isNull(columnIndexOfIsPredefined) ? null : statement.getText(columnIndexOfIsPredefined);
               String icon = statement.isNull(columnIndexOfIcon) ? null : statement.getText(columnIndexOfIcon);
               // The eighteen arguments follow the same order as in readSchedules, so both paths
               // build identical models from identical rows.
               ScheduleListModel _item_1 = new ScheduleListModel(
                  id,
                  childId,
                  name,
                  function,
                  mdmPayload,
                  type,
                  startTime,
                  endTime,
                  isMonday,
                  isTuesday,
                  isWednesday,
                  isThursday,
                  isFriday,
                  isSaturday,
                  isSunday,
                  status,
                  isPredefined,
                  icon
               );
               _result.add(_item_1);
            }
         } catch (Throwable e) {
            statement.close();
            throw e;
         }

         statement.close();
         return _result;
      }
      // Delegates to a helper that prepares, binds, maps through readSchedules, and closes the
      // statement.
      case 8:
         return this.querySchedulesByChild(_connection);
      // Uses the lowercase-keyword helper, which returns the same rows as case 8 for the same
      // arguments.
      case 9:
         return this.querySchedulesByChildLowercase(_connection);
      default: {
         // firstArg is child_id and secondArg is matched against the type column. The result is a
         // possibly empty list of ZenvoLioListModel.
         SQLiteStatement statement = _connection.prepare("SELECT * FROM web_blocker_reborn WHERE child_id = ? AND type = ?");
         ArrayList _result_1;

         try {
            String first = this.firstArg;
            if (first == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, first);
            }

            String second = this.secondArg;
            if (second == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, second);
            }

            int columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int columnIndexOfChildId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "child_id");
            // The URL column is spelled webUrl in camel case, unlike the snake_case columns around
            // it. The lookup must use that exact name or getColumnIndexOrThrow fails.
            int columnIndexOfWebUrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "webUrl");
            int columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            // is_blocked and is_selected are read as nullable Integers, so a NULL flag reaches the
            // model as null rather than 0.
            int columnIndexOfIsBlocked = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_blocked");
            int columnIndexOfIsSelected = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_selected");
            _result_1 = new ArrayList();

            while (statement.step()) {
               Integer id = statement.isNull(columnIndexOfId) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfId));
               Integer childId = statement.isNull(columnIndexOfChildId) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfChildId));
               String webUrl = statement.isNull(columnIndexOfWebUrl) ? null : statement.getText(columnIndexOfWebUrl);
               String type = statement.isNull(columnIndexOfType) ? null : statement.getText(columnIndexOfType);
               Integer isBlocked = statement.isNull(columnIndexOfIsBlocked) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfIsBlocked));
               Integer isSelected = statement.isNull(columnIndexOfIsSelected) ? null : Integer.valueOf((int) statement.getLong(columnIndexOfIsSelected));
               // Arguments follow the column reads above: id, child_id, webUrl, type, is_blocked,
               // is_selected.
               ZenvoLioListModel _item_2 = new ZenvoLioListModel(
                  id, childId, webUrl, type, isBlocked, isSelected
               );
               _result_1.add(_item_2);
            }
         } catch (Throwable e) {
            statement.close();
            throw e;
         }

         statement.close();
         // Returned after the statement is closed. The list itself holds plain model objects and
         // does not depend on the statement.
         return _result_1;
      }
      }
   }
}
