/*
 * Runs the account screen: it shows the stored profile's name, email, verification banner,
 * language and biometric switches, and sends each row tap to another screen, a dialog or a
 * view-model request. Profile data comes in through the Room profile LiveData observed in
 * initListener. Each non-null emission goes through onProfileLoaded, which stores it and redraws
 * with initViews. Requests go out through DashboardViewModel or AppAlertViewModel, and the four
 * observers registered in onViewCreated turn each UiState into a progress dialog, toast, message
 * dialog, locale restart or session wipe. The language arrays are filled only by initViews, so the
 * picker and the language observer depend on a profile having loaded first.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.biometric.BiometricManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.database.roomUtils.DashboardRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.UserProfileRoomUtils
import app.dalnono.parental.control.parent.features.coParents.activities.CoParentsListActivity
import app.dalnono.parental.control.parent.helper.bottomSheets.BottomSheetUnverifiedEmail
import app.dalnono.parental.control.parent.helper.bottomSheets.LogoutConfirmationBottomSheet
import app.dalnono.parental.control.parent.models.SetLanguageModel
import app.dalnono.parental.control.parent.models.accountApiResponse.Profile
import app.dalnono.parental.control.parent.ui.activities.EditUserProfileActivity
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.enummap.MainActivityCallback
import app.dalnono.parental.control.parent.ui.fragments.BaseFragment
import app.dalnono.parental.control.parent.userJourny.RatingDialogCallback
import biometrics.BiometricsHelper
import cleanup.SessionCleaner
import com.bumptech.glide.Glide
import app.ui.binding.SevenCellBinding
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import helpers.AppHelper
import app.state.ResourceStatus
import app.state.UiState
import prefs.PreferenceStore
import helpers.AppHelperUtils
import session.FcmTokenManager
import app.util.AppUtils as SessionUtils
import app.geofence.tasks.AppAlertViewModel
import app.geofence.tasks.DashboardViewModel
import work.WorkUtils
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

/**
 * The companion functions use with(fragment) to reach private members, so a caller that holds only
 * the fragment, such as AccountsFunctionHandler, can start logout or feed in a profile.
 */
class AccountsFragment : BaseFragment()  {

    /**
     * Stays null until onProfileLoaded or setUserProfile supplies a profile; while it is null,
     * initViews leaves every view as inflated.
     */
    private var userProfile: Profile? = null
    private lateinit var binding: SevenCellBinding
    // MainActivity's, which also sends the verification e-mail this screen reports on
    private val dashboardViewModel: DashboardViewModel by activityViewModels()
    /**
     * Starts as "en". initViews overwrites it from the profile, the picker sets it before sending
     * the request, and the language observer sets it again from selectedLanguagePosition on
     * success.
     */
    private var selectedLanguageCode = "en"
    /**
     * Used only to tag the review error log below.
     */
    private val TAG = "HomeFragment"
    /**
     * Paired by index with languageCodes: languages[i] is the label for languageCodes[i]. Both are
     * lateinit and are assigned only in initViews, so reading them before a profile has loaded
     * throws.
     */
    private lateinit var languages: Array<String>
    private lateinit var languageCodes: Array<String>
    /**
     * Scoped to this fragment, unlike dashboardViewModel, and carries the feedback posts answered
     * by responseUserReviewObserver.
     */
    private val userInAppReviewViewModel: AppAlertViewModel by viewModels()
    /**
     * Index of the last picker choice. The language observer reads it on success to get both the
     * code and the label, so it must still point at the choice whose request is being answered.
     */
    private var selectedLanguagePosition = 0


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a lateinit field that every later method reads, so none of them
        // may run before this.
        binding = SevenCellBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and registered again when the view is recreated.
        dashboardViewModel.logoutUserResponse.observe(viewLifecycleOwner, logOutUserObserver)
        dashboardViewModel.setLanguageResponse.observe(viewLifecycleOwner, userSetLanguageObserver)
        dashboardViewModel.verifyEmailResponse.observe(viewLifecycleOwner, verifyEmailObserver)
        userInAppReviewViewModel.userReviewResponse.observe(
            viewLifecycleOwner,
            responseUserReviewObserver
        )

