package app.callbacks2

import android.content.Context
import android.speech.RecognizerIntent
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.util.Predicate
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper

import app.callbacks3.ExpandableHolder
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageAllAppsActivity
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageAllCategoriesActivity
import app.dalnono.parental.control.parent.features.internetFilters.ui.InternetFiltersActivity
import app.dalnono.parental.control.parent.interfaces.OnDellDialogClicked
import app.dalnono.parental.control.parent.ui.activities.LoginActivity
import app.dalnono.parental.control.parent.ui.activities.MainActivity

import auth.InstalledAppsFilter

import obleRa.ui.callbacks.ObleRaLocationHandler
import obleRa.ui.callbacks.ObleRaTask

import kotlinx.coroutines.launch

import errors.AscOrderQueryFunction

import tallaVex.MultiCaseHandler

import helpers.AppHelper

import logging.Logger

import app.enummap.loginUser
import app.enummap.MainActivityCallback

import prefs.PreferenceStore

import screentime.ScreenTimeHelper

import sqlite.OpenHelperConfiguration

import transport.HttpBackend
import transport.HttpRequest
import transport.HttpResponse

import upload.UploadCoordinator
import upload.WorkRescheduler

import util.CommonHelpers

import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.retries.Function
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.encoders.EncodingException
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.gson.Gson
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import org.json.JSONException

/**
 * Implements several callback interfaces at once; [kind] selects what each callback does with [target].
 */
