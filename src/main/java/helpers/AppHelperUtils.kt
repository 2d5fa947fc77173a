/*
 * Holds a set of static helpers in the companion of an abstract lifecycle class: text formatting
 * and bit packing, text layout tuning for TextViews, moving the work database, and a class-loader
 * lookup through a shared loader thread. The review flow uses several of them together:
 * isRatingFunnelEnabled and isRegionAllowed read app config rows to decide eligibility,
 * showRatingDialog wires the star dialog to its listeners, and openPlayStoreForReview opens the
 * store page and pushes the next review threshold forward. Each config or database read first
 * creates its Room helper and database on demand, so callers need no setup call. The companion's
 * flag and counter fields are shared, mutable process-wide state that saveUserJourney turns into
 * one stored journey row.
 */
package helpers

import app.dalnono.parental.control.parent.database.roomUtils.AppConfigRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.FeedsRoomUtils
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.icu.text.DecimalFormatSymbols
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.text.InputType
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.ActionMode
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.PrecomputedTextCompat
import androidx.core.util.Preconditions
import androidx.core.widget.TextViewCompat
import androidx.work.Logger as WorkLogger

import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.database.daos.FamilyFeedsDao
import app.dalnono.parental.control.parent.models.TargetSubscriptionAdModel
import app.dalnono.parental.control.parent.models.userJourney.UserJourneyModel
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.dalnono.parental.control.parent.userJourny.RatingDialogCallback
import appcontext.AppContextProvider
import cache.ProfileDataCache
import androidx.appcompat.app.AlertDialog
import ui.popups.MenuClickListener
import prefs.PreferenceStore
import rating.AdListTypeTokenA
import rating.AdListTypeTokenB
import rating.RatingSubmitListener
import rating.StarFinalListener
import rating.StarSelectListener
import database.DatabaseInitializer
import app.suppression.SuppressionSupport
import app.util.AppUtils

import com.google.gson.Gson

import java.io.File
import java.io.Serializable
import java.lang.reflect.Method
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.jvm.internal.Ref

/**
 * Subclasses supply the lifecycle hooks below, while every helper sits in the companion and is
 * called without an instance.
 */
abstract class AppHelperUtils {

