package app.callbacks3

import android.content.Context
import android.text.Editable
import android.util.Log
import android.view.View

import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.core.content.edit
import androidx.core.splashscreen.SplashScreen
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.google.android.datatransport.Transformer
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor

import appcontext.AppContextHolder

import okhttp3.Call
import okhttp3.EventListener

/**
 * One class serving many callback interfaces; mode chooses the branch inside each method,
 * unmatched modes fall to else, and methods without a when ignore mode.
 */
class ModeDispatcher(val mode: Int) : Transformer<Any, Any>,
    Continuation<Any?, Any?>, EventListener.Factory,
    TransportScheduleCallback, LibraryVersionComponent.VersionExtractor<Any>,
    OnCompleteListener<Any?>, OnFailureListener, TextInputLayout.LengthCounter, DoubleFunction,
    ObjectConstructor<Any>, SplashScreen.KeepOnScreenCondition, BoundsTransform,
    OnApplyWindowInsetsListener {
    override fun apply(input: Any): Any {
        return when (mode) {
            15 -> DataTransportCrashlyticsReportSender.a(input as CrashlyticsReport)
            else -> (input as MessagingClientEventExtension).toByteArray()
        }
    }

    override fun construct(): Any {
        return when (mode) {
            19 -> ConstructorConstructor.c()
            20 -> ConstructorConstructor.i()
            21 -> ConstructorConstructor.o()
            22 -> ConstructorConstructor.s()
            23 -> ConstructorConstructor.b()
            24 -> ConstructorConstructor.r()
            25 -> ConstructorConstructor.h()
            26 -> ConstructorConstructor.f()
            else -> ConstructorConstructor.a()
        }
    }

    override fun countLength(editable: Editable?): Int {
        // A null editable counts as zero characters.
        return editable?.length ?: 0
    }

    override fun create(call: Call): EventListener {
        // Every call gets the shared no-op listener, so no events are recorded.
        return EventListener.NONE
    }

    override fun extract(input: Any): String {
        val componentContext = input as Context
        return when (mode) {
            10 -> FirebaseCommonRegistrar.c(componentContext)
            11 -> FirebaseCommonRegistrar.b(componentContext)
            12 -> FirebaseCommonRegistrar.d(componentContext)
            else -> FirebaseCommonRegistrar.a(componentContext)
        }
    }

    /**
     * Mode 1 and mode 2 are inverses; other modes return value unchanged.
     */
    override fun invoke(value: Double): Double {
        when (mode) {
            1 -> {
                // The curve is applied to the magnitude and the sign restored afterwards, so
                // negative inputs mirror positive ones.
                var d1 = if (value < 0.0) -value else value
                val d2: Double
                // 0.0031308 is where the linear piece meets the power piece; divided by 0.0773994
                // it gives 0.04045, the threshold used in mode 2.
                if (d1 >= 0.0031308049535603718) {
                    // 0.41666 is 1/2.4, undoing the 2.4 exponent of mode 2.
                    d1 = Math.pow(d1, 0.4166666666666667) - 0.05213270142180095
                    d2 = 0.9478672985781991
                } else {
                    d2 = 0.07739938080495357
                }
                return Math.copySign(d1 / d2, value)
            }

            2 -> {
                val d1 = if (value < 0.0) -value else value
                return Math.copySign(
                    if (d1 >= 0.04045) {
                        // Example: 0.5 gives (0.947867 * 0.5 + 0.052133)^2.4 ≈ 0.214, and mode 1
                        // maps 0.214 back to about 0.5.
                        Math.pow(0.9478672985781991 * d1 + 0.05213270142180095, 2.4)
                    } else {
                        d1 * 0.07739938080495357
                    },
                    value
                )
            }

            else -> return value
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // 519 is the inset type mask whose values are applied as padding
        when (mode) {
            // Modes 6 and 7 keep the view's own left and right padding and take only top and
            // bottom from the insets.
            6 -> {
                val typeInsets = insets.a.f(519)
                view.setPadding(
                    view.paddingLeft,
                    typeInsets.top,
                    view.paddingRight,
                    typeInsets.bottom
                )
            }

            7 -> {
                val typeInsets = insets.a.f(519)
                view.setPadding(
                    view.paddingLeft,
                    typeInsets.top,
                    view.paddingRight,
                    typeInsets.bottom
                )
                // Returning CONSUMED stops these insets from reaching child views; mode 6 passes
                // them on unchanged.
                return WindowInsetsCompat.CONSUMED
            }

            else -> {
                val typeInsets = insets.a.f(519)
                view.setPadding(typeInsets.left, typeInsets.top, typeInsets.right, typeInsets.bottom)
            }
        }
        return insets
    }

    override fun onComplete(task: Task<Any?>) {
        // afterTokenDeletion runs on both branches, so follow-up work happens whether or not
        // deletion succeeded.
        if (task.j()) {
            Log.d("FcmTokenManager", "Token deleted successfully")
            // The stored "GCMRegID" is removed only on success and only when a context is
            // available.
            AppContextHolder.context?.let { context ->
                val sp = context.getSharedPreferences("dalnono_pref", Context.MODE_PRIVATE)
                sp.edit { remove("GCMRegID") }
            }
            AppContextHolder.afterTokenDeletion()
        } else {
            Log.e("FcmTokenManager", "Failed to delete token", task.exception)
            AppContextHolder.afterTokenDeletion()
        }
    }

    override fun onFailure(exception: Exception) {
        FirebaseCrashlytics.a(exception)
    }

    override fun onSchedule(exception: Exception?) {
    }

    override fun shouldKeepOnScreen(): Boolean {
        // Returning false lets the splash screen go away on the first check.
        return false
    }

    override fun then(
        task: Task<Any?>
    ): Any? {
        return when (mode) {
            16 -> FcmBroadcastProcessor.d(task)
            else -> FcmBroadcastProcessor.c(task)
        }
    }

    override fun transform(
        initialBounds: Rect,
        targetBounds: Rect
    ): FiniteAnimationSpec<Rect> {
        // The same spec is returned whatever the initial and target bounds are.
        return androidx.compose.animation.f_2.a_3
    }
}
