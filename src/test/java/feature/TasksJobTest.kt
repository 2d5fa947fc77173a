/*
 * Walks one task through TasksListActivity and EditTaskActivity: it is added from an example with
 * a date and an icon, found under its filter, renamed through the row's menu, switched off and
 * deleted. After each step the test checks the backend's tasks rows, read with
 * FeatureSession.rows, and the list screen's RecyclerView. The list screen stays alive for the
 * whole test, and each edit screen is built from the intent the list started; the list refreshes
 * later, so the test waits on it with AppHost.waitUntil.
 */
package feature

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.database.roomUtils.TasksRoomUtils
import app.dalnono.parental.control.parent.features.task.activities.EditTaskActivity
import app.dalnono.parental.control.parent.features.task.activities.TasksListActivity
import feature.FeatureSession.context
import feature.FeatureSession.rows
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** Add a task from the list, see it under its filter, rename it, switch it off, then delete it. */
@RunWith(RobolectricTestRunner::class)
class TasksJobTest : FeatureTest() {
    @Test
    fun addFilterEditSwitchOffAndDeleteATask() {
        // Starts the signed-in session that rows and context come from.
        FeatureSession.start()
        val list = Robolectric.buildActivity(TasksListActivity::class.java).setup().get()
        // optionsPanel starts the add screen, built below from the queued intent.
        list.binding.optionsPanel.performClick()
        val add = Robolectric.buildActivity(EditTaskActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // Example 1 fills in the name "Read a Book" and the reward 300 that the saved row is
        // checked for.
        add.binding.exampleTasksLayout.getChildAt(1).performClick()
        add.binding.dateLayout.performClick()
        // Two days ahead, so the task is not overdue and falls under the pending filter.
        val day = LocalDate.now().plusDays(2)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(day.year, day.monthValue - 1, day.dayOfMonth) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the date callback before the next tap.
        shadowOf(Looper.getMainLooper()).idle()
        // The icon at child index 3 is saved as "task_icon_4", one above its index.
        add.binding.iconsLayout.getChildAt(3).performClick()
        add.binding.saveButton.performClick()
        AppHost.waitUntil { add.isFinishing }
        // single fails unless exactly one task row was stored.
        val saved = rows("tasks").single()
        assertEquals(listOf("Read a Book", day.toString(), "task_icon_4", 300, 1),
            listOf(saved["name"].asString, saved["date"].asString, saved["icon"].asString, saved["reward"].asInt, saved["is_active"].asInt))

        AppHost.waitUntil { list.binding.itemList.adapter!!.itemCount == 1 }
        // leftGroup switches to a filter tab that holds no task, so the empty panel shows.
        list.binding.leftGroup.performClick()
        assertEquals(View.VISIBLE, list.binding.emptyPanel.visibility)
        // spacerView goes back to the tab that lists the task.
        list.binding.spacerView.performClick()
        // Laying out the list creates its rows so that getChildAt finds them.
        list.binding.itemList.measure(0, 0); list.binding.itemList.layout(0, 0, 1000, 2000)
        val row = list.binding.itemList.getChildAt(0)
        row.findViewById<View>(R.id.taskOptions).performClick()
        // In the row's menu, item id 0 opens the edit screen and id 1 deletes the task.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(0, 0)
        val edit = Robolectric.buildActivity(EditTaskActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        edit.binding.taskNameInput.setText("Read two books")
        edit.binding.saveButton.performClick()
        AppHost.waitUntil { edit.isFinishing }
        assertEquals("Read two books", rows("tasks").single()["name"].asString)
        AppHost.waitUntil { list.binding.itemList.getChildAt(0)?.findViewById<TextView>(R.id.taskName)?.text == "Read two books" }

        list.binding.itemList.getChildAt(0).findViewById<SwitchCompat>(R.id.taskSwitch).performClick()
        // The switch changes the local Room copy as well; getInstance must run first so that the
        // database field is set before it is read.
        AppHost.waitUntil { TasksRoomUtils.getInstance(context).let { TasksRoomUtils.database!!.tasksDao().getChildTaskModel(11, saved["id"].asInt)?.is_active == 0 } }
        assertEquals(0, rows("tasks").single()["is_active"].asInt)
        assertEquals(list.getString(R.string.update_success), ShadowToast.getTextOfLatestToast())

        list.binding.itemList.getChildAt(0).findViewById<View>(R.id.taskOptions).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(1, 0)
        // Once the only task is deleted, the list shows its empty panel.
        AppHost.waitUntil { list.binding.emptyPanel.visibility == View.VISIBLE }
        assertEquals(0, rows("tasks").size)
        assertEquals(list.getString(R.string.task_deleted), ShadowToast.getTextOfLatestToast())
    }
}
