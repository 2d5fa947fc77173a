/*
 * Turns model objects into rows for a SQLite database through Room's insert-adapter contract. One
 * integer kind, fixed at construction, picks two things that must stay in step: the INSERT text
 * returned by createQuery and the branch of bind that fills its placeholders, with the same table
 * and the same column order. bind casts the entity to the model class for that kind and writes
 * each getter's value into the 1-based placeholder of its column, binding SQL NULL for absent
 * values. Several kinds write the same table and differ only in conflict policy, REPLACE or ABORT.
 * Some branches hand the work to private helper methods that bind the same way.
 */
package app.database.bindings;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import app.dalnono.parental.control.parent.models.AppConfigModel;
import app.dalnono.parental.control.parent.models.BillingPlans;
import app.dalnono.parental.control.parent.models.ControlsListModel;
import app.dalnono.parental.control.parent.models.DailyLimitModel;
import app.dalnono.parental.control.parent.models.DeviceAppIconsTable;
import app.dalnono.parental.control.parent.models.FamilyFeedsModel;
import app.dalnono.parental.control.parent.models.ScheduleListModel;
import app.dalnono.parental.control.parent.models.ZenvoLioListModel;
import app.dalnono.parental.control.parent.models.accountApiResponse.Profile;
import app.dalnono.parental.control.parent.models.zalveTroModels.InstalledAppsModel;
import app.dalnono.parental.control.parent.models.appUsage.AppUsagesModel;
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixModel;
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixTypesModel;
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel;
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel;
import app.dalnono.parental.control.parent.models.locationHistory.LocationHistoryModel;
import app.dalnono.parental.control.parent.models.tasks.TasksModel;
import app.dalnono.parental.control.parent.models.userJourney.UserJourneyModel;

/**
 * Holds no state besides kind, so one instance can serve any number of inserts of its one entity
 * type. A separate instance is needed for each table and conflict policy, e.g. new
 * ModelInsertAdapter(7) for abort-on-conflict device rows and new ModelInsertAdapter(8) for
 * replacing ones.
 */
public final class ModelInsertAdapter extends EntityInsertAdapter {
  // Selects the entity type and the insert statement used by this adapter.
  public final int kind;

  /**
   * Stores kind without checking its range. Values 0 to 19 have their own cases; any other value,
   * such as -1 or 20, selects the web_blocker_reborn default in both createQuery and bind.
   */
  public ModelInsertAdapter(final int kind) {
    super();
    this.kind = kind;
  }