  abstract fun onStop()
  abstract fun onStart()
  abstract fun isReady(): Boolean
  abstract fun setEnabledState(enabled: Boolean)
  /**
   * Has an empty default body, so subclasses override it only when they react to state changes.
   */
  open fun onStateChanged(state: Boolean) {}
  abstract fun onReset()
  companion object {

    // File name of the work database; migrateWorkDatabase moves a file with this name and each of
    // its suffixed files.
    private const val WORK_DATABASE_NAME = "androidx.work.workdb"
    private val WORK_DB_TAG = WorkLogger.tagWithPrefix("WrkDbPathHelper")
    // The journal, shared-memory and write-ahead-log files that SQLite keeps beside a database;
    // they must move together with the main file.
    private val WORK_DB_SUFFIXES = arrayOf("-journal", "-shm", "-wal")

    // Cache for getDynamiteClassLoader; a null value means the lookup runs again on the next call.
    @JvmField
    var dynamiteClassLoader: ClassLoader? = null
    // The loader thread found or started by findOrStartDynamiteThread; it is kept so later lookups
    // skip the thread-group scan.
    @JvmField
    var loaderThread: Thread? = null
    @JvmField
    var dynamiteReady: Boolean = false
    @JvmField
    var addSuppressedMethod: Method? = null
    @JvmField
    var ratingCallback: RatingDialogCallback? = null
    // The name the rating listeners use; set before a rating dialog is shown.
    @JvmStatic
    val ratingDialogCallback: RatingDialogCallback get() = ratingCallback!!
    // Set once the session is counted, so a process counts one session however often it starts.
    @JvmField
    var hasSyncedFlag: Boolean = false
    // Journey bookkeeping flags and counters shared across the process; they keep their values
    // until the process ends.
    @JvmField
    var journeySaved: Boolean = false
    @JvmField
    var initialized: Boolean = false
    // Recomputed by saveUserJourney as the number of the eight counted feature flags that are
    // true, so it ranges from 0 to 8.
    @JvmField
    var enabledFlagCount: Int = 0
    // Key of the stored journey row: saveUserJourney deletes the row stored under this value and
    // then inserts a new one with it.
    @JvmField
    var journeyCount: Int = 0
    // Reset to 0 by saveUserJourney and then set to the number of feed rows its DAO query returns.
    @JvmField
    var feedCount: Int = 0
    // Passed to no call in this class, and not counted in enabledFlagCount.
    @JvmField
    var hasJourneyFlag: Boolean = false
    // The feature flags read by saveUserJourney; each true flag adds one to enabledFlagCount and
    // is stored in the journey row.
    @JvmField
    var hasProfileFlag: Boolean = false
    @JvmField
    var hasDeviceFlag: Boolean = false
    @JvmField
    var hasTimeLimitFlag: Boolean = false
    @JvmField
    var hasAppLockFlag: Boolean = false
    @JvmField
    var hasWebFilterFlag: Boolean = false
    @JvmField
    var hasScheduleFlag: Boolean = false
    @JvmField
    var hasNotificationFlag: Boolean = false
    @JvmField
    var hasLocationFlag: Boolean = false



    // While false, openPlayStoreForReview raises the stored review limit after opening the store;
    // this class never sets it to true.
    @JvmField
    var reviewPrompted: Boolean = false


    // Runs under the companion's lock, so concurrent callers cannot start two loader threads. A
    // found thread's context class loader is cached only when it is non-null; if the loader thread
    // holds null, every call repeats the lookup. Returns null when the main thread has no thread
    // group or enumeration fails.
    @JvmStatic
    @Synchronized
    fun getDynamiteClassLoader(): ClassLoader? {
      if (dynamiteClassLoader == null) {
        var activeLoaderThread = loaderThread
        if (activeLoaderThread == null) {
          // The loader thread group is searched for under the main thread's group, so every caller
          // in the process finds the same thread.
          val rootGroup = Looper.getMainLooper()
            .thread
            .threadGroup

          if (rootGroup != null) {
            // Holds a second, class-wide lock while scanning or creating the thread group and
            // thread.
            synchronized(Void::class.java) {
              loaderThread = findOrStartDynamiteThread(rootGroup)
            }
          }
          activeLoaderThread = loaderThread
        }

        var loaderClassLoader: ClassLoader? = null
        if (activeLoaderThread != null) {
          // Reading the context class loader can throw SecurityException; that is logged and the
          // result stays null.
          synchronized(activeLoaderThread) {
            try {
              loaderClassLoader = activeLoaderThread.contextClassLoader
            } catch (e: SecurityException) {
              Log.w(
                "DynamiteLoaderV2CL",
                "Failed to get thread context classloader ${e.message}"
              )
            }
          }
        }
        dynamiteClassLoader = loaderClassLoader
      }
      return dynamiteClassLoader
    }

    // Reuses the named thread group and thread when they already exist, otherwise creates them, so
    // repeated calls never start a second thread with that name. Any SecurityException from
    // enumeration makes it return null.
    private fun findOrStartDynamiteThread(parentGroup: ThreadGroup): Thread? {
      val activeThread: Thread
      return try {
        // activeGroupCount is only an estimate, so the array may hold trailing nulls; the
        // null-safe name check below skips them.
        val threadList = arrayOfNulls<ThreadGroup>(parentGroup.activeGroupCount())
        parentGroup.enumerate(threadList)
        val threadGroup = threadList.firstOrNull { group ->
          group?.name == "dynamiteLoader"
        } ?: ThreadGroup(parentGroup, "dynamiteLoader")

        val availableThreads = arrayOfNulls<Thread>(threadGroup.activeCount())
        threadGroup.enumerate(availableThreads)
        val existingThread = availableThreads.firstOrNull { thread ->
          thread?.name == "GmsDynamite"
        }
        if (existingThread != null) {
          return existingThread
        }

        // The new thread starts with a null context class loader; whatever it holds later is what
        // getDynamiteClassLoader reads.
        activeThread = DynamiteLoaderThread(threadGroup, "GmsDynamite")
        try {
          activeThread.contextClassLoader = null
          activeThread.start()
        } catch (e2: SecurityException) {
          Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ${e2.message}")
        }

        return activeThread
      } catch (e: SecurityException) {
        Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ${e.message}")
        return null
      }
    }

    // Replaces each %s with the next argument; arguments left over are appended in brackets.
    @JvmStatic
    fun formatTemplate(template: String, vararg args: Any?): String {
      @Suppress("UNCHECKED_CAST")
      val values = args as Array<Any?>
      for (index in values.indices) {
        val arg = values[index]
        values[index] = if (arg == null) {
          "null"
        } else {
          try {
            arg.toString()
          } catch (e: Exception) {
            val objectToString =
              arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
            Logger.getLogger("com.google.common.base.Strings")
              .logp(
                Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                "Exception during lenientFormat for $objectToString", e
              )
            "<" + objectToString + " threw " + e.javaClass.name + ">"
          }
        }
      }

      val count = values.size
      // Capacity guesses 16 characters per argument on top of the template length; a wrong guess
      // only costs a resize.
      val parts = StringBuilder(template.length + 16 * count)
      var templateIndex = 0
      var argIndex = 0
      // Stops at whichever runs out first, arguments or %s placeholders; templateIndex then marks
      // the start of the unconsumed template text.
      while (argIndex < count) {
        val start = template.indexOf("%s", templateIndex)
        if (start == -1) {
          break
        }
        parts.append(template, templateIndex, start).append(values[argIndex])
        templateIndex = start + 2
        argIndex++
      }
      parts.append(template, templateIndex, template.length)
      if (argIndex < count) {
        parts.append(" [").append(values[argIndex])
        (argIndex + 1 until count).forEach { loop ->
          parts.append(", ")
              .append(values[loop])
        }
        parts.append(']')
      }

      return parts.toString()
    }

    // Puts the raw IEEE bits of first in the high 32 bits and second in the low 32 bits. Example:
    // 1f (0x3F800000) and 2f (0x40000000) give 0x3F80000040000000.
    @JvmStatic
    fun packFloatPair(first: Float, second: Float): Long {
      val high = first.toRawBits()
        .toLong()
        .shl(32)
      // The mask is needed because toLong sign-extends: a negative float such as -1f has raw bits
      // that form a negative Int, and without the mask its upper ones would overwrite first's
      // bits.
      val low = second.toRawBits()
        .toLong() and 0xFFFFFFFFL
      return high or low
    }

    // Adds exception to first's suppressed list directly from API 19 on; below that it goes
    // through the reflective method held by SuppressionSupport, and nothing happens if that method
    // is null.
    @JvmStatic
    fun addSuppressedSafely(
      first: Throwable,
      exception: Throwable
    ) {
      val firstThrowable = first
      val suppressedThrowable = exception

      // If they are the same one, Throwable.addSuppressed would throw IllegalArgumentException.
      if (firstThrowable === suppressedThrowable) {
        return
      }

      val version: Int? = Build.VERSION.SDK_INT
      if (version != null && version < Build.VERSION_CODES.KITKAT) {
        // Below API 19 the method is only reached through reflection.
      } else {
        // Fast path.
        firstThrowable.addSuppressed(suppressedThrowable)
        return
      }

      // Slow path. Use Java reflection API instead.
      SuppressionSupport.addSuppressedMethod?.invoke(firstThrowable, suppressedThrowable)
    }

    // Writes two lowercase hex digits per byte; Formatter treats a negative Byte as unsigned, so
    // -1 becomes "ff". Example: bytes 0x0a and -1 give "0aff"; an empty array gives "".
    @JvmStatic
    fun toHexString(bytes: ByteArray): String {
      val hexString = StringBuilder(bytes.size * 2)
      (bytes.indices).forEach { i ->
        hexString.append(String.format("%02x", bytes[i]))
      }
      return hexString.toString()
    }

    // Checks only indices 0 until count, so elements after count may be null; a count above the
    // array size throws ArrayIndexOutOfBoundsException before any null is found. Example: count 2
    // with [a, null, null] throws "at index 1".
    @JvmStatic
    fun checkNoNullElements(
      count: Int,
      elements: Array<Any?>
    ) {
      (0 until count).forEach { i ->
        if (elements[i] == null) {
          throw NullPointerException("at index $i")
        }
      }
    }

    // Orders null before any value; the same reference, including two nulls, compares as 0 without
    // calling compareTo.
    @JvmStatic
    inline fun <T : Comparable<T>?> compareNullable(
      a: T,
      b: T
    ): Int {
      if (a === b) return 0
      if (a == null) return -1
      if (b == null) return 1
      return a.compareTo(b)
    }

    // An IntArray is widened into a new LongArray, a LongArray is returned as the same instance,
    // and any other Serializable gives null.
    @JvmStatic
    fun Serializable.toLongArray(): LongArray? {
      val longArray = when (this) {
        is IntArray -> {
          return LongArray(this.size) { this[it].toLong() }
        }

        is LongArray -> this
        else -> return null
      }
      return longArray
    }

    // Reads the "review_interval" config row and returns it as an Int, or 3 when the row or its
    // value is missing. Surrounding whitespace is trimmed first, so " 5 " gives 5; text that is
    // not an integer makes toInt throw NumberFormatException.
    @JvmStatic
    fun getReviewInterval(activity: MainActivity) : Int {
      // AppConfigRoomUtils and the database are set up lazily before the first config read; later calls skip
      // this.
      if (AppConfigRoomUtils.instance == null) {

        AppConfigRoomUtils.instance = AppConfigRoomUtils()
        DatabaseInitializer.initDatabase(activity)
        AppConfigRoomUtils.database = DatabaseInitializer.database
      }
      var interval = 3
      val data = AppConfigRoomUtils.instance!!.getAppConfig("review_interval")
      if(data?.config_value != null){
        interval = data.config_value?.trim()?.toInt() ?: return interval
      }
      return interval
    }


    // From API 28 on, the framework builds the params from the view directly. Below that they are
    // built from a copy of the view's paint, its break strategy and hyphenation frequency, and a
    // text direction derived from its settings.
    @JvmStatic
    fun createTextParams(textView: AppCompatTextView): PrecomputedTextCompat.Params {
      val sdk = Build.VERSION.SDK_INT
      if (sdk >= Build.VERSION_CODES.P) {
        // Use framework text param.
        return TextViewCompat.getTextMetricsParams(textView)
      } else {
        // Build compatible text param.
        val builder = TextPaint(textView.paint)
        val breakStrategy = textView.breakStrategy
        val hyphenationFrequency = textView.hyphenationFrequency
        val textDirection: TextDirectionHeuristic
        val transformationMethod = textView.transformationMethod
        // Password fields always use left-to-right, whatever the layout direction.
        if (transformationMethod is PasswordTransformationMethod) {
          textDirection = TextDirectionHeuristics.LTR
        } else {
          // Used when the view's text direction is first-strong or unrecognized, to choose between
          // the RTL and LTR first-strong fallbacks.
          val defaultIsRtl =
            textView.layoutDirection == View.LAYOUT_DIRECTION_RTL

          // Phone number fields follow the direction of the locale's digits.
          if (sdk >= Build.VERSION_CODES.P
            && (textView.inputType and InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE) {
            val textLocale = DecimalFormatSymbols.getInstance(textView.textLocale).digitStrings[0]
            val directionality = Character.getDirectionality(
              textLocale.codePointAt(0)
            )

            if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT
              || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
              textDirection = TextDirectionHeuristics.RTL
            } else {
              textDirection = TextDirectionHeuristics.LTR
            }
          } else {
            when (textView.textDirection) {
              View.TEXT_DIRECTION_FIRST_STRONG -> {
                textDirection = if (defaultIsRtl) {
                  TextDirectionHeuristics.FIRSTSTRONG_RTL
                } else {
                  TextDirectionHeuristics.FIRSTSTRONG_LTR
                }
              }

              View.TEXT_DIRECTION_ANY_RTL -> textDirection = TextDirectionHeuristics.ANYRTL_LTR
              View.TEXT_DIRECTION_LTR -> textDirection = TextDirectionHeuristics.LTR
              View.TEXT_DIRECTION_RTL -> textDirection = TextDirectionHeuristics.RTL
              View.TEXT_DIRECTION_LOCALE -> textDirection = TextDirectionHeuristics.LOCALE
              View.TEXT_DIRECTION_FIRST_STRONG_LTR -> textDirection = TextDirectionHeuristics.FIRSTSTRONG_LTR
              View.TEXT_DIRECTION_FIRST_STRONG_RTL -> textDirection = TextDirectionHeuristics.FIRSTSTRONG_RTL
              else -> textDirection = if (defaultIsRtl) {
                TextDirectionHeuristics.FIRSTSTRONG_RTL
              } else {
                TextDirectionHeuristics.FIRSTSTRONG_LTR
              }
            }

          }
        }
        return PrecomputedTextCompat.Params.Builder(builder).setTextDirection(textDirection)
          .setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).build()
      }
    }

