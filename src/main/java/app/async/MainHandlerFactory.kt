/*
 * Builds a handler on the main looper, preferring an asynchronous one reached by reflection, and
 * wraps it in a FragmentObserver once, when the object is initialised. If building throws,
 * mainHandler is null.
 */
package app.async

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    val mainHandler: FragmentObserver? =
        runCatching {
            FragmentObserver(Looper.getMainLooper().createMainHandler())
        }.getOrNull()

    @JvmStatic
    fun Looper.createMainHandler(): Handler {
        // On API 28 and above the static createAsync factory is called. Below that the
        // three-argument constructor is tried with async set to true, and a plain Handler is the
        // fallback if that constructor does not exist.
        if (Build.VERSION.SDK_INT >= 28) {
            return getMainHandlerLooper26()
        } else {
            return getMainHandlerLooper9()
        }
    }

    private fun Looper.getMainHandlerLooper26(): Handler {
        val method = Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        )
        return method.invoke(null, this) as Handler
    }

    private fun Looper.getMainHandlerLooper9(): Handler {
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (t: NoSuchMethodException) {
            return Handler(this)
        }
        return constructor.newInstance(this, null, true)
    }
}
