/*
 * Rewrites each outgoing request with a fixed set of headers, then hands it on down the OkHttp
 * chain. Because header() replaces existing values, these override any same-named headers the
 * request already carried.
 */
package api

import android.os.Build
import app.util.AppUtils
import prefs.PreferenceStore
import appcontext.AppContextProvider
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor() : Interceptor {
    /**
     * Stays null until assigned; while null, this interceptor adds no User-Agent header.
     */
    var userAgent: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val requestBuilder = original.newBuilder()
        requestBuilder.header("Content-Type", "application/json")
        userAgent?.let { requestBuilder.header("User-Agent", it) }
        val countryCode = AppUtils.getCountryCode(AppContextProvider.getContext())
        requestBuilder.header("Country", countryCode)
        requestBuilder.header("os-version", Build.VERSION.SDK_INT.toString())
        requestBuilder.header("app-build", "46")
        requestBuilder.header("app-version", "1.4.6")
        requestBuilder.header("os", "android")
        // Reads the stored "language" preference on every request, falling back to "en".
        requestBuilder.header("language", PreferenceStore.getString(AppContextProvider.getContext(), "language", "en"))

        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