        // initListener makes both biometric switches visible and wires all rows.
        // setupBiometricsViews runs afterwards and hides whole rows, so its visibility choice is
        // the one that remains.
        initListener()
        setupBiometricsViews()
        // Co-parents row stays only for a main account (no super user) with a valid id
        val profile = UserProfileRoomUtils.getInstance(requireContext()).getUserProfile()
        // Example: a profile with id 12 and superUserId 5 hides the row. A profile with id 12 and
        // no superUserId keeps it. A profile with id 0 hides it.
        if (profile == null || profile.superUserId != null || profile.id <= 0) {
            binding.coParentsRow.itemContainer.visibility = View.GONE
        }
    }

    private fun initListener() {
        // These lines show only the switches. Whether their rows appear at all is decided in
        // setupBiometricsViews.
        binding.fingerprintRow.switchToggle.visibility = View.VISIBLE
        binding.faceIdRow.switchToggle.visibility = View.VISIBLE

        // If this returns null, no observer is attached. The profile views and the language arrays
        // then depend on onProfileLoaded being called from outside this fragment.
        val profileLiveData = UserProfileRoomUtils.getInstance(requireContext()).getUserProfileLiveData()
        profileLiveData?.let {
            // Each emission runs initViews again, so the screen follows later changes to the
            // stored profile.
            it.observe(getViewLifecycleOwner()) { profile -> onProfileLoaded(this, profile) }
        }

        // The whole profile block and the edit icon below both open the same edit screen.
        binding.profileLayout.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    EditUserProfileActivity::class.java
                )
            )
        }

        binding.ivEditProfile.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    EditUserProfileActivity::class.java
                )
            )
        }

        // Each Triple holds a row binding, its icon and its label. All rows share one included
        // layout (tvTitle, ivIcon, rowLayout), so a single loop fills them and wires them.
        val rowItems = listOf(
            Triple(binding.coParentsRow, R.drawable.co_parents, requireContext().getString(R.string.co_parents)),
            Triple(binding.fingerprintRow, R.drawable.baseline_fingerprint_24, requireContext().getString(R.string.fingerprint)),
            Triple(binding.faceIdRow, R.drawable.baseline_face_24, requireContext().getString(R.string.face_id)),
            Triple(binding.settingsRow, R.drawable.baseline_settings_24, requireContext().getString(R.string.settings)),
            Triple(binding.languageRow, R.drawable.round_language_24, requireContext().getString(R.string.language)),
            Triple(binding.feedbackRow, R.drawable.baseline_feedback_24, requireContext().getString(R.string.feedback)),
            Triple(binding.logoutRow, R.drawable.logout_icon, requireContext().getString(R.string.logout))
        )

        rowItems.forEach { (row, icon, label) ->
            row.tvTitle.text = label
            row.ivIcon.setImageResource(icon)
            // The tapped row is compared with each binding field in turn, so each tap runs exactly
            // one branch. All seven listed rows have a branch.
            row.rowLayout.setOnClickListener {
                val c: Context = requireContext()
                if (row == binding.coParentsRow) {
                    AppHelper.sendScreenEvent(c, "account_co_parent")
                    startActivity(
                        Intent(
                            requireContext(),
                            CoParentsListActivity::class.java
                        )
                    )
                } else if (row == binding.fingerprintRow) {
                    AppHelper.sendScreenEvent(c, "account_fingerprint")
                    // The row tap flips the switch only when the switch is enabled; the stored
                    // flag then copies the switch. Example: enabled and unchecked becomes checked,
                    // true is saved and the enable message is shown. A disabled switch saves its
                    // unchanged value.
                    if (binding.fingerprintRow.switchToggle.isEnabled)
                        binding.fingerprintRow.switchToggle.isChecked = !binding.fingerprintRow.switchToggle.isChecked
                    val checked = binding.fingerprintRow.switchToggle.isChecked
                    PreferenceStore.putBoolean(
                        requireContext(),
                        "fingerprint_status",
                        checked
                    )
                    if (checked)
                        // The host activity must be MainActivity; this cast and the ones below
                        // throw ClassCastException in any other host.
                        showFingerPrintEnableMsg(requireContext() as MainActivity)
                    else
                        Toast.makeText(
                            requireContext(),
                            requireContext().getString(R.string.fingerprint_disable_msg),
                            Toast.LENGTH_SHORT
                        ).show()
                } else if (row == binding.faceIdRow) {
                    AppHelper.sendScreenEvent(c, "account_face_id")
                    // Uses the same rule as the fingerprint row, but shows no message in either
                    // direction.
                    if (binding.faceIdRow.switchToggle.isEnabled)
                        binding.faceIdRow.switchToggle.isChecked = !binding.faceIdRow.switchToggle.isChecked
                    PreferenceStore.putBoolean(
                        requireContext(),
                        "faceid_status",
                        binding.faceIdRow.switchToggle.isChecked
                    )
                } else if (row == binding.settingsRow) {
                    // The settings row opens no screen; it shows a message and records an event.
                    showComingSoonMsg(requireContext() as MainActivity)
                    AppHelper.sendScreenEvent(requireContext(), "account_setting")
                } else if (row == binding.languageRow) {
                    // Nothing is sent here. A request goes out only after the user picks an entry
                    // in the dialog.
                    showLanguagePicker()
                } else if (row == binding.feedbackRow) {
                    AppHelper.sendScreenEvent(c, "account_feedback")
                    showRatingDialog(requireContext() as MainActivity)
                } else if (row == binding.logoutRow) {
                    // Nothing logs out at this point. The sheet's answer reaches
                    // onLogoutConfirmed, which sends the request whose result logOutUserObserver
                    // handles.
                    LogoutConfirmationBottomSheet().apply {
                        homeFragment = AccountsFunctionHandler(this@AccountsFragment, 0)
                    }
                        .show(
                            childFragmentManager,
                            "LogoutConfirmationBottomSheet"
                        )
                }
            }
        }
    }

    /**
     * Redraws every profile-driven view from userProfile. When userProfile is null, nothing
     * changes, and the language arrays stay unassigned.
     */
    private fun initViews() {
        if (userProfile != null) {
            binding.tvName.text =
                userProfile!!.name ?: userProfile?.email

            binding.tvEmail.text = userProfile?.email

            // The banner stays visible while emailVerifiedAt is null. Its button opens a sheet
            // whose answer goes to MainActivity: resend the verification email, or change the email.
            if (userProfile?.emailVerifiedAt == null) {
                binding.unverifiedEmailBanner.bannerLayout.visibility = View.VISIBLE
                // Each redraw assigns a new listener, which replaces the previous one, so repeated
                // profile emissions never stack handlers.
                binding.unverifiedEmailBanner.btnVerify.setOnClickListener {
                    val activity = requireContext() as MainActivity
                    val sheet = BottomSheetUnverifiedEmail(MainActivityCallback(activity, 3))
                    sheet.show(activity.supportFragmentManager, sheet.tag)
                }
            } else binding.unverifiedEmailBanner.bannerLayout.visibility = View.GONE

            // The switches are restored from the preference flags written by the row taps, not
            // from the device's current biometric state.
            binding.faceIdRow.switchToggle.isChecked =
                PreferenceStore.getBoolean(requireContext(), "faceid_status")
            binding.fingerprintRow.switchToggle.isChecked =
                PreferenceStore.getBoolean(requireContext(), "fingerprint_status")

            languages = resources.getStringArray(R.array.language_names)
            languageCodes = resources.getStringArray(R.array.language_codes)
            // A profile with no language counts as "en".
            selectedLanguageCode = userProfile?.language ?: "en"

            // Runs after both arrays are assigned, because setSelectedLanguage looks up the code
            // in languageCodes.
            setSelectedLanguage()
        }
    }

    /**
     * Cancels the reminder work and clears user data at once. The session is cleared only when
     * deleteToken invokes its callback, so the session wipe happens after the token call.
     */
    private fun logOut() {
        WorkUtils.cancelWork(requireContext(), "daily_reminder_work")
        WorkUtils.clearUserData(requireContext())

        FcmTokenManager.deleteToken(requireContext()) {
            SessionCleaner.clearSession()
        }
    }

    private fun openRatingDialog() {
        val activity = requireContext() as MainActivity
        val callback = object : RatingDialogCallback {
            override fun ratingCompleted(result: Boolean, param: String) {
                if (result) {
                    showProgress("Please Wait..")
                    userInAppReviewViewModel.postAppApproval(
                        SessionUtils.getSessionToken(requireContext()),
                        param
                    )
                }
            }
        }
        AppHelperUtils.reviewPrompted = true
        AppHelperUtils.ratingCallback = callback

        AppHelperUtils.showRatingDialog(activity)
    }

    /**
     * Every status except LOADING and IDLE ends in logOut, so a failed or missing server answer
     * still clears local data. Example: ERROR hides progress and then logs out. A null state has a
     * null status, falls to else and also logs out.
     */
    private val logOutUserObserver: Observer<UiState?> = Observer<UiState?> { k: UiState? ->
        when (k?.status) {
            ResourceStatus.SUCCESS -> {
                // On success the local cleanup starts before the progress dialog is hidden.
                logOut()
                hideProgress()
            }
            ResourceStatus.LOADING -> {
                val message: String = requireContext().getString(R.string.progress_dialog_default_message)
                showProgress(message)

            }
            ResourceStatus.IDLE -> {
                hideProgress()
            }
            ResourceStatus.ERROR -> {
                hideProgress()
                logOut()
            }
            else -> {
                hideProgress()
                logOut()
            }
        }
    }


    /**
     * Handles the answer to the request sent from showLanguagePicker. On success the local
     * profile, the label and the locale are updated.
     */
    private val userSetLanguageObserver: Observer<UiState?> = Observer<UiState?> { k: UiState? ->
        when (k?.status) {
            ResourceStatus.SUCCESS, ResourceStatus.SUCCESS_NO_RESPONSE -> {
                hideProgress()
                // Reads the code from the stored position, not from the field, so the code and the
                // label come from the same index.
                selectedLanguageCode = languageCodes[selectedLanguagePosition]
                binding.languageRow.tvValue.text = (languages[selectedLanguagePosition])
                userProfile?.language = selectedLanguageCode
                // The changed profile is written back to the local store, so later reads of the
                // stored profile carry the new language.
                userProfile?.let { UserProfileRoomUtils.getInstance(requireContext()).insertUserProfile(it) }
                setSelectedLanguage()
                // Preferences are flushed before the stored language is compared below.
                PreferenceStore.flush(requireContext())

                // The empty default never equals a code, so a missing "language" key counts as a
                // change and is stored. Stored "en" and new "fr" stores "fr", applies the locale
                // and restarts; stored "fr" and new "fr" does nothing more.
                if (PreferenceStore.getString(requireContext(), "language", "") != selectedLanguageCode)
                {
                    PreferenceStore.putString(requireContext(), "language", selectedLanguageCode)
                    PreferenceStore.setLocale(requireContext())
                    // NEW_TASK together with CLEAR_TASK drops the current task and starts
                    // MainActivity fresh, so every screen is inflated again under the new locale.
                    val intent = Intent(getContext(), MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                }
            }
            ResourceStatus.LOADING -> {
                val message: String = requireContext().getString(R.string.progress_dialog_default_message)
                showProgress(message)

            }
            ResourceStatus.IDLE -> {
                hideProgress()
            }
            ResourceStatus.ERROR -> {
                hideProgress()
                // If the error or its message is null, toString turns it into the text "null".
                AppHelper.showMessageDialog(requireContext(), k.error?.message.toString())
            }
            else -> {
                hideProgress()
                AppHelper.showMessageDialog(requireContext(), getString(R.string.something_went_wrong))
            }
        }
    }


    /**
     * Reports the verification-email request only as a toast on success, or as a dialog on
     * failure.
     */
    private val verifyEmailObserver: Observer<UiState?> = Observer<UiState?> { k: UiState? ->
        when (k?.status) {
            ResourceStatus.SUCCESS -> {
                hideProgress()
                Toast.makeText(
                    requireContext(),
                    "Email Linked Sent Successfully",
                    Toast.LENGTH_SHORT
                ).show()
            }
            ResourceStatus.LOADING -> {
                val message: String = requireContext().getString(R.string.progress_dialog_default_message)
                showProgress(message)

            }
            ResourceStatus.IDLE -> {
                hideProgress()
            }
            ResourceStatus.ERROR -> {
                hideProgress()
                AppHelper.showMessageDialog(requireContext(), k.error?.message.toString())
            }
            else -> {
                hideProgress()
                AppHelper.showMessageDialog(requireContext(), getString(R.string.something_went_wrong))
            }
        }
    }

    /**
     * Answers the feedback post. LOADING shows nothing here because the submit handler already
     * calls showProgress before posting.
     */
    private val responseUserReviewObserver: Observer<UiState?> = Observer<UiState?> { k: UiState? ->
        when (k?.status) {
            ResourceStatus.SUCCESS, ResourceStatus.SUCCESS_NO_RESPONSE -> {
                hideProgress()
                Toast.makeText(
                    requireContext(),
                    getString(R.string.thanks_for_feedback),
                    Toast.LENGTH_SHORT
                ).show()
            }
            ResourceStatus.LOADING -> {
            }
            ResourceStatus.IDLE -> {
                hideProgress()
            }
            // On ERROR the message is both logged and shown in a dialog. Any other unknown status
            // shows a toast instead.
            ResourceStatus.ERROR -> {
                Log.d(
                    TAG,
                    "ResourceType: ${k.error}"
                )
                AppHelper.showMessageDialog(requireContext(), k.error?.message.toString())
                hideProgress()
            }
            else -> {
                hideProgress()
                Toast.makeText(
                    requireContext(),
                    getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * At most one biometric row stays visible, and face takes priority. A device where face is
     * inferred shows only the face row, even if a fingerprint is enrolled. faceHW and anyStrong
     * are only logged; the fingerprint branch checks canAuthenticate again itself.
     */
    private fun setupBiometricsViews() {
        val faceHW = BiometricsHelper.hasFaceHardware(requireContext())
        val fpHW = requireContext().packageManager
            .hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
        val fpEnrolled = BiometricsHelper.hasFingerprintEnrolled(requireContext())
        val anyStrong = BiometricManager.from(requireContext())
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS

        Log.d(
            "BiometricsCheck",
            "faceHW=$faceHW, fpHW=$fpHW, fpEnrolled=$fpEnrolled, anyStrong=$anyStrong, faceInferred=${
                BiometricsHelper.isFaceInferred(requireContext())
            }"
        )

        // Example: face not inferred, fingerprint hardware present, a strong biometric available
        // and a fingerprint enrolled shows only the fingerprint row. If any one of these is
        // missing, both rows are hidden.
        if (BiometricsHelper.isFaceInferred(requireContext())) {
            binding.faceIdRow.itemContainer.visibility = View.VISIBLE
            binding.fingerprintRow.itemContainer.visibility = View.GONE
        } else if (fpHW &&
            BiometricManager.from(requireContext())
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS &&
            fpEnrolled
        ) {
            binding.fingerprintRow.itemContainer.visibility = View.VISIBLE
            binding.faceIdRow.itemContainer.visibility = View.GONE
        } else {
            binding.faceIdRow.itemContainer.visibility = View.GONE
            binding.fingerprintRow.itemContainer.visibility = View.GONE
        }
    }

    /**
     * Example: with codes [en, fr], "fr" gives position 1 and the label languages[1]. An unknown
     * code gives -1, which keeps the previous label but still makes it visible.
     */
    private fun setSelectedLanguage() {
        val position = languageCodes.indexOf(selectedLanguageCode)
        if (position != -1)
            binding.languageRow.tvValue.text = (languages[position])

        binding.languageRow.tvValue.visibility = View.VISIBLE
    }

    /**
     * currentLang comes from preferences with "en" as the default and is used only in the event
     * name, such as "change_language_en_fr". Picking the current language still sends a request.
     */
    private fun showLanguagePicker() {
        val currentLang = PreferenceStore.getString(requireContext(), "language", "en")
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(requireContext().getString(R.string.select_language))
        builder.setItems(languages) { dialog, which ->
            selectedLanguagePosition = which
            // The field is set before the server answers. If the request fails, it keeps the
            // picked code even though the label and the profile still show the old one.
            selectedLanguageCode = languageCodes[which]
            val event = "change_language_${currentLang}_$selectedLanguageCode"
            Log.d("UtilsLanguageUtils", "Language update: $selectedLanguageCode event $event")
            AppHelper.sendScreenEvent(requireContext(), event)
            dashboardViewModel.setUserLanguage(
                SessionUtils.getSessionToken(requireContext()),
                SetLanguageModel(selectedLanguageCode)
            )
        }
        builder.show()
    }

    /**
     * Builds a bottom-aligned feedback dialog with a transparent background. Five star images
     * share one selected score: scores 1–3 show the text form and the submit button, while 4 or 5
     * open the store and close the dialog.
     */
    private fun showRatingDialog(activity: Activity) {
        // A mutable int box captured by every star handler and by the submit listener; 0 means no
        // star is selected.
        val selectedRating = Ref.IntRef()
        val inflater = LayoutInflater.from(requireContext())
        val builder: AlertDialogBuilder = AlertDialogBuilder(activity)
        val dialogView: View = inflater.inflate(R.layout.dialog_feedback, null)
        builder.setView(dialogView)

        val ivRatingOne: AppCompatImageView = dialogView.findViewById<AppCompatImageView>(R.id.ivRatingOne)
        val ivRatingTwo: AppCompatImageView = dialogView.findViewById<AppCompatImageView>(R.id.ivRatingTwo)
        val ivRatingThree: AppCompatImageView = dialogView.findViewById<AppCompatImageView>(R.id.ivRatingThree)
        val ivRatingFour: AppCompatImageView = dialogView.findViewById<AppCompatImageView>(R.id.ivRatingFour)
        val ivRatingFive: AppCompatImageView = dialogView.findViewById<AppCompatImageView>(R.id.ivRatingFive)
        val btnClose: AppCompatButton = dialogView.findViewById<AppCompatButton>(R.id.btnClose)
        val btnSubmit: AppCompatButton = dialogView.findViewById<AppCompatButton>(R.id.btnSubmit)
        val addFeedBack: ConstraintLayout = dialogView.findViewById<ConstraintLayout>(R.id.addFeedBack)
        val edtFeedback: AppCompatEditText = dialogView.findViewById<AppCompatEditText>(R.id.edtFeedback)

        val alertDialog = builder.create()
        // With cancelable off, back presses and outside taps do nothing. Only the close button, a
        // 4 or 5 rating, or a valid submit dismiss the dialog.
        alertDialog.setCancelable(false)
        alertDialog.getWindow()?.setBackgroundDrawable(ColorDrawable(0))
        alertDialog.getWindow()?.setGravity(Gravity.BOTTOM)

        alertDialog.show()


        btnClose.setOnClickListener(View.OnClickListener { v: View? ->
            onRatingDialogDismissClick(
                alertDialog, v!!
            )
        })
        // Stars one to three get the same arguments. Stars four and five also receive the dialog
        // because they close it.
        ivRatingOne.setOnClickListener(View.OnClickListener { view: View? ->
            onRatingOneClick(
                ivRatingOne, ivRatingTwo, ivRatingThree, ivRatingFour,
                ivRatingFive, selectedRating, btnSubmit, addFeedBack,
                btnClose, activity, view!!
            )
        })
        ivRatingTwo.setOnClickListener(View.OnClickListener { view: View? ->
            onRatingTwoClick(
                ivRatingOne, ivRatingTwo, ivRatingThree, ivRatingFour,
                ivRatingFive, selectedRating, btnSubmit, addFeedBack,
                btnClose, activity, view!!
            )
        })
        ivRatingThree.setOnClickListener(View.OnClickListener { view: View? ->
            onRatingThreeClick(
                ivRatingOne, ivRatingTwo, ivRatingThree, ivRatingFour,
                ivRatingFive, selectedRating, btnSubmit, addFeedBack,
                btnClose, activity, view!!
            )
        })
        ivRatingFour.setOnClickListener(View.OnClickListener { view: View? ->
            onRatingFourClick(
                ivRatingOne,
                ivRatingTwo,
                ivRatingThree,
                ivRatingFour,
                ivRatingFive,
                selectedRating,
                btnSubmit,
                addFeedBack,
                btnClose,
                activity,
                alertDialog, view!!
            )
        })
        ivRatingFive.setOnClickListener(View.OnClickListener { view: View? ->
            onRatingFiveClick(
                ivRatingOne,
                ivRatingTwo,
                ivRatingThree,
                ivRatingFour,
                ivRatingFive,
                selectedRating,
                btnSubmit,
                addFeedBack,
                btnClose,
                activity,
                alertDialog, view!!
            )
        })
        // Submit is visible only while star one, two or three is selected, so the posted rating is
        // always 1, 2 or 3. Blank or whitespace-only text shows a toast and keeps the dialog open.
        btnSubmit.setOnClickListener(View.OnClickListener { view: View? ->
            if (edtFeedback.text.toString().length > 0 &&
                !edtFeedback.text.toString().isBlank()
            ) {
                MyApplicationClass.profile?.email
                MyApplicationClass.profile?.id
                edtFeedback.text.toString()
                // Example: rating 2, text "slow" and no devices posts
                // {"build":46,"rating":2,"feedback":"slow"}. The "devices" array is added only
                // when at least one device is stored.
                val jsonObject = JSONObject()
                jsonObject.put("build", 46)
                jsonObject.put("rating", selectedRating.element)
                jsonObject.put("feedback", edtFeedback.text.toString())
                val jsonDataObjects = JSONArray()
                val deviceList = DashboardRoomUtils.getInstance(activity).getDevices()
                if (deviceList != null) {
                    for (device in deviceList) {
                        val deviceObj = JSONObject()
                        // A null field of a device becomes an empty string, so every device object
                        // has all five keys.
                        deviceObj.put("name", device.name ?: "")
                        deviceObj.put("agent", device.agent ?: "")
                        deviceObj.put("os", device.os ?: "")
                        deviceObj.put("version_code", device.versionCode ?: "")
                        deviceObj.put("build_number", device.build_number ?: "")
                        jsonDataObjects.put(deviceObj)
                    }
                }
                if (!deviceList.isNullOrEmpty()) {
                    jsonObject.put("devices", jsonDataObjects)
                }
                showProgress("Please Wait..")
                userInAppReviewViewModel.postAppApproval(
                    SessionUtils.getSessionToken(requireContext()),
                    jsonObject.toString()
                )
                // The event name carries the score, for example "given_rating_2".
                AppHelper.sendEventWithScreen(
                    activity,
                    "given_rating_" + selectedRating.element,
                    "feedback_submitted"
                )
                // The dialog closes right after posting; the result arrives later in
                // responseUserReviewObserver.
                alertDialog.dismiss()
            } else Toast.makeText(
                activity,
                "Please provide feedback. This field cannot be empty.",
                Toast.LENGTH_SHORT
            ).show()
        })
    }

    private fun onRatingDialogDismissClick(
        alertDialog: Dialog,
        view: View
    ) {
        alertDialog.dismiss()
    }

    private fun onRatingOneClick(
        ivRatingOne: AppCompatImageView, ivRatingTwo: AppCompatImageView,
        ivRatingThree: AppCompatImageView, ivRatingFour: AppCompatImageView,
        ivRatingFive: AppCompatImageView, selectedRating: Ref.IntRef,
        btnSubmit: AppCompatButton, addFeedBack: ConstraintLayout,
        btnClose: AppCompatButton, activity: Activity, view: View
    ) {
        // Every star is first reset to its inactive image, then at most one is lit. Tapping the
        // selected star again clears the score to 0, hides the form and shows the close button.
        // Example: score 2, then tap star one gives score 1 with only star one lit.
        Glide.with(this)
            .load(R.drawable.rating_one_inactive)
            .into(ivRatingOne)
            .also { Glide.with(this).load(R.drawable.rating_two_inactive).into(ivRatingTwo) }
            .also { Glide.with(this).load(R.drawable.rating_three_inactive).into(ivRatingThree) }
            .also { Glide.with(this).load(R.drawable.rating_four_inactive).into(ivRatingFour) }
            .also { Glide.with(this).load(R.drawable.rating_five_inactive).into(ivRatingFive) }

        if (selectedRating.element != 1) {
            Glide.with(this)
                .load(R.drawable.rating_one_active)
                .into(ivRatingOne)
            selectedRating.element = 1

            btnSubmit.setVisibility(View.VISIBLE)
            addFeedBack.setVisibility(View.VISIBLE)
            btnClose.setVisibility(View.GONE)
        } else {
            selectedRating.element = 0
            btnSubmit.setVisibility(View.GONE)
            addFeedBack.setVisibility(View.GONE)
            btnClose.setVisibility(View.VISIBLE)
        }
        val c: Context = activity
        AppHelper.sendScreenEvent(c, "select_ones_start_feedback")
    }

    private fun onRatingTwoClick(
        ivRatingOne: AppCompatImageView, ivRatingTwo: AppCompatImageView,
        ivRatingThree: AppCompatImageView, ivRatingFour: AppCompatImageView,
        ivRatingFive: AppCompatImageView, selectedRating: Ref.IntRef,
        btnSubmit: AppCompatButton, addFeedBack: ConstraintLayout,
        btnClose: AppCompatButton, activity: Activity, view: View
    ) {
        // Same toggle rule as star one, for score 2.
        Glide.with(this)
            .load(R.drawable.rating_one_inactive)
            .into(ivRatingOne)
            .also { Glide.with(this).load(R.drawable.rating_two_inactive).into(ivRatingTwo) }
            .also { Glide.with(this).load(R.drawable.rating_three_inactive).into(ivRatingThree) }
            .also { Glide.with(this).load(R.drawable.rating_four_inactive).into(ivRatingFour) }
            .also { Glide.with(this).load(R.drawable.rating_five_inactive).into(ivRatingFive) }

        if (selectedRating.element != 2) {
            Glide.with(this)
                .load(R.drawable.rating_two_active)
                .into(ivRatingTwo)
            selectedRating.element = 2

            btnSubmit.setVisibility(View.VISIBLE)
            addFeedBack.setVisibility(View.VISIBLE)
            btnClose.setVisibility(View.GONE)
        } else {
            selectedRating.element = 0
            btnSubmit.setVisibility(View.GONE)
            addFeedBack.setVisibility(View.GONE)
            btnClose.setVisibility(View.VISIBLE)
        }
        val c: Context = activity
        AppHelper.sendScreenEvent(c, "select_two_start_feedback")
    }

    private fun onRatingThreeClick(
        ivRatingOne: AppCompatImageView, ivRatingTwo: AppCompatImageView,
        ivRatingThree: AppCompatImageView, ivRatingFour: AppCompatImageView,
        ivRatingFive: AppCompatImageView, selectedRating: Ref.IntRef,
        btnSubmit: AppCompatButton, addFeedBack: ConstraintLayout,
        btnClose: AppCompatButton, activity: Activity, view: View
    ) {
        // Same toggle rule as star one, for score 3.
        Glide.with(this)
            .load(R.drawable.rating_one_inactive)
            .into(ivRatingOne)
            .also { Glide.with(this).load(R.drawable.rating_two_inactive).into(ivRatingTwo) }
            .also { Glide.with(this).load(R.drawable.rating_three_inactive).into(ivRatingThree) }
            .also { Glide.with(this).load(R.drawable.rating_four_inactive).into(ivRatingFour) }
            .also { Glide.with(this).load(R.drawable.rating_five_inactive).into(ivRatingFive) }
        if (selectedRating.element != 3) {
            Glide.with(this)
                .load(R.drawable.rating_three_active)
                .into(ivRatingThree)
            selectedRating.element = 3

            btnSubmit.setVisibility(View.VISIBLE)
            addFeedBack.setVisibility(View.VISIBLE)
            btnClose.setVisibility(View.GONE)
        } else {
            selectedRating.element = 0
            btnSubmit.setVisibility(View.GONE)
            addFeedBack.setVisibility(View.GONE)
            btnClose.setVisibility(View.VISIBLE)
        }
        val c: Context = activity
        AppHelper.sendScreenEvent(c, "select_three_start_feedback")
    }

    private fun onRatingFourClick(
        ivRatingOne: AppCompatImageView, ivRatingTwo: AppCompatImageView,
        ivRatingThree: AppCompatImageView, ivRatingFour: AppCompatImageView,
        ivRatingFive: AppCompatImageView, selectedRating: Ref.IntRef,
        btnSubmit: AppCompatButton, addFeedBack: ConstraintLayout,
        btnClose: AppCompatButton, activity: Activity,
        alertDialog: Dialog, view: View
    ) {
        Glide.with(this)
            .load(R.drawable.rating_one_inactive)
            .into(ivRatingOne)
            .also { Glide.with(this).load(R.drawable.rating_two_inactive).into(ivRatingTwo) }
            .also { Glide.with(this).load(R.drawable.rating_three_inactive).into(ivRatingThree) }
            .also { Glide.with(this).load(R.drawable.rating_four_inactive).into(ivRatingFour) }
            .also { Glide.with(this).load(R.drawable.rating_five_inactive).into(ivRatingFive) }
        // Choosing four skips the text form, opens the store and closes the dialog in the same
        // tap.
        if (selectedRating.element != 4) {
            Glide.with(this)
                .load(R.drawable.rating_four_active)
                .into(ivRatingFour)
            selectedRating.element = 4

            btnSubmit.setVisibility(View.GONE)
            addFeedBack.setVisibility(View.GONE)
            btnClose.setVisibility(View.VISIBLE)

            goToPlayStore(activity)
            alertDialog.dismiss()
        } else {
            selectedRating.element = 0
        }
        val c: Context = activity
        AppHelper.sendScreenEvent(c, "select_four_start_feedback")
    }

    private fun onRatingFiveClick(
        ivRatingOne: AppCompatImageView, ivRatingTwo: AppCompatImageView,
        ivRatingThree: AppCompatImageView, ivRatingFour: AppCompatImageView,
        ivRatingFive: AppCompatImageView, selectedRating: Ref.IntRef,
        btnSubmit: AppCompatButton, addFeedBack: ConstraintLayout,
        btnClose: AppCompatButton, activity: Activity,
        alertDialog: Dialog, view: View
    ) {
        Glide.with(this)
            .load(R.drawable.rating_one_inactive)
            .into(ivRatingOne)
            .also { Glide.with(this).load(R.drawable.rating_two_inactive).into(ivRatingTwo) }
            .also { Glide.with(this).load(R.drawable.rating_three_inactive).into(ivRatingThree) }
            .also { Glide.with(this).load(R.drawable.rating_four_inactive).into(ivRatingFour) }
            .also { Glide.with(this).load(R.drawable.rating_five_inactive).into(ivRatingFive) }
        // Same as star four, for score 5.
        if (selectedRating.element != 5) {
            Glide.with(this)
                .load(R.drawable.rating_five_active)
                .into(ivRatingFive)
            selectedRating.element = 5

            btnSubmit.setVisibility(View.GONE)
            addFeedBack.setVisibility(View.GONE)
            btnClose.setVisibility(View.VISIBLE)
            goToPlayStore(activity)
            alertDialog.dismiss()
        } else {
            selectedRating.element = 0
        }
        val c: Context = activity
        AppHelper.sendScreenEvent(c, "selected_five_start_feedback")
    }

    /**
     * Opens the app's store page. NO_HISTORY keeps the store screen out of the back stack, and
     * NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task each time.
     */
    private fun goToPlayStore(activity: Activity) {
        val uri = Uri.parse("market://details?id=app.dalnono.parental.control.parent")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            activity.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // No market app installed: open the store page in a browser
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=app.dalnono.parental.control.parent")
                )
            )
        }
    }

    fun getUserProfile(): Profile? {
        return userProfile
    }

    /**
     * Only sets the field. It does not redraw; a redraw happens on the next onProfileLoaded.
     */
    fun setUserProfile(userProfile: Profile?) {
        this.userProfile = userProfile
    }

    companion object {
        /** The logout sheet's answer (through AccountsFunctionHandler 0). */
        @JvmStatic
        fun onLogoutConfirmed(fragment: AccountsFragment, confirmed: Boolean): Unit? = with(fragment) {
            if (confirmed) {
                dashboardViewModel.logoutUser(
                    SessionUtils.getSessionToken(requireContext())
                )
                AppHelper.sendScreenEvent(requireContext(), "account_logout")
            }
        }

        /** Each stored profile (AccountsFunctionHandler 1 takes the same path). */
        @JvmStatic
        fun onProfileLoaded(fragment: AccountsFragment, profile: Profile?): Unit? = with(fragment) {
            if (profile != null) {
                MyApplicationClass.profile = profile
                userProfile = profile
                initViews()
            }
        }
    }

}