    // Opens the app's store page with a market: URI and falls back to the web store page over http
    // when no activity can handle it. A failure of the fallback start is not caught and propagates
    // to the caller.
    @JvmStatic
    fun openPlayStoreForReview(activity: MainActivity) {
      val uri = Uri.parse("market://details?id=app.dalnono.parental.control.parent")
      val goToMarket = Intent(Intent.ACTION_VIEW, uri)

      // NO_HISTORY, MULTIPLE_TASK and NEW_DOCUMENT keep the store page out of this app's back
      // stack and open it as its own task.
      goToMarket.addFlags(
        Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
      )
      try {
        activity.startActivity(goToMarket)
      } catch (e: ActivityNotFoundException) {
        activity.startActivity(
          Intent(
            Intent.ACTION_VIEW, Uri
              .parse("http://play.google.com/store/apps/details?id=app.dalnono.parental.control.parent")
          )
        )
      }
      // Sets the review-validation preference and raises the review limit by one interval.
      // Example: with interval 3 and no stored limit, the default 3 plus 3 stores 6; a stored
      // limit of 6 becomes 9.
      if(!reviewPrompted){
        PreferenceStore.putBoolean(activity, "CHECK_FOR_REVIEW_VALIDATION", true)
        val nextReviewTime =
          PreferenceStore.getInt(activity, "TRACK_HISTORY_REVIEW_LIMIT", getReviewInterval(activity)) +
            getReviewInterval(activity)
        // The new limit is written straight to the "dalnono_pref" preferences file, mode 0, and
        // saved asynchronously by apply.
        val editor = activity.getSharedPreferences("dalnono_pref", 0).edit()
        editor.putInt("TRACK_HISTORY_REVIEW_LIMIT", nextReviewTime)
        editor.apply()
      }
    }

