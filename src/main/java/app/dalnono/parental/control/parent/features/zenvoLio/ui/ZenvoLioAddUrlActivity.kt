/*
 * Shows the web-blocker URL list for the selected child and lets the parent edit it. onCreate
 * inflates the binding and reads the child's "web_blocker" controls row. A state of 1 enables the
 * list and switch and observes the child's URL list; any other state, or no row, disables them and
 * shows the options panel. Three database helpers are each created lazily, after
 * DatabaseInitializer.initDatabase, and all take DatabaseInitializer.database. Data arrives
 * through LiveData observed with this activity as lifecycle owner, and shownList records which
 * list currently feeds the adapter so observeZenvoLioList can swap it.
 */
package app.dalnono.parental.control.parent.features.zenvoLio.ui

import app.dalnono.parental.control.parent.database.roomUtils.ControlsListRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.ScheduleListRoomUtils
import zenvolio.ZenvoLioDialogClickListener
import zenvolio.ZenvoLioListCallback
import zenvolio.ZenvoLioStateObserver
import zenvolio.ZenvoLioTypeTabListener
import F4.QueryDispatcher
import app.enummap.EdgeToEdgeActivity
import app.geofence.tasks.DashboardViewModel
import app.geofence.tasks.ZenvoLioViewModel
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.models.ControlsListModel
import app.ui.binding.DashboardBinding
import app.dalnono.parental.control.parent.databinding.ActivityZenvoLioAddUrlBinding
import app.dalnono.parental.control.parent.models.ZenvoLioApiModel
import app.dalnono.parental.control.parent.models.ZenvoLioListModel
import tallaVex.CheckedChangeListener
import tallaVex.DailyLimitCallback
import database.DatabaseInitializer
import cache.ProfileDataCache
import schedule.handlers.ObserverFunctionAdapter
import zenvolio.ui.ZenvoLioAdapter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Every method that touches binding needs onCreate to have run first, since the lateinit binding
 * is only assigned there and reading it earlier throws.
 */
class ZenvoLioAddUrlActivity : EdgeToEdgeActivity() {

    lateinit var binding: ActivityZenvoLioAddUrlBinding

    /**
     * Both states start at defaultState (0).
     */
    var lastVisibleState: Int = defaultState
    var lastSelectedState: Int = defaultState

    var controlsModel: ControlsListModel? = null
    /** The URL list the adapter shows; a tab or the switch drops its observers before it observes another. */
    var shownList: androidx.lifecycle.LiveData<*>? = null
    var appCompatDelegate: AlertDialog? = null
    var childId: String = ""
    /**
     * Read-only alias of childId, so it always returns the current value of childId.
     */
    val profileId get() = childId
    var autoBlockEnabled = true

    /**
     * The property types are crossed relative to their names: zenvoLioViewModel is a
     * DashboardViewModel and controlsViewModel is a ZenvoLioViewModel; both are created lazily and
     * scoped to this activity by viewModels().
     */
    val zenvoLioViewModel: DashboardViewModel by viewModels()
    val controlsViewModel: ZenvoLioViewModel by viewModels()

    /**
     * Built when the activity is constructed, with this activity passed in; onCreate attaches it
     * to itemList and sets its listener.
     */
    val urlAdapter = ZenvoLioAdapter(this@ZenvoLioAddUrlActivity)

    val pendingUrls = ArrayList<ZenvoLioApiModel>()
    val selectedUrls = ArrayList<ZenvoLioListModel>()

    fun showLoading(message: String) = showProgressDialog(message)

    fun hideLoading() = dismissDialogOnUiThread()

    /** Redraws the URL list (after URLs were added). */
    fun refreshState() = urlAdapter.refresh()

    /**
     * The observer instances are kept as fields so that onCreate registers one fixed instance per
     * view-model result; the integer only tells the instances apart.
     */
    private val onControlsChanged = ZenvoLioStateObserver(this, 0)
    private val onZenvoLioChanged = ZenvoLioStateObserver(this, 1)
    private val onScheduleChanged = ZenvoLioStateObserver(this, 2)

    companion object {
        const val defaultState = 0
    }

