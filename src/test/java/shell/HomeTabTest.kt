/*
 * Starts the main activity for the signed-in parent, waits until the sync has filled app_usage and
 * daily_app_limit, then reads HomeFragment's binding and clicks its views. The pause and resume
 * come after the data have arrived, so the resumed screen shows them.
 */
package shell

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import org.robolectric.shadows.ShadowDialog
import androidx.viewpager2.widget.ViewPager2
import app.dalnono.parental.control.parent.features.obleRa.ui.ObleRaPlaceActivity
import app.dalnono.parental.control.parent.ui.fragments.homeFragments.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Home tab shows the selected child, its week of app usage, its daily limit; its live-location card opens the locator on that child, its picker switches child, add-child opens the pairing page. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    @Test
    fun showsTheChildsWeekAndLimitOpensTheLocatorSwitchesChildAndOpensTheAddChildPage() {
        val host = ShellHost.signedInParent()
        val controller = host.startMain()
        // Waits for the rows the sync writes: four in app_usage and one in daily_app_limit.
        host.settle { host.count("app_usage") == 4 && host.count("daily_app_limit") == 1 }
        // the parent comes back to the app once the usage has arrived
        controller.pause().resume()
        // single fails if the activity holds no HomeFragment, or more than one.
        val home = controller.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        host.settle { home.binding.weeklyUsage.usageCard.visibility == View.VISIBLE }

        assertEquals("Alex", home.binding.childName.text.toString())
        assertEquals("1h 45m", home.binding.weeklyUsage.totalTime.text.toString())
        assertEquals(View.VISIBLE, home.binding.dailyLimit.rootView.visibility)
        assertEquals("1h 30m", (home.binding.dailyLimit.secondRow as android.widget.TextView).text.toString())

        home.binding.liveLocation.root.performClick()
        val locator = shadowOf(controller.get()).nextStartedActivity
        assertEquals(ObleRaPlaceActivity::class.java.name, locator.component!!.className)
        // The locator gets the child id 11, the first child, picked by default, as a string extra.
        assertEquals("11", locator.getStringExtra("specificObleRaId"))

        // the picker switches the tab to Maya
        home.binding.childPicker.performClick()
        val rows = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.deviceList)
        // The dialog's list is not laid out on its own here, so it is measured and placed by hand,
        // or no view holder would exist to click.
        rows.measure(0, 0); rows.layout(0, 0, 320, 640)
        // Position 1 is the second child; tapping it changes both the tab and the app-wide
        // selectedChild, here to 12.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("Maya", home.binding.childName.text.toString())
        assertEquals(12, MyApplicationClass.selectedChild)

        home.binding.addChild.performClick()
        // Add-child moves the main ViewPager2 to page 4.
        assertEquals(4, (controller.get().binding.v as ViewPager2).currentItem)
    }
}
