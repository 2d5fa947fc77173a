/*
 * Stateless helpers for string and date formatting, for reading values from PreferenceStore, for
 * building a JSON description of the device, and for small wrappers over the location, maps and
 * keyboard services. Each method depends only on its arguments, Build and PreferenceStore, so call
 * order does not matter; buildDeviceInfo calls getLanguage2 and capitalize while it fills its
 * fields.
 */
package app.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import org.json.JSONObject
import prefs.PreferenceStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object AppUtils {

    /**
     * Uppercases only the first character, so "abc" gives "Abc", while "Abc" and a string with a
     * leading digit, such as "9x", come back unchanged.
     */
    fun capitalize(s: String): String {
        if (s.isEmpty()) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else {
            first.uppercaseChar() + s.substring(1)
        }
    }

    /**
     * Both formats use the device locale. Input that does not match yyyy-MM-dd makes parse throw
     * ParseException, which is not caught here. Extra text after a valid date is ignored, because
     * only a prefix is parsed.
     */
    fun formatDate(inputDate: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        val date = inputFormat.parse(inputDate)
        return outputFormat.format(date)
    }

    fun getLanguage2(activity : Context): String {
        return activity.getResources().getConfiguration().locale.getLanguage()
    }

    /**
     * Returns "" when nothing is stored under "SessionToken2", since "" is the default passed.
     */
    fun getSessionToken(context: Context): String {
        return PreferenceStore.getString(context, "SessionToken2", "")
    }

    /**
     * The build number and version are fixed literals, and device_imei is always empty; the other
     * fields come from Build, the configuration and PreferenceStore.
     */
    fun buildDeviceInfo(context: Context): JSONObject {
        val deviceInfo = JSONObject()
        deviceInfo.put("app_build", 46)
        deviceInfo.put("app_version", "1.4.6")
        deviceInfo.put("device_imei", "")
        deviceInfo.put("device_language", getLanguage2(context))
        deviceInfo.put("device_manufacturer", Build.MANUFACTURER)
        deviceInfo.put("device_model", Build.MODEL)
        // A model that already starts with the manufacturer (case-sensitive) is used alone;
        // otherwise the maker is prefixed. So maker "acme" with model "X1" gives "Acme X1", and
        // model "acme X1" also gives "Acme X1".
        val deviceName =
            if (Build.MODEL.startsWith(Build.MANUFACTURER, false)) capitalize(Build.MODEL) else capitalize(
                Build.MANUFACTURER
            ) + " " + Build.MODEL
        deviceInfo.put("device_name", deviceName)
        deviceInfo.put(
            "device_os",
            Build.VERSION.RELEASE + " " + Build.VERSION.SDK_INT
        )

        // Only the current instant is used here. The "Z" formatter uses the default zone, so the
        // value sent is the device's UTC offset, such as +0530, and not this Calendar's GMT zone.
        val calendar =
            Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
        val currentTime = calendar.time

        val timeZoneFormat = SimpleDateFormat("Z")
        val timeZone = timeZoneFormat.format(currentTime)

        deviceInfo.put("device_timezone", timeZone)
        // Appends thirteen digits to the stored UserID, each one a Build string's length modulo
        // 10; a 12-character BOARD contributes 2.
        deviceInfo.put(
            "device_unique_identity",
            PreferenceStore.getString(context, "UserID", "") + Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 + Build.DISPLAY.length % 10 + Build.HOST.length % 10 + Build.ID.length % 10 + Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 + Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length % 10 + Build.USER.length % 10)
        deviceInfo.put("push_token", PreferenceStore.getString(context, "GCMRegID", ""))
        return deviceInfo
    }

    /**
     * The network ISO country is only the default passed for USER_COUNTRY_CODE. "US" is the
     * default when the network reports no country or when any exception occurs, such as a failed
     * cast.
     */
    fun getCountryCode(context: Context): String {
        return try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val countryCodeValue = tm.networkCountryIso

            if (countryCodeValue.toString().isNotEmpty()) {
                PreferenceStore.getString(context, "USER_COUNTRY_CODE", countryCodeValue.toString())
            } else {
                PreferenceStore.getString(context, "USER_COUNTRY_CODE", "US")
            }
        } catch (ex: Exception) {
            PreferenceStore.getString(context, "USER_COUNTRY_CODE", "US")
        }
    }

    /**
     * Checks only the system location setting and not permission; any unexpected exception yields
     * false.
     */
    fun isLocationEnabled(context: Context): Boolean {
        return try {
            val locmanager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            var locationMode: Int = 0   /* off */
            locationMode = try {
                Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                0   /* off */
            }
            // Any mode other than off counts as enabled; a missing setting was already mapped to
            // 0, the off value.
            locationMode != Settings.Secure.LOCATION_MODE_OFF

        } catch (ex: java.lang.Exception) {
            false
        }
    }

    fun isAlreadyLoggedIn(context: Context): Boolean {
        return PreferenceStore.getBoolean(context, "AlreadyLoggedIn")
    }

    /** An invitation opened while an account is signed in on this phone asks to switch accounts first. */
    fun needsAccountSwitch(context: Context): Boolean = isAlreadyLoggedIn(context)

    fun openMapDirections(context: Context, lat: Double, longi: Double) {
        // Doubles print via toString, so 12.5 and -3.25 give destination=12.5,-3.25; the fallback
        // below reuses this same URL without a package.
        val mapUri = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=${lat},${longi}&travelmode=driving")
        val navigationIntent = Intent(Intent.ACTION_VIEW, mapUri)
        navigationIntent.`package` = "com.google.android.apps.maps"  // Ensures Google Maps is opened
        navigationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK  // Required if launching from non-Activity

        if (navigationIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(navigationIntent)
        } else {
            // Google Maps is not installed, launch external browser
            val browserIntent = Intent(Intent.ACTION_VIEW, mapUri)
            browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(browserIntent)
        }
    }

    /**
     * Does not ask for permission and simply returns when coarse location is missing. The single
     * balanced-accuracy fix is only logged: a null location is skipped and failures have no
     * listener, so no result reaches the caller.
     */
    fun requestLocation(activity: AppCompatActivity) {
        val client: FusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(activity)
        if (ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        val getCurrentLocationTask =
            client.getCurrentLocation(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, null)
        getCurrentLocationTask.addOnSuccessListener(OnSuccessListener<Location?> { location ->
            if (location != null) {
                Log.d(
                    activity.localClassName,
                    "Location  ${location.latitude} - ${location.longitude}"
                )
            }
        })
    }

    fun hideKeyboard(view: View) {
        // Any exception, such as a failed service cast, is swallowed.
        try {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (_: Exception) {}
    }

}