    /**
     * Each call observes the list of one type in place of the list shown before.
     */
    fun observeZenvoLioList(childId: String, listType: String) {
        // Lazily create the shared web blocker room utils instance
        val database = ProfileDataCache.zenvoLioCacheCopy
        // Creates the shared cache only on first use. Later calls reuse zenvoLioCurrentDatabase
        // as set here.
        if (database == null) {
            ProfileDataCache.zenvoLioCacheCopy = ProfileDataCache(3)
            DatabaseInitializer.initDatabase(this)
            ProfileDataCache.zenvoLioCurrentDatabase = DatabaseInitializer.database
        }
        // The result is null when the cache has no current database, and then nothing is observed;
        // the previous list is still detached on the next line.
        val zenvoLioList = ProfileDataCache.zenvoLioCurrentDatabase?.zenvoLioDao()?.getZenvoLioList(childId, listType)
        // removeObservers(this) removes only the observers this activity registered. For example,
        // switching from type "a" to "b" stops updates from "a" before "b" is observed, so two
        // lists never write to the adapter.
        shownList?.removeObservers(this); shownList = zenvoLioList
        if (zenvoLioList != null) {
            val blockerCallback = ZenvoLioListCallback(this, 3)
            zenvoLioList.observe(this, ObserverFunctionAdapter(1, blockerCallback))
        }
    }

