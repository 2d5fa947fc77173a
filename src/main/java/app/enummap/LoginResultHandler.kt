package app.enummap

import android.widget.Toast
import app.dalnono.parental.control.parent.ui.activities.LoginActivity

/**
 * Kind 0 expects a String and shows a fixed toast; others expect a Boolean.
 */
class LoginResultHandler(
    private val activity: LoginActivity,
    private val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(param: Any?): Any =
        when (kind) {
            0 -> {
                // A non-String param throws ClassCastException.
                val reason = param as String
                Toast
                    .makeText(activity, activity.getString(2131886334), Toast.LENGTH_SHORT)
                    .show()
                Unit
            }
            else -> {
                val success = param as Boolean
                // False does nothing; both branches return UnitValue.
                if (success) {
                    activity.authViewModel.login(activity.loginRequestMap!!)
                }
                Unit
            }
        }
}
