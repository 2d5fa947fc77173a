/*
 * Shows the signed-in parent's profile from ProfileDataCache, lets the user replace the profile
 * picture from the gallery or the camera, and switches the account between removed and restored.
 * onCreateView registers both activity-result launchers and then calls initView, which attaches
 * the DashboardViewModel observers, loads the cached profile, fills the fields and wires the
 * clicks. Remove and restore requests go through the view model, and their observers flip
 * isDeleted on the cached Profile, write it back to the cache and redraw the remove button. The
 * isAccountDeleted flag decides whether that button restores the account at once or opens the
 * deactivation bottom sheet. onResume re-reads the cache so the text fields follow whatever the
 * cache holds when the fragment comes back.
 */
package app.dalnono.parental.control.parent.ui.fragments.parentProfileEditFragments

import appcontext.AppContextProvider
import app.state.ResourceStatus
import app.state.UiState
import app.geofence.tasks.DashboardViewModel
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.helper.bottomSheets.BottomSheetDeactivateAccount
import app.dalnono.parental.control.parent.models.accountApiResponse.Profile
import app.dalnono.parental.control.parent.ui.activities.EditUserProfileActivity
import app.dalnono.parental.control.parent.ui.fragments.BaseFragment
import app.ui.binding.ProfileFormBinding
import app.util.AppUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupMenu
import helpers.AppHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import prefs.PreferenceStore
import cache.ProfileDataCache
import tallaVex.MultiCaseHandler
import java.io.File

class ViewProfileFragment : BaseFragment() {
    private var _binding: ProfileFormBinding? = null
    /**
     * Non-null accessor for _binding; it throws if used before onCreateView has assigned the
     * binding.
     */
    private val binding get() = _binding!!
    private lateinit var pickImageLauncher: ActivityResultLauncher<String>
    private val relations = arrayOf("Father", "Mother")
    /**
     * Starts as "Father" and is replaced by prefillUserProfileData from the profile's gender.
     */
    private var selectedRelation = "Father"
    private var userProfile: Profile? = null
    /**
     * Mirrors userProfile.isDeleted == 1 and picks what the remove button does: restore when true,
     * open the deactivation sheet when false.
     */
    private var isAccountDeleted = false
    private val dashboardViewModel: DashboardViewModel by viewModels()

    /**
     * On success it marks the cached profile as removed (isDeleted = 1), stores it and redraws the
     * button. An error shows the server message, and a null state or status shows a generic
     * message.
     */
    private val removeAccountObserver = Observer<UiState?> { res ->
        when (res?.status) {
            ResourceStatus.LOADING -> showProgress("Loading")
            ResourceStatus.SUCCESS, ResourceStatus.SUCCESS_NO_RESPONSE -> {
                // With a null userProfile nothing is marked, and replaceProfile receives null.
                userProfile?.isDeleted = 1
                ProfileDataCache.initDbIfNeeded(requireContext())
                ProfileDataCache.replaceProfile(userProfile)
                isAccountDeleted = true
                setRemoveAccountBtnState()
                hideProgress()
            }

            ResourceStatus.ERROR -> {
                hideProgress()
                AppHelper.showMessageDialog(
                    requireActivity(),
                    res.error?.message().toString()
                )
            }

            ResourceStatus.IDLE -> hideProgress()
            // Reached when the emitted UiState is null or carries no status.
            null -> {
                hideProgress()
                AppHelper.showMessageDialog(
                    requireActivity(),
                    getString(R.string.something_went_wrong_please_try_again_later)
                )
            }
            else -> {}
        }
    }

    /**
     * Mirrors removeAccountObserver with isDeleted = 0, and also resets the "is_account_del"
     * preference to false.
     */
    private val restoreAccountObserver = Observer<UiState?> { res ->
        when (res?.status) {
            ResourceStatus.LOADING -> showProgress("Loading")
            ResourceStatus.SUCCESS, ResourceStatus.SUCCESS_NO_RESPONSE -> {
                userProfile?.isDeleted = 0
                ProfileDataCache.initDbIfNeeded(requireContext())
                ProfileDataCache.replaceProfile(userProfile)
                PreferenceStore.putBoolean(requireContext(), "is_account_del", false)
                isAccountDeleted = false
                setRemoveAccountBtnState()
                hideProgress()
            }

            ResourceStatus.ERROR -> {
                hideProgress()
                AppHelper.showMessageDialog(
                    requireActivity(),
                    res.error?.message().toString()
                )
            }

            ResourceStatus.IDLE -> hideProgress()
            null -> {
                hideProgress()
                AppHelper.showMessageDialog(
                    requireActivity(),
                    getString(R.string.something_went_wrong_please_try_again_later)
                )
            }
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProfileFormBinding.bind(inflater.inflate(R.layout.profile_form, container, false))
        // Launchers are registered here because registerForActivityResult must be called before
        // the fragment reaches STARTED.
        pickImageLauncher =
            registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                uri?.let {
                    binding.profileImage.setImageURI(it)
                    uploadProfileImage(it)
                }
            }

        // Reads the tempCameraImageUri that launchCamera stored; a cancelled capture (success
        // false) leaves the picture unchanged.
        takePhotoLauncher = registerForActivityResult(
            ActivityResultContracts.TakePicture()
        ) { success ->
            if (success && tempCameraImageUri != null) {
                binding.profileImage.setImageURI(tempCameraImageUri)
                uploadProfileImage(tempCameraImageUri!!)
            }
        }

        initView()
        return binding.root
    }

