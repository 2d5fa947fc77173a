/*
 * Drives a child's device through EditDeviceActivity: the details screen shows the stored child
 * and, once the server's list arrives, its time zone. A new name and zone saved from the screen
 * reach both the backend account and the local device table. Deleting through the confirmation
 * sheet then removes the child from both and opens main. SignedInParent.start signs in a parent
 * whose data holds child 11, and the activity reads that child from
 * MyApplicationClass.selectedDevice, so the static is set before the activity is built.
 */
package family

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.ui.activities.EditDeviceActivity
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.dalnono.parental.control.parent.ui.fragments.editChild.ViewDeviceFragment
import backend.Backend
import database.DatabaseInitializer
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A child's device in EditDeviceActivity. */
@RunWith(RobolectricTestRunner::class)
class ChildDeviceTest {
    /**
     * A getter, so it reads the database the current process opened rather than one kept from an
     * earlier test.
     */
    private val devices get() = DatabaseInitializer.database!!.getDeviceInfoDao()

    @Test
    fun viewEditTimeZoneAndDelete() {
        val backend = SignedInParent.start()
        MyApplicationClass.selectedDevice = devices.getChildInfoData(11)
        val activity = Robolectric.buildActivity(EditDeviceActivity::class.java).setup().get()
        assertEquals("Alex", activity.findViewById<EditText>(R.id.etName).text.toString())
        // the zones come from the server, the child's shown with its offset
        AppHost.waitUntil { activity.findViewById<TextView>(R.id.tvTimeZone).text.startsWith("(") }
        assertEquals(true, activity.findViewById<TextView>(R.id.tvTimeZone).text.endsWith(") Europe/London"))

        // Edit mode replaces the display fields, so saveButton only exists after this tap.
        activity.findViewById<View>(R.id.btnEdit).performClick()
        AppHost.waitUntil { activity.findViewById<View>(R.id.saveButton) != null }
        activity.findViewById<EditText>(R.id.nameEdit).setText("Alexander")
        val zones = activity.findViewById<Spinner>(R.id.timeZoneSpinner)
        // Tokyo is chosen by the suffix of its label, because positions depend on the list the
        // server sent.
        zones.setSelection((0 until zones.count).first { zones.getItemAtPosition(it).toString().endsWith(") Asia/Tokyo") })
        activity.findViewById<View>(R.id.saveButton).performClick()
        // Waits for both the database update and the screen's return to display mode before
        // comparing.
        AppHost.waitUntil { devices.getChildInfoData(11).name == "Alexander" && activity.findViewById<View>(R.id.btnEdit) != null }
        val child = child(backend, 11)!!
        assertEquals("Alexander", child.get("name").asString)
        assertEquals("Asia/Tokyo", child.get("time_zone").asString)
        assertEquals("Asia/Tokyo", devices.getChildInfoData(11).time_zone)
        assertEquals("Alexander", activity.findViewById<EditText>(R.id.etName).text.toString())

        // Starts the deletion; clicking the sheet's layoutCancelButton is what carries it out.
        activity.findViewById<View>(R.id.llDeleteDevice).performClick()
        AppHost.waitUntil { sheet(activity) != null }
        sheet(activity)!!.requireView().findViewById<View>(R.id.layoutCancelButton).performClick()
        // Both removals are awaited before the start of main is checked.
        AppHost.waitUntil { child(backend, 11) == null && devices.getChildInfoData().none { it.child_id == 11 } }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * Finds a child by id in the account's children array on the backend; null once the child is
     * gone.
     */
    private fun child(backend: Backend, id: Int) =
        SignedInParent.account(backend).getAsJsonArray("children").map { it.asJsonObject }.firstOrNull { it.get("child_id").asInt == id }

    /**
     * The sheet lives in the ViewDeviceFragment's child fragment manager, not the activity's; null
     * until it shows.
     */
    private fun sheet(activity: EditDeviceActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<ViewDeviceFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.firstOrNull()
}
