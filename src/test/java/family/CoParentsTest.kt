/*
 * Drives the co-parents feature under Robolectric: adding from the list screen, viewing, resending
 * an invitation, accepting it through a link, then editing and deleting. Each check is made
 * against both the local table and the backend account's co_parents array. Every next screen is
 * built from the intent the previous one queued, because Robolectric does not start activities by
 * itself. The list screen fetches four co-parent types into the database, and the editor's type
 * dialog needs them, so each test waits for them first. The editor's local checks, the server's
 * refusals and the password screen's checks are covered separately.
 */
package family

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.coParents.activities.CoParentsListActivity
import app.dalnono.parental.control.parent.features.coParents.activities.CreatePasswordActivity
import app.dalnono.parental.control.parent.features.coParents.activities.EditVeldeLixActivity
import app.dalnono.parental.control.parent.features.coParents.activities.ViewVeldeLixActivity
import api.loginCall
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixModel
import backend.Backend
import database.DatabaseInitializer
import host.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The co-parents, from the list screen, and the invited co-parent's password. */
@RunWith(RobolectricTestRunner::class)
class CoParentsTest {
    /**
     * A getter, so it always reads the database the running test opened.
     */
    private val coParents get() = DatabaseInitializer.database!!.getVeldeLixDao()

    @Test
    fun listAddViewResendAcceptEditAndDelete() {
        val backend = SignedInParent.start()
        val list = Robolectric.buildActivity(CoParentsListActivity::class.java).setup().get()
        AppHost.waitUntil { DatabaseInitializer.database!!.getVeldeLixTypesDao().getAllVeldeLixTypes().size == 4 }
        // Before anything is added, the list shows its empty state.
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.emptyStateLayout).visibility)

        val add = openEditor(list)
        add.findViewById<EditText>(R.id.nameInput).setText("Sam Parent")
        add.findViewById<EditText>(R.id.emailInput).setText("sam@example.com")
        // Position 1 in the dialog is stored as type id 2, because the dialog lists the types by
        // name rather than by id.
        pickType(add, 1)
        add.findViewById<View>(R.id.maleButton).performClick()
        add.findViewById<View>(R.id.btnSave).performClick()
        // The first co-parent saved gets local id 1.
        AppHost.waitUntil { row(1) != null }
        val stored = SignedInParent.account(backend).getAsJsonArray("co_parents")[0].asJsonObject
        assertEquals("Sam Parent", stored.get("name").asString)
        assertEquals(2, stored.get("co_parent_type_id").asInt)
        assertEquals("male", stored.get("gender").asString)

        // view it from the list, resend its invitation
        val rows = list.findViewById<RecyclerView>(R.id.list)
        AppHost.waitUntil { rows.adapter?.itemCount == 1 }
        // Robolectric does not lay views out, so the list is measured and laid out by hand before
        // getChildAt can return a row.
        rows.measure(0, 0); rows.layout(0, 0, 500, 1000)
        rows.getChildAt(0).performClick()
        val view = Robolectric.buildActivity(ViewVeldeLixActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        AppHost.waitUntil { view.findViewById<TextView>(R.id.veldeLixName).text == "Sam Parent" }
        // This row stays visible while the invitation is unaccepted; tapping it resends, so
        // invitations_sent goes from 1 to 2.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.inactiveLayout).visibility)
        view.findViewById<View>(R.id.inactiveLayout).performClick()
        AppHost.waitUntil { coParent(backend).get("invitations_sent").asInt == 2 }

        // the invited co-parent follows the e-mail's link and sets a password
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://parentcontrol.example/invite?id=" + coParent(backend).get("invitation_id").asString))
        val accept = Robolectric.buildActivity(CreatePasswordActivity::class.java, link).setup().get()
        accept.findViewById<EditText>(R.id.passwordInput).setText("family99")
        accept.findViewById<EditText>(R.id.confirmPasswordInput).setText("family99")
        accept.findViewById<View>(R.id.saveButton).performClick()
        AppHost.waitUntil { coParent(backend).get("is_active").asInt == 1 }
        // Calls the login endpoint directly to show that the new password works for this address.
        assertEquals(200, runBlocking { loginCall(hashMapOf("email" to "sam@example.com", "password" to "family99")) }.code())

        // edit from the details screen
        view.findViewById<View>(R.id.firstItemLayout).performClick()
        val edit = Robolectric.buildActivity(EditVeldeLixActivity::class.java, shadowOf(view).nextStartedActivity).setup().get()
        assertEquals("sam@example.com", edit.findViewById<EditText>(R.id.emailInput).text.toString())
        edit.findViewById<EditText>(R.id.nameInput).setText("Sam Grand")
        edit.findViewById<View>(R.id.birthdayLayout).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1968, 6, 9); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        AppHost.waitUntil { edit.birthday.isNotEmpty() }
        edit.findViewById<View>(R.id.btnSave).performClick()
        // Both the local row and the still-open details screen show the new name.
        AppHost.waitUntil { row(1)?.name == "Sam Grand" && view.findViewById<TextView>(R.id.veldeLixName).text == "Sam Grand" }
        assertEquals("Sam Grand", coParent(backend).get("name").asString)
        assertEquals("1968-07-09", coParent(backend).get("birthday").asString)

        // delete, confirmed on the sheet
        view.findViewById<View>(R.id.deleteButton).performClick()
        // The confirmation sheet is the latest dialog, and its layoutPrimary button confirms the
        // deletion.
        AppHost.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.layoutPrimary) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layoutPrimary).performClick()
        AppHost.waitUntil { row(1) == null }
        assertTrue(SignedInParent.account(backend).getAsJsonArray("co_parents").isEmpty)
    }

    @Test
    fun editorChecksItsFieldsThenTheServersAnswer() {
        val backend = SignedInParent.start()
        val list = Robolectric.buildActivity(CoParentsListActivity::class.java).setup().get()
        AppHost.waitUntil { DatabaseInitializer.database!!.getVeldeLixTypesDao().getAllVeldeLixTypes().size == 4 }
        val add = openEditor(list)
        add.findViewById<EditText>(R.id.nameInput).setText("Kim")
        // The signed-in parent's own address, which the server refuses further down.
        add.findViewById<EditText>(R.id.emailInput).setText("parent@example.com")
        // a missing type, a missing gender, then a phone number the country's rules refuse, stop the save on the screen
        add.findViewById<View>(R.id.btnSave).performClick()
        assertEquals(add.getString(R.string.veldelix_type_required), ShadowToast.getTextOfLatestToast())
        pickType(add, 0) // the types are listed by name: Caregiver first
        add.findViewById<View>(R.id.btnSave).performClick()
        assertEquals(add.getString(R.string.gender_required), ShadowToast.getTextOfLatestToast())
        add.findViewById<View>(R.id.femaleButton).performClick()
        add.findViewById<EditText>(R.id.phoneInput).setText("123")
        add.findViewById<View>(R.id.btnSave).performClick()
        // "123" fails the phone check, the last local check, and nothing is sent.
        assertEquals("Please enter a valid phone number", ShadowToast.getTextOfLatestToast())
        assertTrue(SignedInParent.account(backend).getAsJsonArray("co_parents").isEmpty)

        // the server refuses the parent's own address; its message shows
        add.findViewById<EditText>(R.id.phoneInput).setText("2025550143")
        add.findViewById<View>(R.id.btnSave).performClick()
        AppHost.waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals("The email has already been taken.", shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message)

        // the number goes out whole, with the picker's country code
        add.findViewById<EditText>(R.id.emailInput).setText("kim@example.com")
        add.findViewById<View>(R.id.btnSave).performClick()
        AppHost.waitUntil { row(1) != null }
        // The picker's code 1 is joined with the typed 2025550143 to give +12025550143.
        assertEquals("+12025550143", coParent(backend).get("phone").asString)
        assertEquals("female", coParent(backend).get("gender").asString)
        // Position 0, the first type by name, is stored as type id 4.
        assertEquals(4, coParent(backend).get("co_parent_type_id").asInt)
    }

    @Test
    fun createPasswordChecksBothFieldsThenTheLink() {
        // No sign-in is needed, since the screen works from the link alone.
        AppHost.start()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://parentcontrol.example/invite?id=no-such-invitation"))
        val screen = Robolectric.buildActivity(CreatePasswordActivity::class.java, link).setup().get()
        val password = screen.findViewById<EditText>(R.id.passwordInput)
        val confirm = screen.findViewById<EditText>(R.id.confirmPasswordInput)
        // both fields report on the same tap, and nothing is sent
        password.setText("abc"); confirm.setText("abd")
        screen.findViewById<View>(R.id.saveButton).performClick()
        AppHost.waitUntil { true }
        // A single tap sets both errors: the length rule on the first field and the mismatch on
        // the confirmation.
        assertEquals(screen.getString(R.string.password_length_require), password.error)
        assertEquals(screen.getString(R.string.not_match), confirm.error)
        // No dialog means no request was sent.
        assertEquals(null, ShadowDialog.getLatestDialog())

        // a link the server does not know: its message shows
        password.setText("family99"); confirm.setText("family99")
        screen.findViewById<View>(R.id.saveButton).performClick()
        // The server does not know this invitation id, and its message shows in an alert.
        AppHost.waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals("The invitation link is invalid or was already used.", shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message)
    }

    private fun openEditor(list: CoParentsListActivity): EditVeldeLixActivity {
        // The add button queues the editor's intent, and the editor is built from it.
        list.findViewById<View>(R.id.addButton).performClick()
        return Robolectric.buildActivity(EditVeldeLixActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
    }

    /** Picks the type at [position] in the editor's type dialog. */
    private fun pickType(editor: EditVeldeLixActivity, position: Int) {
        // Opens the type dialog, whose list has to be laid out by hand before one of its rows can
        // be tapped.
        editor.findViewById<View>(R.id.parentTypeLayout).performClick()
        val types = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.types_recycler_view)
        types.measure(0, 0); types.layout(0, 0, 500, 1000)
        types.getChildAt(position).performClick()
    }

    /**
     * Always the first co-parent; these tests never hold more than one.
     */
    private fun coParent(backend: Backend) = SignedInParent.account(backend).getAsJsonArray("co_parents")[0].asJsonObject

    /**
     * Reads the local row by id; null once the co-parent is deleted.
     */
    private fun row(id: Int): VeldeLixModel? = coParents.getCareTakerById(id)
}
