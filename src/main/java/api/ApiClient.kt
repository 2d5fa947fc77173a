/*
 * Builds one shared Retrofit client the first time ApiClient is used and exposes the ApiInterface
 * that the request classes here call. OkHttp applies 60-second connect, write and read timeouts
 * and runs the logging, user-agent and header interceptors in the order they are added. Gson
 * converts the JSON bodies.
 */
package api

import android.os.Build
import app.dalnono.parental.control.parent.network.ApiInterface
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiClient {

    private var retrofit: Retrofit? = null

    /**
     * This block runs before the apiInterface initializer below because Kotlin initializes in
     * source order. Moving that property above this block would hit retrofit!! while retrofit is
     * still null.
     */
    init {
        if (retrofit == null) {
            val logging = HttpLoggingInterceptor()
            val userAgent = "ParentApp/1.4.6 (Android; Build:46; SDK:${Build.VERSION.SDK_INT};)"
            val okHttpClient = OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .addInterceptor(UserAgentInterceptor(userAgent))
                .addInterceptor(HeaderInterceptor())
                .build()

            retrofit = Retrofit.Builder()

                // API base URL; the system property api.base.url points it at another server (the tests' stand-in)
                .baseUrl(System.getProperty("api.base.url", "https://api.parentcontrol.example"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()) // For JSON parsing
                .build()

        }
    }

    // Create the ApiInterface
    val apiInterface: ApiInterface = retrofit!!.create(ApiInterface::class.java)
}
