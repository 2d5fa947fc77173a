/*
 * Shows the geofence places of the selected child and lets the parent switch the feature on or
 * off, add a place, sync, and delete a place after a confirmation dialog. onCreate builds the view
 * binding and registers four GeoFencePlacesObserver instances, each with its own integer tag, on
 * view-model LiveData. It then reads the child id and calls refreshFeatureState. That method reads
 * the stored control state and either shows the list and sets placeTrigger, or shows the loading
 * layout. Switch changes are sent through DashboardViewModel.setControlFeature, and a delete needs
 * geoFencePlace assigned before the dialog is approved.
 */
package app.dalnono.parental.control.parent.features.geofence.ui

import app.enummap.EdgeToEdgeActivity
import app.geofence.tasks.DashboardViewModel
import app.geofence.tasks.GeoFenceListingViewModel
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.databinding.ActivityGeoFencePlacesBinding
import app.dalnono.parental.control.parent.interfaces.OnDellDialogClicked
import app.dalnono.parental.control.parent.models.ControlsListModel
import app.dalnono.parental.control.parent.models.SetControlFeatureApiModel
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModelDell
import app.dalnono.parental.control.parent.models.geoFenceModels.ItemModel
import app.util.AppUtils
import helpers.AppHelper
import androidx.activity.viewModels
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import geofence.listing.GeoFenceListAdapter
import geofence.places.callbacks.GeoFencePlacesObserver
import geofence.places.callbacks.OptionClickHandler

class GeoFencePlacesActivity : EdgeToEdgeActivity(),View.OnClickListener, OnDellDialogClicked, CompoundButton.OnCheckedChangeListener {
    /**
     * Stays 0 until onCreate copies MyApplicationClass.selectedChild into it.
     */
    var childId: Int =0
    val placesViewModel: GeoFenceListingViewModel by viewModels()
    private val featureViewModel: DashboardViewModel by viewModels()
    private lateinit var dellResponse: GeoFencePlacesObserver
    private lateinit var apiPatchResponse: GeoFencePlacesObserver
    private lateinit var setControlFeatureObserver: GeoFencePlacesObserver
    private lateinit var storedPlacesObserver: GeoFencePlacesObserver
    /**
     * Holds 1 or 0 to mirror the switch, and is sent as the state value in
     * SetControlFeatureApiModel.
     */
    var featureEnabled: Int = 0

    lateinit var geoFencePlace: GeoFencePlacesModel

    lateinit var binding: ActivityGeoFencePlacesBinding
    lateinit var adapter: GeoFenceListAdapter
    private var controlsModel: ControlsListModel? = null
    val tag = "GeoFenceListingActivityLoggerTag"
    var pendingAction: String = "DELL"
    var currentAction: String = "lOAD"
    var checkMode: String =  "ForEditPlace"

    val itemList = ArrayList<GeoFencePlacesModel>()

    /**
     * Besides hiding the list, this dismisses the progress dialog, so the "Loading" dialog opened
     * in onCreate closes whichever branch refreshFeatureState takes.
     */
    fun disableControls() {
        binding.addPlaceButton.alpha = 0.3F
        binding.addPlaceButton.isClickable = false

        binding.emptyText.visibility = View.GONE
        binding.placesList.visibility = View.GONE

        binding.loadingLayout.visibility = View.VISIBLE
        dismissDialogOnUiThread()
    }

    fun enableControls() {
        binding.emptyText.visibility = View.VISIBLE
        binding.placesList.visibility = View.VISIBLE

        binding.loadingLayout.visibility = View.GONE
        binding.addPlaceButton.alpha = 1F
        binding.addPlaceButton.isClickable = true
        dismissDialogOnUiThread()
    }

    fun refreshFeatureState() {
        // A null model, a null state or any state other than 1 all take the disabled branch.
        controlsModel = placesViewModel.getChildId(childId)

        Log.v(tag, "states: ${controlsModel?.state}")
        if (controlsModel?.state != null && controlsModel?.state == 1) {
            enableControls()

            featureEnabled = 1
            binding.featureSwitch.isChecked = true
            // placeTrigger is written only on the enabled branch, so a disabled feature never gets
            // this childId pushed.
            placesViewModel.placeTrigger.value = childId
        } else {
            disableControls()
            featureEnabled = 0
            binding.featureSwitch.isChecked = false
        }
        // The listener is attached after isChecked is set, so the first call does not fire
        // onCheckedChanged for the initial state. If this method runs again with the listener
        // already attached, a changed isChecked does fire it.
        binding.featureSwitch.setOnCheckedChangeListener(this)
    }

