/*
 * Robolectric tests of the pairing flow: the get-started page with its QR code, share link and
 * daily reminder, a tab tap before any child exists, and the setup guide. TabsApp.signIn returns
 * the account JSON, whose qr_code is compared with what the screens store and draw.
 * AppHost.waitUntil polls until asynchronous loading or drawing has finished.
 */
package tabs

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TimePicker
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.helper.bottomSheets.CustomSetupReminderBottomSheet
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.dalnono.parental.control.parent.ui.activities.SetupDeviceGuideActivity
import app.dalnono.parental.control.parent.ui.fragments.homeFragments.GetStartedFragment
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.PreferenceStore

/**
 * Every test signs in through TabsApp first, because the screens load the pairing code from that
 * account.
 */
@RunWith(RobolectricTestRunner::class)
class GetStartedTest {

    /** A parent with no child gets the pairing page: the server's code as a QR image, shared as a link, and a daily reminder. */
    @Test
    fun getStartedShowsThePairingCodeSharesItAndSchedulesTheReminder() {
        // A new parent gets no child, so the main screen stays on the pairing page.
        val account = TabsApp.signIn(newParent = true)
        val main = TabsApp.main(children = false)
        // Waits until the pager is on item 4 and the server's code has been saved to preferences.
        AppHost.waitUntil { (main.binding.v as ViewPager2).currentItem == 4 && PreferenceStore.getString(main, "qr_code_key", "").isNotEmpty() }
        val code = account["qr_code"].asString
        assertEquals(code, PreferenceStore.getString(main, "qr_code_key", ""))
        val page = main.supportFragmentManager.fragments.first { it is GetStartedFragment }.requireView()
        AppHost.waitUntil { page.findViewById<ImageView>(R.id.qrCodeImage).drawable != null }

        page.findViewById<View>(R.id.container).performClick()
        // Sharing goes through a chooser, so the real send intent is in EXTRA_INTENT, and its text
        // ends with a newline and the code.
        val shared = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("\n$code"))

        page.findViewById<View>(R.id.actionButton).performClick()
        val fragment = main.supportFragmentManager.fragments.first { it is GetStartedFragment }
        // The reminder sheet lives in the page fragment's child manager and is only used once it
        // has resumed.
        AppHost.waitUntil { fragment.childFragmentManager.fragments.any { it is CustomSetupReminderBottomSheet && it.isResumed } }
        val sheet = fragment.childFragmentManager.fragments.filterIsInstance<CustomSetupReminderBottomSheet>().first()
        (sheet.binding!!.timePicker as TimePicker).hour = 9
        (sheet.binding!!.confirmButton as View).performClick()
        // Confirming at hour 9 enqueues exactly one unique work item. It is tagged with the worker
        // class name, and a preference records that it was scheduled.
        val work = WorkManager.getInstance(main).getWorkInfosForUniqueWork("daily_reminder_work").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertTrue(work.tags.contains("unnamed.ReminderWorker"))
        assertTrue(PreferenceStore.getBoolean(main, "daily_reminder_work"))
    }

    /** With no child yet, a tab tap keeps the pairing page under a loading dialog, which closes with the screen. */
    @Test
    fun aTabTappedBeforeAnyChildShowsALoadingDialogThatClosesWithTheScreen() {
        TabsApp.signIn(newParent = true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        AppHost.waitUntil { (main.binding.v as ViewPager2).currentItem == 4 }
        main.findViewById<View>(R.id.secondTab).performClick()
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        // The tap shows the loading dialog but leaves the pager on the pairing page, item 4.
        assertEquals(4, (main.binding.v as ViewPager2).currentItem)
        // Tearing down the whole lifecycle must dismiss the dialog as well.
        controller.pause().stop().destroy()
        assertFalse(loading.isShowing)
    }

    /** The setup guide draws the pairing code it asks the server for, and keeps it. */
    @Test
    fun setupGuideAsksForThePairingCodeAndDrawsIt() {
        val account = TabsApp.signIn()
        val guide = Robolectric.buildActivity(SetupDeviceGuideActivity::class.java).setup().get()
        // The guide requests the code itself, so the test waits for its field, then checks that
        // the code was stored and drawn.
        AppHost.waitUntil { guide.qrCode.isNotEmpty() }
        assertEquals(account["qr_code"].asString, PreferenceStore.getString(guide, "qr_code_key", ""))
        AppHost.waitUntil { guide.binding.qrImage.drawable != null }
    }
}
