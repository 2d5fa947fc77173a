/*
 * Shows one co-parent's details screen and lets the parent edit contacts, open email, resend an
 * invitation or delete the co-parent. The "careTakerId" extra selects a Room record that is
 * observed as LiveData; each record it emits is stored in veldeLix, handed to VeldeLixViewModel
 * and applied to the views through VeldeLixUiCallback. ViewModel LiveData then drive the name
 * text, error toasts and the result observers. The row click handlers read fixed positions from
 * the ViewModel's detailsItems. The delete sheet opens only after the Room observer has stored a
 * record.
 */
package app.dalnono.parental.control.parent.features.coParents.activities

import app.dalnono.parental.control.parent.database.roomUtils.CoParentsRoomUtils
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.enummap.EdgeToEdgeActivity
import app.geofence.tasks.VeldeLixViewModel
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.helper.bottomSheets.DeleteVeldeLixBottomSheet
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixModel
import app.dalnono.parental.control.parent.models.veldeLix.ParentContactsSectionModel
import app.dalnono.parental.control.parent.databinding.ActivityViewVeldeLixBinding
import app.util.ParentUtils
import veldelix.callbacks.VeldeLixStateObserver2
import veldelix.callbacks.VeldeLixUiCallback
import veldelix.callbacks.ViewVeldeLixClickListener
import database.DatabaseInitializer

class ViewVeldeLixActivity : EdgeToEdgeActivity() {
    lateinit var binding: ActivityViewVeldeLixBinding

    val viewModel: VeldeLixViewModel by viewModels()



    private var careTakerId: Long = 0
    /**
     * This stays null until the Room observer receives a non-null record, and
     * showDeleteVeldeLixSheet depends on that.
     */
    var veldeLix: VeldeLixModel? = null  // Store received VeldeLixModel
    var lastClickTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewVeldeLixBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyEdgeToEdgeInsets(binding.main)

        /**
         * Toolbar Actions
         */

        binding.toolbar.captionText.text = getString(R.string.text_caption_co_parents)
        binding.toolbar.leftIcon.setOnClickListener { finish() }


        binding.statusText.apply {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set by hand
            // to 16dp: at density 2.0 that gives 32 by 32 pixels.
            val icon = context.getDrawable(R.drawable.icon_down)
            icon?.setBounds(
                0, 0,
                (16 * context.resources.displayMetrics.density).toInt(),
                (16 * context.resources.displayMetrics.density).toInt()
            )
            setCompoundDrawables(icon, null, null, null)
        }


        // A missing extra gives -1 and skips the lookup, so veldeLix stays null and both delete
        // triggers show the "not Found" toast.
        val careTakerIdExtra = intent.getIntExtra("careTakerId", -1)
        if (careTakerIdExtra != -1) {
            // Set up the co-parent room utilities on first use
            if (CoParentsRoomUtils.instance == null) {
                CoParentsRoomUtils.instance = CoParentsRoomUtils()
                DatabaseInitializer.initialize(this)
                CoParentsRoomUtils.database = DatabaseInitializer.database
            }
            // If CoParentsRoomUtils.database is null, the safe calls skip registration and nothing here ever fills
            // veldeLix.
            val careTakerLiveData = CoParentsRoomUtils.database?.veldeLixDao()?.getCareTakerByIdLive(careTakerIdExtra)
            // The observer is tied to this activity's lifecycle and fires again whenever the row
            // changes, so the details are reapplied. A null emission is ignored and keeps the
            // previous veldeLix.
            careTakerLiveData?.observe(this) { veldeLixModel ->
                veldeLixModel?.let { veldeLix ->
                    this.veldeLix = veldeLix
                    viewModel.setDetailsData(veldeLix)
                    VeldeLixUiCallback(this, 1).invoke(veldeLix)
                }
            }
        }



        // Observe co-parent data and errors from ViewModel
        viewModel.veldeLixData.observe(this, dataObserver)
        viewModel.errorMessage.observe(this, errorObserver)
        // Results of revoking (delete sheet) and of resending the invitation (the pending panel).
        viewModel.sendRequestResult.observe(this, VeldeLixStateObserver2(this, 0))
        viewModel.submitLocationResult.observe(this, VeldeLixStateObserver2(this, 1))
        binding.inactiveLayout.setOnClickListener(ViewVeldeLixClickListener(this, 3))

        binding.firstItemLayout.setOnClickListener {
            // The four rows map to positions 1, 2, 4 and 5 of detailsItems, so positions 0 and 3
            // open nothing here. A null list or null entry is only logged.
            val item = viewModel.detailsItems.value?.get(1)
            if (item != null) {
                openEditContact(item)
            } else {
                Log.d("TAG", "First item not found")
            }
        }

        binding.secondItemLayout.setOnClickListener {
            val item = viewModel.detailsItems.value?.get(2)
            if (item != null) {
                openEditContact(item)
            }
            else {
                Log.d("TAG", "Second item not found")

            }
        }

        binding.deleteButton.setOnClickListener {
            showDeleteVeldeLixSheet()
        }
        binding.statusText.setOnClickListener {
            showDeleteVeldeLixSheet()
        }
        binding.thirdItemLayout.setOnClickListener {
            // The third and fourth rows go to the email action instead of the contact editor.
            val item = viewModel.detailsItems.value?.get(4)
            if (item != null) {
                openEmail(item)
            }
            else {
                Log.d("TAG", "Third item not found")

            }
        }

        binding.fourthItemLayout.setOnClickListener {
            val item = viewModel.detailsItems.value?.get(5)
            if (item != null) {
                openEmail(item)
            }
            else {
                Log.d("TAG", "Fourth item not found")

            }        }

    }

    private fun openEditContact(item: ParentContactsSectionModel) {
        // Handle opening edit contact
        viewModel.openEditContactScreen(this,item)
    }

    private fun openEmail(item: ParentContactsSectionModel) {
        viewModel.openEmailApp(this,item)
    }

    /**
     * The font is set each time new data arrives, so the name shows in Inter Medium once it is
     * filled.
     */
    private val dataObserver = Observer<List<ParentContactsSectionModel>> {
        val name = viewModel.getVeldeLixName()
        binding.veldeLixName.text =name
        binding.veldeLixName.typeface = resources.getFont(R.font.inter_medium)
    }

    /**
     * Every error string from the ViewModel is shown as a short toast, with no deduplication.
     */
    private val errorObserver = Observer<String> { errorMessage ->
        // Show error message in UI
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
    }


    companion object {
        const val NO_VALUE = 0
    }

    fun showDeleteVeldeLixSheet() {
        veldeLix?.let {
            // A null type id falls back to 1 when the type name for the sheet is looked up.
            val veldeLixName = ParentUtils.getVeldeLixTypeName(this, it.veldeLixTypeId ?: 1)
            val bottomSheet = DeleteVeldeLixBottomSheet.newInstance(veldeLixName)
            // The callback is attached before show so the sheet can report the confirmed deletion
            // back to this activity.
            bottomSheet.secondaryBinding = VeldeLixUiCallback(this, 0)
            bottomSheet.show(
                supportFragmentManager,
                "AccountCreatedBottomSheet"
            )
        }?: run {
            Toast.makeText(this, "Co-parent not Found", Toast.LENGTH_SHORT).show()

        }

    }

}