    // Feature switch toggled
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Log.v(tag, "isFeatureEnabled: $isChecked")
        featureEnabled = if (isChecked) {
            1
        } else {
            0
        }
        // Check if feature_id is available
        if (controlsModel?.feature_id == null) {
            return

        } else {
            // Create the settings model
            val controlsSettingsModel = SetControlFeatureApiModel(
                childId.toString(),
                controlsModel?.feature_id.toString(),
                controlsModel?.identifier.toString(),
                featureEnabled,
                ""
            )
            // Call the method to set control feature on the feature ViewModel
            featureViewModel.setControlFeature(
                AppUtils.getSessionToken(this@GeoFencePlacesActivity),
                controlsSettingsModel
            )
        }
    }

    // Alert dialog callback
    override fun onDialogClicked(isApproved: Boolean) {
        Log.d(tag, isApproved.toString() + "   " + pendingAction)
        // A rejected dialog, or any other pendingAction, does nothing.
        if (pendingAction == "DELL" && isApproved == true) {
            // geoFencePlace must be set before approval and needs a non-null id and child_id, or this
            // line throws.
            val item = ItemModel(geoFencePlace.id!!, geoFencePlace.child_id!!)
            val itemList0 = listOf(item)
            val model = GeoFencePlacesModelDell(itemList0)
            currentAction = "dell"

            // The dialog is shown before the request is sent, so the user sees progress while the
            // delete runs.
            showProgressDialog(getString(R.string.loader_updating))
            placesViewModel.send(model, AppUtils.getSessionToken(this))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.leftIcon -> {
                finish()
            }
            R.id.addPlaceButton -> {
                val appContext = applicationContext
            // Location services must be on before the add screen opens; otherwise only an info
            // dialog is shown.
            if (AppUtils.isLocationEnabled(appContext)) {
                    // The mode and the child id travel as the "checkMode" and "Child_id" extras.
                    checkMode = "ForAddPlace"
                    val i = Intent(this, GeoFenceNewPlaceActivity::class.java)
                        .putExtra("checkMode", checkMode)
                        .putExtra("Child_id", childId)
                    startActivity(i)
                } else {
                    val title = getString(R.string.common_lbs_dialog_title)
                    val msg = getString(R.string.common_lbs_dialog_message)
                    AppHelper.showInfoDialog(this, title, msg)
                }
            }
            R.id.refreshIcon -> {
                val viewModel = featureViewModel
                viewModel.geoFencingSync(AppUtils.getSessionToken(this))
            }
            R.id.switchCard ->{
                 // Flipping the switch here runs onCheckedChanged, just as a tap on the switch
                 // itself does.
                 binding.featureSwitch.setChecked(!binding.featureSwitch.isChecked);

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent, and its rootLayout becomes the content view.
        val inflatedView: View = layoutInflater.inflate(R.layout.activity_geo_fence_places, null, false)
        binding = ActivityGeoFencePlacesBinding.bind(inflatedView)
        binding.toolbar.captionText.text = getString(R.string.common_geo_fence_places_title)
        setContentView(binding.rootLayout)
        applyEdgeToEdgeInsets(binding.rootLayout)

        // The tags 0 to 3 let one observer class tell apart the delete, patch, control-feature and
        // stored-places results.
        dellResponse = GeoFencePlacesObserver(this, 0)
        apiPatchResponse = GeoFencePlacesObserver(this, 1)
        setControlFeatureObserver = GeoFencePlacesObserver(this, 2)
        storedPlacesObserver = GeoFencePlacesObserver(this, 3)

        featureViewModel.controlFeatureResult.observe(this,setControlFeatureObserver)
        placesViewModel.places?.observe(this,storedPlacesObserver)
        placesViewModel.veldeLixResult.observe(this,apiPatchResponse)
        placesViewModel.veldeLixTypeResult.observe(this,dellResponse)
        // This must run before refreshFeatureState at the end of onCreate, or the lookup and
        // placeTrigger would use 0.
        childId = MyApplicationClass.selectedChild
        adapter = GeoFenceListAdapter()

        binding.toolbar.leftIcon.setOnClickListener(this)
        binding.refreshIcon.setOnClickListener(this)
        binding.addPlaceButton.setOnClickListener(this)
        binding.switchCard.setOnClickListener(this)
        // OptionClickHandler receives this activity so that item option clicks can reach it.
        adapter.listener = OptionClickHandler(this)
        // enableControls or disableControls, reached through refreshFeatureState, closes this
        // dialog.
        showProgressDialog("Loading")
        refreshFeatureState()
    }

}
