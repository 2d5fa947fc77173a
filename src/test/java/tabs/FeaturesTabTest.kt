/*
 * Checks that Features tab controls on a premium plan reach both the server and the local
 * database. control() reads a child's control from the backend's account JSON, and storedControl()
 * reads the same control from the controlsListReports table; both use first(), which throws when
 * nothing matches. The test waits on the stored row, then checks the server copy and the UI.
 */
package tabs

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.ui.fragments.homeFragments.FeaturesFragment
import com.google.gson.JsonObject
import database.DatabaseInitializer
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.EmergencyPasscodeBottomSheet

@RunWith(RobolectricTestRunner::class)
class FeaturesTabTest {

    private fun control(account: JsonObject, child: Int, identifier: String) = account.getAsJsonArray("controls")
        .map { it.asJsonObject }.first { it["child_id"].asInt == child && it["identifier"].asString == identifier }

    private fun storedControl(child: Int, identifier: String) =
        DatabaseInitializer.database!!.controlsListReportsDao().getAll().first { it.child_id == child && it.identifier == identifier }

    /** On a premium plan a development switch goes to the server and into the database, and the device passcode sheet sets the code. */
    @Test
    fun featuresTabSwitchesAControlAndSetsTheDevicePasscode() {
        val account = TabsApp.signIn(plan = 4)
        val main = TabsApp.main()
        val features = TabsApp.tab<FeaturesFragment>(main, R.id.secondTab)
        // no passcode yet: entering the tab asks for one (MainActivity's sheet); dismissed here
        main.supportFragmentManager.fragments.filterIsInstance<EmergencyPasscodeBottomSheet>().forEach { it.dismiss() }
        val view = features.requireView()
        val brain = view.findViewById<View>(R.id.brainDevelopmentRow)
        assertEquals(View.VISIBLE, brain.visibility)
        brain.findViewById<View>(R.id.featureContent).performClick()
        // Waits for the stored state to become 1, then expects the server copy to agree and the
        // switch to show checked.
        AppHost.waitUntil { storedControl(11, "brain_development").state == 1 }
        assertEquals(1, control(account, 11, "brain_development")["state"].asInt)
        assertTrue(brain.findViewById<SwitchCompat>(R.id.featureSwitch).isChecked)

        view.findViewById<View>(R.id.deviceCodeRow).findViewById<View>(R.id.featureContent).performClick()
        // This passcode sheet belongs to the tab's child fragment manager, apart from the
        // activity's sheet dismissed above.
        AppHost.waitUntil { features.childFragmentManager.fragments.any { it is EmergencyPasscodeBottomSheet && it.isResumed } }
        val sheet = features.childFragmentManager.fragments.filterIsInstance<EmergencyPasscodeBottomSheet>().first()
        sheet.passcodeEditText.setText("4821")
        sheet.setPasscodeBtn.performClick()
        // For device_code the passcode lands in value as the text 4821, not in state.
        AppHost.waitUntil { storedControl(11, "device_code").value == "4821" }
        assertEquals("4821", control(account, 11, "device_code")["value"].asString)
    }
}
