/*
 * Keeps the parent app's process-wide selection and UI state, plus helpers built around them.
 * setSelectedChild records the chosen child and persists it as the last selected child.
 * setUserLanguage reads that persisted ID to restore MyApplicationClass.selectedChild and
 * selectedDevice. Both then resolve the profile language and apply it through PreferenceStore.
 * isPlanAvailable, getControlsListModel and getDeviceCode read the selection these two set; the
 * other members are independent formatting and lookup helpers.
 */
package app.util

import android.content.Context
import android.util.Log
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.database.roomUtils.CoParentsRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.ControlsListRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.DashboardRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.UserProfileRoomUtils
import app.dalnono.parental.control.parent.models.BillingPlans
import app.dalnono.parental.control.parent.models.ControlsListModel
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import app.dalnono.parental.control.parent.models.survey.Survey
import prefs.PreferenceStore
import appcontext.AppContextProvider
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object ParentUtils {

    /**
     * These are mutable fields on a singleton object, shared by every caller for the life of the
     * process. items and coParents are typed Any, so readers must cast their elements.
     */
    var isBusy = false
    val items = ArrayList<Any>()
    var coParents = listOf<Any>()
    var isSurveyShown : Boolean = false
    var currentSurvey: Survey? = null
    var isFirstLaunch: Boolean = false

    /**
     * Only the exact string "android" selects android_released; any other value, including
     * "Android" or "ios", checks ios_released. A flag counts as released only when it equals 1.
     */
    fun isPlanReleased(plans: BillingPlans, childType: String): Boolean {
        return if (childType == "android") {
            plans.android_released == 1
        } else {
            plans.ios_released == 1
        }
    }

    /**
     * Returns false when no plan matches productName; a selected device with no agent is treated
     * as android.
     */
    fun isPlanAvailable(context: Context, productName: String): Boolean {
        // Use DashboardRoomUtils for BillingPlans access
        val dbHelper = DashboardRoomUtils.getInstance(context)

        // Get BillingPlans from the database
        val billingPlans = dbHelper.getPlanDataByIdentifier(productName) ?: return false

        // Determine agent and check release status
        val agent = MyApplicationClass.selectedDevice.agent ?: "android"
        return isPlanReleased(billingPlans, agent)
    }

    /**
     * Returns an empty string if either end is missing or unparseable. For example, "09:05" and
     * "14:30" are padded with seconds, parsed by HH:mm:ss and printed as "9:05 AM - 2:30 PM".
     */
    fun formatTimeRange(startTime: String?, endTime: String?): String {
        val normalizedStart = normalizeTime(startTime)
        val normalizedEnd = normalizeTime(endTime)

        val startDate = parseTime(normalizedStart) ?: return ""
        val endDate = parseTime(normalizedEnd) ?: return ""

        val formatter = SimpleDateFormat("h:mm a", Locale.ENGLISH)

        return "${formatter.format(startDate)} - ${formatter.format(endDate)}"
    }

    // Helper: Normalize time format
    fun normalizeTime(time: String?): String? {
        // Returns null for null, blank or the literal text "null" in any case. Only a
        // five-character value with a colon at index 2 is padded, so "9:05" passes through for
        // parseTime's shorter formats.
        var t = time?.trim() ?: return null
        if (t.isEmpty() || t.equals("null", ignoreCase = true)) return null
        if (t.length == 5 && t[2] == ':') t += ":00" // HH:mm -> HH:mm:ss
        return t
    }

    // Helper: Safely parse multiple formats
    fun parseTime(time: String?): Date? {
        if (time.isNullOrEmpty()) return null
        // Formats are tried in order and the first successful parse wins. The 12-hour formats come
        // first because parsing reads only a prefix: HH:mm would accept "2:30 PM" and drop the
        // marker. Parsing is lenient, so "25:00:00" rolls over to 1 AM. Only the time of day in
        // the returned Date is meaningful.
        val formats = arrayOf("hh:mm a", "h:mm a", "HH:mm:ss", "H:mm:ss", "HH:mm", "H:mm")
        for (fmt in formats) {
            try {
                val sdf = SimpleDateFormat(fmt, Locale.ENGLISH)
                return sdf.parse(time)
            } catch (_: ParseException) {}
        }
        return null
    }

    fun getDateTwoDaysAgo(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val calendar = Calendar.getInstance()
        // Moves back 48 hours of elapsed time, not two calendar days, so across a daylight-saving
        // change the printed clock time differs by an hour from now.
        calendar.add(Calendar.HOUR_OF_DAY, -48)
        return sdf.format(calendar.time)
    }

    /**
     * With no maker, returns deviceName untrimmed, or "Unknown" if it is null; with a maker but no
     * deviceName, returns "Unknown". Otherwise a first word matching the maker (ignoring case) is
     * dropped: "Acme" with "acme Phone 3" gives "Phone 3", and a one-word name "Acme" has no
     * space, so it stays "Acme".
     */
    fun getDeviceDisplayName(device: DeviceModel): String {
        return device.maker?.trim()?.let { maker ->
            val makerLower = maker.lowercase()
            device.deviceName?.trim()?.let { name ->
                if (name.split(" ").firstOrNull()?.lowercase() == makerLower) {
                    // Remove maker from start of deviceName
                    name.substringAfter(" ").trim()
                } else {
                    name
                }
            } ?: run {
                "Unknown"
            }
        } ?: device.deviceName ?: "Unknown"
    }

    fun getVeldeLixTypeName(context: Context, typeId: Int): String {
        // A missing type row or a null name falls back to "Spouse".
        return CoParentsRoomUtils.getInstance(context).getVeldeLixTypeById(typeId)?.name ?: "Spouse"
    }

    fun getCurrentTime(): String {
        val currentTime = Date()
        // Uses a 12-hour clock with a leading zero and a locale-dependent marker, for example
        // "09:05 PM" in English.
        val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        return timeFormat.format(currentTime)
    }

    fun getControlsListModel(context: Context , key: String?) : ControlsListModel? {
        val childControlsListModel = ControlsListRoomUtils.getInstance(context)
        // Controls are looked up by the selected child's ID as text, so the result depends on
        // which child was selected last; it is null if no row matches.
        return childControlsListModel.getChildControls(MyApplicationClass.selectedChild.toString(),key)
    }

    fun getDeviceCode(context: Context) : String? {
        val childControlsListModel = ControlsListRoomUtils.getInstance(context)
        // Reads the value of the "device_code" control, or null when no such row exists.
        return childControlsListModel.getChildControls(MyApplicationClass.selectedChild.toString(),"device_code")?.value
    }

    fun setUserLanguage(context: Context)
    {
        // 1. Get the base Application instance
        val instance = MyApplicationClass.instance

        // 2. Get the selected child ID from the application
        val selectedChildId = AppContextProvider.getApplication().getLastSelectedChild()

        // 3. Load the corresponding device/child model
        val childrenRoom = DashboardRoomUtils.getInstance(context)
        // An unknown ID yields an empty DeviceModel, so selectedChild then falls back to that
        // model's child_id, or 0 if it is null.
        val childModel = childrenRoom.getChildrenById(selectedChildId) ?: DeviceModel()

        MyApplicationClass.selectedChild = childModel.child_id ?: 0
        MyApplicationClass.selectedDevice = childModel

        // 4. Get the language from the cached profile, or else from the database
        var language: String = "en" // Initialize language with a non-null default

        // A cached profile is used as is. Otherwise the database profile is loaded and cached; if
        // that is also null, "en" is used and the next call queries the database again.
        val appProfile = MyApplicationClass.profile

        if (appProfile != null) {
            // If the profile has no language, the default "en" is used
            language = appProfile.language ?: "en"

            Log.d(
                "UtilsLanguageUtils",
                "setUserLanguage: language==> $language userProfile: ${appProfile.language}"
            )

            // Store language
            PreferenceStore.putString(context, "language", language)
            PreferenceStore.applyLocale(context)
            PreferenceStore.refreshResources(context)
        } else {
            val updatedUserProfile = AppContextProvider.getApplication()

            // Fallback: load the profile from the database
            val userProfileRoomUtils = UserProfileRoomUtils.getInstance(updatedUserProfile)

            val fallbackProfile = userProfileRoomUtils.getUserProfile()
            MyApplicationClass.profile = fallbackProfile

            language = fallbackProfile?.language ?: "en"

            Log.d(
                "UtilsLanguageUtils",
                "setUserLanguage: language==> $language userProfile: ${fallbackProfile?.language}"
            )

            // Store the retrieved or defaulted language
            PreferenceStore.putString(context, "language", language)
            PreferenceStore.applyLocale(context)
            PreferenceStore.refreshResources(context)
        }
    }

    /**
     * Handles the language the same way as setUserLanguage, but takes the child ID from the
     * argument.
     */
    fun setSelectedChild(context: Context , selectedChild: DeviceModel)
    {
        // 1. Get the base Application instance
        val instance = MyApplicationClass.instance

        // The ID comes from the argument, but the device model is reloaded from the database. An
        // unknown child leaves selectedDevice empty while selectedChild keeps this ID.
        MyApplicationClass.selectedChild = selectedChild.child_id ?: 0

        var language: String = "en" // Initialize language with a non-null default

        val childrenRoom = DashboardRoomUtils.getInstance(context)
        val childModelNew = childrenRoom.getChildrenById(selectedChild.child_id ?: 0) ?: DeviceModel()
        MyApplicationClass.selectedDevice = childModelNew

        val appProfile = MyApplicationClass.profile

        if (appProfile != null) {
            // If the profile has no language, the default "en" is used
            language = appProfile.language ?: "en"

            Log.d(
                "UtilsLanguageUtils",
                "setUserLanguage: language==> $language userProfile: ${appProfile.language}"
            )

            // Store language
            PreferenceStore.putString(context, "language", language)
            PreferenceStore.applyLocale(context)
            PreferenceStore.refreshResources(context)
        } else {
            val updatedUserProfile = AppContextProvider.getApplication()

            // Fallback: load the profile from the database
            val userProfileRoomUtils = UserProfileRoomUtils.getInstance(updatedUserProfile)

            val fallbackProfile = userProfileRoomUtils.getUserProfile()
            MyApplicationClass.profile = fallbackProfile

            language = fallbackProfile?.language ?: "en"

            Log.d(
                "UtilsLanguageUtils",
                "setUserLanguage: language==> $language userProfile: ${fallbackProfile?.language}"
            )

            // Store the retrieved or defaulted language
            PreferenceStore.putString(context, "language", language)
            PreferenceStore.applyLocale(context)
            PreferenceStore.refreshResources(context)
        }

        val instance1 = AppContextProvider.getApplication()
        // Persisting the ID last lets a later setUserLanguage restore this same child; a null
        // child_id is stored as 0.
        instance1.setLastSelectedChild(selectedChild.child_id ?: 0)
    }
}
