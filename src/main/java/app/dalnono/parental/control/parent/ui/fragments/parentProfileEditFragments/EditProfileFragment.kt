/*
 * Lets a parent edit their name, phone, email and relation, sends the change through
 * DashboardViewModel and mirrors it locally. onCreateView inflates the layout, reads the
 * force_email_edit flag, registers four LiveData observers on the view lifecycle, loads the stored
 * profile from Room and calls initView. initView prefills the fields and wires up the relation
 * menu and the save control. Saving builds an UpdateParentProfileModel and sends it with the
 * session token. When the update answers without a body, the values that were sent are copied into
 * the cached profile, Room and MyApplicationClass.profile before updateProfile is requested.
 */
package app.dalnono.parental.control.parent.ui.fragments.parentProfileEditFragments

import app.state.ResourceStatus as Status
import app.state.UiState

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.PopupMenu
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.fragment.app.viewModels

import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.AppConfigModel
import app.dalnono.parental.control.parent.models.UpdateParentProfileModel
import app.dalnono.parental.control.parent.models.accountApiResponse.AccountResponseModel
import app.dalnono.parental.control.parent.models.accountApiResponse.Profile
import app.dalnono.parental.control.parent.models.appConfigResponseModel.AppConfigResponse
import app.dalnono.parental.control.parent.ui.activities.EditUserProfileActivity
import app.dalnono.parental.control.parent.ui.fragments.BaseFragment

import app.geofence.tasks.DashboardViewModel

import app.util.AppUtils
import helpers.AppHelper
import appcontext.AppContextProvider
import app.dalnono.parental.control.parent.database.roomUtils.AppConfigRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.UserProfileRoomUtils

import app.ui.binding.LoginFormBinding

class EditProfileFragment : BaseFragment() {

    /**
     * Set in onCreateView; the binding getter throws through !! if it is read while this is still
     * null.
     */
    private var _binding: LoginFormBinding? = null
    private val binding get() = _binding!!


    /**
     * Read from the force_email_edit argument; when true, initView focuses the email field with an
     * error hint and opens the keyboard.
     */
    private var focusEmail = false
    /**
     * Keeps the last values sent by saveProfile so onUpdateParentProfile can copy them into
     * userProfile after a body-less answer.
     */
    private var updateParentProfileModel: UpdateParentProfileModel? = null
    private var userProfile: Profile? = null
    /**
     * Relation menu item ids equal indexes into this array.
     */
    private val relations = arrayOf("Father", "Mother")
    private var selectedRelation = "Father"

    private val dashboardViewModel: DashboardViewModel by viewModels()

    /**
     * Each observer only forwards the UiState to its handler; onCreateView registers them against
     * the view lifecycle.
     */
    private val updateParentProfileObserver=Observer<UiState?>{
            result->onUpdateParentProfile(result)
    }
    private val appConfigObserver=Observer<UiState?>{
        result->onAppConfig(result)
    }
    private val accountResponse=Observer<UiState?>{
        result->onAccountResponse(result)
    }
    private val uploadUserProfilePictureObserver=Observer<UiState?>{
            result->onUploadPicture(result)
    }

    /**
     * On SUCCESS it replaces the global profile with the server's, persists it, shows a snackbar,
     * hides progress and leaves the screen; ERROR and a null state hide progress and show a
     * dialog.
     */
    private fun onAccountResponse(uiState: UiState?) {
        when (uiState?.status) {
            Status.LOADING, Status.COMPLETED -> {
            }

            Status.SUCCESS -> {
                val data=uiState.data as AccountResponseModel?
                MyApplicationClass.profile = data?.profile
                // Only a non-null verification time is copied, so a missing one leaves whatever
                // value data.profile already carried.
                data?.email_status?.email_verified_at?.let {
                    MyApplicationClass.profile?.emailVerifiedAt =
                        (data.email_status.email_verified_at)
                }
                UserProfileRoomUtils.getInstance(requireContext()).replaceProfile(MyApplicationClass.profile)

                AppContextProvider.showSnackbar(requireActivity().findViewById(android.R.id.content), getString(R.string.str_profile_update_success), getString(
                    R.string.str_close))

                hideProgress()

                // Runs 100 ms later on the main thread; the cast requires the host to be
                // EditUserProfileActivity, otherwise it throws ClassCastException.
                Handler(Looper.getMainLooper()).postDelayed({
                    (requireActivity() as EditUserProfileActivity).onBackPressed()
                }, 100)
            }

            Status.ERROR -> {
                hideProgress()
                AppHelper.showMessageDialog(requireActivity(), uiState.error?.message() ?: "null")

            }
            null -> {
                hideProgress()
                AppHelper.showMessageDialog(requireActivity(), getString(R.string.something_went_wrong))
            }
            else -> {}
        }
    }

