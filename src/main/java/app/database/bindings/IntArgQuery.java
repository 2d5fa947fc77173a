/*
 * Runs one SQLite statement chosen by caseIndex on the connection passed to invoke, with queryArg
 * bound as its single parameter. Cases 4 to 13 and the default run inline in invoke, while cases
 * 14 to 28 cast the connection and call a private method. Every path prepares the statement, binds
 * position 1, steps and closes it in finally, so nothing outlives the call and no connection is
 * kept between calls. Reads return a list, a single model or null, or an Integer count. Deletes
 * return null, except the geo fence delete, which returns its changed-row count.
 */
package app.database.bindings;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.dalnono.parental.control.parent.models.BillingPlans;
import app.dalnono.parental.control.parent.models.DailyLimitModel;
import app.dalnono.parental.control.parent.models.FamilyFeedsModel;
import app.dalnono.parental.control.parent.models.zalveTroModels.InstalledAppsModel;
import app.dalnono.parental.control.parent.models.appUsage.AppUsagesModel;
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixModel;
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixTypesModel;
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel;
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel;
import app.dalnono.parental.control.parent.models.locationHistory.LocationHistoryModel;
import app.dalnono.parental.control.parent.models.tasks.TasksModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

// Runs one of several database queries, picked by caseIndex, with queryArg as the bound argument.
public final class IntArgQuery implements Function1 {
  /**
   * Indices 4 to 28 each select a fixed statement (3 always throws). Any other value falls through
   * to the default count query.
   */
  public final int caseIndex;

  /**
   * Bound as the single SQL argument. Depending on the case it is a plan id, a row id, a child id
   * or a session count, and for case 3 it only appears in the exception message.
   */
  public final int queryArg;

  /**
   * Parameter order is the reverse of the field order. The first argument is the bound query value
   * and the second picks the case. Swapping them at a call site still compiles, since both are
   * int, but runs a different statement. For example, IntArgQuery(5, 17) looks up geo fences with id 5,
   * while IntArgQuery(17, 5) deletes the co-parent with id 17.
   */
  public IntArgQuery(int queryArg, int caseIndex) {
    // Both fields are final and set only here, so an instance always runs the same statement with
    // the same bound value. Another query needs another instance, but one instance can be invoked
    // again on any connection.
    this.caseIndex = caseIndex;
    this.queryArg = queryArg;
  }

