/*
 * Acts as a window-insets listener, a task-completion listener and a splash-screen keep condition,
 * and only the insets behaviour depends on mode. On completion it logs how token deletion went. It
 * removes the stored GCMRegID preference on success and calls afterTokenDeletion either way.
 */
package app.callbacks3

import android.content.Context
import android.util.Log
import android.view.View

import androidx.core.content.edit
import androidx.core.splashscreen.SplashScreen
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import appcontext.AppContextHolder


class ModeDispatcher(val mode: Int) : OnCompleteListener<Any?>, SplashScreen.KeepOnScreenCondition,
    OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // 519 is the inset type mask whose values are applied as padding
        when (mode) {
            // Modes 6 and 7 keep the view's own left and right padding and take only top and
            // bottom from the insets. Mode 7 also returns CONSUMED, while the other modes return
            // the insets unchanged.
            6 -> {
                val typeInsets = insets.getInsets(519)
                view.setPadding(
                    view.paddingLeft,
                    typeInsets.top,
                    view.paddingRight,
                    typeInsets.bottom
                )
            }

            7 -> {
                val typeInsets = insets.getInsets(519)
                view.setPadding(
                    view.paddingLeft,
                    typeInsets.top,
                    view.paddingRight,
                    typeInsets.bottom
                )
                return WindowInsetsCompat.CONSUMED
            }

            else -> {
                // Any other mode replaces all four paddings with the inset values.
                val typeInsets = insets.getInsets(519)
                view.setPadding(typeInsets.left, typeInsets.top, typeInsets.right, typeInsets.bottom)
            }
        }
        return insets
    }

    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            Log.d("FcmTokenManager", "Token deleted successfully")
            // With no context held, the preference is left in place, but afterTokenDeletion still
            // runs.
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

    override fun shouldKeepOnScreen(): Boolean {
        // Returning false lets the splash screen be dismissed straight away.
        return false
    }
}
