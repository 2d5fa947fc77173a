/*
 * Covers the pairing page: the daily setup reminder and a stored pairing code. remindAt drives the
 * reminder sheet on GetStartedFragment end to end. It returns the initial delay of the single
 * unique work named daily_reminder_work, which must repeat daily, so calling it twice shows a
 * later pick replacing the first.
 */
package tabs

import android.view.View
import android.widget.TimePicker
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkManager
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.helper.bottomSheets.CustomSetupReminderBottomSheet
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.dalnono.parental.control.parent.ui.activities.SetupDeviceGuideActivity
import app.dalnono.parental.control.parent.ui.fragments.homeFragments.GetStartedFragment
import host.AppHost
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import prefs.PreferenceStore

/** The pairing page's rules: when the daily reminder runs, and a kept pairing code. */
@RunWith(RobolectricTestRunner::class)
class GetStartedRulesTest {

    /**
     * last() takes the newest sheet, and waiting for isAdded to turn false lets the confirmation
     * finish before the work is read.
     */
    private fun remindAt(main: MainActivity, time: Calendar): Long {
        val page = main.supportFragmentManager.fragments.first { it is GetStartedFragment }
        page.requireView().findViewById<View>(R.id.actionButton).performClick()
        AppHost.waitUntil { page.childFragmentManager.fragments.any { it is CustomSetupReminderBottomSheet && it.isResumed } }
        val sheet = page.childFragmentManager.fragments.filterIsInstance<CustomSetupReminderBottomSheet>().last()
        (sheet.binding!!.timePicker as TimePicker).hour = time.get(Calendar.HOUR_OF_DAY)
        (sheet.binding!!.timePicker as TimePicker).minute = time.get(Calendar.MINUTE)
        (sheet.binding!!.confirmButton as View).performClick()
        AppHost.waitUntil { !sheet.isAdded }
        // single() requires exactly one entry under the name, so a second schedule must replace
        // the first rather than add to it.
        val work = WorkManager.getInstance(main).getWorkInfosForUniqueWork("daily_reminder_work").get().single()
        assertEquals(TimeUnit.DAYS.toMillis(1), work.periodicityInfo!!.repeatIntervalMillis)
        return work.initialDelayMillis
    }

    @Test
    fun theDailyReminderStartsAtTheNextOccurrenceOfThePickedTime() {
        TabsApp.signIn(newParent = true)
        val main = TabsApp.main(children = false)
        // With no children, the pager is expected to settle on page 4, the pairing page.
        AppHost.waitUntil { (main.binding.v as ViewPager2).currentItem == 4 }
        val soon = remindAt(main, Calendar.getInstance().apply { add(Calendar.MINUTE, 2) })
        // The picker keeps only hours and minutes, so two minutes ahead lands somewhere between 1
        // ms and two minutes away, depending on the current second.
        assertTrue("$soon", soon in 1..TimeUnit.MINUTES.toMillis(2))
        // a time already past today waits for tomorrow, and replaces the earlier reminder
        val tomorrow = remindAt(main, Calendar.getInstance().apply { add(Calendar.MINUTE, -1) })
        // One minute behind now means tomorrow: picking 09:59 at 10:00:30 gives 23 h 58 min 30 s,
        // inside 23 to 24 hours.
        assertTrue("$tomorrow", tomorrow in TimeUnit.HOURS.toMillis(23)..TimeUnit.DAYS.toMillis(1))
    }

    @Test
    fun aKeptPairingCodeIsDrawnAsItIs() {
        TabsApp.signIn()
        // The code is saved before the activity is built, and qrCode must then equal it unchanged.
        PreferenceStore.putString(TabsApp.app, "qr_code_key", "pair-kept")
        val guide = Robolectric.buildActivity(SetupDeviceGuideActivity::class.java).setup().get()
        assertEquals("pair-kept", guide.qrCode)
        // The QR image is not drawn at once, so the test waits for a drawable to appear.
        AppHost.waitUntil { guide.binding.qrImage.drawable != null }
    }
}