  /**
   * Returns every billing_plans row whose plan_id, not id, equals queryArg, as a list. No match
   * gives an empty list, never null.
   */
  private final Object queryBillingPlans(Object connection) {
    // The final field is copied into a local before prepare, so every call of this method binds
    // the same plan id for the life of the instance.
    int _argPlanId = this.queryArg;
    // prepare sits before the try. If it throws, for example because billing_plans does not exist
    // on this connection, there is no statement to close and the finally block is never entered.
    SQLiteStatement _stmt = ((SQLiteConnection)connection).prepare("SELECT * FROM billing_plans WHERE plan_id = ?");
    // From here on the statement exists. Every exit, whether a normal return or an exception from
    // binding, a column lookup, stepping or mapping, passes through its close.
    try {
      int _argIndex = 1;
      // Placeholders are 1-based. The int argument widens to long without change, so negative
      // values bind as they are.
      _stmt.bindLong(_argIndex, _argPlanId);
      // Column indices are looked up by name once, before the first step(), so the column order of
      // SELECT * does not matter. A missing column throws here before any row is read, and the
      // finally block still closes the statement.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      // plan_id is both the filter and a mapped column, so every returned item carries a plan id
      // equal to queryArg. IntArgQuery(7, 14) yields only plans whose plan id reads 7.
      final int _columnIndexOfPlanId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "plan_id");
      final int _columnIndexOfIdentifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "identifier");
      // for_android is kept as a nullable Integer rather than a Boolean. Callers can see null, 0,
      // 1 or any other stored number and must compare accordingly.
      final int _columnIndexOfForAndroid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "for_android");
      final int _columnIndexOfForIos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "for_ios");
      final int _columnIndexOfAndroidReleased = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "android_released");
      final int _columnIndexOfIosReleased = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ios_released");
      final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
      final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
      // Creating the list before the first step is what lets a plan id with no rows come back as
      // an empty list. Each step that finds a row appends exactly one model.
      final List<BillingPlans> _result = new ArrayList<BillingPlans>();
      // Each step() advances one row. The loop ends when step() returns false, so rows are added
      // in the order SQLite returns them, which is unspecified without ORDER BY.
      while (_stmt.step()) {
        // _item and every _tmp value are final locals declared inside the loop. Each row gets
        // fresh variables, and each one is assigned exactly once, on one branch of its null check.
        final BillingPlans _item;
        final Integer _tmpId;
        // Checking isNull first keeps SQL NULL as Java null. getLong on a NULL column returns 0,
        // so without this check a missing id and a stored id of 0 would look the same in the
        // model.
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          // The long is narrowed to int, keeping only the low 32 bits: a stored 4294967297 becomes
          // 1 and 2147483648 becomes -2147483648. The same narrowing applies to every integer
          // column read into an Integer or int in this class.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
        }
        final Integer _tmpPlanId;
        if (_stmt.isNull(_columnIndexOfPlanId)) {
          _tmpPlanId = null;
        } else {
          _tmpPlanId = (int) (_stmt.getLong(_columnIndexOfPlanId));
        }
        final String _tmpIdentifier;
        if (_stmt.isNull(_columnIndexOfIdentifier)) {
          _tmpIdentifier = null;
        } else {
          // getText returns text whatever type the value was stored with, so a number stored in
          // identifier comes back in its text form: 12 becomes "12".
          _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier);
        }
        final Integer _tmpForAndroid;
        if (_stmt.isNull(_columnIndexOfForAndroid)) {
          _tmpForAndroid = null;
        } else {
          _tmpForAndroid = (int) (_stmt.getLong(_columnIndexOfForAndroid));
        }
        final Integer _tmpForIos;
        if (_stmt.isNull(_columnIndexOfForIos)) {
          _tmpForIos = null;
        } else {
          _tmpForIos = (int) (_stmt.getLong(_columnIndexOfForIos));
        }
        final Integer _tmpAndroidReleased;
        if (_stmt.isNull(_columnIndexOfAndroidReleased)) {
          _tmpAndroidReleased = null;
        } else {
          _tmpAndroidReleased = (int) (_stmt.getLong(_columnIndexOfAndroidReleased));
        }
        final Integer _tmpIosReleased;
        if (_stmt.isNull(_columnIndexOfIosReleased)) {
          _tmpIosReleased = null;
        } else {
          _tmpIosReleased = (int) (_stmt.getLong(_columnIndexOfIosReleased));
        }
        final Integer _tmpStatus;
        if (_stmt.isNull(_columnIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          // status is read as a number in billing_plans, while family_feeds reads its status
          // column as text. The same column name therefore carries different Java types across
          // these models.
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
        }
        final String _tmpValue;
        if (_stmt.isNull(_columnIndexOfValue)) {
          _tmpValue = null;
        } else {
          // value stays a String, so any numeric use needs a parse by the caller. A NULL value
          // reaches the model as null.
          _tmpValue = _stmt.getText(_columnIndexOfValue);
        }
        // The constructor is positional, and several neighbouring arguments share a type. Swapping
        // two Integer or two String arguments still compiles and silently moves values between
        // fields, so the order must match the model's constructor.
        _item = new BillingPlans(_tmpId,_tmpPlanId,_tmpIdentifier,_tmpForAndroid,_tmpForIos,_tmpAndroidReleased,_tmpIosReleased,_tmpStatus,_tmpValue);
        _result.add(_item);
      }
      // Returning from inside try still runs finally, so the statement is closed before the caller
      // receives the list.
      return _result;
    } finally {
      // Closing in finally releases the statement on every path, including a throw from a column
      // lookup, a read or the model constructor.
      _stmt.close();
    }
  }

  /**
   * Deletes family_feeds rows whose id equals queryArg and always returns null. The step() result
   * is ignored, so an id with no row is not an error and gives the same result as a real delete.
   */
  private final Object deleteFamilyFeed(Object connection) {
    int _argId = this.queryArg;
    // No transaction is opened here. Outside a caller's transaction, the delete commits on its own
    // as soon as step completes.
    SQLiteStatement _stmt = ((SQLiteConnection)connection).prepare("DELETE FROM family_feeds where id = ?");
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, _argId);
      // A DELETE produces no result rows, so step runs the whole statement and reports no row. Its
      // return value carries nothing useful here.
      _stmt.step();
    } finally {
      _stmt.close();
    }
    // This line is reached only after finally has closed the statement. An exception from prepare,
    // bind or step reaches the caller instead of a null result.
    return null;
  }

  /**
   * Returns the family feed whose id column, not db_id, equals queryArg, or null when none
   * matches.
   */
  private final Object queryFamilyFeed(Object connection) {
    int _argId = this.queryArg;
    // The filter is id, while db_id is a separate column mapped below. A db_id value passed as
    // queryArg is compared against id and matches a different row or none.
    SQLiteStatement _stmt = ((SQLiteConnection)connection).prepare("SELECT * FROM family_feeds WHERE id = ?");
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, _argId);
      final int _columnIndexOfDbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "db_id");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfChildId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "child_id");
      final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
      final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfIsActionable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_actionable");
      final int _columnIndexOfIsExecuted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_executed");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
      final int _columnIndexOfRequestedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requested_time");
      // _result is final and assigned on both branches below, so the compiler guarantees it holds
      // either a model or null at the return.
      final FamilyFeedsModel _result;
      // Only the first row is mapped. With no ORDER BY, if several rows share the id, which one
      // comes back is not defined.
      if (_stmt.step()) {
        // Every column of the row is read into a local before the constructor runs, so an
        // exception while reading any column leaves no partly built model behind.
        final Integer _tmpDbId;
        if (_stmt.isNull(_columnIndexOfDbId)) {
          _tmpDbId = null;
        } else {
          _tmpDbId = (int) (_stmt.getLong(_columnIndexOfDbId));
        }
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final Integer _tmpChildId;
        if (_stmt.isNull(_columnIndexOfChildId)) {
          _tmpChildId = null;
        } else {
          // child_id is mapped but plays no part in the filter, so a feed is found by its id
          // whichever child it belongs to.
          _tmpChildId = (int) (_stmt.getLong(_columnIndexOfChildId));
        }
        final String _tmpCreatedAt;
        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
        }
        final String _tmpData;
        if (_stmt.isNull(_columnIndexOfData)) {
          _tmpData = null;
        } else {
          // data is read as plain text. Any structure it holds is left for the caller to parse,
          // and a NULL stays null.
          _tmpData = _stmt.getText(_columnIndexOfData);
        }
        final Integer _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          // The row passed id = queryArg, so this value equals queryArg whenever a feed is
          // returned.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
        }
        final Integer _tmpIsActionable;
        if (_stmt.isNull(_columnIndexOfIsActionable)) {
          _tmpIsActionable = null;
        } else {
          // is_actionable and is_executed stay nullable Integers. A caller can tell NULL from 0
          // and can see any stored number, not just two states.
          _tmpIsActionable = (int) (_stmt.getLong(_columnIndexOfIsActionable));
        }
        final Integer _tmpIsExecuted;
        if (_stmt.isNull(_columnIndexOfIsExecuted)) {
          _tmpIsExecuted = null;
        } else {
          _tmpIsExecuted = (int) (_stmt.getLong(_columnIndexOfIsExecuted));
        }
        final String _tmpType;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType);
        }
        final String _tmpStatus;
        if (_stmt.isNull(_columnIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          // type and status are both read as stored text, and neither is filtered on, so the feed
          // with this id comes back whatever its type or status.
          _tmpStatus = _stmt.getText(_columnIndexOfStatus);
        }
        final String _tmpRequestedTime;
        if (_stmt.isNull(_columnIndexOfRequestedTime)) {
          _tmpRequestedTime = null;
        } else {
          _tmpRequestedTime = _stmt.getText(_columnIndexOfRequestedTime);
        }
        // Eleven positional arguments. type, status and requested_time are adjacent Strings, so a
        // shift between them compiles silently.
        _result = new FamilyFeedsModel(_tmpDbId,_tmpName,_tmpChildId,_tmpCreatedAt,_tmpData,_tmpId,_tmpIsActionable,_tmpIsExecuted,_tmpType,_tmpStatus,_tmpRequestedTime);
      } else {
        // Reached when the first step finds no row, so an unknown id yields null rather than an
        // exception.
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns a list even though it filters on id. A repeated id yields several entries and no match
   * yields an empty list. The filter is on id, not data_id.
   */
  private final Object queryGeoFencesById(Object connection) {
    int _argId = this.queryArg;
    // The lowercase where changes nothing, because SQL keywords are case-insensitive. The
    // statement filters on id exactly as WHERE id = ? would.
    SQLiteStatement _stmt = ((SQLiteConnection)connection).prepare("SELECT * FROM geo_fence_places where id = ?");
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, _argId);
      // data_id is mapped but not filtered on. Only id takes part in the WHERE clause, so a
      // data_id value passed as queryArg is compared against id instead.
      final int _columnIndexOfDataId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data_id");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfChildId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "child_id");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfFunction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "function");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      // latitude and longitude are read as text in this table, while location_records reads them
      // as doubles. Any distance arithmetic needs a parse first, and a NULL stays null.
      final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
      final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
      final int _columnIndexOfRadius = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "radius");
      final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
      final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
      final int _columnIndexOfVisits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "visits");
      final int _columnIndexOfPredefined = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "predefined");
      final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
      final int _columnIndexOfIsAlert = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_alert");
      final int _columnIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_active");
      // If id is unique in this table, the list holds zero or one element. The code itself accepts
      // any number of rows sharing the id.
      final List<GeoFencePlacesModel> _result = new ArrayList<GeoFencePlacesModel>();
      while (_stmt.step()) {
        final GeoFencePlacesModel _item;
        final Integer _tmpDataId;
        if (_stmt.isNull(_columnIndexOfDataId)) {
          _tmpDataId = null;
        } else {
          _tmpDataId = (int) (_stmt.getLong(_columnIndexOfDataId));
        }
        final Integer _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          // Every row passed id = queryArg, so this value equals queryArg on each returned item.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
        }
        final Integer _tmpChildId;
        if (_stmt.isNull(_columnIndexOfChildId)) {
          _tmpChildId = null;
        } else {
          _tmpChildId = (int) (_stmt.getLong(_columnIndexOfChildId));
        }
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final String _tmpFunction;
        if (_stmt.isNull(_columnIndexOfFunction)) {
          _tmpFunction = null;
        } else {
          _tmpFunction = _stmt.getText(_columnIndexOfFunction);
        }
        final String _tmpType;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType);
        }
        final String _tmpLatitude;
        if (_stmt.isNull(_columnIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          // A latitude stored as a number is turned into text by getText. The model receives a
          // String such as "51.5" whether the row held text or a real value.
          _tmpLatitude = _stmt.getText(_columnIndexOfLatitude);
        }
        final String _tmpLongitude;
        if (_stmt.isNull(_columnIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _stmt.getText(_columnIndexOfLongitude);
        }
        final Integer _tmpRadius;
        if (_stmt.isNull(_columnIndexOfRadius)) {
          _tmpRadius = null;
        } else {
          // A radius stored as a real number loses its fraction here, because getLong truncates
          // toward zero. A stored 150.8 becomes 150 before the int narrowing.
          _tmpRadius = (int) (_stmt.getLong(_columnIndexOfRadius));
        }
        final String _tmpAddress;
        if (_stmt.isNull(_columnIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _stmt.getText(_columnIndexOfAddress);
        }
        final Integer _tmpStatus;
        if (_stmt.isNull(_columnIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
        }
        final Integer _tmpVisits;
        if (_stmt.isNull(_columnIndexOfVisits)) {
          _tmpVisits = null;
        } else {
          _tmpVisits = (int) (_stmt.getLong(_columnIndexOfVisits));
        }
        final Integer _tmpPredefined;
        if (_stmt.isNull(_columnIndexOfPredefined)) {
          _tmpPredefined = null;
        } else {
          _tmpPredefined = (int) (_stmt.getLong(_columnIndexOfPredefined));
        }
        final String _tmpIcon;
        if (_stmt.isNull(_columnIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          // icon is a single text column in this table, as it is in tasks, while installed_apps
          // keeps icon_url and app_icon as two separate columns.
          _tmpIcon = _stmt.getText(_columnIndexOfIcon);
        }
        final Integer _tmpIsAlert;
        if (_stmt.isNull(_columnIndexOfIsAlert)) {
          _tmpIsAlert = null;
        } else {
          // is_alert and is_active are read separately, and neither is filtered on, so inactive
          // fences and fences without alerts appear in the result too.
          _tmpIsAlert = (int) (_stmt.getLong(_columnIndexOfIsAlert));
        }
        final Integer _tmpIsActive;
        if (_stmt.isNull(_columnIndexOfIsActive)) {
          _tmpIsActive = null;
        } else {
          _tmpIsActive = (int) (_stmt.getLong(_columnIndexOfIsActive));
        }
        // Sixteen positional arguments. latitude and longitude are adjacent Strings, and is_alert
        // and is_active are adjacent Integers, so swapping either pair compiles silently.
        _item = new GeoFencePlacesModel(_tmpDataId,_tmpId,_tmpChildId,_tmpName,_tmpFunction,_tmpType,_tmpLatitude,_tmpLongitude,_tmpRadius,_tmpAddress,_tmpStatus,_tmpVisits,_tmpPredefined,_tmpIcon,_tmpIsAlert,_tmpIsActive);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Same mapping as the id lookup but filtered on child_id. A child with no fences gives an empty
   * list, and rows keep whatever order SQLite returns.
   */
  private final Object queryGeoFencesByChild(Object connection) {
    int _argChildId = this.queryArg;
    // There is no ORDER BY here. A caller that needs fences in a stable order, for example by name
    // or id, must sort the list itself.
    SQLiteStatement _stmt = ((SQLiteConnection)connection).prepare("SELECT * FROM geo_fence_places where child_id = ?");
    try {
      int _argIndex = 1;
      // queryArg widens from int to long for binding, so stored child ids outside the int range
      // can never match this query.
      _stmt.bindLong(_argIndex, _argChildId);
      final int _columnIndexOfDataId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data_id");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfChildId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "child_id");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfFunction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "function");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
      final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
      final int _columnIndexOfRadius = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "radius");
      final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
      final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
      final int _columnIndexOfVisits = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "visits");
      final int _columnIndexOfPredefined = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "predefined");
      final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
      final int _columnIndexOfIsAlert = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_alert");
      final int _columnIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_active");
      // Each matching row adds one model, so the list length equals the number of fences stored
      // for the child.
      final List<GeoFencePlacesModel> _result = new ArrayList<GeoFencePlacesModel>();
      while (_stmt.step()) {
        final GeoFencePlacesModel _item;
        final Integer _tmpDataId;
        if (_stmt.isNull(_columnIndexOfDataId)) {
          _tmpDataId = null;
        } else {
          _tmpDataId = (int) (_stmt.getLong(_columnIndexOfDataId));
        }
        final Integer _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
        }
        final Integer _tmpChildId;
        if (_stmt.isNull(_columnIndexOfChildId)) {
          _tmpChildId = null;
        } else {
          // Every row passed child_id = queryArg, so this value equals queryArg on every item.
          // IntArgQuery(42, 18) yields only fences whose child id reads 42.
          _tmpChildId = (int) (_stmt.getLong(_columnIndexOfChildId));
        }
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final String _tmpFunction;
        if (_stmt.isNull(_columnIndexOfFunction)) {
          _tmpFunction = null;
        } else {
          _tmpFunction = _stmt.getText(_columnIndexOfFunction);
        }
        final String _tmpType;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType);
        }
        final String _tmpLatitude;
        if (_stmt.isNull(_columnIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _stmt.getText(_columnIndexOfLatitude);
        }
        final String _tmpLongitude;
        if (_stmt.isNull(_columnIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _stmt.getText(_columnIndexOfLongitude);
        }
        final Integer _tmpRadius;
        if (_stmt.isNull(_columnIndexOfRadius)) {
          _tmpRadius = null;
        } else {
          _tmpRadius = (int) (_stmt.getLong(_columnIndexOfRadius));
        }
        final String _tmpAddress;
        if (_stmt.isNull(_columnIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _stmt.getText(_columnIndexOfAddress);
        }
        final Integer _tmpStatus;
        if (_stmt.isNull(_columnIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
        }
        final Integer _tmpVisits;
        if (_stmt.isNull(_columnIndexOfVisits)) {
          _tmpVisits = null;
        } else {
          _tmpVisits = (int) (_stmt.getLong(_columnIndexOfVisits));
        }
        final Integer _tmpPredefined;
        if (_stmt.isNull(_columnIndexOfPredefined)) {
          _tmpPredefined = null;
        } else {
          _tmpPredefined = (int) (_stmt.getLong(_columnIndexOfPredefined));
        }
        final String _tmpIcon;
        if (_stmt.isNull(_columnIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _stmt.getText(_columnIndexOfIcon);
        }
        final Integer _tmpIsAlert;
        if (_stmt.isNull(_columnIndexOfIsAlert)) {
          _tmpIsAlert = null;
        } else {
          _tmpIsAlert = (int) (_stmt.getLong(_columnIndexOfIsAlert));
        }
        final Integer _tmpIsActive;
        if (_stmt.isNull(_columnIndexOfIsActive)) {
          _tmpIsActive = null;
        } else {
          _tmpIsActive = (int) (_stmt.getLong(_columnIndexOfIsActive));
        }
        // This sixteen-argument call repeats the one in the id lookup. The two mappings are
        // separate copies, so a change to the GeoFencePlacesModel constructor means editing both.
        _item = new GeoFencePlacesModel(_tmpDataId,_tmpId,_tmpChildId,_tmpName,_tmpFunction,_tmpType,_tmpLatitude,_tmpLongitude,_tmpRadius,_tmpAddress,_tmpStatus,_tmpVisits,_tmpPredefined,_tmpIcon,_tmpIsAlert,_tmpIsActive);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Deletes fence rows by id and returns how many rows were removed, as an Integer, rather than
   * null like the other deletes.
   */
  private final Object deleteGeoFence(Object connection) {
    int _argId = this.queryArg;
    // With a single placeholder, IN (?) matches exactly like id = ?. Only one value is ever bound,
    // so one call removes at most the rows sharing that one id.
    SQLiteStatement _stmt = ((SQLiteConnection)connection).prepare("DELETE FROM geo_fence_places WHERE id IN (?)");
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, _argId);
      _stmt.step();
      // The changed-row count is read from the connection only after step() has run the DELETE.
      // Reading it before step(), or after another write on the same connection, would report a
      // different statement. The int is boxed and becomes the lambda's result, and 0 means no
      // fence row had that id.
      return SQLiteConnectionUtil.getTotalChangedRows((SQLiteConnection)connection);
    } finally {
      // The Integer is computed before finally runs, so closing the statement cannot alter the
      // count the caller receives.
      _stmt.close();
    }
  }

  /**
   * Returns all installed apps for child queryArg, daily-limit apps first, then by name. A child
   * with no rows gives an empty list.
   */
  private final Object queryChildInstalledApps(Object connection) {
    int _argChildId = this.queryArg;
    // Rows with in_daily_limit equal to 1 sort first. All others follow, with NULL mapped to 0 by
    // IFNULL so it lands in the second group. Within each group app_name sorts ascending ignoring
    // case. Values 1, NULL, 0, 1 put the two 1-rows ahead. NOCASE folds only ASCII letters, and
    // NULL names sort first in each group.
    SQLiteStatement _stmt = ((SQLiteConnection)connection).prepare("SELECT * FROM installed_apps WHERE child_id = ? ORDER BY CASE WHEN IFNULL(in_daily_limit, 0) = 1 THEN 0 ELSE 1 END , app_name COLLATE NOCASE ASC");
    try {
      int _argIndex = 1;
      // queryArg is bound as the child id. The ORDER BY expression has no placeholders, so this is
      // the only value the statement takes.
      _stmt.bindLong(_argIndex, _argChildId);
      // Thirty-four columns are resolved before stepping. A renamed column in installed_apps makes
      // this throw before any row is read.
      final int _columnIndexOfInstalledappId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "installedapp_id");
      final int _columnIndexOfAppName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_name");
      final int _columnIndexOfAppPackageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_package_name");
      final int _columnIndexOfIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_url");
      final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
      final int _columnIndexOfIsBlacklisted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_blacklisted");
      final int _columnIndexOfAppCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_category");
      final int _columnIndexOfChildId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "child_id");
      final int _columnIndexOfSuperUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "super_user_id");
      final int _columnIndexOfInDailyLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "in_daily_limit");
      final int _columnIndexOfAppLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_limit");
      final int _columnIndexOfAppIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_icon");
      final int _columnIndexOfUninstalled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uninstalled");
      final int _columnIndexOfMonday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monday");
      final int _columnIndexOfMondayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monday_remaining_limit");
      final int _columnIndexOfTuesday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tuesday");
      final int _columnIndexOfTuesdayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tuesday_remaining_limit");
      final int _columnIndexOfWednesday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wednesday");
      final int _columnIndexOfWednesdayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wednesday_remaining_limit");
      final int _columnIndexOfThursday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thursday");
      final int _columnIndexOfThursdayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thursday_remaining_limit");
      final int _columnIndexOfFriday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "friday");
      final int _columnIndexOfFridayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "friday_remaining_limit");
      final int _columnIndexOfSaturday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saturday");
      final int _columnIndexOfSaturdayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saturday_remaining_limit");
      final int _columnIndexOfSunday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sunday");
      final int _columnIndexOfSundayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sunday_remaining_limit");
      final int _columnIndexOfDateCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_created");
      final int _columnIndexOfDateModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_modified");
      final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
      final int _columnIndexOfCategoryCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_count");
      final int _columnIndexOfAppsTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "apps_time");
      final int _columnIndexOfIsSelected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_selected");
      final int _columnIndexOfIsMonitor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_monitor");
      // SQLite already returns the rows in sorted order. Appending them in step order keeps
      // daily-limit apps first without any sorting in Java.
      final List<InstalledAppsModel> _result = new ArrayList<InstalledAppsModel>();
      while (_stmt.step()) {
        final InstalledAppsModel _item;
        final Integer _tmpInstalledappId;
        if (_stmt.isNull(_columnIndexOfInstalledappId)) {
          _tmpInstalledappId = null;
        } else {
          // installedapp_id is the first constructor argument and stays nullable, so a row with a
          // NULL id reaches the model as null rather than 0.
          _tmpInstalledappId = (int) (_stmt.getLong(_columnIndexOfInstalledappId));
        }
        final String _tmpAppName;
        if (_stmt.isNull(_columnIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _stmt.getText(_columnIndexOfAppName);
        }
        final String _tmpAppPackageName;
        if (_stmt.isNull(_columnIndexOfAppPackageName)) {
          _tmpAppPackageName = null;
        } else {
          // app_package_name is read exactly as stored. This query does not deduplicate, so two
          // rows with the same package both appear, unlike in the DISTINCT count of
          // countBlacklistedApps.
          _tmpAppPackageName = _stmt.getText(_columnIndexOfAppPackageName);
        }
        final String _tmpIconUrl;
        if (_stmt.isNull(_columnIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl);
        }
        final Long _tmpSize;
        if (_stmt.isNull(_columnIndexOfSize)) {
          _tmpSize = null;
        } else {
          // size stays a Long, so values past the int range keep their full value, unlike the
          // Integer columns around it.
          _tmpSize = (long) (_stmt.getLong(_columnIndexOfSize));
        }
        final Integer _tmpIsBlacklisted;
        if (_stmt.isNull(_columnIndexOfIsBlacklisted)) {
          _tmpIsBlacklisted = null;
        } else {
          // is_blacklisted is mapped for every row, whatever its value. countBlacklistedApps is
          // the only method here that filters on it being 1.
          _tmpIsBlacklisted = (int) (_stmt.getLong(_columnIndexOfIsBlacklisted));
        }
        final String _tmpAppCategory;
        if (_stmt.isNull(_columnIndexOfAppCategory)) {
          _tmpAppCategory = null;
        } else {
          _tmpAppCategory = _stmt.getText(_columnIndexOfAppCategory);
        }
        final Integer _tmpChildId;
        if (_stmt.isNull(_columnIndexOfChildId)) {
          _tmpChildId = null;
        } else {
          _tmpChildId = (int) (_stmt.getLong(_columnIndexOfChildId));
        }
        final Integer _tmpSuperUserId;
        if (_stmt.isNull(_columnIndexOfSuperUserId)) {
          _tmpSuperUserId = null;
        } else {
          // super_user_id is mapped but not filtered on, so which rows appear depends only on
          // child_id.
          _tmpSuperUserId = (int) (_stmt.getLong(_columnIndexOfSuperUserId));
        }
        final Integer _tmpInDailyLimit;
        if (_stmt.isNull(_columnIndexOfInDailyLimit)) {
          _tmpInDailyLimit = null;
        } else {
          // A NULL here stays null in the model, even though the ORDER BY treated it as 0. Such a
          // row sorts among the other apps yet reports null, not 0.
          _tmpInDailyLimit = (int) (_stmt.getLong(_columnIndexOfInDailyLimit));
        }
        final Integer _tmpAppLimit;
        if (_stmt.isNull(_columnIndexOfAppLimit)) {
          _tmpAppLimit = null;
        } else {
          _tmpAppLimit = (int) (_stmt.getLong(_columnIndexOfAppLimit));
        }
        final String _tmpAppIcon;
        if (_stmt.isNull(_columnIndexOfAppIcon)) {
          _tmpAppIcon = null;
        } else {
          // app_icon and icon_url are two separate text columns, each passed in its own
          // constructor position. Neither is derived from the other in this method.
          _tmpAppIcon = _stmt.getText(_columnIndexOfAppIcon);
        }
        final Integer _tmpUninstalled;
        if (_stmt.isNull(_columnIndexOfUninstalled)) {
          _tmpUninstalled = null;
        } else {
          // Neither uninstalled nor deleted appears in the WHERE clause, so rows flagged in either
          // column are still returned.
          _tmpUninstalled = (int) (_stmt.getLong(_columnIndexOfUninstalled));
        }
        final Integer _tmpMonday;
        if (_stmt.isNull(_columnIndexOfMonday)) {
          _tmpMonday = null;
        } else {
          // Each weekday value is read into its own nullable Integer, so a NULL on one day leaves
          // the neighbouring days unaffected.
          _tmpMonday = (int) (_stmt.getLong(_columnIndexOfMonday));
        }
        final Integer _tmpMondayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfMondayRemainingLimit)) {
          _tmpMondayRemainingLimit = null;
        } else {
          _tmpMondayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfMondayRemainingLimit));
        }
        final Integer _tmpTuesday;
        if (_stmt.isNull(_columnIndexOfTuesday)) {
          _tmpTuesday = null;
        } else {
          _tmpTuesday = (int) (_stmt.getLong(_columnIndexOfTuesday));
        }
        final Integer _tmpTuesdayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfTuesdayRemainingLimit)) {
          _tmpTuesdayRemainingLimit = null;
        } else {
          _tmpTuesdayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfTuesdayRemainingLimit));
        }
        final Integer _tmpWednesday;
        if (_stmt.isNull(_columnIndexOfWednesday)) {
          _tmpWednesday = null;
        } else {
          _tmpWednesday = (int) (_stmt.getLong(_columnIndexOfWednesday));
        }
        final Integer _tmpWednesdayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfWednesdayRemainingLimit)) {
          _tmpWednesdayRemainingLimit = null;
        } else {
          _tmpWednesdayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfWednesdayRemainingLimit));
        }
        final Integer _tmpThursday;
        if (_stmt.isNull(_columnIndexOfThursday)) {
          _tmpThursday = null;
        } else {
          _tmpThursday = (int) (_stmt.getLong(_columnIndexOfThursday));
        }
        final Integer _tmpThursdayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfThursdayRemainingLimit)) {
          _tmpThursdayRemainingLimit = null;
        } else {
          _tmpThursdayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfThursdayRemainingLimit));
        }
        final Integer _tmpFriday;
        if (_stmt.isNull(_columnIndexOfFriday)) {
          _tmpFriday = null;
        } else {
          _tmpFriday = (int) (_stmt.getLong(_columnIndexOfFriday));
        }
        final Integer _tmpFridayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfFridayRemainingLimit)) {
          _tmpFridayRemainingLimit = null;
        } else {
          _tmpFridayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfFridayRemainingLimit));
        }
        final Integer _tmpSaturday;
        if (_stmt.isNull(_columnIndexOfSaturday)) {
          _tmpSaturday = null;
        } else {
          _tmpSaturday = (int) (_stmt.getLong(_columnIndexOfSaturday));
        }
        final Integer _tmpSaturdayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfSaturdayRemainingLimit)) {
          _tmpSaturdayRemainingLimit = null;
        } else {
          _tmpSaturdayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfSaturdayRemainingLimit));
        }
        final Integer _tmpSunday;
        if (_stmt.isNull(_columnIndexOfSunday)) {
          _tmpSunday = null;
        } else {
          _tmpSunday = (int) (_stmt.getLong(_columnIndexOfSunday));
        }
        final Integer _tmpSundayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfSundayRemainingLimit)) {
          _tmpSundayRemainingLimit = null;
        } else {
          _tmpSundayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfSundayRemainingLimit));
        }
        final String _tmpDateCreated;
        if (_stmt.isNull(_columnIndexOfDateCreated)) {
          _tmpDateCreated = null;
        } else {
          // date_created and date_modified stay text. This method does not parse them, so their
          // format is whatever was written to the table.
          _tmpDateCreated = _stmt.getText(_columnIndexOfDateCreated);
        }
        final String _tmpDateModified;
        if (_stmt.isNull(_columnIndexOfDateModified)) {
          _tmpDateModified = null;
        } else {
          _tmpDateModified = _stmt.getText(_columnIndexOfDateModified);
        }
        final Integer _tmpDeleted;
        if (_stmt.isNull(_columnIndexOfDeleted)) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = (int) (_stmt.getLong(_columnIndexOfDeleted));
        }
        final Integer _tmpCategoryCount;
        if (_stmt.isNull(_columnIndexOfCategoryCount)) {
          _tmpCategoryCount = null;
        } else {
          // category_count is an ordinary stored column read as an Integer. This query does not
          // compute it.
          _tmpCategoryCount = (int) (_stmt.getLong(_columnIndexOfCategoryCount));
        }
        final String _tmpAppsTime;
        if (_stmt.isNull(_columnIndexOfAppsTime)) {
          _tmpAppsTime = null;
        } else {
          // apps_time is text, while app_limit and the weekday values are integers, so any
          // arithmetic combining them needs a parse first.
          _tmpAppsTime = _stmt.getText(_columnIndexOfAppsTime);
        }
        final Integer _tmpIsSelected;
        if (_stmt.isNull(_columnIndexOfIsSelected)) {
          _tmpIsSelected = null;
        } else {
          // is_selected and is_monitor are read like any other nullable Integer column. The query
          // does not filter on either of them.
          _tmpIsSelected = (int) (_stmt.getLong(_columnIndexOfIsSelected));
        }
        final Integer _tmpIsMonitor;
        if (_stmt.isNull(_columnIndexOfIsMonitor)) {
          _tmpIsMonitor = null;
        } else {
          _tmpIsMonitor = (int) (_stmt.getLong(_columnIndexOfIsMonitor));
        }
        // Thirty-four positional arguments. The per-day pairs alternate the day value and its
        // remaining limit from Monday to Sunday, so an offset of one swaps a limit with a
        // remaining limit without any compile error.
        _item = new InstalledAppsModel(_tmpInstalledappId,_tmpAppName,_tmpAppPackageName,_tmpIconUrl,_tmpSize,_tmpIsBlacklisted,_tmpAppCategory,_tmpChildId,_tmpSuperUserId,_tmpInDailyLimit,_tmpAppLimit,_tmpAppIcon,_tmpUninstalled,_tmpMonday,_tmpMondayRemainingLimit,_tmpTuesday,_tmpTuesdayRemainingLimit,_tmpWednesday,_tmpWednesdayRemainingLimit,_tmpThursday,_tmpThursdayRemainingLimit,_tmpFriday,_tmpFridayRemainingLimit,_tmpSaturday,_tmpSaturdayRemainingLimit,_tmpSunday,_tmpSundayRemainingLimit,_tmpDateCreated,_tmpDateModified,_tmpDeleted,_tmpCategoryCount,_tmpAppsTime,_tmpIsSelected,_tmpIsMonitor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns only apps marked in the daily limit for child queryArg. No match gives an empty list.
   */
  private final Object queryDailyLimitApps(Object connection) {
    int _argChildId = this.queryArg;
    // in_daily_limit = 1 leaves out rows where it is NULL or any other value. With no ORDER BY,
    // row order follows whatever SQLite produces and can change between calls.
    SQLiteStatement _stmt = ((SQLiteConnection)connection).prepare("SELECT * FROM installed_apps WHERE child_id = ? AND in_daily_limit = 1");
    try {
      int _argIndex = 1;
      // The child id is the only bound value, and the daily-limit condition is fixed in the SQL.
      // This case therefore cannot list apps outside the daily limit.
      _stmt.bindLong(_argIndex, _argChildId);
      final int _columnIndexOfInstalledappId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "installedapp_id");
      final int _columnIndexOfAppName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_name");
      final int _columnIndexOfAppPackageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_package_name");
      final int _columnIndexOfIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_url");
      final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
      final int _columnIndexOfIsBlacklisted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_blacklisted");
      final int _columnIndexOfAppCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_category");
      final int _columnIndexOfChildId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "child_id");
      final int _columnIndexOfSuperUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "super_user_id");
      final int _columnIndexOfInDailyLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "in_daily_limit");
      final int _columnIndexOfAppLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_limit");
      final int _columnIndexOfAppIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_icon");
      final int _columnIndexOfUninstalled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uninstalled");
      final int _columnIndexOfMonday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monday");
      final int _columnIndexOfMondayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monday_remaining_limit");
      final int _columnIndexOfTuesday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tuesday");
      final int _columnIndexOfTuesdayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tuesday_remaining_limit");
      final int _columnIndexOfWednesday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wednesday");
      final int _columnIndexOfWednesdayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wednesday_remaining_limit");
      final int _columnIndexOfThursday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thursday");
      final int _columnIndexOfThursdayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thursday_remaining_limit");
      final int _columnIndexOfFriday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "friday");
      final int _columnIndexOfFridayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "friday_remaining_limit");
      final int _columnIndexOfSaturday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saturday");
      final int _columnIndexOfSaturdayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saturday_remaining_limit");
      final int _columnIndexOfSunday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sunday");
      final int _columnIndexOfSundayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sunday_remaining_limit");
      final int _columnIndexOfDateCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_created");
      final int _columnIndexOfDateModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_modified");
      final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
      final int _columnIndexOfCategoryCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_count");
      final int _columnIndexOfAppsTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "apps_time");
      final int _columnIndexOfIsSelected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_selected");
      final int _columnIndexOfIsMonitor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_monitor");
      // The list starts empty, so a child with no daily-limit apps, or with no installed apps at
      // all, gets it back unchanged.
      final List<InstalledAppsModel> _result = new ArrayList<InstalledAppsModel>();
      while (_stmt.step()) {
        final InstalledAppsModel _item;
        final Integer _tmpInstalledappId;
        if (_stmt.isNull(_columnIndexOfInstalledappId)) {
          _tmpInstalledappId = null;
        } else {
          _tmpInstalledappId = (int) (_stmt.getLong(_columnIndexOfInstalledappId));
        }
        final String _tmpAppName;
        if (_stmt.isNull(_columnIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          // app_name may be NULL here. Without an ORDER BY, such rows can appear anywhere in the
          // list.
          _tmpAppName = _stmt.getText(_columnIndexOfAppName);
        }
        final String _tmpAppPackageName;
        if (_stmt.isNull(_columnIndexOfAppPackageName)) {
          _tmpAppPackageName = null;
        } else {
          _tmpAppPackageName = _stmt.getText(_columnIndexOfAppPackageName);
        }
        final String _tmpIconUrl;
        if (_stmt.isNull(_columnIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl);
        }
        final Long _tmpSize;
        if (_stmt.isNull(_columnIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = (long) (_stmt.getLong(_columnIndexOfSize));
        }
        final Integer _tmpIsBlacklisted;
        if (_stmt.isNull(_columnIndexOfIsBlacklisted)) {
          _tmpIsBlacklisted = null;
        } else {
          _tmpIsBlacklisted = (int) (_stmt.getLong(_columnIndexOfIsBlacklisted));
        }
        final String _tmpAppCategory;
        if (_stmt.isNull(_columnIndexOfAppCategory)) {
          _tmpAppCategory = null;
        } else {
          _tmpAppCategory = _stmt.getText(_columnIndexOfAppCategory);
        }
        final Integer _tmpChildId;
        if (_stmt.isNull(_columnIndexOfChildId)) {
          _tmpChildId = null;
        } else {
          _tmpChildId = (int) (_stmt.getLong(_columnIndexOfChildId));
        }
        final Integer _tmpSuperUserId;
        if (_stmt.isNull(_columnIndexOfSuperUserId)) {
          _tmpSuperUserId = null;
        } else {
          _tmpSuperUserId = (int) (_stmt.getLong(_columnIndexOfSuperUserId));
        }
        final Integer _tmpInDailyLimit;
        if (_stmt.isNull(_columnIndexOfInDailyLimit)) {
          _tmpInDailyLimit = null;
        } else {
          // NULL = 1 is not true in SQL, so rows with a NULL in_daily_limit never reach this loop.
          // This field is never null in this method.
          _tmpInDailyLimit = (int) (_stmt.getLong(_columnIndexOfInDailyLimit));
        }
        final Integer _tmpAppLimit;
        if (_stmt.isNull(_columnIndexOfAppLimit)) {
          _tmpAppLimit = null;
        } else {
          // app_limit is mapped as stored. The query checks only in_daily_limit, so a daily-limit
          // app can still carry a null app_limit.
          _tmpAppLimit = (int) (_stmt.getLong(_columnIndexOfAppLimit));
        }
        final String _tmpAppIcon;
        if (_stmt.isNull(_columnIndexOfAppIcon)) {
          _tmpAppIcon = null;
        } else {
          _tmpAppIcon = _stmt.getText(_columnIndexOfAppIcon);
        }
        final Integer _tmpUninstalled;
        if (_stmt.isNull(_columnIndexOfUninstalled)) {
          _tmpUninstalled = null;
        } else {
          _tmpUninstalled = (int) (_stmt.getLong(_columnIndexOfUninstalled));
        }
        final Integer _tmpMonday;
        if (_stmt.isNull(_columnIndexOfMonday)) {
          _tmpMonday = null;
        } else {
          // The weekday values come from the same columns as in the full listing. Only the set of
          // rows differs from queryChildInstalledApps.
          _tmpMonday = (int) (_stmt.getLong(_columnIndexOfMonday));
        }
        final Integer _tmpMondayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfMondayRemainingLimit)) {
          _tmpMondayRemainingLimit = null;
        } else {
          _tmpMondayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfMondayRemainingLimit));
        }
        final Integer _tmpTuesday;
        if (_stmt.isNull(_columnIndexOfTuesday)) {
          _tmpTuesday = null;
        } else {
          _tmpTuesday = (int) (_stmt.getLong(_columnIndexOfTuesday));
        }
        final Integer _tmpTuesdayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfTuesdayRemainingLimit)) {
          _tmpTuesdayRemainingLimit = null;
        } else {
          _tmpTuesdayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfTuesdayRemainingLimit));
        }
        final Integer _tmpWednesday;
        if (_stmt.isNull(_columnIndexOfWednesday)) {
          _tmpWednesday = null;
        } else {
          _tmpWednesday = (int) (_stmt.getLong(_columnIndexOfWednesday));
        }
        final Integer _tmpWednesdayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfWednesdayRemainingLimit)) {
          _tmpWednesdayRemainingLimit = null;
        } else {
          _tmpWednesdayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfWednesdayRemainingLimit));
        }
        final Integer _tmpThursday;
        if (_stmt.isNull(_columnIndexOfThursday)) {
          _tmpThursday = null;
        } else {
          _tmpThursday = (int) (_stmt.getLong(_columnIndexOfThursday));
        }
        final Integer _tmpThursdayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfThursdayRemainingLimit)) {
          _tmpThursdayRemainingLimit = null;
        } else {
          _tmpThursdayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfThursdayRemainingLimit));
        }
        final Integer _tmpFriday;
        if (_stmt.isNull(_columnIndexOfFriday)) {
          _tmpFriday = null;
        } else {
          _tmpFriday = (int) (_stmt.getLong(_columnIndexOfFriday));
        }
        final Integer _tmpFridayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfFridayRemainingLimit)) {
          _tmpFridayRemainingLimit = null;
        } else {
          _tmpFridayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfFridayRemainingLimit));
        }
        final Integer _tmpSaturday;
        if (_stmt.isNull(_columnIndexOfSaturday)) {
          _tmpSaturday = null;
        } else {
          _tmpSaturday = (int) (_stmt.getLong(_columnIndexOfSaturday));
        }
        final Integer _tmpSaturdayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfSaturdayRemainingLimit)) {
          _tmpSaturdayRemainingLimit = null;
        } else {
          _tmpSaturdayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfSaturdayRemainingLimit));
        }
        final Integer _tmpSunday;
        if (_stmt.isNull(_columnIndexOfSunday)) {
          _tmpSunday = null;
        } else {
          _tmpSunday = (int) (_stmt.getLong(_columnIndexOfSunday));
        }
        final Integer _tmpSundayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfSundayRemainingLimit)) {
          _tmpSundayRemainingLimit = null;
        } else {
          _tmpSundayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfSundayRemainingLimit));
        }
        final String _tmpDateCreated;
        if (_stmt.isNull(_columnIndexOfDateCreated)) {
          _tmpDateCreated = null;
        } else {
          _tmpDateCreated = _stmt.getText(_columnIndexOfDateCreated);
        }
        final String _tmpDateModified;
        if (_stmt.isNull(_columnIndexOfDateModified)) {
          _tmpDateModified = null;
        } else {
          _tmpDateModified = _stmt.getText(_columnIndexOfDateModified);
        }
        final Integer _tmpDeleted;
        if (_stmt.isNull(_columnIndexOfDeleted)) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = (int) (_stmt.getLong(_columnIndexOfDeleted));
        }
        final Integer _tmpCategoryCount;
        if (_stmt.isNull(_columnIndexOfCategoryCount)) {
          _tmpCategoryCount = null;
        } else {
          _tmpCategoryCount = (int) (_stmt.getLong(_columnIndexOfCategoryCount));
        }
        final String _tmpAppsTime;
        if (_stmt.isNull(_columnIndexOfAppsTime)) {
          _tmpAppsTime = null;
        } else {
          _tmpAppsTime = _stmt.getText(_columnIndexOfAppsTime);
        }
        final Integer _tmpIsSelected;
        if (_stmt.isNull(_columnIndexOfIsSelected)) {
          _tmpIsSelected = null;
        } else {
          _tmpIsSelected = (int) (_stmt.getLong(_columnIndexOfIsSelected));
        }
        final Integer _tmpIsMonitor;
        if (_stmt.isNull(_columnIndexOfIsMonitor)) {
          _tmpIsMonitor = null;
        } else {
          _tmpIsMonitor = (int) (_stmt.getLong(_columnIndexOfIsMonitor));
        }
        // This is the same thirty-four-argument call as in the other installed_apps readers. Each
        // copy must change together with the InstalledAppsModel constructor.
        _item = new InstalledAppsModel(_tmpInstalledappId,_tmpAppName,_tmpAppPackageName,_tmpIconUrl,_tmpSize,_tmpIsBlacklisted,_tmpAppCategory,_tmpChildId,_tmpSuperUserId,_tmpInDailyLimit,_tmpAppLimit,_tmpAppIcon,_tmpUninstalled,_tmpMonday,_tmpMondayRemainingLimit,_tmpTuesday,_tmpTuesdayRemainingLimit,_tmpWednesday,_tmpWednesdayRemainingLimit,_tmpThursday,_tmpThursdayRemainingLimit,_tmpFriday,_tmpFridayRemainingLimit,_tmpSaturday,_tmpSaturdayRemainingLimit,_tmpSunday,_tmpSundayRemainingLimit,_tmpDateCreated,_tmpDateModified,_tmpDeleted,_tmpCategoryCount,_tmpAppsTime,_tmpIsSelected,_tmpIsMonitor);
        _result.add(_item);
      }
      // A new ArrayList is built per call, so callers may add or remove items without affecting
      // what the next call returns.
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Same result as queryChildInstalledApps, since the SQL differs only in whitespace.
   */
  private final Object queryChildInstalledAppsList(Object connection) {
    int _argChildId = this.queryArg;
    // Same filter and ordering as queryChildInstalledApps. The double space before ORDER BY does
    // not change the query, so cases 21, 22 and 23 return identical lists.
    SQLiteStatement _stmt = ((SQLiteConnection)connection).prepare("SELECT * FROM installed_apps WHERE child_id = ?  ORDER BY CASE WHEN IFNULL(in_daily_limit, 0) = 1 THEN 0 ELSE 1 END , app_name COLLATE NOCASE ASC");
    try {
      int _argIndex = 1;
      // The bound value and the SQL match queryChildInstalledApps apart from whitespace, so the
      // same child id yields the same rows in the same order.
      _stmt.bindLong(_argIndex, _argChildId);
      final int _columnIndexOfInstalledappId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "installedapp_id");
      final int _columnIndexOfAppName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_name");
      final int _columnIndexOfAppPackageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_package_name");
      final int _columnIndexOfIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_url");
      final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
      final int _columnIndexOfIsBlacklisted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_blacklisted");
      final int _columnIndexOfAppCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_category");
      final int _columnIndexOfChildId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "child_id");
      final int _columnIndexOfSuperUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "super_user_id");
      final int _columnIndexOfInDailyLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "in_daily_limit");
      final int _columnIndexOfAppLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_limit");
      final int _columnIndexOfAppIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_icon");
      final int _columnIndexOfUninstalled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uninstalled");
      final int _columnIndexOfMonday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monday");
      final int _columnIndexOfMondayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monday_remaining_limit");
      final int _columnIndexOfTuesday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tuesday");
      final int _columnIndexOfTuesdayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tuesday_remaining_limit");
      final int _columnIndexOfWednesday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wednesday");
      final int _columnIndexOfWednesdayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wednesday_remaining_limit");
      final int _columnIndexOfThursday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thursday");
      final int _columnIndexOfThursdayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thursday_remaining_limit");
      final int _columnIndexOfFriday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "friday");
      final int _columnIndexOfFridayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "friday_remaining_limit");
      final int _columnIndexOfSaturday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saturday");
      final int _columnIndexOfSaturdayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saturday_remaining_limit");
      final int _columnIndexOfSunday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sunday");
      final int _columnIndexOfSundayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sunday_remaining_limit");
      final int _columnIndexOfDateCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_created");
      final int _columnIndexOfDateModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_modified");
      final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
      final int _columnIndexOfCategoryCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_count");
      final int _columnIndexOfAppsTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "apps_time");
      final int _columnIndexOfIsSelected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_selected");
      final int _columnIndexOfIsMonitor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_monitor");
      // A fresh list is made per call. For unchanged data, this list and the one from case 22 hold
      // models built from the same rows in the same order, but they are distinct objects.
      final List<InstalledAppsModel> _result = new ArrayList<InstalledAppsModel>();
      while (_stmt.step()) {
        final InstalledAppsModel _item;
        final Integer _tmpInstalledappId;
        if (_stmt.isNull(_columnIndexOfInstalledappId)) {
          _tmpInstalledappId = null;
        } else {
          _tmpInstalledappId = (int) (_stmt.getLong(_columnIndexOfInstalledappId));
        }
        final String _tmpAppName;
        if (_stmt.isNull(_columnIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          // getText returns app_name exactly as stored, because NOCASE affected only the order.
          // "notes" and "Notes" keep their own case and sit next to each other within their group.
          _tmpAppName = _stmt.getText(_columnIndexOfAppName);
        }
        final String _tmpAppPackageName;
        if (_stmt.isNull(_columnIndexOfAppPackageName)) {
          _tmpAppPackageName = null;
        } else {
          _tmpAppPackageName = _stmt.getText(_columnIndexOfAppPackageName);
        }
        final String _tmpIconUrl;
        if (_stmt.isNull(_columnIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl);
        }
        final Long _tmpSize;
        if (_stmt.isNull(_columnIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = (long) (_stmt.getLong(_columnIndexOfSize));
        }
        final Integer _tmpIsBlacklisted;
        if (_stmt.isNull(_columnIndexOfIsBlacklisted)) {
          _tmpIsBlacklisted = null;
        } else {
          _tmpIsBlacklisted = (int) (_stmt.getLong(_columnIndexOfIsBlacklisted));
        }
        final String _tmpAppCategory;
        if (_stmt.isNull(_columnIndexOfAppCategory)) {
          _tmpAppCategory = null;
        } else {
          _tmpAppCategory = _stmt.getText(_columnIndexOfAppCategory);
        }
        final Integer _tmpChildId;
        if (_stmt.isNull(_columnIndexOfChildId)) {
          _tmpChildId = null;
        } else {
          _tmpChildId = (int) (_stmt.getLong(_columnIndexOfChildId));
        }
        final Integer _tmpSuperUserId;
        if (_stmt.isNull(_columnIndexOfSuperUserId)) {
          _tmpSuperUserId = null;
        } else {
          _tmpSuperUserId = (int) (_stmt.getLong(_columnIndexOfSuperUserId));
        }
        final Integer _tmpInDailyLimit;
        if (_stmt.isNull(_columnIndexOfInDailyLimit)) {
          _tmpInDailyLimit = null;
        } else {
          // Rows in the first sorted group hold 1 here. The later rows hold 0, another number or
          // null.
          _tmpInDailyLimit = (int) (_stmt.getLong(_columnIndexOfInDailyLimit));
        }
        final Integer _tmpAppLimit;
        if (_stmt.isNull(_columnIndexOfAppLimit)) {
          _tmpAppLimit = null;
        } else {
          _tmpAppLimit = (int) (_stmt.getLong(_columnIndexOfAppLimit));
        }
        final String _tmpAppIcon;
        if (_stmt.isNull(_columnIndexOfAppIcon)) {
          _tmpAppIcon = null;
        } else {
          _tmpAppIcon = _stmt.getText(_columnIndexOfAppIcon);
        }
        final Integer _tmpUninstalled;
        if (_stmt.isNull(_columnIndexOfUninstalled)) {
          _tmpUninstalled = null;
        } else {
          _tmpUninstalled = (int) (_stmt.getLong(_columnIndexOfUninstalled));
        }
        final Integer _tmpMonday;
        if (_stmt.isNull(_columnIndexOfMonday)) {
          _tmpMonday = null;
        } else {
          _tmpMonday = (int) (_stmt.getLong(_columnIndexOfMonday));
        }
        final Integer _tmpMondayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfMondayRemainingLimit)) {
          _tmpMondayRemainingLimit = null;
        } else {
          _tmpMondayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfMondayRemainingLimit));
        }
        final Integer _tmpTuesday;
        if (_stmt.isNull(_columnIndexOfTuesday)) {
          _tmpTuesday = null;
        } else {
          _tmpTuesday = (int) (_stmt.getLong(_columnIndexOfTuesday));
        }
        final Integer _tmpTuesdayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfTuesdayRemainingLimit)) {
          _tmpTuesdayRemainingLimit = null;
        } else {
          _tmpTuesdayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfTuesdayRemainingLimit));
        }
        final Integer _tmpWednesday;
        if (_stmt.isNull(_columnIndexOfWednesday)) {
          _tmpWednesday = null;
        } else {
          _tmpWednesday = (int) (_stmt.getLong(_columnIndexOfWednesday));
        }
        final Integer _tmpWednesdayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfWednesdayRemainingLimit)) {
          _tmpWednesdayRemainingLimit = null;
        } else {
          _tmpWednesdayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfWednesdayRemainingLimit));
        }
        final Integer _tmpThursday;
        if (_stmt.isNull(_columnIndexOfThursday)) {
          _tmpThursday = null;
        } else {
          _tmpThursday = (int) (_stmt.getLong(_columnIndexOfThursday));
        }
        final Integer _tmpThursdayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfThursdayRemainingLimit)) {
          _tmpThursdayRemainingLimit = null;
        } else {
          _tmpThursdayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfThursdayRemainingLimit));
        }
        final Integer _tmpFriday;
        if (_stmt.isNull(_columnIndexOfFriday)) {
          _tmpFriday = null;
        } else {
          _tmpFriday = (int) (_stmt.getLong(_columnIndexOfFriday));
        }
        final Integer _tmpFridayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfFridayRemainingLimit)) {
          _tmpFridayRemainingLimit = null;
        } else {
          _tmpFridayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfFridayRemainingLimit));
        }
        final Integer _tmpSaturday;
        if (_stmt.isNull(_columnIndexOfSaturday)) {
          _tmpSaturday = null;
        } else {
          _tmpSaturday = (int) (_stmt.getLong(_columnIndexOfSaturday));
        }
        final Integer _tmpSaturdayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfSaturdayRemainingLimit)) {
          _tmpSaturdayRemainingLimit = null;
        } else {
          _tmpSaturdayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfSaturdayRemainingLimit));
        }
        final Integer _tmpSunday;
        if (_stmt.isNull(_columnIndexOfSunday)) {
          _tmpSunday = null;
        } else {
          _tmpSunday = (int) (_stmt.getLong(_columnIndexOfSunday));
        }
        final Integer _tmpSundayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfSundayRemainingLimit)) {
          _tmpSundayRemainingLimit = null;
        } else {
          _tmpSundayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfSundayRemainingLimit));
        }
        final String _tmpDateCreated;
        if (_stmt.isNull(_columnIndexOfDateCreated)) {
          _tmpDateCreated = null;
        } else {
          _tmpDateCreated = _stmt.getText(_columnIndexOfDateCreated);
        }
        final String _tmpDateModified;
        if (_stmt.isNull(_columnIndexOfDateModified)) {
          _tmpDateModified = null;
        } else {
          _tmpDateModified = _stmt.getText(_columnIndexOfDateModified);
        }
        final Integer _tmpDeleted;
        if (_stmt.isNull(_columnIndexOfDeleted)) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = (int) (_stmt.getLong(_columnIndexOfDeleted));
        }
        final Integer _tmpCategoryCount;
        if (_stmt.isNull(_columnIndexOfCategoryCount)) {
          _tmpCategoryCount = null;
        } else {
          _tmpCategoryCount = (int) (_stmt.getLong(_columnIndexOfCategoryCount));
        }
        final String _tmpAppsTime;
        if (_stmt.isNull(_columnIndexOfAppsTime)) {
          _tmpAppsTime = null;
        } else {
          _tmpAppsTime = _stmt.getText(_columnIndexOfAppsTime);
        }
        final Integer _tmpIsSelected;
        if (_stmt.isNull(_columnIndexOfIsSelected)) {
          _tmpIsSelected = null;
        } else {
          _tmpIsSelected = (int) (_stmt.getLong(_columnIndexOfIsSelected));
        }
        final Integer _tmpIsMonitor;
        if (_stmt.isNull(_columnIndexOfIsMonitor)) {
          _tmpIsMonitor = null;
        } else {
          _tmpIsMonitor = (int) (_stmt.getLong(_columnIndexOfIsMonitor));
        }
        _item = new InstalledAppsModel(_tmpInstalledappId,_tmpAppName,_tmpAppPackageName,_tmpIconUrl,_tmpSize,_tmpIsBlacklisted,_tmpAppCategory,_tmpChildId,_tmpSuperUserId,_tmpInDailyLimit,_tmpAppLimit,_tmpAppIcon,_tmpUninstalled,_tmpMonday,_tmpMondayRemainingLimit,_tmpTuesday,_tmpTuesdayRemainingLimit,_tmpWednesday,_tmpWednesdayRemainingLimit,_tmpThursday,_tmpThursdayRemainingLimit,_tmpFriday,_tmpFridayRemainingLimit,_tmpSaturday,_tmpSaturdayRemainingLimit,_tmpSunday,_tmpSundayRemainingLimit,_tmpDateCreated,_tmpDateModified,_tmpDeleted,_tmpCategoryCount,_tmpAppsTime,_tmpIsSelected,_tmpIsMonitor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Same result as queryChildInstalledApps, since the SQL differs only in whitespace.
   */
  private final Object queryChildInstalledAppsSorted(Object connection) {
    int _argChildId = this.queryArg;
    // Same filter and ordering as queryChildInstalledApps and queryChildInstalledAppsList, so this
    // case returns the same list as those two.
    SQLiteStatement _stmt = ((SQLiteConnection)connection).prepare("SELECT * FROM installed_apps WHERE child_id = ?  ORDER BY CASE WHEN IFNULL(in_daily_limit, 0) = 1 THEN 0 ELSE 1 END , app_name COLLATE NOCASE ASC");
    try {
      int _argIndex = 1;
      // queryArg is the child id here too. Cases 21, 22 and 23 all bind it the same way.
      _stmt.bindLong(_argIndex, _argChildId);
      final int _columnIndexOfInstalledappId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "installedapp_id");
      final int _columnIndexOfAppName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_name");
      final int _columnIndexOfAppPackageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_package_name");
      final int _columnIndexOfIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_url");
      final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
      final int _columnIndexOfIsBlacklisted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_blacklisted");
      final int _columnIndexOfAppCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_category");
      final int _columnIndexOfChildId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "child_id");
      final int _columnIndexOfSuperUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "super_user_id");
      final int _columnIndexOfInDailyLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "in_daily_limit");
      final int _columnIndexOfAppLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_limit");
      final int _columnIndexOfAppIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_icon");
      final int _columnIndexOfUninstalled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uninstalled");
      final int _columnIndexOfMonday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monday");
      final int _columnIndexOfMondayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monday_remaining_limit");
      final int _columnIndexOfTuesday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tuesday");
      final int _columnIndexOfTuesdayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tuesday_remaining_limit");
      final int _columnIndexOfWednesday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wednesday");
      final int _columnIndexOfWednesdayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wednesday_remaining_limit");
      final int _columnIndexOfThursday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thursday");
      final int _columnIndexOfThursdayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thursday_remaining_limit");
      final int _columnIndexOfFriday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "friday");
      final int _columnIndexOfFridayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "friday_remaining_limit");
      final int _columnIndexOfSaturday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saturday");
      final int _columnIndexOfSaturdayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saturday_remaining_limit");
      final int _columnIndexOfSunday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sunday");
      final int _columnIndexOfSundayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sunday_remaining_limit");
      final int _columnIndexOfDateCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_created");
      final int _columnIndexOfDateModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_modified");
      final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
      final int _columnIndexOfCategoryCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_count");
      final int _columnIndexOfAppsTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "apps_time");
      final int _columnIndexOfIsSelected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_selected");
      final int _columnIndexOfIsMonitor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_monitor");
      // Like its two siblings, this method builds its own list from scratch, so the three cases
      // never share a result object.
      final List<InstalledAppsModel> _result = new ArrayList<InstalledAppsModel>();
      while (_stmt.step()) {
        final InstalledAppsModel _item;
        final Integer _tmpInstalledappId;
        if (_stmt.isNull(_columnIndexOfInstalledappId)) {
          _tmpInstalledappId = null;
        } else {
          _tmpInstalledappId = (int) (_stmt.getLong(_columnIndexOfInstalledappId));
        }
        final String _tmpAppName;
        if (_stmt.isNull(_columnIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _stmt.getText(_columnIndexOfAppName);
        }
        final String _tmpAppPackageName;
        if (_stmt.isNull(_columnIndexOfAppPackageName)) {
          _tmpAppPackageName = null;
        } else {
          _tmpAppPackageName = _stmt.getText(_columnIndexOfAppPackageName);
        }
        final String _tmpIconUrl;
        if (_stmt.isNull(_columnIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl);
        }
        final Long _tmpSize;
        if (_stmt.isNull(_columnIndexOfSize)) {
          _tmpSize = null;
        } else {
          // size is boxed as a Long with no narrowing, so a stored 5000000000 arrives intact. An
          // Integer column would keep only 705032704.
          _tmpSize = (long) (_stmt.getLong(_columnIndexOfSize));
        }
        final Integer _tmpIsBlacklisted;
        if (_stmt.isNull(_columnIndexOfIsBlacklisted)) {
          _tmpIsBlacklisted = null;
        } else {
          _tmpIsBlacklisted = (int) (_stmt.getLong(_columnIndexOfIsBlacklisted));
        }
        final String _tmpAppCategory;
        if (_stmt.isNull(_columnIndexOfAppCategory)) {
          _tmpAppCategory = null;
        } else {
          _tmpAppCategory = _stmt.getText(_columnIndexOfAppCategory);
        }
        final Integer _tmpChildId;
        if (_stmt.isNull(_columnIndexOfChildId)) {
          _tmpChildId = null;
        } else {
          _tmpChildId = (int) (_stmt.getLong(_columnIndexOfChildId));
        }
        final Integer _tmpSuperUserId;
        if (_stmt.isNull(_columnIndexOfSuperUserId)) {
          _tmpSuperUserId = null;
        } else {
          _tmpSuperUserId = (int) (_stmt.getLong(_columnIndexOfSuperUserId));
        }
        final Integer _tmpInDailyLimit;
        if (_stmt.isNull(_columnIndexOfInDailyLimit)) {
          _tmpInDailyLimit = null;
        } else {
          _tmpInDailyLimit = (int) (_stmt.getLong(_columnIndexOfInDailyLimit));
        }
        final Integer _tmpAppLimit;
        if (_stmt.isNull(_columnIndexOfAppLimit)) {
          _tmpAppLimit = null;
        } else {
          _tmpAppLimit = (int) (_stmt.getLong(_columnIndexOfAppLimit));
        }
        final String _tmpAppIcon;
        if (_stmt.isNull(_columnIndexOfAppIcon)) {
          _tmpAppIcon = null;
        } else {
          _tmpAppIcon = _stmt.getText(_columnIndexOfAppIcon);
        }
        final Integer _tmpUninstalled;
        if (_stmt.isNull(_columnIndexOfUninstalled)) {
          _tmpUninstalled = null;
        } else {
          _tmpUninstalled = (int) (_stmt.getLong(_columnIndexOfUninstalled));
        }
        final Integer _tmpMonday;
        if (_stmt.isNull(_columnIndexOfMonday)) {
          _tmpMonday = null;
        } else {
          _tmpMonday = (int) (_stmt.getLong(_columnIndexOfMonday));
        }
        final Integer _tmpMondayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfMondayRemainingLimit)) {
          _tmpMondayRemainingLimit = null;
        } else {
          _tmpMondayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfMondayRemainingLimit));
        }
        final Integer _tmpTuesday;
        if (_stmt.isNull(_columnIndexOfTuesday)) {
          _tmpTuesday = null;
        } else {
          _tmpTuesday = (int) (_stmt.getLong(_columnIndexOfTuesday));
        }
        final Integer _tmpTuesdayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfTuesdayRemainingLimit)) {
          _tmpTuesdayRemainingLimit = null;
        } else {
          _tmpTuesdayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfTuesdayRemainingLimit));
        }
        final Integer _tmpWednesday;
        if (_stmt.isNull(_columnIndexOfWednesday)) {
          _tmpWednesday = null;
        } else {
          _tmpWednesday = (int) (_stmt.getLong(_columnIndexOfWednesday));
        }
        final Integer _tmpWednesdayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfWednesdayRemainingLimit)) {
          _tmpWednesdayRemainingLimit = null;
        } else {
          _tmpWednesdayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfWednesdayRemainingLimit));
        }
        final Integer _tmpThursday;
        if (_stmt.isNull(_columnIndexOfThursday)) {
          _tmpThursday = null;
        } else {
          _tmpThursday = (int) (_stmt.getLong(_columnIndexOfThursday));
        }
        final Integer _tmpThursdayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfThursdayRemainingLimit)) {
          _tmpThursdayRemainingLimit = null;
        } else {
          _tmpThursdayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfThursdayRemainingLimit));
        }
        final Integer _tmpFriday;
        if (_stmt.isNull(_columnIndexOfFriday)) {
          _tmpFriday = null;
        } else {
          _tmpFriday = (int) (_stmt.getLong(_columnIndexOfFriday));
        }
        final Integer _tmpFridayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfFridayRemainingLimit)) {
          _tmpFridayRemainingLimit = null;
        } else {
          _tmpFridayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfFridayRemainingLimit));
        }
        final Integer _tmpSaturday;
        if (_stmt.isNull(_columnIndexOfSaturday)) {
          _tmpSaturday = null;
        } else {
          _tmpSaturday = (int) (_stmt.getLong(_columnIndexOfSaturday));
        }
        final Integer _tmpSaturdayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfSaturdayRemainingLimit)) {
          _tmpSaturdayRemainingLimit = null;
        } else {
          _tmpSaturdayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfSaturdayRemainingLimit));
        }
        final Integer _tmpSunday;
        if (_stmt.isNull(_columnIndexOfSunday)) {
          _tmpSunday = null;
        } else {
          _tmpSunday = (int) (_stmt.getLong(_columnIndexOfSunday));
        }
        final Integer _tmpSundayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfSundayRemainingLimit)) {
          _tmpSundayRemainingLimit = null;
        } else {
          _tmpSundayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfSundayRemainingLimit));
        }
        final String _tmpDateCreated;
        if (_stmt.isNull(_columnIndexOfDateCreated)) {
          _tmpDateCreated = null;
        } else {
          _tmpDateCreated = _stmt.getText(_columnIndexOfDateCreated);
        }
        final String _tmpDateModified;
        if (_stmt.isNull(_columnIndexOfDateModified)) {
          _tmpDateModified = null;
        } else {
          _tmpDateModified = _stmt.getText(_columnIndexOfDateModified);
        }
        final Integer _tmpDeleted;
        if (_stmt.isNull(_columnIndexOfDeleted)) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = (int) (_stmt.getLong(_columnIndexOfDeleted));
        }
        final Integer _tmpCategoryCount;
        if (_stmt.isNull(_columnIndexOfCategoryCount)) {
          _tmpCategoryCount = null;
        } else {
          _tmpCategoryCount = (int) (_stmt.getLong(_columnIndexOfCategoryCount));
        }
        final String _tmpAppsTime;
        if (_stmt.isNull(_columnIndexOfAppsTime)) {
          _tmpAppsTime = null;
        } else {
          _tmpAppsTime = _stmt.getText(_columnIndexOfAppsTime);
        }
        final Integer _tmpIsSelected;
        if (_stmt.isNull(_columnIndexOfIsSelected)) {
          _tmpIsSelected = null;
        } else {
          _tmpIsSelected = (int) (_stmt.getLong(_columnIndexOfIsSelected));
        }
        final Integer _tmpIsMonitor;
        if (_stmt.isNull(_columnIndexOfIsMonitor)) {
          _tmpIsMonitor = null;
        } else {
          _tmpIsMonitor = (int) (_stmt.getLong(_columnIndexOfIsMonitor));
        }
        // This third copy of the mapping is separate from the other two. A constructor change has
        // to be made in all three to keep cases 21, 22 and 23 equal.
        _item = new InstalledAppsModel(_tmpInstalledappId,_tmpAppName,_tmpAppPackageName,_tmpIconUrl,_tmpSize,_tmpIsBlacklisted,_tmpAppCategory,_tmpChildId,_tmpSuperUserId,_tmpInDailyLimit,_tmpAppLimit,_tmpAppIcon,_tmpUninstalled,_tmpMonday,_tmpMondayRemainingLimit,_tmpTuesday,_tmpTuesdayRemainingLimit,_tmpWednesday,_tmpWednesdayRemainingLimit,_tmpThursday,_tmpThursdayRemainingLimit,_tmpFriday,_tmpFridayRemainingLimit,_tmpSaturday,_tmpSaturdayRemainingLimit,_tmpSunday,_tmpSundayRemainingLimit,_tmpDateCreated,_tmpDateModified,_tmpDeleted,_tmpCategoryCount,_tmpAppsTime,_tmpIsSelected,_tmpIsMonitor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns the number of distinct blacklisted package names for child queryArg, boxed as an
   * Integer. It is never null.
   */
  private final Object countBlacklistedApps(Object connection) {
    int _argChildId = this.queryArg;
    // COUNT(DISTINCT ...) counts each package name once and ignores NULL names. Blacklisted rows
    // com.a, com.a, com.b and NULL for the child give 2. Rows where is_blacklisted is NULL or
    // anything but 1 are left out.
    SQLiteStatement _stmt = ((SQLiteConnection)connection).prepare("SELECT COUNT(DISTINCT app_package_name) FROM installed_apps WHERE child_id = ? AND is_blacklisted = 1");
    try {
      int _argIndex = 1;
      // The child id is the only bound value, and is_blacklisted = 1 is fixed in the SQL. No case
      // here counts apps that are not blacklisted.
      _stmt.bindLong(_argIndex, _argChildId);
      // _result is a primitive int, so the count cannot be null. Returning it boxes it to an
      // Integer for the Object return type.
      final int _result;
      // An aggregate without GROUP BY yields exactly one row, so step() is true even when nothing
      // matches and the count is then 0. The else branch only covers a statement that yields no
      // row at all.
      if (_stmt.step()) {
        // Column 0 is read by position because the aggregate has no named column. The count is
        // narrowed to int.
        _result = (int) (_stmt.getLong(0));
      } else {
        // This 0 matches what COUNT reports when no row matches, so a child with no blacklisted
        // apps gets 0 on either path.
        _result = 0;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns all installed apps for child queryArg with no ORDER BY, so unlike the sorted variants
   * the list order is unspecified.
   */
  private final Object queryInstalledApps(Object connection) {
    int _argChildId = this.queryArg;
    // The columns and mapping are the same as in the three sorted readers. The missing ORDER BY is
    // the only difference between case 25 and cases 21 to 23.
    SQLiteStatement _stmt = ((SQLiteConnection)connection).prepare("SELECT * FROM installed_apps WHERE child_id = ?");
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, _argChildId);
      final int _columnIndexOfInstalledappId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "installedapp_id");
      final int _columnIndexOfAppName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_name");
      final int _columnIndexOfAppPackageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_package_name");
      final int _columnIndexOfIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_url");
      final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
      final int _columnIndexOfIsBlacklisted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_blacklisted");
      final int _columnIndexOfAppCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_category");
      final int _columnIndexOfChildId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "child_id");
      final int _columnIndexOfSuperUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "super_user_id");
      final int _columnIndexOfInDailyLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "in_daily_limit");
      final int _columnIndexOfAppLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_limit");
      final int _columnIndexOfAppIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_icon");
      final int _columnIndexOfUninstalled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uninstalled");
      final int _columnIndexOfMonday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monday");
      final int _columnIndexOfMondayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monday_remaining_limit");
      final int _columnIndexOfTuesday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tuesday");
      final int _columnIndexOfTuesdayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tuesday_remaining_limit");
      final int _columnIndexOfWednesday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wednesday");
      final int _columnIndexOfWednesdayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wednesday_remaining_limit");
      final int _columnIndexOfThursday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thursday");
      final int _columnIndexOfThursdayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thursday_remaining_limit");
      final int _columnIndexOfFriday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "friday");
      final int _columnIndexOfFridayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "friday_remaining_limit");
      final int _columnIndexOfSaturday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saturday");
      final int _columnIndexOfSaturdayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saturday_remaining_limit");
      final int _columnIndexOfSunday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sunday");
      final int _columnIndexOfSundayRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sunday_remaining_limit");
      final int _columnIndexOfDateCreated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_created");
      final int _columnIndexOfDateModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_modified");
      final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
      final int _columnIndexOfCategoryCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_count");
      final int _columnIndexOfAppsTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "apps_time");
      final int _columnIndexOfIsSelected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_selected");
      final int _columnIndexOfIsMonitor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_monitor");
      // Without ORDER BY, two calls on unchanged data may return items in different positions, so
      // a list index is not a stable key across calls.
      final List<InstalledAppsModel> _result = new ArrayList<InstalledAppsModel>();
      while (_stmt.step()) {
        final InstalledAppsModel _item;
        final Integer _tmpInstalledappId;
        if (_stmt.isNull(_columnIndexOfInstalledappId)) {
          _tmpInstalledappId = null;
        } else {
          _tmpInstalledappId = (int) (_stmt.getLong(_columnIndexOfInstalledappId));
        }
        final String _tmpAppName;
        if (_stmt.isNull(_columnIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _stmt.getText(_columnIndexOfAppName);
        }
        final String _tmpAppPackageName;
        if (_stmt.isNull(_columnIndexOfAppPackageName)) {
          _tmpAppPackageName = null;
        } else {
          _tmpAppPackageName = _stmt.getText(_columnIndexOfAppPackageName);
        }
        final String _tmpIconUrl;
        if (_stmt.isNull(_columnIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl);
        }
        final Long _tmpSize;
        if (_stmt.isNull(_columnIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = (long) (_stmt.getLong(_columnIndexOfSize));
        }
        final Integer _tmpIsBlacklisted;
        if (_stmt.isNull(_columnIndexOfIsBlacklisted)) {
          _tmpIsBlacklisted = null;
        } else {
          _tmpIsBlacklisted = (int) (_stmt.getLong(_columnIndexOfIsBlacklisted));
        }
        final String _tmpAppCategory;
        if (_stmt.isNull(_columnIndexOfAppCategory)) {
          _tmpAppCategory = null;
        } else {
          _tmpAppCategory = _stmt.getText(_columnIndexOfAppCategory);
        }
        final Integer _tmpChildId;
        if (_stmt.isNull(_columnIndexOfChildId)) {
          _tmpChildId = null;
        } else {
          _tmpChildId = (int) (_stmt.getLong(_columnIndexOfChildId));
        }
        final Integer _tmpSuperUserId;
        if (_stmt.isNull(_columnIndexOfSuperUserId)) {
          _tmpSuperUserId = null;
        } else {
          _tmpSuperUserId = (int) (_stmt.getLong(_columnIndexOfSuperUserId));
        }
        final Integer _tmpInDailyLimit;
        if (_stmt.isNull(_columnIndexOfInDailyLimit)) {
          _tmpInDailyLimit = null;
        } else {
          // in_daily_limit is mapped as stored. Without the sort, apps in the daily limit can
          // appear anywhere in this list.
          _tmpInDailyLimit = (int) (_stmt.getLong(_columnIndexOfInDailyLimit));
        }
        final Integer _tmpAppLimit;
        if (_stmt.isNull(_columnIndexOfAppLimit)) {
          _tmpAppLimit = null;
        } else {
          _tmpAppLimit = (int) (_stmt.getLong(_columnIndexOfAppLimit));
        }
        final String _tmpAppIcon;
        if (_stmt.isNull(_columnIndexOfAppIcon)) {
          _tmpAppIcon = null;
        } else {
          _tmpAppIcon = _stmt.getText(_columnIndexOfAppIcon);
        }
        final Integer _tmpUninstalled;
        if (_stmt.isNull(_columnIndexOfUninstalled)) {
          _tmpUninstalled = null;
        } else {
          _tmpUninstalled = (int) (_stmt.getLong(_columnIndexOfUninstalled));
        }
        final Integer _tmpMonday;
        if (_stmt.isNull(_columnIndexOfMonday)) {
          _tmpMonday = null;
        } else {
          _tmpMonday = (int) (_stmt.getLong(_columnIndexOfMonday));
        }
        final Integer _tmpMondayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfMondayRemainingLimit)) {
          _tmpMondayRemainingLimit = null;
        } else {
          _tmpMondayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfMondayRemainingLimit));
        }
        final Integer _tmpTuesday;
        if (_stmt.isNull(_columnIndexOfTuesday)) {
          _tmpTuesday = null;
        } else {
          _tmpTuesday = (int) (_stmt.getLong(_columnIndexOfTuesday));
        }
        final Integer _tmpTuesdayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfTuesdayRemainingLimit)) {
          _tmpTuesdayRemainingLimit = null;
        } else {
          _tmpTuesdayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfTuesdayRemainingLimit));
        }
        final Integer _tmpWednesday;
        if (_stmt.isNull(_columnIndexOfWednesday)) {
          _tmpWednesday = null;
        } else {
          _tmpWednesday = (int) (_stmt.getLong(_columnIndexOfWednesday));
        }
        final Integer _tmpWednesdayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfWednesdayRemainingLimit)) {
          _tmpWednesdayRemainingLimit = null;
        } else {
          _tmpWednesdayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfWednesdayRemainingLimit));
        }
        final Integer _tmpThursday;
        if (_stmt.isNull(_columnIndexOfThursday)) {
          _tmpThursday = null;
        } else {
          _tmpThursday = (int) (_stmt.getLong(_columnIndexOfThursday));
        }
        final Integer _tmpThursdayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfThursdayRemainingLimit)) {
          _tmpThursdayRemainingLimit = null;
        } else {
          _tmpThursdayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfThursdayRemainingLimit));
        }
        final Integer _tmpFriday;
        if (_stmt.isNull(_columnIndexOfFriday)) {
          _tmpFriday = null;
        } else {
          _tmpFriday = (int) (_stmt.getLong(_columnIndexOfFriday));
        }
        final Integer _tmpFridayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfFridayRemainingLimit)) {
          _tmpFridayRemainingLimit = null;
        } else {
          _tmpFridayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfFridayRemainingLimit));
        }
        final Integer _tmpSaturday;
        if (_stmt.isNull(_columnIndexOfSaturday)) {
          _tmpSaturday = null;
        } else {
          _tmpSaturday = (int) (_stmt.getLong(_columnIndexOfSaturday));
        }
        final Integer _tmpSaturdayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfSaturdayRemainingLimit)) {
          _tmpSaturdayRemainingLimit = null;
        } else {
          _tmpSaturdayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfSaturdayRemainingLimit));
        }
        final Integer _tmpSunday;
        if (_stmt.isNull(_columnIndexOfSunday)) {
          _tmpSunday = null;
        } else {
          _tmpSunday = (int) (_stmt.getLong(_columnIndexOfSunday));
        }
        final Integer _tmpSundayRemainingLimit;
        if (_stmt.isNull(_columnIndexOfSundayRemainingLimit)) {
          _tmpSundayRemainingLimit = null;
        } else {
          _tmpSundayRemainingLimit = (int) (_stmt.getLong(_columnIndexOfSundayRemainingLimit));
        }
        final String _tmpDateCreated;
        if (_stmt.isNull(_columnIndexOfDateCreated)) {
          _tmpDateCreated = null;
        } else {
          _tmpDateCreated = _stmt.getText(_columnIndexOfDateCreated);
        }
        final String _tmpDateModified;
        if (_stmt.isNull(_columnIndexOfDateModified)) {
          _tmpDateModified = null;
        } else {
          _tmpDateModified = _stmt.getText(_columnIndexOfDateModified);
        }
        final Integer _tmpDeleted;
        if (_stmt.isNull(_columnIndexOfDeleted)) {
          _tmpDeleted = null;
        } else {
          // deleted is mapped but not filtered on, so rows with any deleted value are included.
          _tmpDeleted = (int) (_stmt.getLong(_columnIndexOfDeleted));
        }
        final Integer _tmpCategoryCount;
        if (_stmt.isNull(_columnIndexOfCategoryCount)) {
          _tmpCategoryCount = null;
        } else {
          _tmpCategoryCount = (int) (_stmt.getLong(_columnIndexOfCategoryCount));
        }
        final String _tmpAppsTime;
        if (_stmt.isNull(_columnIndexOfAppsTime)) {
          _tmpAppsTime = null;
        } else {
          _tmpAppsTime = _stmt.getText(_columnIndexOfAppsTime);
        }
        final Integer _tmpIsSelected;
        if (_stmt.isNull(_columnIndexOfIsSelected)) {
          _tmpIsSelected = null;
        } else {
          _tmpIsSelected = (int) (_stmt.getLong(_columnIndexOfIsSelected));
        }
        final Integer _tmpIsMonitor;
        if (_stmt.isNull(_columnIndexOfIsMonitor)) {
          _tmpIsMonitor = null;
        } else {
          _tmpIsMonitor = (int) (_stmt.getLong(_columnIndexOfIsMonitor));
        }
        _item = new InstalledAppsModel(_tmpInstalledappId,_tmpAppName,_tmpAppPackageName,_tmpIconUrl,_tmpSize,_tmpIsBlacklisted,_tmpAppCategory,_tmpChildId,_tmpSuperUserId,_tmpInDailyLimit,_tmpAppLimit,_tmpAppIcon,_tmpUninstalled,_tmpMonday,_tmpMondayRemainingLimit,_tmpTuesday,_tmpTuesdayRemainingLimit,_tmpWednesday,_tmpWednesdayRemainingLimit,_tmpThursday,_tmpThursdayRemainingLimit,_tmpFriday,_tmpFridayRemainingLimit,_tmpSaturday,_tmpSaturdayRemainingLimit,_tmpSunday,_tmpSundayRemainingLimit,_tmpDateCreated,_tmpDateModified,_tmpDeleted,_tmpCategoryCount,_tmpAppsTime,_tmpIsSelected,_tmpIsMonitor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns the newest location record for child queryArg, or null when the child has none.
   */
  private final Object queryLatestLocation(Object connection) {
    int _argChildId = this.queryArg;
    // ORDER BY createdAt DESC LIMIT 1 keeps the single highest createdAt value under SQLite's
    // comparison of what is stored. For text values that comparison goes character by character,
    // so "9" ranks above "10" and only equal-width formats order by time. Ties leave which row
    // comes back unspecified.
    SQLiteStatement _stmt = ((SQLiteConnection)connection).prepare("SELECT * FROM location_records WHERE child_id = ? ORDER BY createdAt DESC LIMIT 1");
    try {
      int _argIndex = 1;
      // LIMIT 1 caps the result at one row, so a single step below is enough and older records are
      // never read.
      _stmt.bindLong(_argIndex, _argChildId);
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfChildId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "child_id");
      final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
      final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
      final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
      final int _columnIndexOfAccuracy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accuracy");
      final int _columnIndexOfSpeed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "speed");
      final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
      final int _columnIndexOfStartTrip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_trip");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
      // This table names the column createdAt, while family_feeds and app_usage use created_at.
      // Lookups match the exact name, so the spellings cannot be swapped.
      final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
      final int _columnIndexOfTrip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trip");
      // _result is a single model or null. Unlike the installed_apps and geo fence readers that
      // also take a child id, this method returns one row rather than a list.
      final LocationHistoryModel _result;
      // No matching row gives null rather than an exception, so callers must handle a child with
      // no location records.
      if (_stmt.step()) {
        final int _tmpId;
        // id is read as a primitive with no null check, unlike every other integer column in this
        // class. A NULL id reads as 0 rather than null.
        _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
        final Integer _tmpChildId;
        if (_stmt.isNull(_columnIndexOfChildId)) {
          _tmpChildId = null;
        } else {
          // The filter was child_id = queryArg, so this value equals queryArg whenever a record is
          // found.
          _tmpChildId = (int) (_stmt.getLong(_columnIndexOfChildId));
        }
        final String _tmpAddress;
        if (_stmt.isNull(_columnIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          // address is text and can be NULL on its own, while the coordinates are primitive
          // doubles and can never be null in the model.
          _tmpAddress = _stmt.getText(_columnIndexOfAddress);
        }
        final double _tmpLatitude;
        // latitude and longitude have no null check either. A NULL reads as 0.0, which is a valid
        // coordinate and cannot be told apart from a stored 0.0 once it is in the model.
        _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
        final Integer _tmpAccuracy;
        if (_stmt.isNull(_columnIndexOfAccuracy)) {
          _tmpAccuracy = null;
        } else {
          // accuracy is narrowed to an Integer, so a stored real such as 12.7 loses its fraction
          // when getLong reads it and becomes 12.
          _tmpAccuracy = (int) (_stmt.getLong(_columnIndexOfAccuracy));
        }
        final Double _tmpSpeed;
        if (_stmt.isNull(_columnIndexOfSpeed)) {
          _tmpSpeed = null;
        } else {
          // speed and distance keep the null check, so unlike latitude and longitude a missing
          // value stays null.
          _tmpSpeed = (double) (_stmt.getDouble(_columnIndexOfSpeed));
        }
        final Double _tmpDistance;
        if (_stmt.isNull(_columnIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = (double) (_stmt.getDouble(_columnIndexOfDistance));
        }
        final Integer _tmpStartTrip;
        if (_stmt.isNull(_columnIndexOfStartTrip)) {
          _tmpStartTrip = null;
        } else {
          // start_trip is read with a null check, so a missing value stays distinct from 0.
          _tmpStartTrip = (int) (_stmt.getLong(_columnIndexOfStartTrip));
        }
        final String _tmpType;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType);
        }
        final String _tmpTime;
        if (_stmt.isNull(_columnIndexOfTime)) {
          _tmpTime = null;
        } else {
          // time is a separate text column. The ORDER BY uses createdAt, so the record chosen is
          // the newest by createdAt, whatever time holds.
          _tmpTime = _stmt.getText(_columnIndexOfTime);
        }
        final String _tmpCreatedAt;
        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          // This is the same stored value the query sorted on. It arrives as text, so a number
          // stored here comes back in its text form.
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
        }
        final String _tmpTrip;
        if (_stmt.isNull(_columnIndexOfTrip)) {
          _tmpTrip = null;
        } else {
          _tmpTrip = _stmt.getText(_columnIndexOfTrip);
        }
        // The first argument is a primitive int and latitude and longitude are primitive doubles.
        // Passing a nullable value into those positions would need unboxing.
        _result = new LocationHistoryModel(_tmpId,_tmpChildId,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpAccuracy,_tmpSpeed,_tmpDistance,_tmpStartTrip,_tmpType,_tmpTime,_tmpCreatedAt,_tmpTrip);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns the tasks of child queryArg, ordered by date ascending. A child with no tasks gives an
   * empty list.
   */
  private final Object queryChildTasks(Object connection) {
    int _argChildId = this.queryArg;
    // date is read as text. If it is stored as text, the order is character by character, so only
    // equal-width formats sort by time, and NULL dates come first.
    SQLiteStatement _stmt = ((SQLiteConnection)connection).prepare("SELECT * FROM tasks WHERE child_id = ? ORDER BY date ASC");
    try {
      int _argIndex = 1;
      // The child id is the only bound value. The ordering is fixed to date ascending and cannot
      // be changed through this class.
      _stmt.bindLong(_argIndex, _argChildId);
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfChildId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "child_id");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfReward = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reward");
      final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
      final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
      final int _columnIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_active");
      final int _columnIndexOfIsRequested = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_requested");
      final int _columnIndexOfIsCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_completed");
      // Rows arrive in date order, so appending them in step order keeps the list sorted without
      // any Java sort.
      final List<TasksModel> _result = new ArrayList<TasksModel>();
      while (_stmt.step()) {
        final TasksModel _item;
        final Integer _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
        }
        final Integer _tmpChildId;
        if (_stmt.isNull(_columnIndexOfChildId)) {
          _tmpChildId = null;
        } else {
          // Every row passed child_id = queryArg, so this value equals queryArg on each task.
          _tmpChildId = (int) (_stmt.getLong(_columnIndexOfChildId));
        }
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final Integer _tmpReward;
        if (_stmt.isNull(_columnIndexOfReward)) {
          _tmpReward = null;
        } else {
          // reward is a nullable Integer, so a task without a reward reaches the model as null,
          // not 0.
          _tmpReward = (int) (_stmt.getLong(_columnIndexOfReward));
        }
        final String _tmpDate;
        if (_stmt.isNull(_columnIndexOfDate)) {
          _tmpDate = null;
        } else {
          // date is returned exactly as stored, the same value the ORDER BY compared. The list
          // order can be checked by comparing these strings.
          _tmpDate = _stmt.getText(_columnIndexOfDate);
        }
        final String _tmpIcon;
        if (_stmt.isNull(_columnIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _stmt.getText(_columnIndexOfIcon);
        }
        final Integer _tmpIsActive;
        if (_stmt.isNull(_columnIndexOfIsActive)) {
          _tmpIsActive = null;
        } else {
          // is_active, is_requested and is_completed are mapped but not filtered on, so inactive
          // and completed tasks are listed with the rest.
          _tmpIsActive = (int) (_stmt.getLong(_columnIndexOfIsActive));
        }
        final Integer _tmpIsRequested;
        if (_stmt.isNull(_columnIndexOfIsRequested)) {
          _tmpIsRequested = null;
        } else {
          _tmpIsRequested = (int) (_stmt.getLong(_columnIndexOfIsRequested));
        }
        final Integer _tmpIsCompleted;
        if (_stmt.isNull(_columnIndexOfIsCompleted)) {
          _tmpIsCompleted = null;
        } else {
          _tmpIsCompleted = (int) (_stmt.getLong(_columnIndexOfIsCompleted));
        }
        // Nine positional arguments. date and icon are adjacent Strings, as are the three trailing
        // Integers, so the order here decides which field receives which value.
        _item = new TasksModel(_tmpId,_tmpChildId,_tmpName,_tmpReward,_tmpDate,_tmpIcon,_tmpIsActive,_tmpIsRequested,_tmpIsCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Deletes every user_journey_track row whose sessionCount equals queryArg, and always returns
   * null. queryArg is a count value here, not an id, so one call can remove many rows or none.
   */
  private final Object deleteJourneySessions(Object connection) {
    int _argSessionCount = this.queryArg;
    // The column is sessionCount in camelCase, while most tables here use snake_case. A name with
    // an underscore, session_count, would refer to a different column.
    SQLiteStatement _stmt = ((SQLiteConnection)connection).prepare("DELETE FROM user_journey_track where sessionCount = ?");
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, _argSessionCount);
      // One step runs the whole DELETE and removes every matching row at once. No row count is
      // read afterwards, unlike in the geo fence delete.
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return null;
  }

  /**
   * The type p must have depends on the case: Integer for 3, and SQLiteConnection for every other
   * index, including the default. (Indices 0 to 2 were Room's own auto-closing lambdas, which no app
   * code reaches and which use Room internals; they are left out and fall to the default.) A mismatch throws
   * ClassCastException at the cast before any statement runs.
   */
  @Override
  public final Object invoke(Object p) {
    // Dispatch uses the final caseIndex field, so the branch is fixed when the instance is built.
    // For every case except 3, p only supplies the connection.
    switch (caseIndex) {
      // p must be an Integer here. It is unboxed before the throw, so a null p raises
      // NullPointerException and any other type raises ClassCastException instead of the index
      // error. The unboxed value itself is discarded.
      case 3:
      {
        ((Integer) p).intValue();
        // This case never returns normally. Every call ends in this exception, with queryArg as
        // the reported index: queryArg 4 gives "Collection doesn't contain element at index 4.".
        // No statement is prepared and nothing is read from p beyond the unboxing.
        throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + queryArg + ".");
      }
      // Returns the app_usage rows of child queryArg as a list. There is no ORDER BY, and no match
      // gives an empty list.
      case 4:
      {
        // Case 4 runs inline rather than through a private method, and its mapping is not shared
        // with any other case.
        final int _argChildId = this.queryArg;
        // The table and one of its columns are both named app_usage. In FROM the name refers to
        // the table, and the column is found by name below.
        SQLiteStatement _stmt = ((SQLiteConnection)p).prepare("SELECT * FROM app_usage WHERE child_id = ?");
        try {
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, _argChildId);
          final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
          final int _columnIndexOfChildId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "child_id");
          final int _columnIndexOfAppName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_name");
          final int _columnIndexOfPackageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "package_name");
          final int _columnIndexOfAppUsage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_usage");
          final int _columnIndexOfAppCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_category");
          final int _columnIndexOfDateUsage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_usage");
          final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
          // The list starts empty, so a child with no usage rows gets an empty list. Each row adds
          // one AppUsagesModel in step order.
          final List<AppUsagesModel> _result = new ArrayList<AppUsagesModel>();
          while (_stmt.step()) {
            final AppUsagesModel _item;
            final Integer _tmpId;
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
            }
            final Integer _tmpChildId;
            if (_stmt.isNull(_columnIndexOfChildId)) {
              _tmpChildId = null;
            } else {
              _tmpChildId = (int) (_stmt.getLong(_columnIndexOfChildId));
            }
            final String _tmpAppName;
            if (_stmt.isNull(_columnIndexOfAppName)) {
              _tmpAppName = null;
            } else {
              _tmpAppName = _stmt.getText(_columnIndexOfAppName);
            }
            final String _tmpPackageName;
            if (_stmt.isNull(_columnIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              // This table calls the column package_name, while installed_apps uses
              // app_package_name, so the two lookups are not interchangeable.
              _tmpPackageName = _stmt.getText(_columnIndexOfPackageName);
            }
            final Integer _tmpAppUsage;
            if (_stmt.isNull(_columnIndexOfAppUsage)) {
              _tmpAppUsage = null;
            } else {
              // app_usage is narrowed to int like the other integer columns, so values past the
              // int range keep only their low 32 bits.
              _tmpAppUsage = (int) (_stmt.getLong(_columnIndexOfAppUsage));
            }
            final String _tmpAppCategory;
            if (_stmt.isNull(_columnIndexOfAppCategory)) {
              _tmpAppCategory = null;
            } else {
              _tmpAppCategory = _stmt.getText(_columnIndexOfAppCategory);
            }
            final String _tmpDateUsage;
            if (_stmt.isNull(_columnIndexOfDateUsage)) {
              _tmpDateUsage = null;
            } else {
              // date_usage is text and is used neither to filter nor to order, so a child's rows
              // from every date come back together.
              _tmpDateUsage = _stmt.getText(_columnIndexOfDateUsage);
            }
            final String _tmpCreatedAt;
            if (_stmt.isNull(_columnIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              // created_at is read as stored text and takes no part in filtering or ordering here.
              _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
            }
            // Eight positional arguments. app_name and package_name are adjacent Strings, as are
            // date_usage and created_at, so a swap compiles silently.
            _item = new AppUsagesModel(_tmpId,_tmpChildId,_tmpAppName,_tmpPackageName,_tmpAppUsage,_tmpAppCategory,_tmpDateUsage,_tmpCreatedAt);
            _result.add(_item);
          }
          // Returned from inside try, so the finally block closes the statement before the caller
          // gets the list.
          return _result;
        } finally {
          _stmt.close();
        }
      }
      // Deletes co_parents rows with id queryArg and returns null. The step() result is ignored,
      // so a missing id gives the same result.
      case 5:
      {
        int _argId = this.queryArg;
        // This statement removes only co_parents rows. Case 9 deletes from co_parent_types
        // separately.
        SQLiteStatement _stmt = ((SQLiteConnection)p).prepare("DELETE FROM co_parents WHERE id = ?");
        try {
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, _argId);
          // One step runs the DELETE. As in the other deletes, no changed-row count is read, so
          // the caller cannot tell whether a row existed.
          _stmt.step();
        } finally {
          _stmt.close();
        }
        // Reached only after finally has closed the statement. An exception from prepare or step
        // reaches the caller instead.
        return null;
      }
      // Returns the co-parent with id queryArg, or null when none matches. Only the first row is
      // mapped.
      case 6:
      {
        int _argId = this.queryArg;
        // Looks up by id, so IntArgQuery(4, 6) returns the co-parent with id 4 or null.
        SQLiteStatement _stmt = ((SQLiteConnection)p).prepare("SELECT * FROM co_parents WHERE id = ?");
        try {
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, _argId);
          final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
          final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
          final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
          final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
          final int _columnIndexOfBirthday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "birthday");
          final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
          final int _columnIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_active");
          // The co_parent_type_id value can be passed as queryArg to an instance with caseIndex 8,
          // which reads co_parent_types by id.
          final int _columnIndexOfVeldeLixTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "co_parent_type_id");
          final VeldeLixModel _result;
          // Only one step is taken, so a second row with the same id, if there is one, is never
          // read.
          if (_stmt.step()) {
            final Integer _tmpId;
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
            }
            final String _tmpName;
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName);
            }
            final String _tmpEmail;
            if (_stmt.isNull(_columnIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _stmt.getText(_columnIndexOfEmail);
            }
            final String _tmpPhone;
            if (_stmt.isNull(_columnIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _stmt.getText(_columnIndexOfPhone);
            }
            final String _tmpBirthday;
            if (_stmt.isNull(_columnIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _stmt.getText(_columnIndexOfBirthday);
            }
            final String _tmpGender;
            if (_stmt.isNull(_columnIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _stmt.getText(_columnIndexOfGender);
            }
            final Integer _tmpIsActive;
            if (_stmt.isNull(_columnIndexOfIsActive)) {
              _tmpIsActive = null;
            } else {
              // is_active is mapped but not filtered on, so an inactive co-parent is still
              // returned.
              _tmpIsActive = (int) (_stmt.getLong(_columnIndexOfIsActive));
            }
            final Integer _tmpVeldeLixTypeId;
            if (_stmt.isNull(_columnIndexOfVeldeLixTypeId)) {
              _tmpVeldeLixTypeId = null;
            } else {
              _tmpVeldeLixTypeId = (int) (_stmt.getLong(_columnIndexOfVeldeLixTypeId));
            }
            // Eight positional arguments. Four adjacent Strings, name to gender, must stay in this
            // order.
            _result = new VeldeLixModel(_tmpId,_tmpName,_tmpEmail,_tmpPhone,_tmpBirthday,_tmpGender,_tmpIsActive,_tmpVeldeLixTypeId);
          } else {
            // No row with this id gives null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
      // Same statement and mapping as case 6, so both indices return identical results. Editing
      // one does not change the other.
      case 7:
      {
        int _argId = this.queryArg;
        SQLiteStatement _stmt = ((SQLiteConnection)p).prepare("SELECT * FROM co_parents WHERE id = ?");
        try {
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, _argId);
          final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
          final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
          final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
          final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
          final int _columnIndexOfBirthday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "birthday");
          final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
          final int _columnIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_active");
          final int _columnIndexOfVeldeLixTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "co_parent_type_id");
          // Each case builds the model itself, so a change to the VeldeLixModel constructor needs
          // the same edit here and in case 6.
          final VeldeLixModel _result;
          if (_stmt.step()) {
            final Integer _tmpId;
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
            }
            final String _tmpName;
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName);
            }
            final String _tmpEmail;
            if (_stmt.isNull(_columnIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _stmt.getText(_columnIndexOfEmail);
            }
            final String _tmpPhone;
            if (_stmt.isNull(_columnIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _stmt.getText(_columnIndexOfPhone);
            }
            final String _tmpBirthday;
            if (_stmt.isNull(_columnIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _stmt.getText(_columnIndexOfBirthday);
            }
            final String _tmpGender;
            if (_stmt.isNull(_columnIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _stmt.getText(_columnIndexOfGender);
            }
            final Integer _tmpIsActive;
            if (_stmt.isNull(_columnIndexOfIsActive)) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = (int) (_stmt.getLong(_columnIndexOfIsActive));
            }
            final Integer _tmpVeldeLixTypeId;
            if (_stmt.isNull(_columnIndexOfVeldeLixTypeId)) {
              _tmpVeldeLixTypeId = null;
            } else {
              _tmpVeldeLixTypeId = (int) (_stmt.getLong(_columnIndexOfVeldeLixTypeId));
            }
            _result = new VeldeLixModel(_tmpId,_tmpName,_tmpEmail,_tmpPhone,_tmpBirthday,_tmpGender,_tmpIsActive,_tmpVeldeLixTypeId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
      // Returns the co-parent type with id queryArg, or null when none matches. Only the first row
      // is mapped.
      case 8:
      {
        int _argId = this.queryArg;
        // co_parent_types is read with only id and name, so the model built below holds just these
        // two values.
        SQLiteStatement _stmt = ((SQLiteConnection)p).prepare("SELECT * FROM co_parent_types WHERE id = ?");
        try {
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, _argId);
          final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
          final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
          final VeldeLixTypesModel _result;
          if (_stmt.step()) {
            final Integer _tmpId;
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
            }
            final String _tmpName;
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName);
            }
            // Two positional arguments, id then name. Either one stays null when its stored value
            // is NULL.
            _result = new VeldeLixTypesModel(_tmpId,_tmpName);
          } else {
            // No type with this id gives null.
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
      // Deletes co_parent_types rows with id queryArg and returns null whether or not a row
      // matched.
      case 9:
      {
        int _argId = this.queryArg;
        // This statement removes co_parent_types rows only. co_parents rows that hold the id in
        // co_parent_type_id change only if the schema itself makes them change.
        SQLiteStatement _stmt = ((SQLiteConnection)p).prepare("DELETE FROM co_parent_types WHERE id = ?");
        try {
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, _argId);
          // The step result is ignored, so deleting an id that does not exist returns the same
          // null as a real delete.
          _stmt.step();
        } finally {
          _stmt.close();
        }
        return null;
      }
      // Returns the first daily_app_limit row for child queryArg, or null. There is no ORDER BY,
      // so if a child has several rows, which one comes back is not defined.
      case 10:
      {
        int _argChildId = this.queryArg;
        // Filters on child_id rather than db_id, so through this query a child maps to at most one
        // DailyLimitModel.
        SQLiteStatement _stmt = ((SQLiteConnection)p).prepare("SELECT * FROM daily_app_limit where child_id = ?");
        try {
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, _argChildId);
          // db_id is mapped but not used in the filter. A db_id passed as queryArg is compared
          // against child_id.
          final int _columnIndexOfDbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "db_id");
          final int _columnIndexOfChildId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "child_id");
          // The column is named limit. SELECT * avoids quoting it, but a query that names it
          // directly must quote it, because LIMIT is an SQL keyword.
          final int _columnIndexOfLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "limit");
          final int _columnIndexOfRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remaining_limit");
          final int _columnIndexOfReward = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reward");
          final DailyLimitModel _result;
          if (_stmt.step()) {
            final Integer _tmpDbId;
            if (_stmt.isNull(_columnIndexOfDbId)) {
              _tmpDbId = null;
            } else {
              _tmpDbId = (int) (_stmt.getLong(_columnIndexOfDbId));
            }
            final Integer _tmpChildId;
            if (_stmt.isNull(_columnIndexOfChildId)) {
              _tmpChildId = null;
            } else {
              _tmpChildId = (int) (_stmt.getLong(_columnIndexOfChildId));
            }
            final Integer _tmpLimit;
            if (_stmt.isNull(_columnIndexOfLimit)) {
              _tmpLimit = null;
            } else {
              // limit is a nullable Integer, like remaining_limit and reward, so a NULL limit
              // reaches the model as null, not 0.
              _tmpLimit = (int) (_stmt.getLong(_columnIndexOfLimit));
            }
            final Integer _tmpRemainingLimit;
            if (_stmt.isNull(_columnIndexOfRemainingLimit)) {
              _tmpRemainingLimit = null;
            } else {
              _tmpRemainingLimit = (int) (_stmt.getLong(_columnIndexOfRemainingLimit));
            }
            final Integer _tmpReward;
            if (_stmt.isNull(_columnIndexOfReward)) {
              _tmpReward = null;
            } else {
              _tmpReward = (int) (_stmt.getLong(_columnIndexOfReward));
            }
            // limit, remaining_limit and reward are adjacent Integers. Their order in this call
            // decides which field gets which value, and the compiler cannot catch a swap.
            _result = new DailyLimitModel(_tmpDbId,_tmpChildId,_tmpLimit,_tmpRemainingLimit,_tmpReward);
          } else {
            // No daily_app_limit row for the child gives null, not a model with zero limits.
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
      // Same statement and mapping as case 10, so both indices return identical results. Editing
      // one does not change the other.
      case 11:
      {
        int _argChildId = this.queryArg;
        // Same SQL as case 10, and both cases bind queryArg as a child id.
        SQLiteStatement _stmt = ((SQLiteConnection)p).prepare("SELECT * FROM daily_app_limit where child_id = ?");
        try {
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, _argChildId);
          final int _columnIndexOfDbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "db_id");
          final int _columnIndexOfChildId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "child_id");
          final int _columnIndexOfLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "limit");
          final int _columnIndexOfRemainingLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remaining_limit");
          final int _columnIndexOfReward = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reward");
          final DailyLimitModel _result;
          if (_stmt.step()) {
            final Integer _tmpDbId;
            if (_stmt.isNull(_columnIndexOfDbId)) {
              _tmpDbId = null;
            } else {
              _tmpDbId = (int) (_stmt.getLong(_columnIndexOfDbId));
            }
            final Integer _tmpChildId;
            if (_stmt.isNull(_columnIndexOfChildId)) {
              _tmpChildId = null;
            } else {
              _tmpChildId = (int) (_stmt.getLong(_columnIndexOfChildId));
            }
            final Integer _tmpLimit;
            if (_stmt.isNull(_columnIndexOfLimit)) {
              _tmpLimit = null;
            } else {
              _tmpLimit = (int) (_stmt.getLong(_columnIndexOfLimit));
            }
            final Integer _tmpRemainingLimit;
            if (_stmt.isNull(_columnIndexOfRemainingLimit)) {
              _tmpRemainingLimit = null;
            } else {
              _tmpRemainingLimit = (int) (_stmt.getLong(_columnIndexOfRemainingLimit));
            }
            final Integer _tmpReward;
            if (_stmt.isNull(_columnIndexOfReward)) {
              _tmpReward = null;
            } else {
              _tmpReward = (int) (_stmt.getLong(_columnIndexOfReward));
            }
            // This constructor call repeats the one in case 10, so a change to DailyLimitModel
            // means editing both copies.
            _result = new DailyLimitModel(_tmpDbId,_tmpChildId,_tmpLimit,_tmpRemainingLimit,_tmpReward);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
      // Deletes every device_info row for child queryArg and returns null. It matches child_id, so
      // all rows of that child go at once.
      case 12:
      {
        int _argChildId = this.queryArg;
        // Case 13 reads this table by the same child_id. After case 12 runs for a child, case 13
        // with the same queryArg returns null.
        SQLiteStatement _stmt = ((SQLiteConnection)p).prepare("DELETE FROM device_info WHERE child_id = ?");
        try {
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, _argChildId);
          // One step removes every device_info row of the child. No count is read, so the caller
          // cannot tell how many rows went.
          _stmt.step();
        } finally {
          _stmt.close();
        }
        return null;
      }
      // Returns the first device_info row for child queryArg, or null when none exists. Without
      // ORDER BY the choice among several rows is not defined.
      case 13:
      {
        int _argChildId = this.queryArg;
        // There is no ORDER BY and no LIMIT. The first row that step reaches is the result, and
        // any further rows of the child are left unread.
        SQLiteStatement _stmt = ((SQLiteConnection)p).prepare("SELECT * FROM device_info WHERE child_id = ?");
        try {
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, _argChildId);
          final int _columnIndexOfChildId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "child_id");
          final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
          final int _columnIndexOfBirthday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "birthday");
          final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
          final int _columnIndexOfRelationship = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relationship");
          final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
          final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
          final int _columnIndexOfAge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "age");
          // This table mixes camelCase names such as avatarId and isActive with snake_case names
          // such as build_number and time_zone. Each lookup must keep the underscores the table
          // uses.
          final int _columnIndexOfAvatarId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatarId");
          final int _columnIndexOfDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device");
          // planId is read as text here, while billing_plans.plan_id is read as an integer.
          // Matching the two needs a conversion.
          final int _columnIndexOfPlanId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "planId");
          final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
          final int _columnIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isActive");
          final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDeleted");
          final int _columnIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deletedAt");
          final int _columnIndexOfSuperUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "superUserId");
          final int _columnIndexOfLastActivity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastActivity");
          final int _columnIndexOfMdmEnrolled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mdmEnrolled");
          final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
          final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
          final int _columnIndexOfAgent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "agent");
          // deviceId is read as a number, while device, deviceName and model are text, so the
          // device details are spread across both types.
          final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceId");
          final int _columnIndexOfBatteryStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "batteryStatus");
          final int _columnIndexOfWifiSsid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wifiSsid");
          final int _columnIndexOfMaker = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maker");
          final int _columnIndexOfDeviceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceName");
          final int _columnIndexOfModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "model");
          final int _columnIndexOfOs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "os");
          final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
          // timezone and time_zone are two distinct columns, each read into its own argument.
          // Confusing the two names maps the wrong value without any error.
          final int _columnIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timezone");
          final int _columnIndexOfTimeZone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_zone");
          final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
          // versionCode is read as text, not as a number. Numeric comparison needs a parse, and a
          // NULL stays null.
          final int _columnIndexOfVersionCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "versionCode");
          final int _columnIndexOfBuildVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "buildVersion");
          final int _columnIndexOfBuildNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "build_number");
          final DeviceModel _result;
          if (_stmt.step()) {
            final Integer _tmpChildId;
            if (_stmt.isNull(_columnIndexOfChildId)) {
              _tmpChildId = null;
            } else {
              // The row passed child_id = queryArg, so this value equals queryArg whenever a
              // device row is found.
              _tmpChildId = (int) (_stmt.getLong(_columnIndexOfChildId));
            }
            final String _tmpName;
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName);
            }
            final String _tmpBirthday;
            if (_stmt.isNull(_columnIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _stmt.getText(_columnIndexOfBirthday);
            }
            final String _tmpGender;
            if (_stmt.isNull(_columnIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _stmt.getText(_columnIndexOfGender);
            }
            final String _tmpRelationship;
            if (_stmt.isNull(_columnIndexOfRelationship)) {
              _tmpRelationship = null;
            } else {
              _tmpRelationship = _stmt.getText(_columnIndexOfRelationship);
            }
            final String _tmpEmail;
            if (_stmt.isNull(_columnIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _stmt.getText(_columnIndexOfEmail);
            }
            final String _tmpPhone;
            if (_stmt.isNull(_columnIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _stmt.getText(_columnIndexOfPhone);
            }
            final Integer _tmpAge;
            if (_stmt.isNull(_columnIndexOfAge)) {
              _tmpAge = null;
            } else {
              // age is a stored Integer read like any other. This method does not derive it from
              // birthday, which stays text.
              _tmpAge = (int) (_stmt.getLong(_columnIndexOfAge));
            }
            final Integer _tmpAvatarId;
            if (_stmt.isNull(_columnIndexOfAvatarId)) {
              _tmpAvatarId = null;
            } else {
              _tmpAvatarId = (int) (_stmt.getLong(_columnIndexOfAvatarId));
            }
            final String _tmpDevice;
            if (_stmt.isNull(_columnIndexOfDevice)) {
              _tmpDevice = null;
            } else {
              _tmpDevice = _stmt.getText(_columnIndexOfDevice);
            }
            final String _tmpPlanId;
            if (_stmt.isNull(_columnIndexOfPlanId)) {
              _tmpPlanId = null;
            } else {
              // The plan id stays a String here. To look up billing_plans with case 14 it must
              // first be parsed to an int, so "12" leads to IntArgQuery(12, 14).
              _tmpPlanId = _stmt.getText(_columnIndexOfPlanId);
            }
            final String _tmpColor;
            if (_stmt.isNull(_columnIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _stmt.getText(_columnIndexOfColor);
            }
            final Integer _tmpIsActive;
            if (_stmt.isNull(_columnIndexOfIsActive)) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = (int) (_stmt.getLong(_columnIndexOfIsActive));
            }
            final Integer _tmpIsDeleted;
            if (_stmt.isNull(_columnIndexOfIsDeleted)) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
            }
            final String _tmpDeletedAt;
            if (_stmt.isNull(_columnIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _stmt.getText(_columnIndexOfDeletedAt);
            }
            final Integer _tmpSuperUserId;
            if (_stmt.isNull(_columnIndexOfSuperUserId)) {
              _tmpSuperUserId = null;
            } else {
              // superUserId here and super_user_id in installed_apps are both read as Integers,
              // but each table spells the name its own way.
              _tmpSuperUserId = (int) (_stmt.getLong(_columnIndexOfSuperUserId));
            }
            final String _tmpLastActivity;
            if (_stmt.isNull(_columnIndexOfLastActivity)) {
              _tmpLastActivity = null;
            } else {
              _tmpLastActivity = _stmt.getText(_columnIndexOfLastActivity);
            }
            final Integer _tmpMdmEnrolled;
            if (_stmt.isNull(_columnIndexOfMdmEnrolled)) {
              _tmpMdmEnrolled = null;
            } else {
              // mdmEnrolled is a nullable Integer, so null, 0 and 1 stay distinct.
              _tmpMdmEnrolled = (int) (_stmt.getLong(_columnIndexOfMdmEnrolled));
            }
            final String _tmpCreatedAt;
            if (_stmt.isNull(_columnIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
            }
            final String _tmpAgent;
            if (_stmt.isNull(_columnIndexOfAgent)) {
              _tmpAgent = null;
            } else {
              _tmpAgent = _stmt.getText(_columnIndexOfAgent);
            }
            final Integer _tmpDeviceId;
            if (_stmt.isNull(_columnIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = (int) (_stmt.getLong(_columnIndexOfDeviceId));
            }
            final String _tmpBatteryStatus;
            if (_stmt.isNull(_columnIndexOfBatteryStatus)) {
              _tmpBatteryStatus = null;
            } else {
              // batteryStatus is text, not a number, so comparing levels needs a parse.
              _tmpBatteryStatus = _stmt.getText(_columnIndexOfBatteryStatus);
            }
            final String _tmpWifiSsid;
            if (_stmt.isNull(_columnIndexOfWifiSsid)) {
              _tmpWifiSsid = null;
            } else {
              _tmpWifiSsid = _stmt.getText(_columnIndexOfWifiSsid);
            }
            final String _tmpMaker;
            if (_stmt.isNull(_columnIndexOfMaker)) {
              _tmpMaker = null;
            } else {
              _tmpMaker = _stmt.getText(_columnIndexOfMaker);
            }
            final String _tmpDeviceName;
            if (_stmt.isNull(_columnIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _stmt.getText(_columnIndexOfDeviceName);
            }
            final String _tmpModel;
            if (_stmt.isNull(_columnIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _stmt.getText(_columnIndexOfModel);
            }
            final String _tmpOs;
            if (_stmt.isNull(_columnIndexOfOs)) {
              _tmpOs = null;
            } else {
              _tmpOs = _stmt.getText(_columnIndexOfOs);
            }
            final String _tmpLanguage;
            if (_stmt.isNull(_columnIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _stmt.getText(_columnIndexOfLanguage);
            }
            final String _tmpTimezone;
            if (_stmt.isNull(_columnIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _stmt.getText(_columnIndexOfTimezone);
            }
            final String _tmpTimeZone;
            if (_stmt.isNull(_columnIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = _stmt.getText(_columnIndexOfTimeZone);
            }
            final String _tmpImei;
            if (_stmt.isNull(_columnIndexOfImei)) {
              _tmpImei = null;
            } else {
              _tmpImei = _stmt.getText(_columnIndexOfImei);
            }
            final String _tmpVersionCode;
            if (_stmt.isNull(_columnIndexOfVersionCode)) {
              _tmpVersionCode = null;
            } else {
              _tmpVersionCode = _stmt.getText(_columnIndexOfVersionCode);
            }
            final String _tmpBuildVersion;
            if (_stmt.isNull(_columnIndexOfBuildVersion)) {
              _tmpBuildVersion = null;
            } else {
              _tmpBuildVersion = _stmt.getText(_columnIndexOfBuildVersion);
            }
            final String _tmpBuildNumber;
            if (_stmt.isNull(_columnIndexOfBuildNumber)) {
              _tmpBuildNumber = null;
            } else {
              // build_number, buildVersion and versionCode are three separate text columns, each
              // passed in its own constructor position.
              _tmpBuildNumber = _stmt.getText(_columnIndexOfBuildNumber);
            }
            // Thirty-five positional arguments, mostly Strings. timezone comes before time_zone,
            // and any shift in this list moves values between fields silently.
            _result = new DeviceModel(_tmpChildId,_tmpName,_tmpBirthday,_tmpGender,_tmpRelationship,_tmpEmail,_tmpPhone,_tmpAge,_tmpAvatarId,_tmpDevice,_tmpPlanId,_tmpColor,_tmpIsActive,_tmpIsDeleted,_tmpDeletedAt,_tmpSuperUserId,_tmpLastActivity,_tmpMdmEnrolled,_tmpCreatedAt,_tmpUpdatedAt,_tmpAgent,_tmpDeviceId,_tmpBatteryStatus,_tmpWifiSsid,_tmpMaker,_tmpDeviceName,_tmpModel,_tmpOs,_tmpLanguage,_tmpTimezone,_tmpTimeZone,_tmpImei,_tmpVersionCode,_tmpBuildVersion,_tmpBuildNumber);
          } else {
            // No device_info row for the child gives null, so callers check for it before reading
            // fields.
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      }
      // Cases 14 to 28 cast p to SQLiteConnection and delegate to the private methods above. The
      // cast fails before any statement is prepared if p has another type.
      case 14:
      {
        // The cast gets its own typed local, yet each private method declares its parameter as
        // Object and casts again inside, so the type is checked twice.
        SQLiteConnection _connection = (SQLiteConnection) p;
        // Case 14 binds queryArg as a plan_id, so IntArgQuery(3, 14) returns every billing plan
        // whose plan_id is 3.
        return queryBillingPlans(_connection);
      }
      case 15:
      {
        SQLiteConnection _connection = (SQLiteConnection) p;
        // Case 15 deletes family_feeds rows by id and returns null.
        return deleteFamilyFeed(_connection);
      }
      case 16:
      {
        SQLiteConnection _connection = (SQLiteConnection) p;
        // Case 16 reads by the same id column that case 15 deletes by, so after case 15 with the
        // same queryArg it returns null.
        return queryFamilyFeed(_connection);
      }
      case 17:
      {
        SQLiteConnection _connection = (SQLiteConnection) p;
        // Case 17 filters on the same id that case 19 deletes by. After case 19 removes an id,
        // case 17 with that id returns an empty list.
        return queryGeoFencesById(_connection);
      }
      case 18:
      {
        SQLiteConnection _connection = (SQLiteConnection) p;
        // Case 18 binds queryArg as a child id, not a fence id, so the same number means something
        // different here than in cases 17 and 19.
        return queryGeoFencesByChild(_connection);
      }
      case 19:
      {
        SQLiteConnection _connection = (SQLiteConnection) p;
        // The Integer from case 19 comes from the connection's changed-row count, so it is a
        // number even when nothing was deleted.
        return deleteGeoFence(_connection);
      }
      // Returns only daily-limit apps, unlike cases 21 to 23, which return every app of the child.
      case 20:
      {
        SQLiteConnection _connection = (SQLiteConnection) p;
        return queryDailyLimitApps(_connection);
      }
      case 21:
      {
        SQLiteConnection _connection = (SQLiteConnection) p;
        // Cases 21, 22 and 23 call three separate methods with the same SQL. A change to the
        // ordering must be repeated in all three to keep them equal.
        return queryChildInstalledAppsList(_connection);
      }
      case 22:
      {
        SQLiteConnection _connection = (SQLiteConnection) p;
        return queryChildInstalledApps(_connection);
      }
      case 23:
      {
        SQLiteConnection _connection = (SQLiteConnection) p;
        return queryChildInstalledAppsSorted(_connection);
      }
      // Returns an Integer count, not a list, so callers of this index must expect a number.
      case 24:
      {
        SQLiteConnection _connection = (SQLiteConnection) p;
        // IntArgQuery(7, 24) counts the distinct blacklisted package names of child 7.
        return countBlacklistedApps(_connection);
      }
      case 25:
      {
        SQLiteConnection _connection = (SQLiteConnection) p;
        // Case 25 is the unsorted counterpart of cases 21 to 23 and reads the same rows.
        return queryInstalledApps(_connection);
      }
      // Returns a single model or null, not a list, unlike the neighbouring cases.
      case 26:
      {
        SQLiteConnection _connection = (SQLiteConnection) p;
        // Case 26 returns null for a child without location records, so the caller checks before
        // reading fields.
        return queryLatestLocation(_connection);
      }
      case 27:
      {
        SQLiteConnection _connection = (SQLiteConnection) p;
        // Case 27 lists the tasks of child queryArg in date order.
        return queryChildTasks(_connection);
      }
      case 28:
      {
        SQLiteConnection _connection = (SQLiteConnection) p;
        // Case 28 is the only case whose queryArg is neither an id nor a child id. Here it is a
        // sessionCount value.
        return deleteJourneySessions(_connection);
      }
      // Every caseIndex not listed above lands here, including negative values and anything from
      // 29 upward. An out-of-range index therefore counts web_blocker_reborn rows instead of
      // failing, and adding a new case means adding it above this branch.
      default:
      {
        // The default branch treats queryArg as a child id, as most of the numbered cases do.
        int _argChildId = this.queryArg;
        // COUNT(*) counts every matching row, including rows with NULL columns. A child with no
        // rows gives 0.
        SQLiteStatement _stmt = ((SQLiteConnection)p).prepare("SELECT COUNT(*) FROM web_blocker_reborn WHERE child_id = ?");
        try {
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, _argChildId);
          final int _result;
          // The aggregate yields exactly one row, so the 0 fallback only applies if step() yields
          // nothing at all. The count is narrowed to int and boxed as the result.
          if (_stmt.step()) {
            // COUNT(*) has only column 0, so IntArgQuery(9, 99) returns the number of
            // web_blocker_reborn rows with child_id 9.
            _result = (int) (_stmt.getLong(0));
          } else {
            _result = 0;
          }
          // The primitive int is boxed on return, so the default case yields an Integer, as cases
          // 19 and 24 do.
          return _result;
        } finally {
          _stmt.close();
        }
      }
    }
  }
}
