/*
 * Reaches the running application through its static instance and wraps snackbar display. Every
 * getter here ends in getApplication.
 */
package appcontext

import android.content.Context
import android.view.View
import app.dalnono.parental.control.parent.MyApplicationClass
import com.google.android.material.snackbar.Snackbar

/** The running application, for code that has no Context of its own, and the app's snackbar. */
object AppContextProvider {
    /**
     * The !! throws a NullPointerException if this is called before the application instance is
     * set.
     */
    @JvmStatic
    fun getApplication(): MyApplicationClass = MyApplicationClass.instance!!
    /**
     * JvmName makes Java see this getter as application(). Otherwise its JVM name getApplication()
     * would clash with the function above.
     */
    @get:JvmName("application")
    val application: MyApplicationClass get() = getApplication()
    @JvmStatic
    fun getInstance(): MyApplicationClass = getApplication()
    @JvmStatic
    fun getAppContext(): Context = getApplication().applicationContext
    @JvmStatic
    fun getContext(): Context = getAppContext()
    @JvmStatic
    fun get(): MyApplicationClass = getApplication()

    /** A snackbar with [message] and an [action] button that closes it. */
    @JvmStatic
    fun showSnackbar(view: View, message: CharSequence, action: CharSequence) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        // The snackbar shows for the long duration, and its action button only dismisses it.
        snackbar.setAction(action) { snackbar.dismiss() }.show()
    }
    @JvmStatic
    fun showMessage(view: View, message: CharSequence, action: CharSequence) = showSnackbar(view, message, action)
}