    /**
     * The first panel gets the selected background and white text (-1 is opaque white as an ARGB
     * int); the other two get the normal background and the color resource. Each panel's listener
     * carries its index 0, 1 or 2 with both drawables and the color.
     */
    fun applyToggleStyles() {
        val selectedBackground: Drawable? = getDrawable(2131231041)
        val normalBackground: Drawable? = getDrawable(2131231040)
        val selectedTextColor: Int = getColor(2131100616)
        val normalTextColor: Int = -1

        // Each panel's background is cleared to null before the new drawable is set.
        binding.detailPanel.setBackground(null)
        binding.detailPanel.setBackground(selectedBackground)
        binding.nameText.setTextColor(normalTextColor)
        binding.actionPanel.setBackground(null)
        binding.actionPanel.setBackground(normalBackground)
        binding.valueText.setTextColor(selectedTextColor)
        binding.listPanel.setBackground(null)
        binding.listPanel.setBackground(normalBackground)
        binding.footerText.setTextColor(selectedTextColor)

        binding.detailPanel.setOnClickListener(
            ZenvoLioTypeTabListener(this, selectedBackground, normalBackground, selectedTextColor, 0)
        )

        binding.actionPanel.setOnClickListener(
            ZenvoLioTypeTabListener(this, selectedBackground, normalBackground, selectedTextColor, 1)
        )

        binding.listPanel.setOnClickListener(
            ZenvoLioTypeTabListener(this, selectedBackground, normalBackground, selectedTextColor, 2)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityZenvoLioAddUrlBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyEdgeToEdgeInsets(binding.main as ConstraintLayout)
        // The string template turns a null selectedChild into the text "null", and that text is
        // used as the child id in every query below.
        childId = "${MyApplicationClass.selectedChild}"

        binding.headerBinding.captionText.setText(getString(2131886828))
        binding.headerBinding.leftIcon.setOnClickListener(
            ZenvoLioDialogClickListener(this, 3)
        )
        (binding.spacerView as androidx.appcompat.widget.AppCompatTextView).visibility = View.VISIBLE
        (binding.dividerTop as ConstraintLayout).visibility = View.VISIBLE
        (binding.spacerView as androidx.appcompat.widget.AppCompatTextView).setText(getString(2131886181))
        binding.headerBinding.rightIcon.setOnClickListener(
            ZenvoLioDialogClickListener(this, 4)
        )
        // The observers are bound to this lifecycle, so LiveData stops delivering to them once the
        // activity is destroyed.
        controlsViewModel.deleteResult.observe(this, onControlsChanged)
        zenvoLioViewModel.controlFeatureResult.observe(this, onZenvoLioChanged)
        controlsViewModel.urlResult.observe(this, onScheduleChanged)
        // The same lazy setup as the web blocker cache, done only when ControlsListRoomUtils.instance is still null.
        val controlsDatabase = ControlsListRoomUtils.instance
        if (controlsDatabase == null) {
            ControlsListRoomUtils.instance = ControlsListRoomUtils()
            DatabaseInitializer.initDatabase(this)
            ControlsListRoomUtils.database = DatabaseInitializer.database
        }
        // The `!!` cannot fail here, because the lines above assign instance whenever it was null.
        controlsModel = ControlsListRoomUtils.instance!!.getControlsListModel(childId, "web_blocker")
        val adapter = urlAdapter
        // The switch state is set in both branches before its change listener is attached further
        // down, so this initial setting does not fire that listener.
        if (controlsModel != null && controlsModel!!.state == 1) {
            binding.itemList.isEnabled = true
            adapter.refresh()
            (binding.captionText as androidx.appcompat.widget.SwitchCompat).isChecked = true
            (binding.leftGroup as ConstraintLayout).isEnabled = true
            (binding.leftGroup as ConstraintLayout).backgroundTintList = ContextCompat.getColorStateList(this, 2131100591)
            binding.optionsPanel.visibility = View.GONE

            val database = ProfileDataCache.zenvoLioCacheCopy
            if (database == null) {
                ProfileDataCache.zenvoLioCacheCopy = ProfileDataCache(3)
                DatabaseInitializer.initDatabase(this)
                ProfileDataCache.zenvoLioCurrentDatabase = DatabaseInitializer.database
            }
            // Unlike observeZenvoLioList, this call passes no list type; storing the result in
            // shownList lets a later type change detach it.
            val liveDataList = ProfileDataCache.getZenvoLioList(childId)
            shownList = liveDataList

            if (liveDataList != null) {
                val blockerCallback = ZenvoLioListCallback(this,0)
                liveDataList.observe(this,ObserverFunctionAdapter(1, blockerCallback))
            }

        } else {
            // A null controlsModel also lands here, so a child with no web_blocker row sees the
            // disabled state.
            binding.itemList.isEnabled = false
            adapter.refresh()
            (binding.captionText as androidx.appcompat.widget.SwitchCompat).isChecked = false
            (binding.leftGroup as ConstraintLayout).isEnabled = false
            (binding.leftGroup as ConstraintLayout).backgroundTintList = ContextCompat.getColorStateList(this, 2131099713)
            (binding.spacerView as androidx.appcompat.widget.AppCompatTextView).visibility = View.GONE
            (binding.dividerTop as ConstraintLayout).visibility = View.GONE
            binding.optionsPanel.visibility = View.VISIBLE
            (binding.counterText as androidx.appcompat.widget.AppCompatTextView).visibility = View.VISIBLE
            (binding.counterText as androidx.appcompat.widget.AppCompatTextView).setText(getString(2131886829))
        }
        (binding.leftGroup as ConstraintLayout).setOnClickListener(ZenvoLioDialogClickListener(this, 1))
        (binding.captionText as androidx.appcompat.widget.SwitchCompat).setOnCheckedChangeListener(CheckedChangeListener(this, 2))
        (binding.dividerBottom as CardView).setOnClickListener(ZenvoLioDialogClickListener(this, 2))
        // Item views only appear once both the layout manager and the adapter are set.
        val layoutManager = LinearLayoutManager(this)
        binding.itemList.setLayoutManager(layoutManager)
        binding.itemList.setAdapter(adapter)
        val database1 = ScheduleListRoomUtils.instance
        if (database1 == null) {
            ScheduleListRoomUtils.instance = ScheduleListRoomUtils()
            DatabaseInitializer.initDatabase(this)
            ScheduleListRoomUtils.database = DatabaseInitializer.database
        }
        // The schedule list is observed for this child only, and is skipped when the helper
        // returns null.
        val scheduleList = ScheduleListRoomUtils.instance!!.getScheduleList(childId)
        if (scheduleList != null) {
            scheduleList.observe(this, ObserverFunctionAdapter(1, QueryDispatcher(4)))
        }
        // The adapter's listener is assigned last, after the adapter is attached and all observers
        // are registered.
        adapter.listener = DailyLimitCallback(this, 1)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the panel styles and the three tab listeners are reset each
        // time the screen returns to the foreground.
        applyToggleStyles()
    }
}
