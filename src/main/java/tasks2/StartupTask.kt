/*
 * Performs one startup step chosen by kind. Kind 0 runs kind 1 on a fresh executor so the config
 * processing leaves the calling thread. Kind 2 marks onboarding done and restarts the task at
 * OnboardingActivity. Any other kind falls through to the locale hand-over and then sets o_2.u to
 * true.
 */
package tasks2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.E_2
import androidx.appcompat.app.k_2
import androidx.appcompat.app.l_2
import androidx.appcompat.app.o_2
import androidx.core.app.c_2
import app.dalnono.parental.control.parent.ui.onboarding.OnboardingActivity
import config.ConfigCallback
import prefs.PreferenceStore
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class StartupTask(val context: Context, val kind: Int) : Runnable {

  override fun run() {
    when (this.kind) {
      0 -> {
        // Core size 0 with keep-alive 0 means the one worker thread ends as soon as the queue is
        // empty.
        ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue()).execute(StartupTask(this.context, 1))
        return
      }
      1 -> {
        EntityModifyAdapter.process(this.context, ConfigCallback(0), EntityModifyAdapter.defaultRepository, false)
        return
      }
      2 -> {
        PreferenceStore.putBoolean(this.context, "onboarding_done", true)
        val intent = Intent(this.context, OnboardingActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the existing task, so onboarding becomes its
        // only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        this.context.startActivity(intent)
        return
      }
    }

    // While the locales holder service is not enabled, stored app locales are handed to the
    // system locale manager if it has none, then the service is enabled
    if (Build.VERSION.SDK_INT >= 33) {
      val componentName = ComponentName(this.context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
      val state = this.context.packageManager.getComponentEnabledSetting(componentName)
      // Any state other than explicitly enabled, including the default, runs the hand-over, so
      // enabling the component at the end limits it to one run.
      if (state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
        val localeListCompat = if (Build.VERSION.SDK_INT >= 33) {
          var localeManager: Any? = null
          val localeListIterator = androidx.collection.b(o_2.v)

          // Takes the locale service from the first delegate whose reference is live and whose
          // context z is non-null; cleared references and null contexts are skipped.
          while (localeListIterator.hasNext()) {
            val localeRef = localeListIterator.next() as WeakReference<o_2>
            val delegate = localeRef.get()

            if (delegate != null) {
              val ctx = (delegate as E_2).z

              if (ctx != null) {
                localeManager = ctx.getSystemService("locale")
                break
              }
            }
          }

          // If no delegate supplied a context, the default g.b is used in place of the system
          // list.
          if (localeManager != null) {
            androidx.core.os.g(androidx.core.os.h(l_2.a(localeManager)))
          } else {
            androidx.core.os.g.b
          }
        } else {
          if (o_2.r != null) {
            o_2.r
          } else {
            androidx.core.os.g.b
          }
        }
        if (localeListCompat.c()) {
          // Stored tags are read only when the check passes; if the locale service is null the set
          // is skipped, but the component is still enabled.
          val localeTags = c_2.e(this.context)
          val localeManager = this.context.getSystemService("locale")
          if (localeManager != null) {
            l_2.b(localeManager, k_2.a(localeTags))
          }
        }
        // Flags 1 and 1 are COMPONENT_ENABLED_STATE_ENABLED and DONT_KILL_APP, so the app keeps
        // running and later runs skip this block.
        this.context.packageManager.setComponentEnabledSetting(componentName, 1, 1)
      }
    }
    // Set on every path that reaches here, including API levels below 33 where the locale block is
    // skipped.
    o_2.u = true
  }
}
