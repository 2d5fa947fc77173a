/*
 * Sets a fixed User-Agent on each outgoing request before it goes down the OkHttp chain.
 */
package api

import okhttp3.Interceptor
import okhttp3.Response

/** Sends [userAgent] as the User-Agent header of every request. */
class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    /**
     * header() replaces any User-Agent already set instead of adding a second one.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
}
