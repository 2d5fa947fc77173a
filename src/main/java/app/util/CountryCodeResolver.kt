/*
 * Reverse-geocodes one location with the platform Geocoder, asking for at most one address, and
 * saves that address's country code.
 */
package app.util

import android.content.Context
import android.location.Geocoder
import android.location.Location
import prefs.PreferenceStore
import java.util.Locale

/**
 * Looks up the country of [location] and stores its code as "USER_COUNTRY_CODE", the setting that
 * AppUtils.getCountryCode reads first. A failed lookup stores nothing.
 */
class CountryCodeResolver(private val context: Context, private val location: Location) {
    suspend fun run() {
        val code = try {
            // The blocking lookup runs on the calling thread; run() switches no dispatcher.
            @Suppress("DEPRECATION")
            Geocoder(context, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull()?.countryCode
        } catch (e: Exception) {
            // No network, no geocoder service or bad coordinates all end here, giving no code.
            null
        }
        // A null or empty code keeps any code saved before.
        if (!code.isNullOrEmpty()) PreferenceStore.putString(context, "USER_COUNTRY_CODE", code)
    }
}
