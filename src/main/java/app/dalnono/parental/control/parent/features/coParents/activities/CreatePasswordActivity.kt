/*
 * Screen where an invited co-parent sets a password. The referrer id is taken from the
 * "id_from_referrer" extra or, failing that, from the launching link's "id" query parameter. The
 * submit button goes to ActionClickListener, and the server reply comes back through
 * submitJsonResult to ResponseObserver. Two local flags toggle plain-text display for the password
 * and confirm fields. If an account switch is needed, a bottom sheet opens straight away.
 */
package app.dalnono.parental.control.parent.features.coParents.activities

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.util.Log
import androidx.activity.viewModels
import app.dalnono.parental.control.parent.databinding.ActivityCreatePasswordBinding
import androidx.core.content.ContextCompat
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.helper.bottomSheets.AccountSwitchBottomSheet
import appcontext.AppContextHolder
import app.enummap.EdgeToEdgeActivity
import app.util.AppUtils
import app.geofence.tasks.DeviceViewModel
import veldelix.callbacks.ActionClickListener
import veldelix.callbacks.ResponseObserver
import veldelix.callbacks.SyncResultHandler

class CreatePasswordActivity : EdgeToEdgeActivity() {
    lateinit var binding: ActivityCreatePasswordBinding

    val viewModel: DeviceViewModel by viewModels()

    /**
     * Stays null when neither the extra nor a link with "id" is present.
     */
    var referrerId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreatePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyEdgeToEdgeInsets(binding.root)


        // Stores the application context rather than the activity, so the shared holder does not
        // keep this screen alive.
        AppContextHolder.appContext = this.applicationContext
        // Registered before any click is possible, so a submit result always finds
        // ResponseObserver mode 0 listening.
        viewModel.submitJsonResult.observe(this, ResponseObserver(this, 0))


        // Get the referrer id from the intent extras, falling back to the link's "id" parameter
        referrerId = intent.getStringExtra("id_from_referrer")
        // An empty extra string also triggers the fallback to the link parameter.
        if (referrerId.isNullOrEmpty()) {
            // When the activity is not started from a link, data is null and referrerId stays
            // null.
            referrerId = intent?.data?.getQueryParameter("id")
        }

        Log.d("CreatePasswordActivity", "idFromLink $referrerId")




        // Checks both fields and sends the password with the invitation's id (ActionClickListener 0).
        binding.r.setOnClickListener(ActionClickListener(this, 0))


        // This flag lives only in the click closure, so it resets to false when the activity is
        // recreated. The first tap therefore switches to plain text.
        var passwordVisible = false
        binding.v.setOnClickListener {
            passwordVisible = !passwordVisible
            if (passwordVisible) {
                // A null transformation method shows the field's text unmasked.
                binding.t.setTransformationMethod(null)
                binding.v.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.show_password_icon))
            } else {
                binding.t.setTransformationMethod(PasswordTransformationMethod())
                binding.v.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.hide_password_icon))
            }

            // Optionally, move cursor to end of text after toggling visibility
            binding.t.setSelection(binding.t.text.length)
        }


        // Mirrors the toggle above, but for the confirm field s and its icon u, with its own flag.
        var confirmPasswordVisible = false
        binding.u.setOnClickListener {
            confirmPasswordVisible = !confirmPasswordVisible
            if (confirmPasswordVisible) {
                binding.s.setTransformationMethod(null)
                binding.u.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.show_password_icon))
            } else {
                binding.s.setTransformationMethod(PasswordTransformationMethod())
                binding.u.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.hide_password_icon))
            }

            // Optionally, move cursor to end of text after toggling visibility
            binding.s.setSelection(binding.s.text.length)
        }

        // When an account switch is needed, the sheet's callback leads to the sign-in flow
        // (PermissionActivity, then login), through SyncResultHandler's mode 1.
        if (AppUtils.needsAccountSwitch(this)){
                val sheet = AccountSwitchBottomSheet()
                // The dependency is set before show, so the sheet's callback is in place by the
                // time it is displayed.
                sheet.dependency = SyncResultHandler(this, 1)
                sheet.show(supportFragmentManager, "AccountCreatedBottomSheet")



        }

    }
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
