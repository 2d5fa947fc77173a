/*
 * Drives the parent's profile screen through one ordered scenario against the Backend that
 * SignedInParent starts: a gallery photo is uploaded, the account is removed through a
 * confirmation sheet and then restored, and the name is edited. Each step acts on views and then
 * waits until the backend's profile record, and where needed the ProfileDataCache copy, show the
 * change, so every later step relies on the state the earlier ones leave on the same activity.
 */
package family

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.ui.activities.EditUserProfileActivity
import app.dalnono.parental.control.parent.ui.fragments.parentProfileEditFragments.ViewProfileFragment
import cache.ProfileDataCache
import backend.Backend
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.io.ByteArrayInputStream

/** The parent's profile in EditUserProfileActivity. */
@RunWith(RobolectricTestRunner::class)
class ParentProfileTest {

    @Test
    fun viewEditUploadRemoveAndRestore() {
        val backend = SignedInParent.start()
        val profile = Backend.profile(SignedInParent.account(backend))
        val activity = Robolectric.buildActivity(EditUserProfileActivity::class.java).setup().get()
        assertEquals("Dana Parent", activity.findViewById<TextView>(R.id.nameText).text.toString())

        // photo from the gallery
        activity.findViewById<View>(R.id.profileImage).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Taps the first popup item through its listener; the test relies on that item starting an
        // activity for a result, which the next lines answer.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        val photo = Uri.parse("content://org.example.gallery/photos/7")
        // The content holds 64 bytes, 0 through 63, so the byte count checked below shows the
        // whole stream reached the backend.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(photo) { ByteArrayInputStream(ByteArray(64) { it.toByte() }) }
        // Answers the very intent the screen started, with RESULT_OK and the photo URI, as a
        // gallery app would.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))
        AppHost.waitUntil { profile.has("profile_picture") }
        assertEquals(64, profile.get("profile_picture_bytes").asInt)

        // remove, confirmed on the sheet, then restore
        activity.findViewById<View>(R.id.removeAccountButton).performClick()
        AppHost.waitUntil { sheet(activity) != null }
        // The wait before this is needed because the sheet exists only once its fragment has been
        // added.
        sheet(activity)!!.requireView().findViewById<View>(R.id.layoutSecondary).performClick()
        AppHost.waitUntil { profile.get("is_deleted").asInt == 1 && ProfileDataCache.getCurrentProfile()?.isDeleted == 1 }
        assertEquals(activity.getString(R.string.auto_delete_history), activity.findViewById<TextView>(R.id.removeAccountText).text.toString())
        // The second tap on the same button restores without a sheet; the wait below expects the
        // flag back at 0 on both sides.
        activity.findViewById<View>(R.id.removeAccountButton).performClick()
        AppHost.waitUntil { profile.get("is_deleted").asInt == 0 && ProfileDataCache.getCurrentProfile()?.isDeleted == 0 }

        // edit: the new name is sent, the account reloaded into the database
        activity.findViewById<View>(R.id.editProfileIcon).performClick()
        // Idles the main looper so whatever the edit click posted has run before the text is
        // typed.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.passwordInput).setText("Dana Smith")
        // This click is what sends the edit here: the wait below expects the cached name to change
        // and the activity to finish.
        activity.findViewById<View>(R.id.titleText).performClick()
        AppHost.waitUntil { ProfileDataCache.getCurrentProfile()?.name == "Dana Smith" && activity.isFinishing }
        assertEquals("Dana Smith", profile.get("name").asString)
    }

    /**
     * Null while either ViewProfileFragment or its child DialogFragment is absent, which is what
     * the wait before the confirming click polls on.
     */
    private fun sheet(activity: EditUserProfileActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<ViewProfileFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.firstOrNull()
}
