/*
 * Checks the Features tab against the child's plan and platform. On the free plan, included rows
 * open their screens and the rest show the premium message; an iOS child loses Android-only rows;
 * and tasks wait for a daily limit. features() opens the second tab and clears the passcode sheets
 * the activity raises, tapRow clicks a row's featureContent, and shows() searches the whole window
 * for text. Each test signs in with a plan number, taps, and then looks for an activity start, a
 * sheet or the message.
 */
package tabs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageActivity
import app.dalnono.parental.control.parent.features.dailyLimit.DailyLimitActivity
import app.dalnono.parental.control.parent.helper.bottomSheets.BottomSheetDisableDailyLimit
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.dalnono.parental.control.parent.ui.fragments.homeFragments.FeaturesFragment
import com.google.gson.JsonObject
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.EmergencyPasscodeBottomSheet

/** The Features tab's gate: the child's plan (billing_plans) decides what opens, its platform what shows. */
@RunWith(RobolectricTestRunner::class)
class FeaturesRulesTest {
    /**
     * Matched against whole TextView text, so any change in wording fails the search.
     */
    private val premiumMessage = "Upgrade to access this feature. It's available only on the premium plan."

    private fun features(main: MainActivity): View {
        val tab = TabsApp.tab<FeaturesFragment>(main, R.id.secondTab)
        // Any passcode sheet the activity shows on entering the tab is dismissed before the rows
        // are used.
        main.supportFragmentManager.fragments.filterIsInstance<EmergencyPasscodeBottomSheet>().forEach { it.dismiss() }
        return tab.requireView()
    }

    /**
     * Clicks the row's inner featureContent view; a row without one gives a NullPointerException.
     */
    private fun tapRow(view: View, row: Int) = view.findViewById<View>(row).findViewById<View>(R.id.featureContent).performClick()

    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun theFreePlanOpensWhatItIncludesAndOffersTheUpgradeForTheRest() {
        TabsApp.signIn(plan = 1)
        val main = TabsApp.main()
        val view = features(main)
        tapRow(view, R.id.phoneUsageRow)
        assertEquals(AppUsageActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        tapRow(view, R.id.zalveTroRow)
        AppHost.waitUntil { shows(main.window.decorView, premiumMessage) }
        // No start recorded: the gated row opened nothing and only showed the message.
        assertNull(shadowOf(main).nextStartedActivity)

        val brain = view.findViewById<View>(R.id.brainDevelopmentRow)
        assertEquals(View.VISIBLE, brain.visibility)
        // On the free plan the brain development row shows, but its switch is disabled and a tap
        // leaves it unchecked.
        assertFalse(brain.findViewById<SwitchCompat>(R.id.featureSwitch).isEnabled)
        tapRow(view, R.id.brainDevelopmentRow)
        assertFalse(brain.findViewById<SwitchCompat>(R.id.featureSwitch).isChecked)
    }

    @Test
    fun aChildsRowsAreTheFeaturesReleasedForItsPlatform() {
        // Every child is marked with agent ios before the app loads the account.
        TabsApp.signIn(plan = 4) { account -> account.getAsJsonArray("children").forEach { (it as JsonObject).addProperty("agent", "ios") } }
        val view = features(TabsApp.main())
        // Rows released only for Android are hidden, while shared rows and the restrictions
        // section title stay visible.
        for (androidOnly in listOf(R.id.zalveTroRow, R.id.dailyAppLimitRow, R.id.deviceCodeRow))
            assertEquals(View.GONE, view.findViewById<View>(androidOnly).visibility)
        for (both in listOf(R.id.phoneUsageRow, R.id.tasksRow, R.id.geofenceRow, R.id.brainDevelopmentRow))
            assertEquals(View.VISIBLE, view.findViewById<View>(both).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.restrictionsSectionTitle).visibility)
    }

    @Test
    fun tasksWaitForTheDailyLimitWhoseScreenTheSheetOffers() {
        TabsApp.signIn(plan = 4)
        val main = TabsApp.main()
        val view = features(main)
        val tab = main.supportFragmentManager.fragments.first { it is FeaturesFragment }
        // the child has no daily limit switched on
        tapRow(view, R.id.tasksRow)
        // The sheet sits in the tab's child fragment manager, and nothing starts while it shows.
        AppHost.waitUntil { tab.childFragmentManager.fragments.any { it is BottomSheetDisableDailyLimit && it.isResumed } }
        assertNull(shadowOf(main).nextStartedActivity)
        val sheet = tab.childFragmentManager.fragments.filterIsInstance<BottomSheetDisableDailyLimit>().first()
        // The sheet's footer button is what leads on to DailyLimitActivity.
        sheet.binding!!.footerPanel.performClick()
        assertEquals(DailyLimitActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