    /**
     * Starts removal only when confirmed is true; progress and outcome arrive through
     * removeAccountObserver.
     */
    fun onConfirmDeactivate(confirmed: Boolean) {
        if (confirmed) {
            dashboardViewModel.removeAccountProcess(AppUtils.getSessionToken(requireContext()))
        }
    }

    private fun setupEditIcons() {
        binding.profileImage.setOnClickListener { showImagePickerMenu() }
    }

    private fun showImagePickerMenu() {
        val popup = PopupMenu(requireContext(), binding.profileImage)
        popup.menu.add(0, 0, 0, "Gallery")
        popup.menu.add(0, 1, 1, "Camera")
        // Item id 0 is Gallery and opens a picker for any image MIME type; every other id goes to
        // the camera.
        popup.setOnMenuItemClickListener { item ->
            if (item.itemId == 0) pickImageLauncher.launch("image/*") else launchCamera()
            true
        }
        popup.show()
    }

    private lateinit var takePhotoLauncher: ActivityResultLauncher<Uri>
    private var tempCameraImageUri: Uri? = null


    /**
     * The timestamp prefix plus createTempFile's own generated suffix keeps names unique inside
     * cacheDir.
     */
    private fun createImageFile(): File {
        val timeStamp = System.currentTimeMillis()
        val storageDir = requireContext().cacheDir
        return File.createTempFile("profile_${timeStamp}_", ".jpg", storageDir)
    }