    // Returns true only when the rating funnel is enabled, the user's plan name matches a target
    // in "review_targeting" ignoring case, and "review_region" has an entry equal to the device's
    // country code or "all". The plan defaults to "complete" when there is no profile.
    // isRatingAllow is only logged; the result is isRegionAllow.
    @JvmStatic
    fun isRegionAllowed(context: Context): Boolean {
      var isRatingAllow = false
      var isRegionAllow = false
      val userProfile = MyApplicationClass.profile
      val planName = userProfile?.planName ?: "complete"

      if(AppConfigRoomUtils.instance == null){
        AppConfigRoomUtils.instance = AppConfigRoomUtils()
        DatabaseInitializer.initDatabase(context)
        AppConfigRoomUtils.database = DatabaseInitializer.database
      }
      val appConfig = AppConfigRoomUtils.instance!!.getAppConfig("review_targeting")
      val gson = Gson()
      // A missing config value becomes the text "null", which Gson reads as null, so adsList is
      // then null and the plan check below is false.
      val adsList: ArrayList<TargetSubscriptionAdModel>? = gson.fromJson(
        appConfig?.config_value.toString(),
        AdListTypeTokenA().type
      )

      if (isRatingFunnelEnabled(context)) {
        isRatingAllow = adsList?.any { planName.equals(it.target, ignoreCase = true) } == true
        if (isRatingAllow) {
          if(AppConfigRoomUtils.instance == null){
            AppConfigRoomUtils.instance = AppConfigRoomUtils()
            DatabaseInitializer.initDatabase(context)
            AppConfigRoomUtils.database = DatabaseInitializer.database
          }
         val ratingRegions = Gson().fromJson(
            AppConfigRoomUtils.instance!!.getAppConfig("review_region")?.config_value.toString(),
            AdListTypeTokenB().type
          ) as ArrayList<TargetSubscriptionAdModel>?
          if (!ratingRegions.isNullOrEmpty()) {
            // The loop does not stop at a match; later entries can only set isRegionAllow to true
            // again, never back to false.
            for (item in ratingRegions) {
              val countryCode = AppUtils.getCountryCode(context)

              if (countryCode.equals(item.target, ignoreCase = true)) {
                isRegionAllow = true
                Log.d("UserRatingHelper", "user region allow: ${item.target} User Region - ${AppUtils.getCountryCode(context)}")
              } else if ("all".equals(item.target, ignoreCase = true)){
                isRegionAllow = true
                Log.d("UserRatingHelper", "All region allow: ")
              }
            }
          }
        }
      }
      Log.d("UserRatingHelper",  "isRatingFunnelEnable: ${isRatingFunnelEnabled(context)} isRatingAllow: $isRatingAllow isRegionAllow $isRegionAllow")
      return isRegionAllow
    }

