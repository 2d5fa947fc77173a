package api

import android.os.Build
import app.util.AppUtils
import prefs.PreferenceStore
import appcontext.AppContextProvider
import V4.F
import okhttp3.Interceptor

class HeaderInterceptor() : Interceptor {
    var userAgent: String? = null

    override fun intercept(chain: Interceptor.Chain): F {
        val original = chain.request()

        val requestBuilder = original.a()
        requestBuilder.a("Content-Type", "application/json")
        requestBuilder.a("User-Agent", userAgent)
        // Country and language are read on every request, so changes apply immediately.
        val countryCode = AppUtils.getCountryCode(AppContextProvider.getContext())
        requestBuilder.a("Country", countryCode)
        requestBuilder.a("os-version", Build.VERSION.SDK_INT.toString())
        // Build and version values are fixed literals, not read from the package.
        requestBuilder.a("app-build", "46")
        requestBuilder.a("app-version", "1.4.6")
        requestBuilder.a("os", "android")
        // Sends "en" when no language preference has been stored.
        requestBuilder.a("language", PreferenceStore.getString(AppContextProvider.getContext(), "language", "en"))

        val request = requestBuilder.b()
        return chain.proceed(request)
    }
}
