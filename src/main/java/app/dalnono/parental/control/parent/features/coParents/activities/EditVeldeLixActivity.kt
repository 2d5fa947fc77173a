/*
 * Fills in a form for creating or editing a co-parent record, and connects its inputs to click
 * listeners, a text watcher and a view model. onCreate inflates the layout by hand, checks that
 * each required view exists and builds the binding from those views. When the launching intent
 * carries a careTakerId, the record is read from the Room database and copied into the form,
 * including its phone, gender and birthday. The activity then observes two LiveData streams of the
 * view model and sets up the toolbar, the phone picker and the buttons. The listeners and
 * observers are all built with this activity, whose public fields hold the form state.
 */
package app.dalnono.parental.control.parent.features.coParents.activities

import androidx.viewbinding.ViewBindings
import app.dalnono.parental.control.parent.database.roomUtils.CoParentsRoomUtils
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixModel
import app.enummap.EdgeToEdgeActivity
import app.ui.binding.IconToolbarBinding
import veldelix.callbacks.VeldeLixStateObserver
import veldelix.callbacks.EditVeldeLixClickListener
import veldelix.callbacks.MultiTextWatcher
import helpers.AppHelper
import app.util.AppUtils
import app.util.ParentUtils
import database.DatabaseInitializer
import app.binding.util.LibraryUtils
import app.geofence.tasks.VeldeLixViewModel
import app.dalnono.parental.control.parent.databinding.ActivityEditVeldeLixBinding

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import com.google.android.material.imageview.ShapeableImageView
import com.hbb20.CountryCodePicker

class EditVeldeLixActivity : EdgeToEdgeActivity() {

    companion object {
        /**
         * Starting value of pendingIndex.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned once in onCreate before any listener is attached; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityEditVeldeLixBinding
    /**
     * True only when the intent carried a careTakerId other than -1; it also decides whether the
     * country picker is reset to the device country.
     */
    var isEditMode: Boolean = false
    /**
     * Type id of the loaded record, or 0 when the record has none or the form is new.
     */
    var veldeLixType = 0
    /**
     * The loaded record; stays null in create mode or when the lookup finds nothing.
     */
    var veldeLix: VeldeLixModel? = null
    /**
     * Raw birthday timestamp as stored; the label shows a formatted copy, while this keeps the
     * unformatted value.
     */
    var birthday: String = ""
    var pendingIndex = DEFAULT_VALUE
    /**
     * Scoped to this activity by viewModels(), so it is created on first access and kept across
     * configuration changes.
     */
    val viewModel: VeldeLixViewModel by viewModels()
    /**
     * Two instances of one observer class, told apart only by their integer argument; each is
     * registered on a different LiveData stream in onCreate.
     */
    val stateObserver = VeldeLixStateObserver(this, 0)
    val eventObserver = VeldeLixStateObserver(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent so that the root can go straight to setContentView.
        val view = layoutInflater.inflate(2131558446, null, false)

        // Looks up a view the layout requires, failing with its resource name when it is absent
        fun findRequiredView(viewId: Int): View = ViewBindings.findChildViewById<View>(view, viewId)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))

        // The results of some lookups are discarded, but the lookups still run, so a layout
        // lacking any of these views fails here with the view's resource name.
        findRequiredView(2131362015) as ConstraintLayout
        val saveButton = findRequiredView(2131362036) as AppCompatTextView
        val femaleButton = findRequiredView(2131362041) as TextView
        val maleButton = findRequiredView(2131362043) as TextView
        val countryPicker = findRequiredView(2131362156) as CountryCodePicker
        val phoneInput = findRequiredView(2131362157) as EditText
        val toolbar = IconToolbarBinding.bind(findRequiredView(2131362164))
        val birthdayLayout = findRequiredView(2131362174) as LinearLayout
        val birthdayText = findRequiredView(2131362225) as TextView
        val emailInput = findRequiredView(2131362254) as EditText
        findRequiredView(2131362255) as LinearLayout
        findRequiredView(2131362346) as Guideline
        findRequiredView(2131362468) as TextView
        val emailLabel = findRequiredView(2131362469) as TextView
        val birthdayLabel = findRequiredView(2131362470) as TextView
        val nameLabel = findRequiredView(2131362471) as TextView
        findRequiredView(2131362473) as TextView
        val phoneLabel = findRequiredView(2131362474) as TextView
        findRequiredView(2131362480) as ConstraintLayout
        findRequiredView(2131362482) as LinearLayout
        // The inflated view itself is the root and is passed twice to the binding constructor.
        val root = view as ConstraintLayout
        findRequiredView(2131362757) as ShapeableImageView
        val parentTypeLayout = findRequiredView(2131362782) as LinearLayout
        val parentTypeText = findRequiredView(2131362783) as TextView
        val nameInput = findRequiredView(2131363138) as EditText
        findRequiredView(2131363139) as LinearLayout

        binding = ActivityEditVeldeLixBinding(
            root, saveButton, femaleButton, maleButton, countryPicker, phoneInput, toolbar,
            birthdayLayout, birthdayText, emailInput, emailLabel, birthdayLabel, nameLabel,
            phoneLabel, root, parentTypeLayout, parentTypeText, nameInput
        )

        setContentView(root)
        applyEdgeToEdgeInsets(binding.D as ConstraintLayout)

