/*
 * Binds one model object onto a prepared SQLite UPDATE for one of sixteen local tables, chosen by
 * an integer selector fixed at construction. createQuery returns the UPDATE OR ABORT text for the
 * selected table, and bind fills its positional placeholders from the matching model class, so the
 * two switches must agree case by case on table, model class and column order. Every statement
 * sets each mapped column and then repeats the key column in a WHERE clause, so its last
 * placeholder is the key bound a second time. Null getters become bindNull, one model's Boolean
 * flags become 1 or 0, and cases 11 to 14 delegate to private helpers.
 */
package app.database.bindings;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import app.dalnono.parental.control.parent.models.AppConfigModel;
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
import app.dalnono.parental.control.parent.models.tasks.TasksModel;
import app.dalnono.parental.control.parent.models.userJourney.UserJourneyModel;

/**
 * One instance serves one table for its whole life, because both overridden methods read the same
 * final selector. Room's base adapter prepares the SQL from createQuery and hands each entity to
 * bind before executing it, so a change to a column list in one switch needs the same change, at
 * the same position, in the other.
 */
public final class MultiTableUpdateAdapter extends EntityDeleteOrUpdateAdapter {
  // Selects which entity and table this adapter binds and updates.
  public final int entityType;

  /**
   * Takes the selector as given, with no range check. The caller must pass only entities of the
   * class that this selector's case casts to, since a mismatched object makes the cast in bind or
   * in a helper throw ClassCastException before any parameter is bound.
   */
  public MultiTableUpdateAdapter(int i) {
    this.entityType = i;
  }

