package cleanup

import android.content.Intent
import app.dalnono.parental.control.parent.ui.onboarding.OnboardingActivity
import appcontext.AppContextHolder

/** Ends the session after logout: the app starts over at its launcher, which routes a signed-out user to login. */
object SessionCleaner {
    fun clearSession() {
        val context = AppContextHolder.context ?: return
        context.startActivity(
            Intent(context, OnboardingActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
