/*
 * Keeps one Context in a static field that Java can read too, for code that runs outside any
 * screen.
 */
package appcontext

import android.content.Context

/** The application context, set by the first screens, for code that runs outside any screen (push messages). */
object AppContextHolder {
    @JvmStatic
    var context: Context? = null
    /**
     * Another name for context; both read and write the same field.
     */
    @JvmStatic
    var appContext: Context?
        get() = context
        set(value) { context = value }
    /** Set by whoever deletes the push token; ModeDispatcher runs it once the deletion reports back. */
    @JvmStatic
    var afterTokenDeletion: () -> Unit = {}
}
