/*
 * Routes one click handler across several screens by an action number, casting the stored target
 * to the screen type that number expects. Action 0 checks two password fields and, when both pass,
 * sends the id and passwords as a JSON body through a coroutine on the activity's ViewModel scope.
 * The other actions close a screen or step back through it, run a picker dialog's confirm
 * callback, or toggle a dialog checkbox. Nothing is kept between clicks except the target and
 * action fixed at construction.
 */
package veldelix.callbacks

import android.app.Dialog
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.dialogs.VeldeLixTypesDialog
import app.geofence.tasks.SubmitJsonRequestCoroutine
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.coParents.activities.CreatePasswordActivity
import app.dalnono.parental.control.parent.helper.bottomSheets.SurveyBottomSheet
import app.dalnono.parental.control.parent.ui.activities.CustomWebViewActivity
import app.dalnono.parental.control.parent.ui.alerts.batteryLow.BatteryChargingActivity
import app.dalnono.parental.control.parent.ui.alerts.batteryLow.BatteryLowActivity
import app.dalnono.parental.control.parent.ui.onboarding.OnboardingActivity
import app.util.AppUtils
import app.util.ChildPickerDialog
import org.json.JSONObject
import unnamed.FamilyFeedAdapter

/**
 * One listener serves several screens. The action picks the branch, and target is cast to the type
 * that branch expects, so a mismatched pair throws ClassCastException on click. Any action outside
 * 0, 1, 5 to 9 and 11 falls to the VeldeLixTypesDialog branch.
 */
class ActionClickListener(
    val target: Any,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val activity = target as CreatePasswordActivity
                // Field t holds the password and field s holds its confirmation. Both are trimmed,
                // so a value made only of spaces counts as empty.
                val pwd = (activity.binding.t as EditText).text.toString().trim()
                val cpwd = (activity.binding.s as EditText).text.toString().trim()

                // ok gathers the result instead of returning early, so one click can show errors
                // on both fields at once.
                var ok = true
                if (pwd.isEmpty()) {
                    (activity.binding.t as EditText).error = activity.getString(R.string.password_require)
                    ok = false
                } else if (pwd.length < 6) {
                    (activity.binding.t as EditText).error = activity.getString(R.string.password_length_require)
                    ok = false
                } else {
                    (activity.binding.t as EditText).error = null
                }

                if (cpwd.isEmpty()) {
                    (activity.binding.s as EditText).error = activity.getString(R.string.cpassword_require)
                    ok = false
                } else if (pwd != cpwd) {
                    (activity.binding.s as EditText).error = activity.getString(R.string.not_match)
                    ok = false
                } else {
                    (activity.binding.s as EditText).error = null
                }

                // The request is sent only if neither field set an error on this click.
                if (ok) {
                    Log.d("CreatePasswordActivity", "Password Set Successfully idFromLink ${activity.referrerId}")
                    val json = JSONObject()
                    json.put("id", activity.referrerId)
                    json.put("password", pwd)
                    json.put("password_confirmation", cpwd)
                    val viewModel = activity.viewModel
                    val sessionToken = AppUtils.getSessionToken(activity)
                    // Launching in viewModelScope ties the request to the ViewModel's lifetime
                    // rather than to this click. The coroutine is cancelled when the ViewModel is
                    // cleared.
                    viewModel.viewModelScope.launch { SubmitJsonRequestCoroutine(viewModel, sessionToken, json.toString())() }
                }
            }

            1 -> {
                val adapter = target as FamilyFeedAdapter
                Toast.makeText(
                    adapter.getContext(),
                    "1 ",
                    Toast.LENGTH_SHORT
                ).show()
            }

            5 -> {
                val dialog = target as ChildPickerDialog
                val completion = dialog.onConfirm as Function0<*>
                // The confirm callback runs before the dialog is dismissed.
                completion.invoke()
                (dialog.dialog as Dialog).dismiss()
            }

            6 -> {
                val sheet = target as SurveyBottomSheet
                // extraBinding may be null; the sheet closes either way.
                sheet.extraBinding?.invoke(true)
                sheet.dismiss()
            }

            7 -> {
                val activity = target as CustomWebViewActivity
                // This goes through the activity's back handling instead of calling finish
                // directly.
                activity.onBackPressed()
            }

            8 -> {
                val activity = target as BatteryChargingActivity
                activity.finish()
            }

            9 -> {
                val activity = target as BatteryLowActivity
                activity.finish()
            }

            11 -> {
                val activity = target as OnboardingActivity
                val currentItem = activity.viewPager.currentItem
                // On the first page, the activity's openNextScreen runs. On any later page the
                // pager moves back one page, so page 2 becomes page 1.
                if (currentItem == 0) activity.openNextScreen()
                else activity.viewPager.currentItem = currentItem - 1
            }

            else -> {
                val dialog = target as VeldeLixTypesDialog
                val checkBox = dialog.checkBox as CheckBox
                // performClick toggles the box and fires the checkbox's own click listener, as if
                // the box itself had been tapped.
                checkBox.performClick()
            }
        }
    }
}