    private fun launchCamera() {
        val photoFile = createImageFile()
        // The authority packageName + ".provider" has to match a FileProvider declared for the
        // app, or getUriForFile throws.
        tempCameraImageUri = FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().packageName}.provider",
            photoFile
        )
        // The camera app writes into this URI, and the takePhotoLauncher callback reads the same
        // field back.
        takePhotoLauncher.launch(tempCameraImageUri!!)
    }



    private fun initView() {
        binding.toolbar.captionText.text = requireContext().getString(R.string.lbl_profile)

        // Assumes the host activity is EditUserProfileActivity; any other host throws
        // ClassCastException here.
        binding.toolbar.leftIcon.setOnClickListener {
            (requireActivity() as EditUserProfileActivity).finish()
        }

        dashboardViewModel.removeAccountResult.observe(
            viewLifecycleOwner,
            removeAccountObserver
        )
        dashboardViewModel.restoreAccountResult.observe(
            viewLifecycleOwner,
            restoreAccountObserver
        )
        // Hides the progress on any status other than LOADING, including null; no message is shown
        // for an upload error.
        dashboardViewModel.uploadPictureResult.observe(viewLifecycleOwner) { res ->
            if (res?.status != ResourceStatus.LOADING) hideProgress()
        }
        val app = AppContextProvider.application
        ProfileDataCache.initDbIfNeeded(app)
        userProfile = ProfileDataCache.getCurrentProfile()
        // A null profile counts as not deleted.
        isAccountDeleted = userProfile?.isDeleted == 1

        prefillUserProfileData()
        setupEditIcons()
        setRemoveAccountBtnState()

        binding.removeAccountButton.setOnClickListener {
            if (isAccountDeleted) {
                dashboardViewModel.restoreAccountProcess(AppUtils.getSessionToken(requireContext()))
            } else {
                // The sheet gets this fragment wrapped in MultiCaseHandler.
                val bottomSheet = BottomSheetDeactivateAccount(MultiCaseHandler(this, 15))
                bottomSheet.show(childFragmentManager, bottomSheet.tag)
            }
        }
        binding.editProfileIcon.setOnClickListener {
            val act = requireContext() as EditUserProfileActivity;
            // Swaps in EditProfileFragment inside the activity's container without a back-stack
            // entry, so Back does not return to this view.
            act.supportFragmentManager.beginTransaction().run {
                this.replace(act.binding.fragmentContainer.id, EditProfileFragment())
                disallowAddToBackStack()
                commit()
            }

        }
    }

    /**
     * Refreshes only the text fields; the button state keeps the isAccountDeleted value set by
     * initView or the observers.
     */
    override fun onResume() {
        super.onResume()
        val app = AppContextProvider.application
        ProfileDataCache.initDbIfNeeded(app)
        userProfile = ProfileDataCache.getCurrentProfile()
        prefillUserProfileData()
    }

    private fun prefillUserProfileData() {
        userProfile?.let { profile ->
            binding.nameText.setText(profile.name ?: "")
            binding.phoneText.setText(profile.phone ?: "")
            binding.emailText.setText(profile.email ?: "")
            // Case-insensitive check: "Female" or "FEMALE" gives "Mother", while any other value
            // or null gives "Father".
            selectedRelation = if (profile.gender?.lowercase() == "female") "Mother" else "Father"
            binding.relationText.setText(selectedRelation)
        } ?: run {
            binding.nameText.setText("")
            binding.phoneText.setText("")
            binding.emailText.setText("")
            selectedRelation = "Father"
            binding.relationText.setText(selectedRelation)
        }
    }

    private fun setPersonalInfoTopMargin(topDp: Int) {
        val layoutParams = binding.personalInfoLayout.layoutParams as ConstraintLayout.LayoutParams
        // Converts dp to pixels, e.g. 16 dp at density 2.0 gives 32 px; toInt truncates any
        // fraction, so 16 dp at density 1.5 gives 24.
        layoutParams.topMargin = (topDp * resources.displayMetrics.density).toInt()
        binding.personalInfoLayout.layoutParams = layoutParams
    }

    private fun setRemoveAccountBtnState() {
        // Removed state uses soft red, the auto-delete text, a visible banner and a 16 dp gap; the
        // active state uses purple, hides the banner and uses a 32 dp gap.
        if (isAccountDeleted) {
            binding.removeAccountText.text = requireContext().getString(R.string.auto_delete_history)
            binding.removeAccountText.setTextColor(requireContext().getColor(R.color.soft_red))
            binding.removeIcon.setImageResource(R.drawable.ic_account_delete)
            binding.removeIcon.setColorFilter(requireContext().getColor(R.color.soft_red))
            binding.removeArrow.setColorFilter(requireContext().getColor(R.color.soft_red))
            ViewCompat.setBackgroundTintList(
                binding.removeAccountButton,
                ColorStateList.valueOf(requireContext().getColor(R.color.mt_b))
            )
            binding.removeBanner.bannerLayout.visibility = View.VISIBLE
            setPersonalInfoTopMargin(16)
        } else {
            binding.removeAccountText.text = requireContext().getString(R.string.remove_account)
            binding.removeAccountText.setTextColor(requireContext().getColor(R.color.purple))
            binding.removeIcon.setImageResource(R.drawable.ic_remove_account)
            binding.removeIcon.setColorFilter(requireContext().getColor(R.color.purple))
            binding.removeArrow.setColorFilter(requireContext().getColor(R.color.purple))
            ViewCompat.setBackgroundTintList(
                binding.removeAccountButton,
                ColorStateList.valueOf(requireContext().getColor(R.color.red_btn_bg))
            )
            binding.removeBanner.bannerLayout.visibility = View.GONE
            setPersonalInfoTopMargin(32)
        }
    }

    /**
     * Enables the field, moves the cursor after the last character so typing appends, then asks
     * for the soft keyboard implicitly.
     */
    private fun toggleEdit(editText: EditText) {
        editText.isEnabled = true
        editText.requestFocus()
        editText.setSelection(editText.text.length)
        val imm =
            requireContext().getSystemService("input_method") as android.view.inputmethod.InputMethodManager
        imm.showSoftInput(editText, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Copies the picked content into a cache file because asRequestBody needs a File, then sends
     * it as the multipart field "image"; the progress shown here is hidden by the
     * uploadPictureResult observer.
     */
    private fun uploadProfileImage(uri: Uri) {
        showProgress("Uploading...")
        val activity = requireActivity()

// Copy image to cache
        val inputStream = activity.contentResolver.openInputStream(uri)
        // The millisecond timestamp separates this copy from earlier uploads in the same cache
        // directory.
        val tempFile = File(activity.cacheDir, "profile_upload_${System.currentTimeMillis()}.jpg")

        inputStream?.use { input ->
            tempFile.outputStream().use { output ->
                input.copyTo(output)
            }
        }

        // The part is always labelled image/jpeg, whatever format the source image had.
        val requestBody = tempFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
        val filePart = MultipartBody.Part.createFormData("image", tempFile.name, requestBody)

// Call viewModel
        dashboardViewModel.actionPerformed(
            AppUtils.getSessionToken(requireContext()),
            filePart
        )
    }


}