        // A missing extra yields -1, which selects create mode; any other id opens that record for
        // editing.
        if (intent.getIntExtra("careTakerId", -1) != -1) {
            isEditMode = true

            // Creates the shared holder and its database lazily on first use; if an instance
            // already exists, its database is used as it is.
            if (CoParentsRoomUtils.instance == null) {
                CoParentsRoomUtils.instance = CoParentsRoomUtils()
                DatabaseInitializer.initialize(this)
                CoParentsRoomUtils.database = DatabaseInitializer.database
            }
            // Any null along this chain, including an unknown id or a null database, skips filling
            // the form while isEditMode stays true.
            CoParentsRoomUtils.database?.getVeldeLixDao()?.getCareTakerById(intent.getIntExtra("careTakerId", -1))?.let {
                veldeLix = it
                (this@EditVeldeLixActivity.binding.G as EditText).setText(it.name ?: "")
                (this@EditVeldeLixActivity.binding.y as EditText).setText(it.email ?: "")

                (this@EditVeldeLixActivity.binding.F as TextView).text =
                    ParentUtils.getVeldeLixTypeName(this, it.veldeLixTypeId ?: 0)

                // A null type id falls back to 0, both for the displayed type name and for the
                // stored type.
                veldeLixType = it.veldeLixTypeId ?: 0
                it.phone?.also { phone ->
                    (this@EditVeldeLixActivity.binding.t as CountryCodePicker).fullNumber = phone
                    // Setting the full number first lets the picker choose the country; that
                    // country code is then removed so the text field holds only the rest, e.g.
                    // "+15551234567" with "+1" gives "5551234567".
                    val selectedCountryCodeWithPlus = (this@EditVeldeLixActivity.binding.t as CountryCodePicker).selectedCountryCodeWithPlus
                    val editTextValueWithoutCountryCode = phone.replace(selectedCountryCodeWithPlus, "").trim()
                    (this@EditVeldeLixActivity.binding.u as EditText).setText(editTextValueWithoutCountryCode)
                }

                // Any other gender value, null included, selects female.
                if (it.gender == "male") {
                    selectMaleGender()
                }
                else{
                    selectFemaleGender()
                }

                it.birthday?.also{ birthday ->
                    (binding.x as TextView).text = AppHelper.formatDate(
                        context = this@EditVeldeLixActivity,
                        format = "dd-MM-yyyy",
                        timeStamp = birthday
                    )
                    // Keeps the raw timestamp next to the formatted label text.
                    this@EditVeldeLixActivity.birthday = birthday
                }
            }
        }
        else{
            isEditMode = false
        }

        viewModel.liveData.observe(this, stateObserver)
        viewModel.veldeLixResult.observe(this, eventObserver)

        (binding.v as IconToolbarBinding).captionText.text = getString(R.string.edit_co_parent)
        (binding.v as IconToolbarBinding).leftIcon.setOnClickListener(EditVeldeLixClickListener(this, 5))

        // Only new records default to the device's country; in edit mode the country taken from
        // the stored number stays.
        if (!isEditMode) {
            (binding.t as CountryCodePicker).setDefaultCountryUsingNameCode(
                AppUtils.getCountryCode(this).lowercase()
            )
            (binding.t as CountryCodePicker).resetToDefaultCountry()
        }

        (binding.t as CountryCodePicker).registerCarrierNumberEditText(binding.u as EditText)

        (binding.u as EditText).addTextChangedListener(MultiTextWatcher(this, 0))

        (binding.q as AppCompatTextView).setOnClickListener(EditVeldeLixClickListener(this, 0))
        (binding.w as LinearLayout).setOnClickListener(EditVeldeLixClickListener(this, 1))
        (binding.E as LinearLayout).setOnClickListener(EditVeldeLixClickListener(this, 2))
        (binding.s as TextView).setOnClickListener(EditVeldeLixClickListener(this, 3))
        (binding.r as TextView).setOnClickListener(EditVeldeLixClickListener(this, 4))

        // Mark the required fields with an asterisk
        listOf(binding.B as TextView, binding.z as TextView, binding.C as TextView, binding.A as TextView).forEach { textView ->
            val currentText = textView.text?.toString() ?: ""

            // The check stops a label that already has an asterisk from getting a second one, e.g.
            // "Name" becomes "Name *" and "Name *" stays as it is.
            if (!currentText.contains("*")) {
                textView.text = "$currentText *"
            }
        }
    }

    /**
     * Highlights one gender button and dims the other; selectFemaleGender does the reverse, so
     * after either call exactly one of the two looks selected.
     */
    fun selectMaleGender(){
        (binding.s as TextView).setBackgroundResource(R.drawable.parent_background_store_button)
        (binding.s as TextView).setTextColor(getColor(R.color.white))
        (binding.r as TextView).setBackgroundResource(R.drawable.parent_background_gender_button)
        (binding.r as TextView).setTextColor(getColor(R.color.black500))
    }

    fun selectFemaleGender(){
        (binding.r as TextView).setBackgroundResource(R.drawable.parent_background_store_button)
        (binding.r as TextView).setTextColor(getColor(R.color.white))
        (binding.s as TextView).setBackgroundResource(R.drawable.parent_background_gender_button)
        (binding.s as TextView).setTextColor(getColor(R.color.black500))
    }
}