  /**
   * Fills the 19 placeholders of the `schedule_screen_reborn` UPDATE for case 11: positions 1 to
   * 18 follow the SET list in order and position 19 is the WHERE key. Binding NULL explicitly
   * rather than skipping an index keeps every placeholder set; resetting an SQLite statement does
   * not clear its bindings, so a skipped index on a reused statement would keep the previous row's
   * value.
   */
  private final void bindScheduleModel(SQLiteStatement statement, Object obj) {
    ScheduleListModel scheduleListModel = (ScheduleListModel) obj;
    // The id goes into the SET list as its first column; its null branch writes NULL into `id`
    // rather than leaving the old value.
    if (scheduleListModel.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, scheduleListModel.getId().intValue());
    }
    if (scheduleListModel.getChild_id() == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, scheduleListModel.getChild_id().intValue());
    }
    if (scheduleListModel.getName() == null) {
      statement.bindNull(3);
    } else {
      statement.bindText(3, scheduleListModel.getName());
    }
    if (scheduleListModel.getFunction() == null) {
      statement.bindNull(4);
    } else {
      statement.bindText(4, scheduleListModel.getFunction());
    }
    if (scheduleListModel.getMdm_payload() == null) {
      statement.bindNull(5);
    } else {
      statement.bindText(5, scheduleListModel.getMdm_payload());
    }
    if (scheduleListModel.getType() == null) {
      statement.bindNull(6);
    } else {
      statement.bindText(6, scheduleListModel.getType());
    }
    if (scheduleListModel.getStart_time() == null) {
      statement.bindNull(7);
    } else {
      statement.bindText(7, scheduleListModel.getStart_time());
    }
    if (scheduleListModel.getEnd_time() == null) {
      statement.bindNull(8);
    } else {
      statement.bindText(8, scheduleListModel.getEnd_time());
    }
    // The seven day values at positions 9 to 15 run Monday to Sunday, matching `is_monday` through
    // `is_sunday` in the SET list. Each is passed through intValue(), so the column receives an
    // int-range number and a null getter stores NULL, not zero.
    if (scheduleListModel.is_monday() == null) {
      statement.bindNull(9);
    } else {
      statement.bindLong(9, scheduleListModel.is_monday().intValue());
    }
    if (scheduleListModel.is_tuesday() == null) {
      statement.bindNull(10);
    } else {
      statement.bindLong(10, scheduleListModel.is_tuesday().intValue());
    }
    if (scheduleListModel.is_wednesday() == null) {
      statement.bindNull(11);
    } else {
      statement.bindLong(11, scheduleListModel.is_wednesday().intValue());
    }
    if (scheduleListModel.is_thursday() == null) {
      statement.bindNull(12);
    } else {
      statement.bindLong(12, scheduleListModel.is_thursday().intValue());
    }
    if (scheduleListModel.is_friday() == null) {
      statement.bindNull(13);
    } else {
      statement.bindLong(13, scheduleListModel.is_friday().intValue());
    }
    if (scheduleListModel.is_saturday() == null) {
      statement.bindNull(14);
    } else {
      statement.bindLong(14, scheduleListModel.is_saturday().intValue());
    }
    if (scheduleListModel.is_sunday() == null) {
      statement.bindNull(15);
    } else {
      statement.bindLong(15, scheduleListModel.is_sunday().intValue());
    }
    // Status is stored as a number at position 16, whereas the neighbouring type, start and end
    // times are bound as text.
    if (scheduleListModel.getStatus() == null) {
      statement.bindNull(16);
    } else {
      statement.bindLong(16, scheduleListModel.getStatus().intValue());
    }
    // Unlike the numeric day values, `is_predefined` is bound with bindText, so the column
    // receives whatever string the model holds.
    if (scheduleListModel.is_predefined() == null) {
      statement.bindNull(17);
    } else {
      statement.bindText(17, scheduleListModel.is_predefined());
    }
    if (scheduleListModel.getIcon() == null) {
      statement.bindNull(18);
    } else {
      statement.bindText(18, scheduleListModel.getIcon());
    }
    // Repeats the id for the WHERE clause, so the update writes the id back to the same value it
    // matches; for id 42 the statement becomes SET `id` = 42 ... WHERE `id` = 42. If the id is
    // null, the comparison `id` = NULL is never true in SQL and the update changes no rows.
    if (scheduleListModel.getId() == null) {
      statement.bindNull(19);
    } else {
      statement.bindLong(19, scheduleListModel.getId().intValue());
    }
  }

  /**
   * Fills the 10 placeholders of the `tasks` UPDATE for case 12: positions 1 to 9 are the SET
   * columns in order and position 10 is the id again for the WHERE clause.
   */
  private final void bindTasksModel(SQLiteStatement statement, Object obj) {
    TasksModel tasksModel = (TasksModel) obj;
    if (tasksModel.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, tasksModel.getId().intValue());
    }
    if (tasksModel.getChild_id() == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, tasksModel.getChild_id().intValue());
    }
    if (tasksModel.getName() == null) {
      statement.bindNull(3);
    } else {
      statement.bindText(3, tasksModel.getName());
    }
    // Reward goes in as a number while date and icon at positions 5 and 6 go in as text; a null
    // reward stores NULL.
    if (tasksModel.getReward() == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, tasksModel.getReward().intValue());
    }
    if (tasksModel.getDate() == null) {
      statement.bindNull(5);
    } else {
      statement.bindText(5, tasksModel.getDate());
    }
    if (tasksModel.getIcon() == null) {
      statement.bindNull(6);
    } else {
      statement.bindText(6, tasksModel.getIcon());
    }
    // The three status values at positions 7, 8 and 9 are each narrowed through intValue() and
    // bound as integers in the order `is_active`, `is_requested`, `is_completed`.
    if (tasksModel.is_active() == null) {
      statement.bindNull(7);
    } else {
      statement.bindLong(7, tasksModel.is_active().intValue());
    }
    if (tasksModel.is_requested() == null) {
      statement.bindNull(8);
    } else {
      statement.bindLong(8, tasksModel.is_requested().intValue());
    }
    if (tasksModel.is_completed() == null) {
      statement.bindNull(9);
    } else {
      statement.bindLong(9, tasksModel.is_completed().intValue());
    }
    // Same getter as position 1, so a null id binds NULL to the key comparison and the statement
    // matches no row.
    if (tasksModel.getId() == null) {
      statement.bindNull(10);
    } else {
      statement.bindLong(10, tasksModel.getId().intValue());
    }
  }

  /**
   * Fills the 20 placeholders of the `user_journey_track` UPDATE for case 13. The key is
   * `sessionCount` rather than an id column, and thirteen Boolean getters, positions 6 to 18, are
   * each turned into 1, 0 or NULL before binding.
   */
  private final void bindUserJourneyModel(SQLiteStatement statement, Object obj) {
    UserJourneyModel userJourneyModel = (UserJourneyModel) obj;
    // sessionCount is both the first SET column and, at position 20, the WHERE key, so the row it
    // matches keeps its count unchanged.
    if (userJourneyModel.getSessionCount() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, userJourneyModel.getSessionCount().intValue());
    }
    if (userJourneyModel.getEmail() == null) {
      statement.bindNull(2);
    } else {
      statement.bindText(2, userJourneyModel.getEmail());
    }
    if (userJourneyModel.getUser_id() == null) {
      statement.bindNull(3);
    } else {
      statement.bindText(3, userJourneyModel.getUser_id());
    }
    // The two visit counters at positions 4 and 5 are numeric, bound through intValue(), with NULL
    // when absent.
    if (userJourneyModel.getReportsVisitCounts() == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, userJourneyModel.getReportsVisitCounts().intValue());
    }
    if (userJourneyModel.getFamilyFeedsActivities() == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, userJourneyModel.getFamilyFeedsActivities().intValue());
    }
    // Each Boolean goes through a nullable Integer so three states survive: true binds 1, false
    // binds 0, and null binds NULL instead of defaulting to 0. For example,
    // getAppUsageReportsVisit() returning false stores 0 at position 6, while returning null
    // leaves the column NULL.
    Boolean appUsageReportsVisit = userJourneyModel.getAppUsageReportsVisit();
    Integer appUsageFlag = null;
    if (appUsageReportsVisit == null) {
      appUsageFlag = null;
    } else {
      appUsageFlag = Integer.valueOf(appUsageReportsVisit.booleanValue() ? 1 : 0);
    }
    if (appUsageFlag == null) {
      statement.bindNull(6);
    } else {
      statement.bindLong(6, appUsageFlag.intValue());
    }
    // Same three-way conversion as position 6; the installs flag lands at position 7, matching
    // `installAppsReportsVisit` in the SET list.
    Boolean installAppsReportsVisit = userJourneyModel.getInstallAppsReportsVisit();
    Integer installAppsFlag = null;
    if (installAppsReportsVisit == null) {
      installAppsFlag = null;
    } else {
      installAppsFlag = Integer.valueOf(installAppsReportsVisit.booleanValue() ? 1 : 0);
    }
    if (installAppsFlag == null) {
      statement.bindNull(7);
    } else {
      statement.bindLong(7, installAppsFlag.intValue());
    }
    Boolean smsReportsVisit = userJourneyModel.getSmsReportsVisit();
    Integer smsFlag = null;
    if (smsReportsVisit == null) {
      smsFlag = null;
    } else {
      smsFlag = Integer.valueOf(smsReportsVisit.booleanValue() ? 1 : 0);
    }
    if (smsFlag == null) {
      statement.bindNull(8);
    } else {
      statement.bindLong(8, smsFlag.intValue());
    }
    Boolean callHistoryReportsVisit = userJourneyModel.getCallHistoryReportsVisit();
    Integer callHistoryFlag = null;
    if (callHistoryReportsVisit == null) {
      callHistoryFlag = null;
    } else {
      callHistoryFlag = Integer.valueOf(callHistoryReportsVisit.booleanValue() ? 1 : 0);
    }
    if (callHistoryFlag == null) {
      statement.bindNull(9);
    } else {
      statement.bindLong(9, callHistoryFlag.intValue());
    }
    // Positions 8 to 10 carry the sms, call history and location history flags in that order;
    // changing their order here without changing the SET list would write each flag into another
    // column.
    Boolean locationHistoryReportsVisit = userJourneyModel.getLocationHistoryReportsVisit();
    Integer locationHistoryFlag = null;
    if (locationHistoryReportsVisit == null) {
      locationHistoryFlag = null;
    } else {
      locationHistoryFlag = Integer.valueOf(locationHistoryReportsVisit.booleanValue() ? 1 : 0);
    }
    if (locationHistoryFlag == null) {
      statement.bindNull(10);
    } else {
      statement.bindLong(10, locationHistoryFlag.intValue());
    }
    // From here positions 11 to 17 hold the alert flags in the SET list's order, each converted
    // true to 1, false to 0, null to NULL.
    Boolean sst_running_alert = userJourneyModel.getSst_running_alert();
    Integer sstRunningFlag = null;
    if (sst_running_alert == null) {
      sstRunningFlag = null;
    } else {
      sstRunningFlag = Integer.valueOf(sst_running_alert.booleanValue() ? 1 : 0);
    }
    if (sstRunningFlag == null) {
      statement.bindNull(11);
    } else {
      statement.bindLong(11, sstRunningFlag.intValue());
    }
    Boolean sos_alert = userJourneyModel.getSos_alert();
    Integer sosFlag = null;
    if (sos_alert == null) {
      sosFlag = null;
    } else {
      sosFlag = Integer.valueOf(sos_alert.booleanValue() ? 1 : 0);
    }
    if (sosFlag == null) {
      statement.bindNull(12);
    } else {
      statement.bindLong(12, sosFlag.intValue());
    }
    Boolean family_pause_running_alert = userJourneyModel.getFamily_pause_running_alert();
    Integer familyPauseFlag = null;
    if (family_pause_running_alert == null) {
      familyPauseFlag = null;
    } else {
      familyPauseFlag = Integer.valueOf(family_pause_running_alert.booleanValue() ? 1 : 0);
    }
    if (familyPauseFlag == null) {
      statement.bindNull(13);
    } else {
      statement.bindLong(13, familyPauseFlag.intValue());
    }
    // zalveTroFlag carries getApp_blocker_alert() into position 14, the `app_blocker_alert`
    // column; the local's name has no effect on which column is written.
    Boolean app_blocker_alert = userJourneyModel.getApp_blocker_alert();
    Integer zalveTroFlag = null;
    if (app_blocker_alert == null) {
      zalveTroFlag = null;
    } else {
      zalveTroFlag = Integer.valueOf(app_blocker_alert.booleanValue() ? 1 : 0);
    }
    if (zalveTroFlag == null) {
      statement.bindNull(14);
    } else {
      statement.bindLong(14, zalveTroFlag.intValue());
    }
    Boolean battery_low_alert = userJourneyModel.getBattery_low_alert();
    Integer batteryLowFlag = null;
    if (battery_low_alert == null) {
      batteryLowFlag = null;
    } else {
      batteryLowFlag = Integer.valueOf(battery_low_alert.booleanValue() ? 1 : 0);
    }
    if (batteryLowFlag == null) {
      statement.bindNull(15);
    } else {
      statement.bindLong(15, batteryLowFlag.intValue());
    }
    Boolean geo_fence_alert = userJourneyModel.getGeo_fence_alert();
    Integer geoFenceFlag = null;
    if (geo_fence_alert == null) {
      geoFenceFlag = null;
    } else {
      geoFenceFlag = Integer.valueOf(geo_fence_alert.booleanValue() ? 1 : 0);
    }
    if (geoFenceFlag == null) {
      statement.bindNull(16);
    } else {
      statement.bindLong(16, geoFenceFlag.intValue());
    }
    Boolean task_alert = userJourneyModel.getTask_alert();
    Integer taskFlag = null;
    if (task_alert == null) {
      taskFlag = null;
    } else {
      taskFlag = Integer.valueOf(task_alert.booleanValue() ? 1 : 0);
    }
    if (taskFlag == null) {
      statement.bindNull(17);
    } else {
      statement.bindLong(17, taskFlag.intValue());
    }
    // obleRaFlag carries getChild_tracker() into position 18, the `child_tracker` column and the
    // last Boolean in the SET list.
    Boolean child_tracker = userJourneyModel.getChild_tracker();
    Integer obleRaFlag = null;
    if (child_tracker == null) {
      obleRaFlag = null;
    } else {
      obleRaFlag = Integer.valueOf(child_tracker.booleanValue() ? 1 : 0);
    }
    if (obleRaFlag == null) {
      statement.bindNull(18);
    } else {
      statement.bindLong(18, obleRaFlag.intValue());
    }
    // created_at is the final SET column and is stored as text.
    if (userJourneyModel.getCreated_at() == null) {
      statement.bindNull(19);
    } else {
      statement.bindText(19, userJourneyModel.getCreated_at());
    }
    // The WHERE key is the session count again; a null count makes the statement match no row.
    if (userJourneyModel.getSessionCount() == null) {
      statement.bindNull(20);
    } else {
      statement.bindLong(20, userJourneyModel.getSessionCount().intValue());
    }
  }

  /**
   * Fills the 17 placeholders of the `profile_info` UPDATE for case 14: positions 1 to 16 follow
   * the SET list and position 17 repeats the id for the WHERE clause.
   */
  private final void bindProfileModel(SQLiteStatement statement, Object obj) {
    Profile profile = (Profile) obj;
    // The id is bound directly with no null branch, so this adapter never writes NULL into `id`
    // and the key comparison always receives a number.
    statement.bindLong(1, profile.getId());
    if (profile.getSuperUserId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, profile.getSuperUserId().intValue());
    }
    if (profile.getName() == null) {
      statement.bindNull(3);
    } else {
      statement.bindText(3, profile.getName());
    }
    if (profile.getGender() == null) {
      statement.bindNull(4);
    } else {
      statement.bindText(4, profile.getGender());
    }
    if (profile.getEmail() == null) {
      statement.bindNull(5);
    } else {
      statement.bindText(5, profile.getEmail());
    }
    if (profile.getPhone() == null) {
      statement.bindNull(6);
    } else {
      statement.bindText(6, profile.getPhone());
    }
    if (profile.getType() == null) {
      statement.bindNull(7);
    } else {
      statement.bindText(7, profile.getType());
    }
    if (profile.getLanguage() == null) {
      statement.bindNull(8);
    } else {
      statement.bindText(8, profile.getLanguage());
    }
    // planId is bound as a number here through intValue(), while planName at position 10 is text.
    if (profile.getPlanId() == null) {
      statement.bindNull(9);
    } else {
      statement.bindLong(9, profile.getPlanId().intValue());
    }
    if (profile.getPlanName() == null) {
      statement.bindNull(10);
    } else {
      statement.bindText(10, profile.getPlanName());
    }
    if (profile.getEmailVerifiedAt() == null) {
      statement.bindNull(11);
    } else {
      statement.bindText(11, profile.getEmailVerifiedAt());
    }
    // emailBounce is numeric but emailComplaint at position 13 is bound as text, so the two
    // columns take different value kinds.
    if (profile.getEmailBounce() == null) {
      statement.bindNull(12);
    } else {
      statement.bindLong(12, profile.getEmailBounce().intValue());
    }
    if (profile.getEmailComplaint() == null) {
      statement.bindNull(13);
    } else {
      statement.bindText(13, profile.getEmailComplaint());
    }
    if (profile.getSecondaryEmail() == null) {
      statement.bindNull(14);
    } else {
      statement.bindText(14, profile.getSecondaryEmail());
    }
    // The active and deleted values at positions 15 and 16 are narrowed through intValue() and
    // stored as integers, or NULL when absent.
    if (profile.isActive() == null) {
      statement.bindNull(15);
    } else {
      statement.bindLong(15, profile.isActive().intValue());
    }
    if (profile.isDeleted() == null) {
      statement.bindNull(16);
    } else {
      statement.bindLong(16, profile.isDeleted().intValue());
    }
    // Repeats the id for WHERE `id` = ?, so the matched row keeps its own id.
    statement.bindLong(17, profile.getId());
  }

  /**
   * Dispatches on the selector and binds every placeholder of the query that createQuery returns
   * for the same value, from 1 up to the repeated key. Each case ends with return, so no branch
   * falls through into the next one's cast and binds.
   */
  @Override
  public final void bind(SQLiteStatement statement, Object obj) {
    switch (this.entityType) {
      case 0:
        // Case 0 binds nine placeholders for `app_config`: eight SET columns then the id for
        // WHERE. The active value at position 6 is the only numeric column besides the id; the
        // rest are text.
        AppConfigModel appConfigModel = (AppConfigModel) obj;
        if (appConfigModel.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, appConfigModel.getId().intValue());
        }
        if (appConfigModel.getDisplay_name() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, appConfigModel.getDisplay_name());
        }
        if (appConfigModel.getConfig_key() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, appConfigModel.getConfig_key());
        }
        if (appConfigModel.getConfig_value() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, appConfigModel.getConfig_value());
        }
        if (appConfigModel.getAgent() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, appConfigModel.getAgent());
        }
        if (appConfigModel.getActive() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, appConfigModel.getActive().intValue());
        }
        if (appConfigModel.getCreated_at() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, appConfigModel.getCreated_at());
        }
        if (appConfigModel.getUpdated_at() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, appConfigModel.getUpdated_at());
        }
        // The id is bound a second time as the WHERE key, so a null id matches no row.
        if (appConfigModel.getId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, appConfigModel.getId().intValue());
        }
        return;
      case 1:
        // Case 1 binds nine placeholders for `app_usage`, ending with the id as the WHERE key.
        AppUsagesModel appUsagesModel = (AppUsagesModel) obj;
        if (appUsagesModel.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, appUsagesModel.getId().intValue());
        }
        if (appUsagesModel.getChild_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, appUsagesModel.getChild_id().intValue());
        }
        if (appUsagesModel.getApp_name() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, appUsagesModel.getApp_name());
        }
        if (appUsagesModel.getPackage_name() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, appUsagesModel.getPackage_name());
        }
        // The usage amount is passed through intValue(), so the column receives an int-range
        // number; category and dates that follow are text.
        if (appUsagesModel.getApp_usage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, appUsagesModel.getApp_usage().intValue());
        }
        if (appUsagesModel.getApp_category() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, appUsagesModel.getApp_category());
        }
        if (appUsagesModel.getDate_usage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, appUsagesModel.getDate_usage());
        }
        if (appUsagesModel.getCreated_at() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, appUsagesModel.getCreated_at());
        }
        if (appUsagesModel.getId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, appUsagesModel.getId().intValue());
        }
        return;
      case 2:
        // Case 2 binds nine placeholders for the `co_parents` table: eight SET columns then the id
        // for WHERE.
        VeldeLixModel veldeLixModel = (VeldeLixModel) obj;
        if (veldeLixModel.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, veldeLixModel.getId().intValue());
        }
        if (veldeLixModel.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, veldeLixModel.getName());
        }
        if (veldeLixModel.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, veldeLixModel.getEmail());
        }
        if (veldeLixModel.getPhone() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, veldeLixModel.getPhone());
        }
        if (veldeLixModel.getBirthday() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, veldeLixModel.getBirthday());
        }
        if (veldeLixModel.getGender() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, veldeLixModel.getGender());
        }
        if (veldeLixModel.is_active() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, veldeLixModel.is_active().intValue());
        }
        // getVeldeLixTypeId() supplies position 8, which the SET list names `co_parent_type_id`.
        if (veldeLixModel.getVeldeLixTypeId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, veldeLixModel.getVeldeLixTypeId().intValue());
        }
        if (veldeLixModel.getId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, veldeLixModel.getId().intValue());
        }
        return;
      case 3:
        // Case 3 binds three placeholders for `co_parent_types`. With id 7 and name "Admin",
        // positions become 7, "Admin", 7, giving SET `id` = 7, `name` = 'Admin' WHERE `id` = 7.
        VeldeLixTypesModel veldeLixTypesModel = (VeldeLixTypesModel) obj;
        if (veldeLixTypesModel.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, veldeLixTypesModel.getId().intValue());
        }
        if (veldeLixTypesModel.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, veldeLixTypesModel.getName());
        }
        if (veldeLixTypesModel.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, veldeLixTypesModel.getId().intValue());
        }
        return;
      case 4:
        // Case 4 binds eight placeholders for `controls_reborn`: seven SET columns then the id for
        // WHERE.
        ControlsListModel controlsListModel = (ControlsListModel) obj;
        if (controlsListModel.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, controlsListModel.getId().intValue());
        }
        if (controlsListModel.getChild_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, controlsListModel.getChild_id().intValue());
        }
        if (controlsListModel.getSuper_user_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, controlsListModel.getSuper_user_id().intValue());
        }
        if (controlsListModel.getFeature_id() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, controlsListModel.getFeature_id().intValue());
        }
        if (controlsListModel.getIdentifier() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, controlsListModel.getIdentifier());
        }
        // State is numeric while value at position 7 is text, so the two columns hold different
        // kinds.
        if (controlsListModel.getState() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, controlsListModel.getState().intValue());
        }
        if (controlsListModel.getValue() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, controlsListModel.getValue());
        }
        if (controlsListModel.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, controlsListModel.getId().intValue());
        }
        return;
      case 5:
        // Case 5 binds six placeholders for `daily_app_limit`, keyed by getDb_id() rather than an
        // id column.
        DailyLimitModel dailyLimitModel = (DailyLimitModel) obj;
        if (dailyLimitModel.getDb_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, dailyLimitModel.getDb_id().intValue());
        }
        if (dailyLimitModel.getChild_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, dailyLimitModel.getChild_id().intValue());
        }
        // Limit, remaining limit and reward at positions 3 to 5 are each narrowed through
        // intValue(); a null leaves its column NULL instead of zero.
        if (dailyLimitModel.getLimit() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, dailyLimitModel.getLimit().intValue());
        }
        if (dailyLimitModel.getRemaining_limit() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, dailyLimitModel.getRemaining_limit().intValue());
        }
        if (dailyLimitModel.getReward() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, dailyLimitModel.getReward().intValue());
        }
        if (dailyLimitModel.getDb_id() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, dailyLimitModel.getDb_id().intValue());
        }
        return;
      case 6:
        // Case 6 binds four placeholders for `device_app_icons`. The id is bound with no null
        // branch at both position 1 and the WHERE key at 4, so it always matches on a number.
        DeviceAppIconsTable deviceAppIconsTable = (DeviceAppIconsTable) obj;
        statement.bindLong(1, deviceAppIconsTable.getId());
        if (deviceAppIconsTable.getPackage_name() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, deviceAppIconsTable.getPackage_name());
        }
        if (deviceAppIconsTable.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, deviceAppIconsTable.getUrl());
        }
        statement.bindLong(4, deviceAppIconsTable.getId());
        return;
      case 7:
        // Case 7 binds 36 placeholders for `device_info`, keyed by the child id: 35 SET columns
        // then the child id again. There is no separate id column in this table's update.
        DeviceModel deviceModel = (DeviceModel) obj;
        if (deviceModel.getChild_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, deviceModel.getChild_id().intValue());
        }
        if (deviceModel.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, deviceModel.getName());
        }
        if (deviceModel.getBirthday() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, deviceModel.getBirthday());
        }
        if (deviceModel.getGender() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, deviceModel.getGender());
        }
        if (deviceModel.getRelationship() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, deviceModel.getRelationship());
        }
        if (deviceModel.getEmail() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, deviceModel.getEmail());
        }
        if (deviceModel.getPhone() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, deviceModel.getPhone());
        }
        if (deviceModel.getAge() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, deviceModel.getAge().intValue());
        }
        if (deviceModel.getAvatarId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, deviceModel.getAvatarId().intValue());
        }
        if (deviceModel.getDevice() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, deviceModel.getDevice());
        }
        // planId is bound as text in this table, unlike the numeric plan id in the profile case.
        if (deviceModel.getPlanId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, deviceModel.getPlanId());
        }
        if (deviceModel.getColor() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, deviceModel.getColor());
        }
        if (deviceModel.isActive() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, deviceModel.isActive().intValue());
        }
        if (deviceModel.isDeleted() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, deviceModel.isDeleted().intValue());
        }
        if (deviceModel.getDeletedAt() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, deviceModel.getDeletedAt());
        }
        if (deviceModel.getSuperUserId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, deviceModel.getSuperUserId().intValue());
        }
        if (deviceModel.getLastActivity() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, deviceModel.getLastActivity());
        }
        if (deviceModel.getMdmEnrolled() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, deviceModel.getMdmEnrolled().intValue());
        }
        if (deviceModel.getCreatedAt() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, deviceModel.getCreatedAt());
        }
        if (deviceModel.getUpdatedAt() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, deviceModel.getUpdatedAt());
        }
        if (deviceModel.getAgent() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, deviceModel.getAgent());
        }
        if (deviceModel.getDeviceId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, deviceModel.getDeviceId().intValue());
        }
        // From position 23 onward the device details are all text, up to the build number at 35.
        if (deviceModel.getBatteryStatus() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, deviceModel.getBatteryStatus());
        }
        if (deviceModel.getWifiSsid() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, deviceModel.getWifiSsid());
        }
        if (deviceModel.getMaker() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, deviceModel.getMaker());
        }
        if (deviceModel.getDeviceName() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, deviceModel.getDeviceName());
        }
        if (deviceModel.getModel() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, deviceModel.getModel());
        }
        if (deviceModel.getOs() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, deviceModel.getOs());
        }
        if (deviceModel.getLanguage() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, deviceModel.getLanguage());
        }
        // timezone and time_zone are two distinct columns, positions 30 and 31, each filled from
        // its own getter.
        if (deviceModel.getTimezone() == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, deviceModel.getTimezone());
        }
        if (deviceModel.getTime_zone() == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, deviceModel.getTime_zone());
        }
        if (deviceModel.getImei() == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, deviceModel.getImei());
        }
        // versionCode is bound as text here, not as a number.
        if (deviceModel.getVersionCode() == null) {
          statement.bindNull(33);
        } else {
          statement.bindText(33, deviceModel.getVersionCode());
        }
        if (deviceModel.getBuildVersion() == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, deviceModel.getBuildVersion());
        }
        if (deviceModel.getBuild_number() == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, deviceModel.getBuild_number());
        }
        // Repeats the child id as the WHERE key; a null child id matches no row.
        if (deviceModel.getChild_id() == null) {
          statement.bindNull(36);
        } else {
          statement.bindLong(36, deviceModel.getChild_id().intValue());
        }
        return;
      case 8:
        // Case 8 binds twelve placeholders for `family_feeds`, keyed by getDb_id(). The model's
        // own id is an ordinary column here, not the key.
        FamilyFeedsModel familyFeedsModel = (FamilyFeedsModel) obj;
        if (familyFeedsModel.getDb_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, familyFeedsModel.getDb_id().intValue());
        }
        if (familyFeedsModel.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, familyFeedsModel.getName());
        }
        if (familyFeedsModel.getChild_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, familyFeedsModel.getChild_id().intValue());
        }
        if (familyFeedsModel.getCreated_at() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, familyFeedsModel.getCreated_at());
        }
        if (familyFeedsModel.getData() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, familyFeedsModel.getData());
        }
        // This id fills the `id` column at position 6 and plays no part in which row is matched.
        if (familyFeedsModel.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, familyFeedsModel.getId().intValue());
        }
        // The actionable and executed values at positions 7 and 8 are numeric, while type, status
        // and requested time after them are text.
        if (familyFeedsModel.is_actionable() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, familyFeedsModel.is_actionable().intValue());
        }
        if (familyFeedsModel.is_executed() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, familyFeedsModel.is_executed().intValue());
        }
        if (familyFeedsModel.getType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, familyFeedsModel.getType());
        }
        if (familyFeedsModel.getStatus() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, familyFeedsModel.getStatus());
        }
        if (familyFeedsModel.getRequested_time() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, familyFeedsModel.getRequested_time());
        }
        if (familyFeedsModel.getDb_id() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, familyFeedsModel.getDb_id().intValue());
        }
        return;
      case 9:
        // Case 9 binds seventeen placeholders for `geo_fence_places`, keyed by getData_id(); the
        // id at position 2 is an ordinary column.
        GeoFencePlacesModel geoFencePlacesModel = (GeoFencePlacesModel) obj;
        if (geoFencePlacesModel.getData_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, geoFencePlacesModel.getData_id().intValue());
        }
        if (geoFencePlacesModel.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, geoFencePlacesModel.getId().intValue());
        }
        if (geoFencePlacesModel.getChild_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, geoFencePlacesModel.getChild_id().intValue());
        }
        if (geoFencePlacesModel.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, geoFencePlacesModel.getName());
        }
        if (geoFencePlacesModel.getFunction() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, geoFencePlacesModel.getFunction());
        }
        if (geoFencePlacesModel.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, geoFencePlacesModel.getType());
        }
        // Latitude and longitude are bound as text, so the columns keep the exact strings the
        // model holds, while radius at position 9 is numeric.
        if (geoFencePlacesModel.getLatitude() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, geoFencePlacesModel.getLatitude());
        }
        if (geoFencePlacesModel.getLongitude() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, geoFencePlacesModel.getLongitude());
        }
        if (geoFencePlacesModel.getRadius() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, geoFencePlacesModel.getRadius().intValue());
        }
        if (geoFencePlacesModel.getAddress() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, geoFencePlacesModel.getAddress());
        }
        if (geoFencePlacesModel.getStatus() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, geoFencePlacesModel.getStatus().intValue());
        }
        if (geoFencePlacesModel.getVisits() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, geoFencePlacesModel.getVisits().intValue());
        }
        // Predefined, alert and active values at positions 13, 15 and 16 are numeric, with the
        // text icon between them.
        if (geoFencePlacesModel.getPredefined() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, geoFencePlacesModel.getPredefined().intValue());
        }
        if (geoFencePlacesModel.getIcon() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, geoFencePlacesModel.getIcon());
        }
        if (geoFencePlacesModel.is_alert() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, geoFencePlacesModel.is_alert().intValue());
        }
        if (geoFencePlacesModel.is_active() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, geoFencePlacesModel.is_active().intValue());
        }
        // Repeats the data id as the WHERE key; a null data id matches no row.
        if (geoFencePlacesModel.getData_id() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, geoFencePlacesModel.getData_id().intValue());
        }
        return;
      case 10:
        // Case 10 binds 35 placeholders for `installed_apps`: 34 SET columns then
        // getInstalledapp_id() again for WHERE.
        InstalledAppsModel installedAppsModel = (InstalledAppsModel) obj;
        if (installedAppsModel.getInstalledapp_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, installedAppsModel.getInstalledapp_id().intValue());
        }
        if (installedAppsModel.getApp_name() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, installedAppsModel.getApp_name());
        }
        if (installedAppsModel.getApp_package_name() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, installedAppsModel.getApp_package_name());
        }
        if (installedAppsModel.getIcon_url() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, installedAppsModel.getIcon_url());
        }
        // Size is the only value in this case bound through longValue(), so it keeps all 64 bits,
        // while the other numbers pass through intValue().
        if (installedAppsModel.getSize() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, installedAppsModel.getSize().longValue());
        }
        if (installedAppsModel.is_blacklisted() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, installedAppsModel.is_blacklisted().intValue());
        }
        if (installedAppsModel.getApp_category() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, installedAppsModel.getApp_category());
        }
        if (installedAppsModel.getChild_id() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, installedAppsModel.getChild_id().intValue());
        }
        if (installedAppsModel.getSuper_user_id() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, installedAppsModel.getSuper_user_id().intValue());
        }
        if (installedAppsModel.getIn_daily_limit() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, installedAppsModel.getIn_daily_limit().intValue());
        }
        if (installedAppsModel.getApp_limit() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, installedAppsModel.getApp_limit().intValue());
        }
        if (installedAppsModel.getApp_icon() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, installedAppsModel.getApp_icon());
        }
        if (installedAppsModel.getUninstalled() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, installedAppsModel.getUninstalled().intValue());
        }
        // Positions 14 to 27 alternate each day's value with its remaining limit, Monday to
        // Sunday; Tuesday, for example, is 16 and its remaining limit 17. Both members of a pair
        // must move together if the order changes.
        if (installedAppsModel.getMonday() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, installedAppsModel.getMonday().intValue());
        }
        if (installedAppsModel.getMonday_remaining_limit() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, installedAppsModel.getMonday_remaining_limit().intValue());
        }
        if (installedAppsModel.getTuesday() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, installedAppsModel.getTuesday().intValue());
        }
        if (installedAppsModel.getTuesday_remaining_limit() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, installedAppsModel.getTuesday_remaining_limit().intValue());
        }
        if (installedAppsModel.getWednesday() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, installedAppsModel.getWednesday().intValue());
        }
        if (installedAppsModel.getWednesday_remaining_limit() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, installedAppsModel.getWednesday_remaining_limit().intValue());
        }
        if (installedAppsModel.getThursday() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, installedAppsModel.getThursday().intValue());
        }
        if (installedAppsModel.getThursday_remaining_limit() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, installedAppsModel.getThursday_remaining_limit().intValue());
        }
        if (installedAppsModel.getFriday() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, installedAppsModel.getFriday().intValue());
        }
        if (installedAppsModel.getFriday_remaining_limit() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, installedAppsModel.getFriday_remaining_limit().intValue());
        }
        if (installedAppsModel.getSaturday() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, installedAppsModel.getSaturday().intValue());
        }
        if (installedAppsModel.getSaturday_remaining_limit() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, installedAppsModel.getSaturday_remaining_limit().intValue());
        }
        if (installedAppsModel.getSunday() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, installedAppsModel.getSunday().intValue());
        }
        if (installedAppsModel.getSunday_remaining_limit() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, installedAppsModel.getSunday_remaining_limit().intValue());
        }
        // Creation and modification dates are text, while deleted and category count at positions
        // 30 and 31 are numeric.
        if (installedAppsModel.getDate_created() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, installedAppsModel.getDate_created());
        }
        if (installedAppsModel.getDate_modified() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, installedAppsModel.getDate_modified());
        }
        if (installedAppsModel.getDeleted() == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, installedAppsModel.getDeleted().intValue());
        }
        if (installedAppsModel.getCategory_count() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, installedAppsModel.getCategory_count().intValue());
        }
        if (installedAppsModel.getApps_time() == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, installedAppsModel.getApps_time());
        }
        if (installedAppsModel.is_selected() == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, installedAppsModel.is_selected().intValue());
        }
        if (installedAppsModel.is_monitor() == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, installedAppsModel.is_monitor().intValue());
        }
        // Repeats the installed app id as the WHERE key.
        if (installedAppsModel.getInstalledapp_id() == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, installedAppsModel.getInstalledapp_id().intValue());
        }
        return;
      case 11:
        // Cases 11 to 14 hand the statement and entity to a private helper, which casts and binds
        // with the same null handling as the inline branches.
        bindScheduleModel(statement, obj);
        return;
      case 12:
        bindTasksModel(statement, obj);
        return;
      case 13:
        bindUserJourneyModel(statement, obj);
        return;
      case 14:
        bindProfileModel(statement, obj);
        return;
      // Any selector outside 0 to 14 binds a ZenvoLioListModel to seven placeholders for
      // `web_blocker_reborn`, six SET columns then the id.
      default:
        ZenvoLioListModel zenvoLioListModel = (ZenvoLioListModel) obj;
        if (zenvoLioListModel.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, zenvoLioListModel.getId().intValue());
        }
        if (zenvoLioListModel.getChild_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, zenvoLioListModel.getChild_id().intValue());
        }
        if (zenvoLioListModel.getWebUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, zenvoLioListModel.getWebUrl());
        }
        if (zenvoLioListModel.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, zenvoLioListModel.getType());
        }
        // The blocked and selected values at positions 5 and 6 are numeric, after the text URL and
        // type.
        if (zenvoLioListModel.is_blocked() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, zenvoLioListModel.is_blocked().intValue());
        }
        if (zenvoLioListModel.is_selected() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, zenvoLioListModel.is_selected().intValue());
        }
        // Repeats the id as the WHERE key, matching the last placeholder of the default query.
        if (zenvoLioListModel.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, zenvoLioListModel.getId().intValue());
        }
        return;
    }
  }

  /**
   * Returns the UPDATE text for the selector; the placeholder count is the SET column count plus
   * one for the key. OR ABORT makes SQLite undo only this statement's changes and raise an error
   * when a constraint is broken, leaving earlier statements of an open transaction in place.
   */
  @Override
  public final String createQuery() {
    switch (this.entityType) {
      case 0:
        return "UPDATE OR ABORT `app_config` SET `id` = ?,`display_name` = ?,`config_key` = ?,`config_value` = ?,`agent` = ?,`active` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
      case 1:
        return "UPDATE OR ABORT `app_usage` SET `id` = ?,`child_id` = ?,`app_name` = ?,`package_name` = ?,`app_usage` = ?,`app_category` = ?,`date_usage` = ?,`created_at` = ? WHERE `id` = ?";
      case 2:
        return "UPDATE OR ABORT `co_parents` SET `id` = ?,`name` = ?,`email` = ?,`phone` = ?,`birthday` = ?,`gender` = ?,`is_active` = ?,`co_parent_type_id` = ? WHERE `id` = ?";
      case 3:
        return "UPDATE OR ABORT `co_parent_types` SET `id` = ?,`name` = ? WHERE `id` = ?";
      case 4:
        return "UPDATE OR ABORT `controls_reborn` SET `id` = ?,`child_id` = ?,`super_user_id` = ?,`feature_id` = ?,`identifier` = ?,`state` = ?,`value` = ? WHERE `id` = ?";
      case 5:
        // `limit` is an SQL keyword, so the backquotes around every identifier let it work as a
        // column name.
        return "UPDATE OR ABORT `daily_app_limit` SET `db_id` = ?,`child_id` = ?,`limit` = ?,`remaining_limit` = ?,`reward` = ? WHERE `db_id` = ?";
      case 6:
        return "UPDATE OR ABORT `device_app_icons` SET `id` = ?,`package_name` = ?,`url` = ? WHERE `id` = ?";
      case 7:
        // The key here is `child_id`, which is both the first SET column and the WHERE column,
        // giving 36 placeholders.
        return "UPDATE OR ABORT `device_info` SET `child_id` = ?,`name` = ?,`birthday` = ?,`gender` = ?,`relationship` = ?,`email` = ?,`phone` = ?,`age` = ?,`avatarId` = ?,`device` = ?,`planId` = ?,`color` = ?,`isActive` = ?,`isDeleted` = ?,`deletedAt` = ?,`superUserId` = ?,`lastActivity` = ?,`mdmEnrolled` = ?,`createdAt` = ?,`updatedAt` = ?,`agent` = ?,`deviceId` = ?,`batteryStatus` = ?,`wifiSsid` = ?,`maker` = ?,`deviceName` = ?,`model` = ?,`os` = ?,`language` = ?,`timezone` = ?,`time_zone` = ?,`imei` = ?,`versionCode` = ?,`buildVersion` = ?,`build_number` = ? WHERE `child_id` = ?";
      case 8:
        // The key is `db_id`, while `id` appears only in the SET list at the sixth position.
        return "UPDATE OR ABORT `family_feeds` SET `db_id` = ?,`name` = ?,`child_id` = ?,`created_at` = ?,`data` = ?,`id` = ?,`is_actionable` = ?,`is_executed` = ?,`type` = ?,`status` = ?,`requested_time` = ? WHERE `db_id` = ?";
      case 9:
        // The key is `data_id`, with `id` as the second SET column.
        return "UPDATE OR ABORT `geo_fence_places` SET `data_id` = ?,`id` = ?,`child_id` = ?,`name` = ?,`function` = ?,`type` = ?,`latitude` = ?,`longitude` = ?,`radius` = ?,`address` = ?,`status` = ?,`visits` = ?,`predefined` = ?,`icon` = ?,`is_alert` = ?,`is_active` = ? WHERE `data_id` = ?";
      case 10:
        return "UPDATE OR ABORT `installed_apps` SET `installedapp_id` = ?,`app_name` = ?,`app_package_name` = ?,`icon_url` = ?,`size` = ?,`is_blacklisted` = ?,`app_category` = ?,`child_id` = ?,`super_user_id` = ?,`in_daily_limit` = ?,`app_limit` = ?,`app_icon` = ?,`uninstalled` = ?,`monday` = ?,`monday_remaining_limit` = ?,`tuesday` = ?,`tuesday_remaining_limit` = ?,`wednesday` = ?,`wednesday_remaining_limit` = ?,`thursday` = ?,`thursday_remaining_limit` = ?,`friday` = ?,`friday_remaining_limit` = ?,`saturday` = ?,`saturday_remaining_limit` = ?,`sunday` = ?,`sunday_remaining_limit` = ?,`date_created` = ?,`date_modified` = ?,`deleted` = ?,`category_count` = ?,`apps_time` = ?,`is_selected` = ?,`is_monitor` = ? WHERE `installedapp_id` = ?";
      case 11:
        return "UPDATE OR ABORT `schedule_screen_reborn` SET `id` = ?,`child_id` = ?,`name` = ?,`function` = ?,`mdm_payload` = ?,`type` = ?,`start_time` = ?,`end_time` = ?,`is_monday` = ?,`is_tuesday` = ?,`is_wednesday` = ?,`is_thursday` = ?,`is_friday` = ?,`is_saturday` = ?,`is_sunday` = ?,`status` = ?,`is_predefined` = ?,`icon` = ? WHERE `id` = ?";
      case 12:
        return "UPDATE OR ABORT `tasks` SET `id` = ?,`child_id` = ?,`name` = ?,`reward` = ?,`date` = ?,`icon` = ?,`is_active` = ?,`is_requested` = ?,`is_completed` = ? WHERE `id` = ?";
      case 13:
        // The key is `sessionCount`, matched by the 20th placeholder.
        return "UPDATE OR ABORT `user_journey_track` SET `sessionCount` = ?,`email` = ?,`user_id` = ?,`reportsVisitCounts` = ?,`familyFeedsActivities` = ?,`appUsageReportsVisit` = ?,`installAppsReportsVisit` = ?,`smsReportsVisit` = ?,`callHistoryReportsVisit` = ?,`locationHistoryReportsVisit` = ?,`sst_running_alert` = ?,`sos_alert` = ?,`family_pause_running_alert` = ?,`app_blocker_alert` = ?,`battery_low_alert` = ?,`geo_fence_alert` = ?,`task_alert` = ?,`child_tracker` = ?,`created_at` = ? WHERE `sessionCount` = ?";
      case 14:
        return "UPDATE OR ABORT `profile_info` SET `id` = ?,`superUserId` = ?,`name` = ?,`gender` = ?,`email` = ?,`phone` = ?,`type` = ?,`language` = ?,`planId` = ?,`planName` = ?,`emailVerifiedAt` = ?,`emailBounce` = ?,`emailComplaint` = ?,`secondaryEmail` = ?,`isActive` = ?,`isDeleted` = ? WHERE `id` = ?";
      // The default query pairs with the default bind branch, so any selector outside 0 to 14
      // updates `web_blocker_reborn`.
      default:
        return "UPDATE OR ABORT `web_blocker_reborn` SET `id` = ?,`child_id` = ?,`webUrl` = ?,`type` = ?,`is_blocked` = ?,`is_selected` = ? WHERE `id` = ?";
    }
  }
}
