/*
 * Shows the on/off switch for one child's internet filters, reading the saved state from a local
 * Room-backed store and drawing either an enabled layout (filter rows and header visible) or a
 * disabled one (footer visible). onCreate wires the click listeners, shows a progress dialog and
 * calls loadControlsState, which draws the matching layout and closes that dialog. Flipping the
 * switch updates toggleState and the layout. Tapping headerView sends toggleState, with the stored
 * feature_id and identifier, through DashboardViewModel.setControlFeature, whose result is handled
 * by a ResponseObserver attached to controlFeatureResult.
 */
package app.dalnono.parental.control.parent.features.internetFilters.ui

import app.dalnono.parental.control.parent.database.roomUtils.ControlsListRoomUtils
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.ControlsListModel
import app.dalnono.parental.control.parent.models.SetControlFeatureApiModel
import app.ui.binding.CardLayoutBinding
import app.dalnono.parental.control.parent.databinding.ActivityInternetFiltersBinding
import veldelix.callbacks.ResponseObserver
import com.google.gson.Gson
import database.DatabaseInitializer
import app.enummap.EdgeToEdgeActivity
import app.geofence.tasks.DashboardViewModel
import app.util.AppUtils

/**
 * Screen for the internet-content-filter feature.
 */
class InternetFiltersActivity : EdgeToEdgeActivity(),
    View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    private val viewModel: DashboardViewModel by viewModels()
    lateinit var binding: ActivityInternetFiltersBinding
    val TAG = "InternetFiltersActivityLoggerTag"

    /**
     * Copied from MyApplicationClass.selectedChild in onCreate before any lookup; it stays 0 until
     * then.
     */
    var childId: Int = 0
    /**
     * Stays null until loadControlsState runs, and afterwards if getChildControls finds nothing; a
     * null model counts as "off" and blocks the save request.
     */
    private var controlsModel: ControlsListModel? = null
    /**
     * Holds 1 for on and 0 for off, matching the switch, and is sent as the new state when
     * headerView is tapped.
     */
    var toggleState: Int = 0

    private lateinit var setControlFeatureObserver: ResponseObserver

    // ---------------------------------------------------------------
    // Filter rows
    // ---------------------------------------------------------------

    private fun getFilterItems(): List<Triple<CardLayoutBinding, Pair<String, String>, Int>> = listOf(
        Triple(binding.rowFourth, getString(R.string.dating_title) to getString(R.string.dating_desc), R.drawable.dating),
        Triple(binding.rowThird, getString(R.string.audio_title) to getString(R.string.audio_desc), R.drawable.audio),
        Triple(binding.rowSecond, getString(R.string.video_title) to getString(R.string.video_desc), R.drawable.video),
        Triple(binding.rowFirst, getString(R.string.gaming_title) to getString(R.string.gaming_desc), R.drawable.gaming)
    )

    /**
     * Shows or hides the filter rows; when [visible], also fills in their
     * titles, descriptions and icons.
     */
    private fun bindFilterItems(visible: Boolean) {
        // Rows that are hidden keep whatever text and icon they had before, because those are only
        // written when the rows become visible.
        getFilterItems().forEach { filterItem ->
            val binding = filterItem.first
            val labels = filterItem.second
            val iconRes = filterItem.third
            binding.container.visibility = if (visible) View.VISIBLE else View.GONE
            if (visible) {
                binding.titleText.text = labels.first
                binding.subtitleText.text = labels.second
                binding.icon.setImageResource(iconRes)
            }
        }
    }

    // ---------------------------------------------------------------
    // State management
    // ---------------------------------------------------------------

    private fun showEnabledState() {
        binding.separatorView.text = getString(R.string.separator_filters_on)
        bindFilterItems(visible = true)
        binding.titleText.visibility = View.VISIBLE
        binding.footerView.visibility = View.GONE
        binding.headerView.visibility = View.VISIBLE
        // Both state methods dismiss the dialog opened in onCreate, so the first layout drawn ends
        // the loading indicator.
        dismissDialogOnUiThread()
    }

    private fun showDisabledState() {
        binding.separatorView.text = getString(R.string.separator_filters_off)
        bindFilterItems(visible = false)
        binding.headerView.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        binding.footerView.visibility = View.VISIBLE
        dismissDialogOnUiThread()
    }

    // ---------------------------------------------------------------
    // loadControlsState
    // ---------------------------------------------------------------

    fun loadControlsState() {
        val mac = MyApplicationClass.instance!!
        // Create the database helper on first use
        if (ControlsListRoomUtils.instance == null) {
            ControlsListRoomUtils.instance = ControlsListRoomUtils()
            DatabaseInitializer.initDatabase(mac)
            ControlsListRoomUtils.database = DatabaseInitializer.database
        }
        controlsModel = ControlsListRoomUtils.instance!!.getChildControls(
            childId.toString(),
            "internet_filters"
        )
        Log.v(TAG, "states: ${controlsModel?.state}")
        // Only a stored state of exactly 1 counts as enabled; a state of 0, any other value or a
        // missing row all show the disabled layout.
        if (controlsModel?.state == 1) {
            showEnabledState(); toggleState = 1; binding.hintText.isChecked = true
        } else {
            showDisabledState(); toggleState = 0; binding.hintText.isChecked = false
        }
        // The listener is attached only after isChecked has been set, so on the first call setting
        // the switch here does not trigger onCheckedChanged.
        binding.hintText.setOnCheckedChangeListener(this)
    }

    // ---------------------------------------------------------------
    // Listeners
    // ---------------------------------------------------------------

    override fun onCheckedChanged(cb: CompoundButton, isChecked: Boolean) {
        Log.v(TAG, "onCheckedChanged: $isChecked")
        toggleState = if (isChecked) 1 else 0
        if (isChecked) showEnabledState() else showDisabledState()
        // The state methods have just set headerView, but if the new value differs from the stored
        // one it is shown anyway. For example, stored state 1 and the switch turned off gives
        // toggleState 0, so the header stays visible as the save action even in the disabled
        // layout.
        if (controlsModel?.state == toggleState) return
        binding.headerView.visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.leftIcon -> finish()
            // Flipping the switch here goes through onCheckedChanged, just as a direct tap on the
            // switch does.
            R.id.chartPanel -> binding.hintText.let { it.isChecked = !it.isChecked }
            R.id.headerView -> {
                Log.v(TAG, "controlsModel?.feature_id == null: ${controlsModel?.feature_id == null}")
                // Without a stored row or feature_id nothing is sent, so the tap has no effect.
                if (controlsModel?.feature_id == null) return
                val model = SetControlFeatureApiModel(
                    childId.toString(), controlsModel?.feature_id.toString(),
                    controlsModel?.identifier.toString(), toggleState, ""
                )
                Log.v(TAG, "putControlsData: ${Gson().toJson(model)}")
                // The response arrives through controlFeatureResult, which onCreate observes with
                // setControlFeatureObserver.
                viewModel.setControlFeature(AppUtils.getSessionToken(this), model)
            }
        }
    }

    // ---------------------------------------------------------------
    // onCreate
    // ---------------------------------------------------------------

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInternetFiltersBinding.inflate(layoutInflater)
        binding.iconBinding.captionText.text = getString(R.string.internet_filters_title)

        setContentView(binding.root)

        applyEdgeToEdgeInsets(binding.rootLayout)

        // This must run before loadControlsState, which looks up controls by childId.
        childId = MyApplicationClass.selectedChild
        Log.v(TAG, "id: " + childId)
        binding.iconBinding.leftIcon.setOnClickListener(this)
        binding.headerView.setOnClickListener(this)
        binding.chartPanel.setOnClickListener(this)

        // This dialog is closed by showEnabledState or showDisabledState once loadControlsState
        // has drawn the saved state.
        showProgressDialog("Loading")
        loadControlsState()

        setControlFeatureObserver = ResponseObserver(this, 2)
        viewModel.controlFeatureResult.observe(this, setControlFeatureObserver)
    }
}