    /**
     * Saves the configuration list to Room on SUCCESS; the data must be an AppConfigResponse whose
     * configurations list is an ArrayList, or the casts throw. ERROR and a null state only show a
     * short toast.
     */
    private fun onAppConfig(uiState: UiState?) {
        when (uiState?.status) {
            Status.LOADING, Status.COMPLETED -> {
            }
            Status.SUCCESS -> {

                uiState.data?.let {
                    AppConfigRoomUtils.getInstance(requireContext())
                        .saveConfigurations((it as AppConfigResponse).configurations as ArrayList<AppConfigModel>)//save App Config
                }

            }

            Status.ERROR -> {
                Toast.makeText(requireContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()

            }
            null -> {
                Toast.makeText(requireContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }

    private fun initView() {

        binding.iconBinding.captionText.text=requireContext().getString(R.string.edit_profile)

        // Toolbar back button
        binding.iconBinding.leftIcon.setOnClickListener {
            (requireActivity() as EditUserProfileActivity).onBackPressed()
        }
        prefillUserProfileData()
        setupRelationDropdown()
        setupSaveButton()

        if (focusEmail) {
            // Focus the email field and open the keyboard
            binding.nameInput.requestFocus()
            binding.nameInput.error = getString(R.string.please_verify_your_email_to_update_password)

            // The keyboard request waits 300 ms so the field has taken focus and is attached;
            // showSoftInput on a view that is not yet focused typically has no effect.
            Handler(Looper.getMainLooper()).postDelayed({
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.nameInput, InputMethodManager.SHOW_IMPLICIT)
            }, 300)
        }

    }

    /**
     * The binding names do not match the data: passwordInput carries the name, emailInput the
     * phone, nameInput the email and errorText the chosen relation.
     */
    private fun prefillUserProfileData() {
        userProfile?.let {
            binding.passwordInput.setText(it.name ?: "") // Name
            binding.emailInput.setText(it.phone ?: "") // Phone
            binding.nameInput.setText(it.email ?: "") // Email

            // Determine relation based on gender
            selectedRelation = if (it.gender?.lowercase() == "female") "Mother" else "Father"
            binding.errorText.text = selectedRelation
        } ?: run {
            // Fallback if userProfile is null
            binding.passwordInput.setText("")
            binding.emailInput.setText("")
            binding.nameInput.setText("")
            selectedRelation = "Father"
            binding.errorText.text = selectedRelation
        }
    }

    /**
     * formPanel acts as the relation dropdown; a tap opens a popup anchored to errorText.
     */
    private fun setupRelationDropdown() {
        // Use the dropdown container (formPanel) as clickable area
        binding.formPanel.setOnClickListener {
            showRelationMenu(it)
        }
    }

    private fun showRelationMenu(anchor: View) {
        val popup = PopupMenu(requireContext(), binding.errorText) // anchor to TextView
        // Each item gets an itemId and order equal to its index, so "Mother" gets id 1 and
        // onPopupItemClick can read it back as relations[1].
        relations.forEachIndexed { index, rel ->
            popup.menu.add(0, index, index, rel)
        }
        popup.setOnMenuItemClickListener(MenuItemClickListener(this, 0))
        popup.show()
    }

    companion object {
        @JvmStatic
        fun onPopupItemClick(fragment: EditProfileFragment, item: MenuItem): Boolean {
            // An item id outside 0..1 would throw ArrayIndexOutOfBoundsException; returning true
            // marks the click as consumed.
            fragment.selectedRelation = fragment.relations[item.itemId]
            fragment.binding.errorText.text = fragment.selectedRelation
            return true
        }
    }

    private fun setupSaveButton() {
        // titleText serves as the save control.
        binding.titleText.setOnClickListener {
            saveProfile(it)
        }
    }

    private fun saveProfile(view: View) {
        // Fields are trimmed before sending, and the language comes from the stored profile or
        // defaults to "en" when there is no profile or no language.
        val name = binding.passwordInput.text.toString().trim()
        val phone = binding.emailInput.text.toString().trim()
        val email = binding.nameInput.text.toString().trim()
        // This is the inverse of prefillUserProfileData: Mother gives "female", anything else
        // gives "male".
        val gender = if (selectedRelation == "Mother") "female" else "male"
        val language = userProfile?.language ?: "en"

        updateParentProfileModel=UpdateParentProfileModel(name,email,phone,gender,language)
        dashboardViewModel.updateParentProfile(AppUtils.getSessionToken(requireContext()),updateParentProfileModel!!)

    }


    /**
     * LOADING shows progress. COMPLETED or SUCCESS_NO_RESPONSE patches the cached profile,
     * persists it and requests updateProfile without hiding progress. SUCCESS, ERROR and a null
     * state hide progress, and the last two also show a dialog.
     */
    private fun onUpdateParentProfile(result: UiState?) {
        when (result?.status) {
            Status.LOADING -> {
                showProgress("Loading")
            }
            // the update's 204 answer
            Status.COMPLETED, Status.SUCCESS_NO_RESPONSE -> {

                // Update userProfile object for UI consistency
                userProfile?.email = updateParentProfileModel?.email
                userProfile?.name = updateParentProfileModel?.name
                userProfile?.gender = updateParentProfileModel?.gender
                userProfile?.phone = updateParentProfileModel?.phone

                // If userProfile is null, the safe calls above skip every copy, and null is passed
                // here and stored as the global profile.
                UserProfileRoomUtils.getInstance(requireContext()).replaceProfile(userProfile)

                MyApplicationClass.profile=userProfile

                dashboardViewModel.updateProfile(AppUtils.getSessionToken(requireContext()))
            }
            Status.SUCCESS -> {
                hideProgress()
            }
            Status.ERROR -> {
                hideProgress()
                AppHelper.showMessageDialog(requireActivity(), result.error?.message() ?: "null")
            }
            null -> {
                hideProgress()
                AppHelper.showMessageDialog(requireActivity(), getString(R.string.something_went_wrong))
            }
            else -> {}
        }
    }

    /**
     * Picture upload results only clear the progress indicator or show an error dialog; LOADING
     * does nothing.
     */
    private fun onUploadPicture(result: UiState?) {
        when (result?.status) {
            Status.LOADING -> {
            }
            Status.COMPLETED -> {
                hideProgress()
            }
            Status.SUCCESS -> {
                hideProgress()
            }
            Status.ERROR -> {
                hideProgress()
                AppHelper.showMessageDialog(requireActivity(), result.error?.message() ?: "null")
            }
            null -> {
                hideProgress()
                AppHelper.showMessageDialog(requireActivity(), getString(R.string.something_went_wrong))
            }
            else -> {}
        }
    }


    /**
     * The observers use viewLifecycleOwner so delivery stops with the view. The profile is read
     * from Room before initView prefills the fields from it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LoginFormBinding.inflate(inflater, container, false)


        // Get arguments
        focusEmail = arguments?.getBoolean("force_email_edit") == true

        dashboardViewModel.updateProfileResult.observe(viewLifecycleOwner,updateParentProfileObserver)
        dashboardViewModel.appConfigResult.observe(viewLifecycleOwner,appConfigObserver)
        dashboardViewModel.accountResult.observe(viewLifecycleOwner,accountResponse)
        dashboardViewModel.uploadPictureResult.observe(viewLifecycleOwner,uploadUserProfilePictureObserver)

        // Get user profile from database

        val context = AppContextProvider.get() // ApplicationContext
        userProfile = UserProfileRoomUtils.getInstance(context).getCurrentProfile()

        initView()
        return binding.root
    }

}