class CallbackDispatcher(val target: Any?, val kind: Int): OnDellDialogClicked,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener, OnSuccessListener<Any?>, OnFailureListener,
    ActivityResultCallback<Any?>, SupportSQLiteOpenHelper.Factory, Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>, Transformer<Any?, Any?>, ObjectConstructor<Any?>, Function<Any?, Any?, Throwable>,
    Predicate<Any?>, OnCompleteListener<Any?>, SynchronizationGuard.CriticalSection<Any?> {
    /**
     * The clicked value is ignored, so either answer in the dialog closes the filters screen.
     */
    override fun onDialogClicked(value: Boolean?) {
        (target as InternetFiltersActivity).finish()
    }

    /**
     * The icon's accessibility flag changes only when an edit text exists and is not editable.
     * With touch exploration on, the icon is hidden from accessibility; with it off, the icon is
     * exposed.
     */
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        (target as ExpandableHolder).apply {
            editText?.let {
                if (!CommonHelpers.isEditable(it)) {
                    iconView.importantForAccessibility = if (enabled) {
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    } else {
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    }
                }
            }
        }
    }

    /**
     * Only kinds 2 and 3 have their own branch; every other kind falls to MainActivityCallback. A
     * new kind must be added above the else, or the cast throws ClassCastException.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            2 -> (target as MultiCaseHandler).invoke(result)
            3 -> (target as ObleRaTask).invoke(result)
            else -> (target as MainActivityCallback)(result)
        }
    }

    /**
     * Kind is not checked here, so every dispatcher used as a failure listener must hold a
     * ObleRaLocationHandler. The handler gets null and never sees the exception.
     */
    override fun onFailure(e: Exception) {
        (target as ObleRaLocationHandler).apply {
            e.printStackTrace()
            invoke(null)
        }
    }

    /**
     * Kind 5 handles sign-in on LoginActivity and kind 27 handles voice search on the all-apps
     * screen. Any other kind means voice search on the categories screen.
     */
    override fun onActivityResult(result: Any?) {
        val owner = target
        val activityResult = result as ActivityResult
        when (kind) {
            5 -> {
                val activity = owner as LoginActivity
                try {
                    val signInResult = InstalledAppsFilter.signInResultFromIntent(activityResult.q)
                    val status = signInResult.status
                    val account = signInResult.account
                    // Success needs both a non-positive `p` on the status and a non-null account.
                    // Anything else becomes a failed task built from the status.
                    val signInTask = if (status.p <= 0 && account != null) {
                        CommonHelpers.taskForResult(account)
                    } else {
                        CommonHelpers.taskForException(AscOrderQueryFunction.toException(status))
                    }
                    // Any exception from here on, including one from reading the task, goes to the
                    // catch below. The catch shows a generic message, and the login coroutine is
                    // never launched.
                    activity.password = "${(signInTask.h() as GoogleSignInAccount).r}"
                    activity.pin = "google"
                    activity.loginMethod = "with_google"
                    activity.showDialog("Loading")

                    // Launching on the activity's lifecycle scope cancels the login work when the
                    // activity is destroyed.
                    activity.lifecycleScope.launch { loginUser(activity) }
                }
                catch (e: Exception){
                    // Gson serialises the whole exception object into the debug log.
                    Log.d(activity.logTag, "onViewCreated: Exception-> ${Gson().toJson(e)}")
                    val message = activity.getString(R.string.something_went_wrong)
                    AppHelper.showMessage(activity, message)
                }
            }
            27 -> {
                val activity = owner as AppUsageAllAppsActivity
                // Handle the result of voice recognition
                if (activityResult.p == android.app.Activity.RESULT_OK) {
                    // The list is null when `q` is null, and both null and empty lists take the
                    // "No speech recognized" branch. The recognizer lists its best match first, so
                    // only entry 0 is used.
                    val results: ArrayList<String>? = activityResult.q?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)

                    if (!results.isNullOrEmpty()) {
                        // Set the recognized text in the search box
                        activity.binding.searchInput.setText(results[0])
                        // Putting the cursor after the recognized text lets the user keep typing
                        // from the end.
                        activity.binding.searchInput.setSelection(results[0].length)
                    } else {
                        // If no results, show a message
                        Toast.makeText(activity, "No speech recognized", Toast.LENGTH_SHORT).show()
                    }
                } else if (activityResult.p == android.app.Activity.RESULT_CANCELED) {
                    // User canceled speech input
                    Toast.makeText(activity, "Speech input cancelled", Toast.LENGTH_SHORT).show()
                } else {
                    // Any other result code
                    Toast.makeText(activity, "Speech recognition failed", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // This mirrors kind 27, except that a cancelled input is only logged here, with no
                // toast.
                val activity = owner as AppUsageAllCategoriesActivity
                // Handle the result of voice recognition
                if (activityResult.p == android.app.Activity.RESULT_OK) {
                    val results: ArrayList<String>? = activityResult.q?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)

                    if (!results.isNullOrEmpty()) {
                        // Set the recognized text in the search box
                        activity.binding.searchInput.setText(results[0])
                        activity.binding.searchInput.setSelection(results[0].length)
                    } else {
                        // If no results, show a message
                        Toast.makeText(activity, "No speech recognized", Toast.LENGTH_SHORT).show()
                    }
                } else if (activityResult.p == android.app.Activity.RESULT_CANCELED) {
                    // User canceled speech input
                    Log.d("VoiceSearch", "Speech input cancelled")
                } else {
                    // Any other result code
                    Toast.makeText(activity, "Speech recognition failed", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun create(configuration: OpenHelperConfiguration): SupportSQLiteOpenHelper {
        val context: Context = target as Context
        val callback = configuration.callback
        val name: String? = configuration.name
        // Both null and empty names are rejected, because this factory always asks for the
        // no-backup directory, as the message says.
        require(!(name == null || name.length == 0)) {
            ("Must set a non-null database name to a configuration that uses the" +
                    " no backup directory.")
        }
        return FrameworkSQLiteOpenHelper(context, name, callback, true, true)
    }

    /**
     * Kind 10 hands the provider to the native component proxy. Every other kind sends it to the
     * remote config proxy.
     */
    override fun handle(deferred: Provider<Any?>) {
        when (kind) {
            10 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, deferred)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, deferred)
        }
    }

    /**
     * Kind 16 encodes a session event. Every other kind treats the target as HttpBackend and the
     * source as HttpRequest, then performs a blocking POST.
     */
    override fun apply(source: Any?): Any? {
        when (kind) {
            16 -> return EventGDTLogger.a(target as EventGDTLogger, source as SessionEvent)
            else -> {
                val httpPostRequest = (target as HttpBackend)
                /**
                 * Creates connection and sends request to the backend.
                 */
                fun doSendRequest(request: HttpRequest): HttpResponse {
                    val url = request.url
                    val requestTag = Logger.tagFor(TAG)
                    if (Log.isLoggable(requestTag, Log.INFO)) {
                        Log.i(requestTag, String.format("Making request to: %s", url))
                    }
                    val urlConnection = request.url.openConnection() as HttpURLConnection

                    // The connect timeout is fixed at 30000 ms (30 s). The read timeout comes from
                    // the backend.
                    urlConnection.connectTimeout = CONNECTION_TIME_OUT_MS
                    urlConnection.readTimeout = httpPostRequest.readTimeout
                    urlConnection.doOutput = true
                    // Redirects are not followed here. A 301, 302 or 307 is returned with its
                    // Location so the caller decides whether to resend.
                    urlConnection.instanceFollowRedirects = false
                    urlConnection.requestMethod = "POST"

                    urlConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
                    // The body is gzip-compressed below, so this header must stay in step with
                    // that.
                    urlConnection.setRequestProperty("Content-Encoding", "gzip")
                    urlConnection.setRequestProperty("Content-Type", "application/json")
                    urlConnection.setRequestProperty("Accept-Encoding", "gzip")

                    val apiKey: String? = request.apiKey
                    if (apiKey != null) {
                        urlConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
                    }

                    // ConnectException and UnknownHostException are subclasses of IOException.
                    // Their handlers must stay above it, or connection failures would be reported
                    // as 400 instead of 500.
                    try {
                        val outputStream: OutputStream? = urlConnection.outputStream
                        // `use` closes the gzip stream first, which writes its trailer, and then
                        // the connection's stream.
                        outputStream.use { stream ->
                            GZIPOutputStream(stream).use { gzipStream ->
                                httpPostRequest.encoder.encode(request.payload, BufferedWriter(OutputStreamWriter(gzipStream)))
                            }
                        }
                    } catch (e: ConnectException) {
                        Logger.error(TAG, "Couldn't open connection, returning with 500", e)
                        return HttpResponse(500, null, 0L)
                    } catch (e: UnknownHostException) {
                        Logger.error(TAG, "Couldn't open connection, returning with 500", e)
                        return HttpResponse(500, null, 0L)
                    } catch (th: EncodingException) {
                        Logger.error(TAG, "Couldn't encode request, returning with 400", th)
                        return HttpResponse(400, null, 0L)
                    } catch (th: IOException) {
                        Logger.error(TAG, "Couldn't encode request, returning with 400", th)
                        return HttpResponse(400, null, 0L)
                    }

                    // Reading the status is outside the try, so any exception from here on reaches
                    // the caller rather than becoming a status code.
                    val responseCode: Int = urlConnection.responseCode
                    val statusTag = Logger.tagFor(TAG)
                    if (Log.isLoggable(statusTag, Log.INFO)) {
                        Log.i(statusTag, String.format("Status Code: %d", responseCode))
                    }
                    Logger.debug(TAG, "Content-Type: %s", urlConnection.getHeaderField("Content-Type"))
                    Logger.debug(TAG, "Content-Encoding: %s", urlConnection.getHeaderField("Content-Encoding"))

                    if (responseCode == 302 ||
                        responseCode == 301 ||
                        responseCode == 307
                    ) {
                        val location = urlConnection.getHeaderField("Location")

                        return HttpResponse(responseCode, URL(location), 0L)
                    }

                    // Every status other than 200 and the three redirects returns without reading
                    // the body, with zero delay.
                    if (responseCode != 200) {
                        return HttpResponse(responseCode, null, 0L)
                    }

                    return urlConnection.inputStream.use { inputStream ->
                        val isGzipEncoded = "gzip" == urlConnection.getHeaderField("Content-Encoding")
                        val actualStream = if (isGzipEncoded) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                        actualStream.use {
                            val r = BufferedReader(InputStreamReader(actualStream))
                            // Only a 200 response carries the delay parsed from the body. Every
                            // other path returns 0.
                            val readNextLogResponse = ScreenTimeHelper.parse(r)
                            HttpResponse(responseCode, null, readNextLogResponse.delayMillis)
                        }
                    }
                }

                return doSendRequest(source as HttpRequest)
            }
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            // Kinds 12 to 14 each route to a different continuation helper. Any other kind expects
            // a SuccessContinuation target.
            12 -> return SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
            13 -> return Utils.a(target as CountDownLatch, task)
            14 -> return CrashlyticsWorker.d(target as Runnable, task)
            else -> return CrashlyticsWorker.e(target as SuccessContinuation<Any?, Any?>, task)
        }
    }

    override fun construct(): Any? {
        when (kind) {
            // Kind 17 builds from a Class target. Every other kind expects a Constructor target.
            17 -> return ConstructorConstructor.k(target as Class<*>)
            else -> return ConstructorConstructor.l(target as Constructor<*>)
        }
    }

    override fun test(t: Any?): Boolean {
        when (kind) {
            // Kind 20 passes the target uncast and possibly null. The else branch requires a
            // Predicate.
            20 -> return Predicate.c(target, t)
            else -> return Predicate.a(target as Predicate<Any?>, t)
        }
    }

    /**
     * Kinds 23 to 25 each run one store operation. Any other kind reschedules work from a
     * WorkRescheduler.
     */
    override fun execute(): Any? {
        when (kind) {
            23 -> {
                (target as UploadCoordinator).clientHealthMetricsStore.resetClientMetrics()
                return null
            }
            24 -> {
                val metricsStore = (target as ClientHealthMetricsStore)
                return metricsStore.loadClientMetrics()
            }
            25 -> {
                val logEvents = (target as EventStore)
                return logEvents.cleanUp()
            }
            else -> {
                val scheduler = (target as WorkRescheduler)
                // Every active context in the event store is scheduled again. An empty store
                // schedules nothing.
                for (value in scheduler.eventStore.loadActiveContexts()) {
                    scheduler.workScheduler.schedule(value, 1)
                }
                return null
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val activity = target as MainActivity
        // False is written on failure too, so an earlier true from a past subscription does not
        // survive a failed attempt.
        if (task.j()) {
            PreferenceStore.saveBoolean(activity, "USER_RATING_TOPIC", true)
            Log.d("topic", "Subscribed")
        } else {
            PreferenceStore.saveBoolean(activity, "USER_RATING_TOPIC", false)
            Log.d("topic", "Subscribe failed")
        }
    }

    companion object {
        /**
         * This one tag serves both the logger calls and the tag checked through Log.isLoggable.
         */
        const val TAG = "CctTransportBackend"
        const val CONNECTION_TIME_OUT_MS = 30000
    }
}