    // True only when the "review_funnel" config value is exactly the string "1"; a missing row,
    // null value or any other text gives false.
    @JvmStatic
    fun isRatingFunnelEnabled(context: Context): Boolean {
      if(AppConfigRoomUtils.instance == null) {
        AppConfigRoomUtils.instance = AppConfigRoomUtils()
        DatabaseInitializer.initDatabase(context)
        AppConfigRoomUtils.database = DatabaseInitializer.database
      }
      return AppConfigRoomUtils.instance!!.getAppConfig("review_funnel")?.config_value == "1"
    }

    





    // Does nothing when no work database exists at the default database path. Each file that
    // exists is moved into noBackupFilesDir by renameTo; a failed rename is only logged, and the
    // old file then stays where it was.
    @JvmStatic
    fun migrateWorkDatabase(context: Context) {
      if(context.getDatabasePath(WORK_DATABASE_NAME).exists()){
        // Move the work database and its extra files into the no-backup directory.
        WorkLogger.get().debug(WORK_DB_TAG, "Migrating WorkDatabase to the no-backup directory")
        val workDatabasePath = context.getDatabasePath(WORK_DATABASE_NAME)
        val workDatabaseDir = context.noBackupFilesDir
        val oldDatabase = workDatabasePath
        val newDatabase = File(workDatabaseDir, WORK_DATABASE_NAME)
        val databaseFiles: MutableMap<File, File> = mutableMapOf()
        // Each suffix in WORK_DB_SUFFIXES names a file beside the main database that is moved with it. The
        // map keeps insertion order, so these files move first and the main database file moves
        // last.
        for (i in WORK_DB_SUFFIXES) {
          databaseFiles[File(oldDatabase.getPath() + i)] =
            File(newDatabase.getPath() + i)
        }
        (databaseFiles + (oldDatabase to newDatabase))
          .forEach { (oldFile, newFile) ->
            if (oldFile.exists()) {
              // An existing file at the destination is only warned about; the rename then goes
              // ahead anyway.
              if(newFile.exists()) {
                WorkLogger.get()
                  .warning(
                    WORK_DB_TAG, "Over-writing contents of $newFile"
                  )
              }

              val renamed = oldFile.renameTo(newFile)
              if(renamed) {
                WorkLogger.get()
                  .debug(WORK_DB_TAG, "Migrated ${oldFile}to $newFile")
              } else {
                WorkLogger.get()
                  .debug(WORK_DB_TAG, "Renaming $oldFile to $newFile failed")
              }
            }
          }
      }
    }

