package app.dalnono.parental.control.parent.features.coParents.activities

import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.widget.i1_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.helper.bottomSheets.AccountSwitchBottomSheet
import appcontext.AppContextHolder
import app.enummap.EdgeToEdgeActivity
import app.util.AppUtils
import viewmodels.CoParentsViewModel

class CreatePasswordActivity : EdgeToEdgeActivity() {
    private lateinit var binding: i1_2

    private val viewModel: CoParentsViewModel by viewModels()

    var referrerId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = i1_2.inflate(layoutInflater)
        setContentView(binding.root)
        applyEdgeToEdgeInsets(binding.root)


        // The application context is stored rather than the activity, so the holder does not keep
        // this screen alive.
        AppContextHolder.appContext = this.applicationContext
        viewModel.viewState.observe(this,stateObserver)


        // Get the referrer id from the intent extras, falling back to the link's "id" parameter
        referrerId = intent.getStringExtra("id_from_referrer")
        // The intent extra takes priority. The link's "id" query parameter is read only when the
        // extra is missing or empty. If neither is present, referrerId stays null.
        if (referrerId.isNullOrEmpty()) {
            referrerId = intent?.data?.getQueryParameter("id")
        }

        Log.d("CreatePasswordActivity", "idFromLink $referrerId")




        binding.r.setOnClickListener {


            AppUtils.showErrorMessage(this,"An error occurred. Please try again later.")

        }


        // Each password field has its own flag, starting hidden. A tap swaps between plain and
        // masked text and sets the icon to match.
        var passwordVisible = false
        binding.v.setOnClickListener {
            passwordVisible = !passwordVisible
            if (passwordVisible) {
                binding.t.setTransformationMethod(null)
                binding.v.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.show_password_icon))
            } else {
                binding.t.setTransformationMethod(PasswordTransformationMethod())
                binding.v.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.hide_password_icon))
            }

            // Optionally, move cursor to end of text after toggling visibility
            binding.t.setSelection(binding.t.text.length)
        }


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

        // When an account switch is needed, the sheet's callback opens SignInActivity without
        // finishing this activity, so it stays on the back stack.
        if (AppUtils.needsAccountSwitch(this)){
                val sheet = AccountSwitchBottomSheet()
                sheet.dependency = {
                    Log.d("CreatePasswordActivity", "CALLBACK")
                    val intent = Intent(this, SignInActivity::class.java)
                    startActivity(intent)
                }
                sheet.show(supportFragmentManager, "AccountCreatedBottomSheet")



        }

    }
    val stateObserver = Observer<CoParentsViewModel.ViewState> { viewState ->
        when (viewState) {
            is CoParentsViewModel.ViewState.Loading -> {
            }
            is CoParentsViewModel.ViewState.ResetEmailSent -> {
            }
            is CoParentsViewModel.ViewState.Error -> {
            }
            is CoParentsViewModel.ViewState.SignInStatus -> {
            }
            is CoParentsViewModel.ViewState.IsLoggedOut -> {


            }
            is CoParentsViewModel.ViewState.LoginResponse -> {
            }
            is CoParentsViewModel.ViewState.ChildLoginResponse -> {
            }
            is CoParentsViewModel.ViewState.GoogleSignInStatus -> {
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