  /**
   * Returns a fixed SQL string for each kind, with one ? placeholder per listed column. The number
   * of placeholders here sets how many indexes the matching branch of bind has to fill.
   */
  @Override
  public final String createQuery() {
    // INSERT OR REPLACE makes SQLite delete any existing row that clashes on a unique or primary
    // key and then insert the new one. INSERT OR ABORT instead fails the statement with a
    // constraint error and leaves the earlier row in place. Kinds 7, 9, 11 and 18 use ABORT; the
    // rest, the default included, use REPLACE.
    switch (kind) {
      // Eight columns, bound at indexes 1 to 8 by case 0 of bind in this same order.
      case 0: return "INSERT OR REPLACE INTO `app_config` (`id`,`display_name`,`config_key`,`config_value`,`agent`,`active`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
      case 1: return "INSERT OR REPLACE INTO `app_usage` (`id`,`child_id`,`app_name`,`package_name`,`app_usage`,`app_category`,`date_usage`,`created_at`) VALUES (?,?,?,?,?,?,?,?)";
      case 2: return "INSERT OR REPLACE INTO `co_parents` (`id`,`name`,`email`,`phone`,`birthday`,`gender`,`is_active`,`co_parent_type_id`) VALUES (?,?,?,?,?,?,?,?)";
      case 3: return "INSERT OR REPLACE INTO `co_parent_types` (`id`,`name`) VALUES (?,?)";
      case 4: return "INSERT OR REPLACE INTO `controls_reborn` (`id`,`child_id`,`super_user_id`,`feature_id`,`identifier`,`state`,`value`) VALUES (?,?,?,?,?,?,?)";
      case 5: return "INSERT OR REPLACE INTO `daily_app_limit` (`db_id`,`child_id`,`limit`,`remaining_limit`,`reward`) VALUES (?,?,?,?,?)";
      // nullif(?, 0) stores NULL when the bound id equals 0 and stores the bound number otherwise:
      // an icon with id 0 is written with NULL, one with id 42 keeps 42. If id is the table's
      // INTEGER PRIMARY KEY, SQLite then picks a fresh rowid for the NULL case.
      case 6: return "INSERT OR REPLACE INTO `device_app_icons` (`id`,`package_name`,`url`) VALUES (nullif(?, 0),?,?)";
      // Kinds 7 and 8 write the same 35 device_info columns with the same bind code. They differ
      // only in conflict handling: ABORT here, REPLACE in kind 8.
      case 7: return "INSERT OR ABORT INTO `device_info` (`child_id`,`name`,`birthday`,`gender`,`relationship`,`email`,`phone`,`age`,`avatarId`,`device`,`planId`,`color`,`isActive`,`isDeleted`,`deletedAt`,`superUserId`,`lastActivity`,`mdmEnrolled`,`createdAt`,`updatedAt`,`agent`,`deviceId`,`batteryStatus`,`wifiSsid`,`maker`,`deviceName`,`model`,`os`,`language`,`timezone`,`time_zone`,`imei`,`versionCode`,`buildVersion`,`build_number`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      case 8: return "INSERT OR REPLACE INTO `device_info` (`child_id`,`name`,`birthday`,`gender`,`relationship`,`email`,`phone`,`age`,`avatarId`,`device`,`planId`,`color`,`isActive`,`isDeleted`,`deletedAt`,`superUserId`,`lastActivity`,`mdmEnrolled`,`createdAt`,`updatedAt`,`agent`,`deviceId`,`batteryStatus`,`wifiSsid`,`maker`,`deviceName`,`model`,`os`,`language`,`timezone`,`time_zone`,`imei`,`versionCode`,`buildVersion`,`build_number`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      // ABORT: inserting a billing plan whose key already exists raises a constraint error instead
      // of overwriting the stored plan.
      case 9: return "INSERT OR ABORT INTO `billing_plans` (`id`,`plan_id`,`identifier`,`for_android`,`for_ios`,`android_released`,`ios_released`,`status`,`value`) VALUES (?,?,?,?,?,?,?,?,?)";
      case 10: return "INSERT OR REPLACE INTO `family_feeds` (`db_id`,`name`,`child_id`,`created_at`,`data`,`id`,`is_actionable`,`is_executed`,`type`,`status`,`requested_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      // Kinds 11 and 12 share the 16 geo_fence_places columns and the same binding order. Kind 11
      // aborts on a key conflict, while kind 12 replaces the clashing row.
      case 11: return "INSERT OR ABORT INTO `geo_fence_places` (`data_id`,`id`,`child_id`,`name`,`function`,`type`,`latitude`,`longitude`,`radius`,`address`,`status`,`visits`,`predefined`,`icon`,`is_alert`,`is_active`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      case 12: return "INSERT OR REPLACE INTO `geo_fence_places` (`data_id`,`id`,`child_id`,`name`,`function`,`type`,`latitude`,`longitude`,`radius`,`address`,`status`,`visits`,`predefined`,`icon`,`is_alert`,`is_active`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      // 34 columns. The weekday columns alternate a day value and its remaining limit, from monday
      // at position 14 to sunday_remaining_limit at 27, and bindInstalledApp mirrors that order.
      case 13: return "INSERT OR REPLACE INTO `installed_apps` (`installedapp_id`,`app_name`,`app_package_name`,`icon_url`,`size`,`is_blacklisted`,`app_category`,`child_id`,`super_user_id`,`in_daily_limit`,`app_limit`,`app_icon`,`uninstalled`,`monday`,`monday_remaining_limit`,`tuesday`,`tuesday_remaining_limit`,`wednesday`,`wednesday_remaining_limit`,`thursday`,`thursday_remaining_limit`,`friday`,`friday_remaining_limit`,`saturday`,`saturday_remaining_limit`,`sunday`,`sunday_remaining_limit`,`date_created`,`date_modified`,`deleted`,`category_count`,`apps_time`,`is_selected`,`is_monitor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      case 14: return "INSERT OR REPLACE INTO `location_records` (`id`,`child_id`,`address`,`latitude`,`longitude`,`accuracy`,`speed`,`distance`,`start_trip`,`type`,`time`,`createdAt`,`trip`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      case 15: return "INSERT OR REPLACE INTO `schedule_screen_reborn` (`id`,`child_id`,`name`,`function`,`mdm_payload`,`type`,`start_time`,`end_time`,`is_monday`,`is_tuesday`,`is_wednesday`,`is_thursday`,`is_friday`,`is_saturday`,`is_sunday`,`status`,`is_predefined`,`icon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      case 16: return "INSERT OR REPLACE INTO `tasks` (`id`,`child_id`,`name`,`reward`,`date`,`icon`,`is_active`,`is_requested`,`is_completed`) VALUES (?,?,?,?,?,?,?,?,?)";
      // 19 columns. The alert and report-visit flags in positions 6 to 18 are stored as 1, 0 or
      // NULL by bindUserJourney.
      case 17: return "INSERT OR REPLACE INTO `user_journey_track` (`sessionCount`,`email`,`user_id`,`reportsVisitCounts`,`familyFeedsActivities`,`appUsageReportsVisit`,`installAppsReportsVisit`,`smsReportsVisit`,`callHistoryReportsVisit`,`locationHistoryReportsVisit`,`sst_running_alert`,`sos_alert`,`family_pause_running_alert`,`app_blocker_alert`,`battery_low_alert`,`geo_fence_alert`,`task_alert`,`child_tracker`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      // Kinds 18 and 19 share the 16 profile_info columns. bindProfile and bindProfileReplace bind
      // them identically, so the ABORT or REPLACE keyword here is the only difference.
      case 18: return "INSERT OR ABORT INTO `profile_info` (`id`,`superUserId`,`name`,`gender`,`email`,`phone`,`type`,`language`,`planId`,`planName`,`emailVerifiedAt`,`emailBounce`,`emailComplaint`,`secondaryEmail`,`isActive`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      case 19: return "INSERT OR REPLACE INTO `profile_info` (`id`,`superUserId`,`name`,`gender`,`email`,`phone`,`type`,`language`,`planId`,`planName`,`emailVerifiedAt`,`emailBounce`,`emailComplaint`,`secondaryEmail`,`isActive`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      // Every kind not listed above lands here, and bind() falls to the matching default branch.
      // An unknown kind therefore produces a web_blocker_reborn insert rather than an error. It
      // expects a ZenvoLioListModel and throws ClassCastException for anything else.
      default: return "INSERT OR REPLACE INTO `web_blocker_reborn` (`id`,`child_id`,`webUrl`,`type`,`is_blocked`,`is_selected`) VALUES (?,?,?,?,?,?)";
    }
  }

  /**
   * Fills every placeholder of the statement that createQuery returns for the same kind. Indexes
   * are 1-based and follow that query's column list. The entity must be the model class the branch
   * casts to; a null entity passes the cast but fails on the first getter call.
   */
  @Override
  public final void bind(final SQLiteStatement statement, final Object entity) {
    // The case numbers here must match those in createQuery. Changing or adding a kind in one
    // switch but not the other pairs a query with bindings meant for another table.
    switch (kind) {
      case 0: {
        // The cast throws ClassCastException if anything but an AppConfigModel arrives for kind 0;
        // nothing has been bound at that point.
        final AppConfigModel point = (AppConfigModel) entity;
        // Each column gets either bindNull or a value, never neither. SQLite's reset keeps earlier
        // bindings, so a statement reused for a second entity would otherwise carry the first
        // entity's value at any skipped index.
        if (point.getId() == null) {
          statement.bindNull(1);
        } else {
          // The boxed number from the getter is unboxed, and widened to long if it is an int,
          // before bindLong stores it as an SQLite INTEGER.
          statement.bindLong(1, point.getId());
        }
        if (point.getDisplay_name() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, point.getDisplay_name());
        }
        if (point.getConfig_key() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, point.getConfig_key());
        }
        if (point.getConfig_value() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, point.getConfig_value());
        }
        if (point.getAgent() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, point.getAgent());
        }
        if (point.getActive() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, point.getActive());
        }
        if (point.getCreated_at() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, point.getCreated_at());
        }
        if (point.getUpdated_at() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, point.getUpdated_at());
        }
        break;
      }
      case 1: {
        // Kind 1 binds eight app_usage values. app_usage at index 5 is numeric; app_name,
        // package_name and app_category are text.
        final AppUsagesModel point = (AppUsagesModel) entity;
        if (point.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, point.getId());
        }
        if (point.getChild_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, point.getChild_id());
        }
        if (point.getApp_name() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, point.getApp_name());
        }
        if (point.getPackage_name() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, point.getPackage_name());
        }
        if (point.getApp_usage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, point.getApp_usage());
        }
        if (point.getApp_category() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, point.getApp_category());
        }
        // date_usage and created_at are stored as the model's text, so whatever date format the
        // model carries reaches the row unchanged, with no parsing here.
        if (point.getDate_usage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, point.getDate_usage());
        }
        if (point.getCreated_at() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, point.getCreated_at());
        }
        break;
      }
      case 2: {
        // Kind 2 writes a VeldeLixModel into co_parents. Its eight getters map in order onto the
        // query's columns, with getVeldeLixTypeId filling co_parent_type_id at index 8.
        final VeldeLixModel point = (VeldeLixModel) entity;
        if (point.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, point.getId());
        }
        if (point.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, point.getName());
        }
        if (point.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, point.getEmail());
        }
        if (point.getPhone() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, point.getPhone());
        }
        if (point.getBirthday() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, point.getBirthday());
        }
        if (point.getGender() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, point.getGender());
        }
        // is_active() returns a nullable number, so a missing flag stays NULL rather than becoming
        // 0.
        if (point.is_active() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, point.is_active());
        }
        if (point.getVeldeLixTypeId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, point.getVeldeLixTypeId());
        }
        break;
      }
      case 3: {
        // Kind 3 binds only id and name, the two placeholders of its query.
        final VeldeLixTypesModel point = (VeldeLixTypesModel) entity;
        if (point.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, point.getId());
        }
        if (point.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, point.getName());
        }
        break;
      }
      case 4: {
        // Kind 4 binds seven controls_reborn values. identifier and value are text; the other five
        // are numeric.
        final ControlsListModel point = (ControlsListModel) entity;
        if (point.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, point.getId());
        }
        if (point.getChild_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, point.getChild_id());
        }
        if (point.getSuper_user_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, point.getSuper_user_id());
        }
        // feature_id and state are numbers. A null state is stored as NULL rather than as a
        // default.
        if (point.getFeature_id() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, point.getFeature_id());
        }
        if (point.getIdentifier() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, point.getIdentifier());
        }
        if (point.getState() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, point.getState());
        }
        if (point.getValue() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, point.getValue());
        }
        break;
      }
      case 5: {
        // Kind 5 keys the row by db_id at index 1. limit, remaining_limit and reward follow as
        // numbers at indexes 3 to 5.
        final DailyLimitModel point = (DailyLimitModel) entity;
        if (point.getDb_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, point.getDb_id());
        }
        if (point.getChild_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, point.getChild_id());
        }
        if (point.getLimit() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, point.getLimit());
        }
        if (point.getRemaining_limit() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, point.getRemaining_limit());
        }
        if (point.getReward() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, point.getReward());
        }
        break;
      }
      case 6: {
        final DeviceAppIconsTable point = (DeviceAppIconsTable) entity;
        // id has no null branch, so a number is always bound. Through the query's nullif, a 0
        // becomes NULL in the row, while any other id is stored unchanged.
        statement.bindLong(1, point.getId());
        if (point.getPackage_name() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, point.getPackage_name());
        }
        if (point.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, point.getUrl());
        }
        break;
      }
      case 7: {
        // Kind 7 binds all 35 device_info columns in the query's order, ending with build_number
        // at index 35.
        final DeviceModel point = (DeviceModel) entity;
        if (point.getChild_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, point.getChild_id());
        }
        if (point.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, point.getName());
        }
        if (point.getBirthday() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, point.getBirthday());
        }
        if (point.getGender() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, point.getGender());
        }
        if (point.getRelationship() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, point.getRelationship());
        }
        if (point.getEmail() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, point.getEmail());
        }
        if (point.getPhone() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, point.getPhone());
        }
        if (point.getAge() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, point.getAge());
        }
        if (point.getAvatarId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, point.getAvatarId());
        }
        if (point.getDevice() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, point.getDevice());
        }
        // planId is bound as text for devices, whereas bindProfile binds a profile's planId as a
        // number.
        if (point.getPlanId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, point.getPlanId());
        }
        if (point.getColor() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, point.getColor());
        }
        // isActive and isDeleted, at indexes 13 and 14, are nullable numbers bound with bindLong,
        // so NULL is kept distinct from 0.
        if (point.isActive() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, point.isActive());
        }
        if (point.isDeleted() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, point.isDeleted());
        }
        if (point.getDeletedAt() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, point.getDeletedAt());
        }
        if (point.getSuperUserId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, point.getSuperUserId());
        }
        if (point.getLastActivity() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, point.getLastActivity());
        }
        if (point.getMdmEnrolled() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, point.getMdmEnrolled());
        }
        if (point.getCreatedAt() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, point.getCreatedAt());
        }
        if (point.getUpdatedAt() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, point.getUpdatedAt());
        }
        if (point.getAgent() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, point.getAgent());
        }
        // deviceId at index 22 is numeric, while the device field at index 10 is text.
        if (point.getDeviceId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, point.getDeviceId());
        }
        if (point.getBatteryStatus() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, point.getBatteryStatus());
        }
        if (point.getWifiSsid() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, point.getWifiSsid());
        }
        if (point.getMaker() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, point.getMaker());
        }
        if (point.getDeviceName() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, point.getDeviceName());
        }
        if (point.getModel() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, point.getModel());
        }
        if (point.getOs() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, point.getOs());
        }
        if (point.getLanguage() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, point.getLanguage());
        }
        // timezone and time_zone are two separate columns, 30 and 31, filled from two separate
        // getters. Both are bound even if they hold the same text.
        if (point.getTimezone() == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, point.getTimezone());
        }
        if (point.getTime_zone() == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, point.getTime_zone());
        }
        // imei, versionCode, buildVersion and build_number at indexes 32 to 35 are all bound as
        // text, versionCode included.
        if (point.getImei() == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, point.getImei());
        }
        if (point.getVersionCode() == null) {
          statement.bindNull(33);
        } else {
          statement.bindText(33, point.getVersionCode());
        }
        if (point.getBuildVersion() == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, point.getBuildVersion());
        }
        if (point.getBuild_number() == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, point.getBuild_number());
        }
        break;
      }
      case 8: {
        // Kind 8 repeats kind 7's binding line for line, since both queries list the same 35
        // columns. A column added to device_info has to be added to both branches.
        final DeviceModel point = (DeviceModel) entity;
        if (point.getChild_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, point.getChild_id());
        }
        if (point.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, point.getName());
        }
        if (point.getBirthday() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, point.getBirthday());
        }
        if (point.getGender() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, point.getGender());
        }
        if (point.getRelationship() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, point.getRelationship());
        }
        if (point.getEmail() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, point.getEmail());
        }
        if (point.getPhone() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, point.getPhone());
        }
        if (point.getAge() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, point.getAge());
        }
        if (point.getAvatarId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, point.getAvatarId());
        }
        if (point.getDevice() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, point.getDevice());
        }
        if (point.getPlanId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, point.getPlanId());
        }
        if (point.getColor() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, point.getColor());
        }
        if (point.isActive() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, point.isActive());
        }
        if (point.isDeleted() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, point.isDeleted());
        }
        if (point.getDeletedAt() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, point.getDeletedAt());
        }
        if (point.getSuperUserId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, point.getSuperUserId());
        }
        if (point.getLastActivity() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, point.getLastActivity());
        }
        if (point.getMdmEnrolled() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, point.getMdmEnrolled());
        }
        if (point.getCreatedAt() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, point.getCreatedAt());
        }
        if (point.getUpdatedAt() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, point.getUpdatedAt());
        }
        if (point.getAgent() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, point.getAgent());
        }
        if (point.getDeviceId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, point.getDeviceId());
        }
        if (point.getBatteryStatus() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, point.getBatteryStatus());
        }
        if (point.getWifiSsid() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, point.getWifiSsid());
        }
        if (point.getMaker() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, point.getMaker());
        }
        if (point.getDeviceName() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, point.getDeviceName());
        }
        if (point.getModel() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, point.getModel());
        }
        if (point.getOs() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, point.getOs());
        }
        if (point.getLanguage() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, point.getLanguage());
        }
        if (point.getTimezone() == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, point.getTimezone());
        }
        if (point.getTime_zone() == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, point.getTime_zone());
        }
        if (point.getImei() == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, point.getImei());
        }
        if (point.getVersionCode() == null) {
          statement.bindNull(33);
        } else {
          statement.bindText(33, point.getVersionCode());
        }
        if (point.getBuildVersion() == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, point.getBuildVersion());
        }
        if (point.getBuild_number() == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, point.getBuild_number());
        }
        break;
      }
      case 9: {
        // Kind 9: for_android, for_ios, android_released, ios_released and status are bound as
        // numbers at indexes 4 to 8, and value as text at 9.
        final BillingPlans point = (BillingPlans) entity;
        if (point.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, point.getId());
        }
        if (point.getPlan_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, point.getPlan_id());
        }
        if (point.getIdentifier() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, point.getIdentifier());
        }
        if (point.getFor_android() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, point.getFor_android());
        }
        if (point.getFor_ios() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, point.getFor_ios());
        }
        if (point.getAndroid_released() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, point.getAndroid_released());
        }
        if (point.getIos_released() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, point.getIos_released());
        }
        if (point.getStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, point.getStatus());
        }
        if (point.getValue() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, point.getValue());
        }
        break;
      }
      case 10: {
        // Kind 10 carries two separate identifiers, db_id at index 1 and id at index 6, read from
        // different getters.
        final FamilyFeedsModel point = (FamilyFeedsModel) entity;
        if (point.getDb_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, point.getDb_id());
        }
        if (point.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, point.getName());
        }
        if (point.getChild_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, point.getChild_id());
        }
        if (point.getCreated_at() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, point.getCreated_at());
        }
        if (point.getData() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, point.getData());
        }
        if (point.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, point.getId());
        }
        // is_actionable and is_executed are nullable numeric flags at indexes 7 and 8.
        if (point.is_actionable() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, point.is_actionable());
        }
        if (point.is_executed() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, point.is_executed());
        }
        if (point.getType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, point.getType());
        }
        if (point.getStatus() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, point.getStatus());
        }
        if (point.getRequested_time() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, point.getRequested_time());
        }
        break;
      }
      case 11: {
        // Kind 11 binds geo fence places inline, while kind 12 binds the same 16 columns through
        // bindGeoFencePlace.
        final GeoFencePlacesModel point = (GeoFencePlacesModel) entity;
        if (point.getData_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, point.getData_id());
        }
        if (point.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, point.getId());
        }
        if (point.getChild_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, point.getChild_id());
        }
        if (point.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, point.getName());
        }
        if (point.getFunction() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, point.getFunction());
        }
        if (point.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, point.getType());
        }
        // Latitude and longitude are bound as text at indexes 7 and 8, whereas location records
        // bind theirs as doubles.
        if (point.getLatitude() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, point.getLatitude());
        }
        if (point.getLongitude() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, point.getLongitude());
        }
        // radius is numeric at index 9; a null radius is stored as NULL, not 0.
        if (point.getRadius() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, point.getRadius());
        }
        if (point.getAddress() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, point.getAddress());
        }
        if (point.getStatus() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, point.getStatus());
        }
        if (point.getVisits() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, point.getVisits());
        }
        if (point.getPredefined() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, point.getPredefined());
        }
        if (point.getIcon() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, point.getIcon());
        }
        if (point.is_alert() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, point.is_alert());
        }
        if (point.is_active() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, point.is_active());
        }
        break;
      }
      case 12: {
        // Same column order as case 11; only the query's REPLACE policy differs.
        bindGeoFencePlace(statement, entity);
        break;
      }
      case 13: {
        // Kind 13 binds all 34 installed_apps columns in bindInstalledApp.
        bindInstalledApp(statement, entity);
        break;
      }
      case 14: {
        // Kind 14 binds 13 location_records values, mixing integers, doubles and text.
        final LocationHistoryModel point = (LocationHistoryModel) entity;
        // id, latitude and longitude have no null branch, so these three columns always get a
        // numeric value from their getters.
        statement.bindLong(1, point.getId());
        if (point.getChild_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, point.getChild_id());
        }
        if (point.getAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, point.getAddress());
        }
        // bindDouble stores the coordinate as an SQLite REAL, so a latitude of 51.5074 is kept as
        // that floating value rather than as text.
        statement.bindDouble(4, point.getLatitude());
        statement.bindDouble(5, point.getLongitude());
        if (point.getAccuracy() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, point.getAccuracy());
        }
        // speed and distance are nullable and go through bindDouble, while accuracy at index 6 and
        // start_trip at index 9 are integers.
        if (point.getSpeed() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, point.getSpeed());
        }
        if (point.getDistance() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, point.getDistance());
        }
        if (point.getStart_trip() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, point.getStart_trip());
        }
        if (point.getType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, point.getType());
        }
        if (point.getTime() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, point.getTime());
        }
        if (point.getCreatedAt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, point.getCreatedAt());
        }
        if (point.getTrip() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, point.getTrip());
        }
        break;
      }
      case 15: {
        // Kind 15 binds the 18 schedule_screen_reborn columns through bindScheduleList.
        bindScheduleList(statement, entity);
        break;
      }
      case 16: {
        // Kind 16 binds the nine tasks columns through bindTask.
        bindTask(statement, entity);
        break;
      }
      case 17: {
        // Kind 17 converts its Boolean flags to 1 or 0 inside bindUserJourney.
        bindUserJourney(statement, entity);
        break;
      }
      case 18: {
        // Kind 18 uses bindProfile, paired with the ABORT profile_info query.
        bindProfile(statement, entity);
        break;
      }
      case 19: {
        // Kind 19 uses bindProfileReplace, paired with the REPLACE profile_info query.
        bindProfileReplace(statement, entity);
        break;
      }
      default: {
        // webUrl and type are text at indexes 3 and 4; is_blocked and is_selected at indexes 5 and
        // 6 are nullable numeric flags.
        final ZenvoLioListModel point = (ZenvoLioListModel) entity;
        if (point.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, point.getId());
        }
        if (point.getChild_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, point.getChild_id());
        }
        if (point.getWebUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, point.getWebUrl());
        }
        if (point.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, point.getType());
        }
        if (point.is_blocked() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, point.is_blocked());
        }
        if (point.is_selected() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, point.is_selected());
        }
        break;
      }
    }
  }

  /**
   * Binds a GeoFencePlacesModel to the 16 geo_fence_places placeholders in the same order as case
   * 11, for kind 12's REPLACE query. A change to one must be copied to the other, or the two kinds
   * will write different columns.
   */
  private final void bindGeoFencePlace(final SQLiteStatement statement, final Object entity) {
    final GeoFencePlacesModel point = (GeoFencePlacesModel) entity;
    if (point.getData_id() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, point.getData_id());
    }
    if (point.getId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, point.getId());
    }
    if (point.getChild_id() == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, point.getChild_id());
    }
    if (point.getName() == null) {
      statement.bindNull(4);
    } else {
      statement.bindText(4, point.getName());
    }
    if (point.getFunction() == null) {
      statement.bindNull(5);
    } else {
      statement.bindText(5, point.getFunction());
    }
    if (point.getType() == null) {
      statement.bindNull(6);
    } else {
      statement.bindText(6, point.getType());
    }
    // Coordinates go in as strings, so whatever text the model holds is stored with no numeric
    // check.
    if (point.getLatitude() == null) {
      statement.bindNull(7);
    } else {
      statement.bindText(7, point.getLatitude());
    }
    if (point.getLongitude() == null) {
      statement.bindNull(8);
    } else {
      statement.bindText(8, point.getLongitude());
    }
    if (point.getRadius() == null) {
      statement.bindNull(9);
    } else {
      statement.bindLong(9, point.getRadius());
    }
    if (point.getAddress() == null) {
      statement.bindNull(10);
    } else {
      statement.bindText(10, point.getAddress());
    }
    if (point.getStatus() == null) {
      statement.bindNull(11);
    } else {
      statement.bindLong(11, point.getStatus());
    }
    if (point.getVisits() == null) {
      statement.bindNull(12);
    } else {
      statement.bindLong(12, point.getVisits());
    }
    if (point.getPredefined() == null) {
      statement.bindNull(13);
    } else {
      statement.bindLong(13, point.getPredefined());
    }
    if (point.getIcon() == null) {
      statement.bindNull(14);
    } else {
      statement.bindText(14, point.getIcon());
    }
    if (point.is_alert() == null) {
      statement.bindNull(15);
    } else {
      statement.bindLong(15, point.is_alert());
    }
    // is_active closes the row at index 16, the last placeholder of both geo fence queries.
    if (point.is_active() == null) {
      statement.bindNull(16);
    } else {
      statement.bindLong(16, point.is_active());
    }
  }

  /**
   * Binds an InstalledAppsModel to all 34 installed_apps placeholders, from installedapp_id at
   * index 1 to is_monitor at index 34.
   */
  private final void bindInstalledApp(final SQLiteStatement statement, final Object entity) {
    final InstalledAppsModel point = (InstalledAppsModel) entity;
    if (point.getInstalledapp_id() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, point.getInstalledapp_id());
    }
    if (point.getApp_name() == null) {
      statement.bindNull(2);
    } else {
      statement.bindText(2, point.getApp_name());
    }
    if (point.getApp_package_name() == null) {
      statement.bindNull(3);
    } else {
      statement.bindText(3, point.getApp_package_name());
    }
    if (point.getIcon_url() == null) {
      statement.bindNull(4);
    } else {
      statement.bindText(4, point.getIcon_url());
    }
    if (point.getSize() == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, point.getSize());
    }
    // is_blacklisted is a nullable number at index 6, so NULL and 0 stay distinct.
    if (point.is_blacklisted() == null) {
      statement.bindNull(6);
    } else {
      statement.bindLong(6, point.is_blacklisted());
    }
    if (point.getApp_category() == null) {
      statement.bindNull(7);
    } else {
      statement.bindText(7, point.getApp_category());
    }
    if (point.getChild_id() == null) {
      statement.bindNull(8);
    } else {
      statement.bindLong(8, point.getChild_id());
    }
    if (point.getSuper_user_id() == null) {
      statement.bindNull(9);
    } else {
      statement.bindLong(9, point.getSuper_user_id());
    }
    if (point.getIn_daily_limit() == null) {
      statement.bindNull(10);
    } else {
      statement.bindLong(10, point.getIn_daily_limit());
    }
    if (point.getApp_limit() == null) {
      statement.bindNull(11);
    } else {
      statement.bindLong(11, point.getApp_limit());
    }
    if (point.getApp_icon() == null) {
      statement.bindNull(12);
    } else {
      statement.bindText(12, point.getApp_icon());
    }
    if (point.getUninstalled() == null) {
      statement.bindNull(13);
    } else {
      statement.bindLong(13, point.getUninstalled());
    }
    // The fourteen weekday values run in pairs, day then its remaining limit: monday lands at 14
    // and 15, tuesday at 16 and 17, and so on to sunday at 26 and 27. Inserting a column between
    // them shifts every later index.
    if (point.getMonday() == null) {
      statement.bindNull(14);
    } else {
      statement.bindLong(14, point.getMonday());
    }
    if (point.getMonday_remaining_limit() == null) {
      statement.bindNull(15);
    } else {
      statement.bindLong(15, point.getMonday_remaining_limit());
    }
    if (point.getTuesday() == null) {
      statement.bindNull(16);
    } else {
      statement.bindLong(16, point.getTuesday());
    }
    if (point.getTuesday_remaining_limit() == null) {
      statement.bindNull(17);
    } else {
      statement.bindLong(17, point.getTuesday_remaining_limit());
    }
    if (point.getWednesday() == null) {
      statement.bindNull(18);
    } else {
      statement.bindLong(18, point.getWednesday());
    }
    if (point.getWednesday_remaining_limit() == null) {
      statement.bindNull(19);
    } else {
      statement.bindLong(19, point.getWednesday_remaining_limit());
    }
    if (point.getThursday() == null) {
      statement.bindNull(20);
    } else {
      statement.bindLong(20, point.getThursday());
    }
    if (point.getThursday_remaining_limit() == null) {
      statement.bindNull(21);
    } else {
      statement.bindLong(21, point.getThursday_remaining_limit());
    }
    if (point.getFriday() == null) {
      statement.bindNull(22);
    } else {
      statement.bindLong(22, point.getFriday());
    }
    if (point.getFriday_remaining_limit() == null) {
      statement.bindNull(23);
    } else {
      statement.bindLong(23, point.getFriday_remaining_limit());
    }
    if (point.getSaturday() == null) {
      statement.bindNull(24);
    } else {
      statement.bindLong(24, point.getSaturday());
    }
    if (point.getSaturday_remaining_limit() == null) {
      statement.bindNull(25);
    } else {
      statement.bindLong(25, point.getSaturday_remaining_limit());
    }
    if (point.getSunday() == null) {
      statement.bindNull(26);
    } else {
      statement.bindLong(26, point.getSunday());
    }
    if (point.getSunday_remaining_limit() == null) {
      statement.bindNull(27);
    } else {
      statement.bindLong(27, point.getSunday_remaining_limit());
    }
    if (point.getDate_created() == null) {
      statement.bindNull(28);
    } else {
      statement.bindText(28, point.getDate_created());
    }
    if (point.getDate_modified() == null) {
      statement.bindNull(29);
    } else {
      statement.bindText(29, point.getDate_modified());
    }
    if (point.getDeleted() == null) {
      statement.bindNull(30);
    } else {
      statement.bindLong(30, point.getDeleted());
    }
    if (point.getCategory_count() == null) {
      statement.bindNull(31);
    } else {
      statement.bindLong(31, point.getCategory_count());
    }
    // apps_time is text at index 32, while is_selected and is_monitor after it are numeric flags.
    if (point.getApps_time() == null) {
      statement.bindNull(32);
    } else {
      statement.bindText(32, point.getApps_time());
    }
    if (point.is_selected() == null) {
      statement.bindNull(33);
    } else {
      statement.bindLong(33, point.is_selected());
    }
    if (point.is_monitor() == null) {
      statement.bindNull(34);
    } else {
      statement.bindLong(34, point.is_monitor());
    }
  }

  /**
   * Binds a ScheduleListModel to the 18 schedule_screen_reborn placeholders. start_time and
   * end_time are stored as text exactly as given.
   */
  private final void bindScheduleList(final SQLiteStatement statement, final Object entity) {
    final ScheduleListModel point = (ScheduleListModel) entity;
    if (point.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, point.getId());
    }
    if (point.getChild_id() == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, point.getChild_id());
    }
    if (point.getName() == null) {
      statement.bindNull(3);
    } else {
      statement.bindText(3, point.getName());
    }
    if (point.getFunction() == null) {
      statement.bindNull(4);
    } else {
      statement.bindText(4, point.getFunction());
    }
    // mdm_payload at index 5 is stored as text, with no parsing or checking here.
    if (point.getMdm_payload() == null) {
      statement.bindNull(5);
    } else {
      statement.bindText(5, point.getMdm_payload());
    }
    if (point.getType() == null) {
      statement.bindNull(6);
    } else {
      statement.bindText(6, point.getType());
    }
    if (point.getStart_time() == null) {
      statement.bindNull(7);
    } else {
      statement.bindText(7, point.getStart_time());
    }
    if (point.getEnd_time() == null) {
      statement.bindNull(8);
    } else {
      statement.bindText(8, point.getEnd_time());
    }
    // The seven day flags fill indexes 9 to 15 from monday to sunday, each as a nullable number.
    if (point.is_monday() == null) {
      statement.bindNull(9);
    } else {
      statement.bindLong(9, point.is_monday());
    }
    if (point.is_tuesday() == null) {
      statement.bindNull(10);
    } else {
      statement.bindLong(10, point.is_tuesday());
    }
    if (point.is_wednesday() == null) {
      statement.bindNull(11);
    } else {
      statement.bindLong(11, point.is_wednesday());
    }
    if (point.is_thursday() == null) {
      statement.bindNull(12);
    } else {
      statement.bindLong(12, point.is_thursday());
    }
    if (point.is_friday() == null) {
      statement.bindNull(13);
    } else {
      statement.bindLong(13, point.is_friday());
    }
    if (point.is_saturday() == null) {
      statement.bindNull(14);
    } else {
      statement.bindLong(14, point.is_saturday());
    }
    if (point.is_sunday() == null) {
      statement.bindNull(15);
    } else {
      statement.bindLong(15, point.is_sunday());
    }
    if (point.getStatus() == null) {
      statement.bindNull(16);
    } else {
      statement.bindLong(16, point.getStatus());
    }
    // is_predefined goes through bindText, so the column receives whatever string the getter
    // returns, unlike the day flags above, which use bindLong.
    if (point.is_predefined() == null) {
      statement.bindNull(17);
    } else {
      statement.bindText(17, point.is_predefined());
    }
    if (point.getIcon() == null) {
      statement.bindNull(18);
    } else {
      statement.bindText(18, point.getIcon());
    }
  }

  /**
   * Binds a TasksModel to the nine tasks placeholders. reward is numeric at index 4, date and icon
   * are text at 5 and 6, and three status flags close the row.
   */
  private final void bindTask(final SQLiteStatement statement, final Object entity) {
    final TasksModel point = (TasksModel) entity;
    if (point.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, point.getId());
    }
    if (point.getChild_id() == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, point.getChild_id());
    }
    if (point.getName() == null) {
      statement.bindNull(3);
    } else {
      statement.bindText(3, point.getName());
    }
    if (point.getReward() == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, point.getReward());
    }
    if (point.getDate() == null) {
      statement.bindNull(5);
    } else {
      statement.bindText(5, point.getDate());
    }
    if (point.getIcon() == null) {
      statement.bindNull(6);
    } else {
      statement.bindText(6, point.getIcon());
    }
    // is_active, is_requested and is_completed are nullable numeric flags, so an unset flag stays
    // NULL.
    if (point.is_active() == null) {
      statement.bindNull(7);
    } else {
      statement.bindLong(7, point.is_active());
    }
    if (point.is_requested() == null) {
      statement.bindNull(8);
    } else {
      statement.bindLong(8, point.is_requested());
    }
    if (point.is_completed() == null) {
      statement.bindNull(9);
    } else {
      statement.bindLong(9, point.is_completed());
    }
  }

  /**
   * Binds a UserJourneyModel to the 19 user_journey_track placeholders. Counters are bound as
   * numbers and user_id as text, while the thirteen Boolean flags at indexes 6 to 18 are first
   * mapped to 1, 0 or null.
   */
  private final void bindUserJourney(final SQLiteStatement statement, final Object entity) {
    final UserJourneyModel point = (UserJourneyModel) entity;
    // sessionCount comes first, at index 1, matching the query's column order.
    if (point.getSessionCount() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, point.getSessionCount());
    }
    if (point.getEmail() == null) {
      statement.bindNull(2);
    } else {
      statement.bindText(2, point.getEmail());
    }
    if (point.getUser_id() == null) {
      statement.bindNull(3);
    } else {
      statement.bindText(3, point.getUser_id());
    }
    if (point.getReportsVisitCounts() == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, point.getReportsVisitCounts());
    }
    if (point.getFamilyFeedsActivities() == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, point.getFamilyFeedsActivities());
    }
    // Each Boolean flag becomes an Integer in two steps: null stays null and is bound as SQL NULL,
    // true becomes 1 and false becomes 0. For example, a true app-usage visit flag gives 1 at
    // index 6, a false one 0, and an unset one NULL.
    final Integer appUsageReportsVisit;
    if (point.getAppUsageReportsVisit() == null) {
      appUsageReportsVisit = null;
    } else {
      // The getter is read again for the value, and the ternary unboxes it; this cannot hit null
      // because the null case was handled above.
      appUsageReportsVisit = point.getAppUsageReportsVisit() ? 1 : 0;
    }
    if (appUsageReportsVisit == null) {
      statement.bindNull(6);
    } else {
      statement.bindLong(6, appUsageReportsVisit);
    }
    final Integer installAppsReportsVisit;
    if (point.getInstallAppsReportsVisit() == null) {
      installAppsReportsVisit = null;
    } else {
      installAppsReportsVisit = point.getInstallAppsReportsVisit() ? 1 : 0;
    }
    if (installAppsReportsVisit == null) {
      statement.bindNull(7);
    } else {
      statement.bindLong(7, installAppsReportsVisit);
    }
    final Integer smsReportsVisit;
    if (point.getSmsReportsVisit() == null) {
      smsReportsVisit = null;
    } else {
      smsReportsVisit = point.getSmsReportsVisit() ? 1 : 0;
    }
    if (smsReportsVisit == null) {
      statement.bindNull(8);
    } else {
      statement.bindLong(8, smsReportsVisit);
    }
    final Integer callHistoryReportsVisit;
    if (point.getCallHistoryReportsVisit() == null) {
      callHistoryReportsVisit = null;
    } else {
      callHistoryReportsVisit = point.getCallHistoryReportsVisit() ? 1 : 0;
    }
    if (callHistoryReportsVisit == null) {
      statement.bindNull(9);
    } else {
      statement.bindLong(9, callHistoryReportsVisit);
    }
    final Integer locationHistoryReportsVisit;
    if (point.getLocationHistoryReportsVisit() == null) {
      locationHistoryReportsVisit = null;
    } else {
      locationHistoryReportsVisit = point.getLocationHistoryReportsVisit() ? 1 : 0;
    }
    if (locationHistoryReportsVisit == null) {
      statement.bindNull(10);
    } else {
      statement.bindLong(10, locationHistoryReportsVisit);
    }
    final Integer sstRunningAlert;
    if (point.getSst_running_alert() == null) {
      sstRunningAlert = null;
    } else {
      sstRunningAlert = point.getSst_running_alert() ? 1 : 0;
    }
    if (sstRunningAlert == null) {
      statement.bindNull(11);
    } else {
      statement.bindLong(11, sstRunningAlert);
    }
    final Integer sosAlert;
    if (point.getSos_alert() == null) {
      sosAlert = null;
    } else {
      sosAlert = point.getSos_alert() ? 1 : 0;
    }
    if (sosAlert == null) {
      statement.bindNull(12);
    } else {
      statement.bindLong(12, sosAlert);
    }
    final Integer familyPauseRunningAlert;
    if (point.getFamily_pause_running_alert() == null) {
      familyPauseRunningAlert = null;
    } else {
      familyPauseRunningAlert = point.getFamily_pause_running_alert() ? 1 : 0;
    }
    if (familyPauseRunningAlert == null) {
      statement.bindNull(13);
    } else {
      statement.bindLong(13, familyPauseRunningAlert);
    }
    // The app blocker flag goes through the same Boolean-to-1/0 mapping into index 14, under the
    // local name zalveTroAlert.
    final Integer zalveTroAlert;
    if (point.getApp_blocker_alert() == null) {
      zalveTroAlert = null;
    } else {
      zalveTroAlert = point.getApp_blocker_alert() ? 1 : 0;
    }
    if (zalveTroAlert == null) {
      statement.bindNull(14);
    } else {
      statement.bindLong(14, zalveTroAlert);
    }
    final Integer batteryLowAlert;
    if (point.getBattery_low_alert() == null) {
      batteryLowAlert = null;
    } else {
      batteryLowAlert = point.getBattery_low_alert() ? 1 : 0;
    }
    if (batteryLowAlert == null) {
      statement.bindNull(15);
    } else {
      statement.bindLong(15, batteryLowAlert);
    }
    final Integer geoFenceAlert;
    if (point.getGeo_fence_alert() == null) {
      geoFenceAlert = null;
    } else {
      geoFenceAlert = point.getGeo_fence_alert() ? 1 : 0;
    }
    if (geoFenceAlert == null) {
      statement.bindNull(16);
    } else {
      statement.bindLong(16, geoFenceAlert);
    }
    final Integer taskAlert;
    if (point.getTask_alert() == null) {
      taskAlert = null;
    } else {
      taskAlert = point.getTask_alert() ? 1 : 0;
    }
    if (taskAlert == null) {
      statement.bindNull(17);
    } else {
      statement.bindLong(17, taskAlert);
    }
    // child_tracker is mapped the same way into index 18, through the local obleRa.
    final Integer obleRa;
    if (point.getChild_tracker() == null) {
      obleRa = null;
    } else {
      obleRa = point.getChild_tracker() ? 1 : 0;
    }
    if (obleRa == null) {
      statement.bindNull(18);
    } else {
      statement.bindLong(18, obleRa);
    }
    // created_at is the last placeholder, index 19, and is bound as text.
    if (point.getCreated_at() == null) {
      statement.bindNull(19);
    } else {
      statement.bindText(19, point.getCreated_at());
    }
  }

  /**
   * Binds a Profile to the 16 profile_info placeholders for kind 18's ABORT query.
   */
  private final void bindProfile(final SQLiteStatement statement, final Object entity) {
    final Profile point = (Profile) entity;
    // id has no null branch, so the row always receives a numeric id. If that id clashes with a
    // unique or primary key, the ABORT query fails instead of writing.
    statement.bindLong(1, point.getId());
    if (point.getSuperUserId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, point.getSuperUserId());
    }
    if (point.getName() == null) {
      statement.bindNull(3);
    } else {
      statement.bindText(3, point.getName());
    }
    if (point.getGender() == null) {
      statement.bindNull(4);
    } else {
      statement.bindText(4, point.getGender());
    }
    if (point.getEmail() == null) {
      statement.bindNull(5);
    } else {
      statement.bindText(5, point.getEmail());
    }
    if (point.getPhone() == null) {
      statement.bindNull(6);
    } else {
      statement.bindText(6, point.getPhone());
    }
    if (point.getType() == null) {
      statement.bindNull(7);
    } else {
      statement.bindText(7, point.getType());
    }
    if (point.getLanguage() == null) {
      statement.bindNull(8);
    } else {
      statement.bindText(8, point.getLanguage());
    }
    // planId is bound as a number here, unlike DeviceModel's planId, which is text.
    if (point.getPlanId() == null) {
      statement.bindNull(9);
    } else {
      statement.bindLong(9, point.getPlanId());
    }
    if (point.getPlanName() == null) {
      statement.bindNull(10);
    } else {
      statement.bindText(10, point.getPlanName());
    }
    if (point.getEmailVerifiedAt() == null) {
      statement.bindNull(11);
    } else {
      statement.bindText(11, point.getEmailVerifiedAt());
    }
    // emailBounce is numeric at index 12, while emailComplaint at index 13 is text.
    if (point.getEmailBounce() == null) {
      statement.bindNull(12);
    } else {
      statement.bindLong(12, point.getEmailBounce());
    }
    if (point.getEmailComplaint() == null) {
      statement.bindNull(13);
    } else {
      statement.bindText(13, point.getEmailComplaint());
    }
    if (point.getSecondaryEmail() == null) {
      statement.bindNull(14);
    } else {
      statement.bindText(14, point.getSecondaryEmail());
    }
    if (point.isActive() == null) {
      statement.bindNull(15);
    } else {
      statement.bindLong(15, point.isActive());
    }
    if (point.isDeleted() == null) {
      statement.bindNull(16);
    } else {
      statement.bindLong(16, point.isDeleted());
    }
  }

  /**
   * Binds a Profile exactly as bindProfile does, but for kind 19's REPLACE query, where a key
   * clash replaces the stored profile instead of failing. The two methods must change together
   * when profile columns change.
   */
  private final void bindProfileReplace(final SQLiteStatement statement, final Object entity) {
    final Profile point = (Profile) entity;
    // id again has no null branch, so every replacement row carries the model's numeric id.
    statement.bindLong(1, point.getId());
    if (point.getSuperUserId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, point.getSuperUserId());
    }
    if (point.getName() == null) {
      statement.bindNull(3);
    } else {
      statement.bindText(3, point.getName());
    }
    if (point.getGender() == null) {
      statement.bindNull(4);
    } else {
      statement.bindText(4, point.getGender());
    }
    if (point.getEmail() == null) {
      statement.bindNull(5);
    } else {
      statement.bindText(5, point.getEmail());
    }
    if (point.getPhone() == null) {
      statement.bindNull(6);
    } else {
      statement.bindText(6, point.getPhone());
    }
    if (point.getType() == null) {
      statement.bindNull(7);
    } else {
      statement.bindText(7, point.getType());
    }
    if (point.getLanguage() == null) {
      statement.bindNull(8);
    } else {
      statement.bindText(8, point.getLanguage());
    }
    if (point.getPlanId() == null) {
      statement.bindNull(9);
    } else {
      statement.bindLong(9, point.getPlanId());
    }
    if (point.getPlanName() == null) {
      statement.bindNull(10);
    } else {
      statement.bindText(10, point.getPlanName());
    }
    if (point.getEmailVerifiedAt() == null) {
      statement.bindNull(11);
    } else {
      statement.bindText(11, point.getEmailVerifiedAt());
    }
    if (point.getEmailBounce() == null) {
      statement.bindNull(12);
    } else {
      statement.bindLong(12, point.getEmailBounce());
    }
    if (point.getEmailComplaint() == null) {
      statement.bindNull(13);
    } else {
      statement.bindText(13, point.getEmailComplaint());
    }
    if (point.getSecondaryEmail() == null) {
      statement.bindNull(14);
    } else {
      statement.bindText(14, point.getSecondaryEmail());
    }
    if (point.isActive() == null) {
      statement.bindNull(15);
    } else {
      statement.bindLong(15, point.isActive());
    }
    // isDeleted closes the row at index 16, the last of the profile_info placeholders.
    if (point.isDeleted() == null) {
      statement.bindNull(16);
    } else {
      statement.bindLong(16, point.isDeleted());
    }
  }
}