    // Sets the distance from the view's top to the first baseline. Below API 28 the top padding is
    // computed from the font's top (with font padding) or ascent, which are negative. Example:
    // topPadding 40 with ascent -30 gives top padding 10; a topPadding of 30 or less leaves the
    // padding unchanged.
    @JvmStatic
    fun TextView.setFirstBaselineTopPadding(
        topPadding: Int
    ) {
        Preconditions.checkArgumentNonnegative(topPadding)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setFirstBaselineToTopHeight(topPadding)
        } else {
            val fontMetrics = this.paint.fontMetricsInt
            val ascent =
                if (this.includeFontPadding) {
                    fontMetrics.top
                } else {
                    fontMetrics.ascent
                }

            if (topPadding > Math.abs(ascent)) {
                this.setPadding(
                    this.paddingLeft,
                    topPadding + ascent,
                    this.paddingRight,
                    this.paddingBottom
                )
            }
        }
    }

    // Sets the distance from the last baseline to the view's bottom, on every API level. The
    // font's bottom (with font padding) or descent is positive, so the bottom padding becomes
    // bottomPadding minus it. Example: 40 with descent 10 gives 30; a value of 10 or less changes
    // nothing.
    @JvmStatic
    fun TextView.setLastBaselineBottomPadding(
        bottomPadding: Int
    ) {
        Preconditions.checkArgumentNonnegative(bottomPadding)

        val fontMetrics = this.paint.fontMetricsInt
        val descent =
            if (this.includeFontPadding) {
                fontMetrics.bottom
            } else {
                fontMetrics.descent
            }

        if (bottomPadding > Math.abs(descent)) {
            this.setPadding(
                this.paddingLeft,
                this.paddingTop,
                this.paddingRight,
                bottomPadding - descent
            )
        }
    }

    // Makes consecutive baselines lineSpacing pixels apart by adding the difference from the
    // font's natural line spacing, keeping multiplier 1. Example: lineSpacing 60 with font spacing
    // 50 adds 10; an equal value leaves the spacing untouched.
    @JvmStatic
    fun TextView.setFontLineSpacing(
        lineSpacing: Int
    ) {
        Preconditions.checkArgumentNonnegative(lineSpacing)
        val defaultFontSpacing = paint.getFontMetricsInt(null)
        if (lineSpacing != defaultFontSpacing) {
            setLineSpacing(
                (lineSpacing - defaultFontSpacing).toFloat(),
                1f
            )
        }
    }

        // Builds a bottom-aligned, non-cancelable star-rating dialog with a transparent window and
        // shows it before wiring the listeners. All listeners share the selectedRating holder,
        // which starts at 0, so a value set by a star click is seen by the menu button's listener.
        @JvmStatic
        fun showRatingDialog(activity: MainActivity) {
            val selectedRating = Ref.IntRef()
            val inflater = LayoutInflater.from(activity)
            val dialogBuilder = AlertDialog.Builder(activity)
            val view = inflater.inflate(R.layout.dialog_star_rating, null)
            dialogBuilder.setView(view)
            val star1: AppCompatImageView = view.findViewById(R.id.star1)
            val star2: AppCompatImageView = view.findViewById(R.id.star2)
            val star3: AppCompatImageView = view.findViewById(R.id.star3)
            val star4: AppCompatImageView = view.findViewById(R.id.star4)
            val star5: AppCompatImageView = view.findViewById(R.id.star5)

            val submitButton: AppCompatButton = view.findViewById(R.id.submit)
            val menuButton : AppCompatButton = view.findViewById(R.id.menu_button)
            val lyDescription : ConstraintLayout = view.findViewById(R.id.ly_description)
            val etDescription : AppCompatEditText = view.findViewById(R.id.ed_description)

            // Create the AlertDialog and show it
            val alert: AlertDialog = dialogBuilder.create()
            alert.setCancelable(false)
            alert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alert.window?.setGravity(Gravity.BOTTOM)


            alert.show()


            // The submit button gets the dialog so its listener can act on it, with the fixed
            // extra argument 0.
            submitButton.setOnClickListener(RatingSubmitListener(activity,
                alert, 0))
            // Stars one to three get StarSelectListener with indexes 0, 1 and 2; each receives all
            // five stars, the menu button, description layout and submit button.
            star1.setOnClickListener(
                StarSelectListener(
                    activity,
                    star1,
                    star2,
                    star3,
                    star4,
                    star5,
                    selectedRating,
                    menuButton,
                    lyDescription,
                    submitButton,
                    0
                )
            )

            star2.setOnClickListener(
                StarSelectListener(
                    activity,
                    star1,
                    star2,
                    star3,
                    star4,
                    star5,
                    selectedRating,
                    menuButton,
                    lyDescription,
                    submitButton,
                    1
                )
            )

            star3.setOnClickListener(
                StarSelectListener(
                    activity,
                    star1,
                    star2,
                    star3,
                    star4,
                    star5,
                    selectedRating,
                    menuButton,
                    lyDescription,
                    submitButton,
                    2
                )
            )

            // Stars four and five get StarFinalListener instead, which also receives the dialog,
            // with indexes 0 and 1.
            star4.setOnClickListener(
                StarFinalListener(
                    activity,
                    star1,
                    star2,
                    star3,
                    star4,
                    star5,
                    selectedRating,
                    menuButton,
                    lyDescription,
                    submitButton,
                    alert,
                    0
                )
            )

            star5.setOnClickListener(
                StarFinalListener(
                    activity,
                    star1,
                    star2,
                    star3,
                    star4,
                    star5,
                    selectedRating,
                    menuButton,
                    lyDescription,
                    submitButton,
                    alert,
                    1
                )
            )

            // The menu button's listener gets the description field, the shared rating holder and
            // the dialog, with the fixed value 4.
            menuButton.setOnClickListener(MenuClickListener(
                etDescription,
                selectedRating,
                activity,
                alert,
                4
            ))
        }


    // In each 3-bit group the low bit is kept, the middle bit gets the OR
    // of the two upper bits and the top bit gets their AND.
    @JvmStatic
    fun spreadBits(value: Int): Int {
      // Selects the middle bit of each 3-bit group; secondPass selects the top bits. Example:
      // spreadBits(4) gives 2, since group 100 has top 1 and middle 0, so its middle becomes 1 and
      // its top 0|... AND gives 0.
      val firstPass = value and 0x12492492
      val secondPass = value and 0x24924924
      return (value and 0xc9249249.toInt()) or (secondPass shr 1 or firstPass) or (firstPass shl 1 and secondPass)
    }

  // Counts the eight feature flags, counts feeds from the last day, replaces the stored journey
  // for journeyCount with a new row, and then runs the region check. The profile is loaded from
  // the profile cache first when none is held in MyApplicationClass.
  @JvmStatic
  fun saveUserJourney(context: Context) {
    enabledFlagCount = 0
    feedCount = 0
    if(hasProfileFlag){
      enabledFlagCount += 1
    }
    if(hasDeviceFlag){
      enabledFlagCount += 1
    }

    if(hasTimeLimitFlag){
      enabledFlagCount += 1
    }

    if(hasAppLockFlag){
      enabledFlagCount += 1
    }

    if(hasWebFilterFlag){
      enabledFlagCount += 1
    }
    if(hasScheduleFlag){
      enabledFlagCount += 1
    }

    if(hasLocationFlag){
      enabledFlagCount += 1
    }
    if(hasNotificationFlag){
      enabledFlagCount += 1
    }

    val cal = Calendar.getInstance()
    // Now minus one day in "yyyy-MM-dd HH:mm:ss" form is the timestamp passed to the last-24-hour
    // feed query.
    val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    cal.add(Calendar.DAY_OF_YEAR, -1)
    val currentTimestamp= dateFormat.format(Date(cal.timeInMillis))

    if(FeedsRoomUtils.instance == null){
      FeedsRoomUtils.instance = FeedsRoomUtils()
      DatabaseInitializer.initDatabase(context)
      FeedsRoomUtils.database = DatabaseInitializer.database
    }
    val familyFeedsDao: FamilyFeedsDao?
    familyFeedsDao = FeedsRoomUtils.database?.familyFeedsDao()

    val familyFeedsModel = familyFeedsDao?.getLast24HourFeedsForActiveChildren(currentTimestamp)

    // A null DAO or a null query result both count as 0 feeds.
    feedCount = familyFeedsModel?.size ?: 0

    if(ProfileDataCache.zenvoLioCacheInstance == null) {
      ProfileDataCache.zenvoLioCacheInstance = ProfileDataCache(1)
      DatabaseInitializer.initDatabase(context)
      ProfileDataCache.zenvoLioDatabase = DatabaseInitializer.database
    }

    // Remove the journey already stored under the current count
    val mCount = journeyCount
    Log.d("UserJourneyRoomUtils", "deleteExistingJourney: mCount $mCount")
    ProfileDataCache.zenvoLioDatabase?.userJourneyDao()
      ?.deleteExistingJourney(mCount)
    if(MyApplicationClass.profile == null ){
      val mContext = AppContextProvider.getAppContext()
      if (ProfileDataCache.profileCacheCopy == null) {
        ProfileDataCache.profileCacheCopy = ProfileDataCache(2)
        DatabaseInitializer.initDatabase(mContext)
        ProfileDataCache.currentProfileDatabase = DatabaseInitializer.database
      }
      MyApplicationClass.profile = ProfileDataCache.getCurrentProfile()
    }

    // The four false arguments are fixed, and the last one is today's date in "yyyy-MM-dd" form;
    // the id is the profile id as text, which is "null" when there is no profile.
    val userJourneyEntity = UserJourneyModel(
      journeyCount,
      MyApplicationClass.profile?.email,
      MyApplicationClass.profile?.id.toString(),
      enabledFlagCount,
      feedCount,
      hasProfileFlag,
      false,
      false,
      false,
      false,
      hasDeviceFlag,
      hasTimeLimitFlag,
      false,
      hasAppLockFlag,
      hasWebFilterFlag,
      hasScheduleFlag,
      hasLocationFlag,
      hasNotificationFlag,
      SimpleDateFormat("yyyy-MM-dd").format(Date())
    )

    // This will insert the user journey into the local database
    if(ProfileDataCache.zenvoLioCacheInstance == null) {
      ProfileDataCache.zenvoLioCacheInstance = ProfileDataCache(1)
      DatabaseInitializer.initDatabase(context)
      ProfileDataCache.zenvoLioDatabase = DatabaseInitializer.database
    }
    ProfileDataCache.zenvoLioDatabase?.userJourneyDao()
      ?.insert(userJourneyEntity)

    isRegionAllowed(context)
  }

    }

}
