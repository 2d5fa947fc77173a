/*
 * Shows the screen-time schedule screen for the child selected app-wide, with a toggle row, an
 * enable switch and a RecyclerView of schedules. onCreate binds the layout, takes childId from
 * MyApplicationClass.selectedChild, attaches click and checked listeners, and registers three
 * ScheduleStateObserver instances on view-model result LiveData. It then reads the stored
 * "schedule_screen_time" control from Room to decide whether the list, adapter and toggle row
 * start enabled or disabled. Finally it observes the child's Room schedule list and assigns item
 * handlers to the adapter. Each listener and observer is built with this activity and a numeric
 * code.
 */
package app.dalnono.parental.control.parent.features.sst.ui

import ui.popups.ScheduleAdapter
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.database.roomUtils.ControlsListRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.ScheduleListRoomUtils
import app.dalnono.parental.control.parent.databinding.ActivitySstBinding
import app.dalnono.parental.control.parent.models.ControlsListModel
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.enummap.EdgeToEdgeActivity
import F4.QueryDispatcher
import tallaVex.CheckedChangeListener
import schedule.handlers.ObserverFunctionAdapter
import schedule.handlers.ScheduleItemActionHandler
import schedule.handlers.ScheduleStateObserver
import schedule.handlers.SchedulesListHandler
import schedule.handlers.SstClickListener
import app.geofence.tasks.DashboardViewModel
import app.geofence.tasks.ScheduleViewModel

class SSTActivity : EdgeToEdgeActivity() {
    lateinit var binding: ActivitySstBinding
    var selectedControl: ControlsListModel? = null
    /**
     * Built as a string from the selected child; profileId just returns it.
     */
    var childId: String = ""
    val profileId get() = childId
    var featureState = 0
    var itemId = 0
    var toggleState = 0
    val scheduleViewModel: ScheduleViewModel by viewModels()
    val dashboardViewModel: DashboardViewModel by viewModels()
    val scheduleAdapter: ScheduleAdapter = ScheduleAdapter(this)
    /**
     * The three observers differ only by their code and are each attached to a different LiveData
     * in onCreate.
     */
    private val stateObserver = ScheduleStateObserver(this, 0)
    private val scheduleObserver = ScheduleStateObserver(this, 1)
    private val deviceListObserver = ScheduleStateObserver(this, 2)
    private var selectedPosition = 0
    private var pendingPosition = 0
    private var lastPosition = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySstBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyEdgeToEdgeInsets(binding.rootLayout)
        childId = MyApplicationClass.selectedChild.toString()
        // ---------- control list start  ---------
        binding.toggleRow.setOnClickListener(SstClickListener(this, 3))
        // This checked-change listener is set before isChecked is assigned below, so setting the
        // switch to true there also invokes it; setting false on an unchecked switch does not.
        binding.enableSwitch.setOnCheckedChangeListener(CheckedChangeListener(this, 1))
        // ---------- control list end  ---------
        // ---------- schedule start ---------------
        binding.scheduleRow.setOnClickListener(SstClickListener(this, 0))
        binding.enableSwitch.setOnClickListener(SstClickListener(this, 1))
        // ---------- schedule end ---------------
        binding.toolbarInclude.apply { captionText.text = getString(R.string.text_schedule_screen) }
        binding.toolbarInclude.leftIcon.setOnClickListener(SstClickListener(this, 2))

        // list---------
        scheduleViewModel.deleteScheduleResult.observe(this, stateObserver)
        scheduleViewModel.deleteResult.observe(this, scheduleObserver)
        dashboardViewModel.controlFeatureResult.observe(this, deviceListObserver)

        val controlsListRoomUtils = ControlsListRoomUtils.getInstance(this)
        selectedControl = controlsListRoomUtils.getControlsListModel(childId, "schedule_screen_time")
        // ---------- control list
        if (selectedControl != null && selectedControl?.state != null && selectedControl?.state!!.toInt() == 1) {
            binding.scheduleList.isEnabled = true
            scheduleAdapter.enabled = true
            // The adapter is refreshed after its enabled flag changes, so existing rows redraw in
            // the new state.
            scheduleAdapter.refresh()
            binding.enableSwitch.isChecked = true
            binding.toggleRow.setEnabled(true)
            binding.toggleRow.setBackgroundTintList(
                ContextCompat.getColorStateList(
                    this,
                    R.color.purple
                )
            )
            binding.hintLayout.setVisibility(View.GONE)
            // Only the enabled state adds this SchedulesListHandler observer on the child's
            // schedule list.
            ScheduleListRoomUtils.getInstance(this).getScheduleList(childId)?.observe(
                this,
                ObserverFunctionAdapter(0, SchedulesListHandler(this, 1))
            )
        } else {
            binding.scheduleList.isEnabled = false
            scheduleAdapter.enabled = false
            scheduleAdapter.refresh()
            binding.enableSwitch.isChecked = false
            binding.toggleRow.setEnabled(false)
            binding.toggleRow.setBackgroundTintList(
                ContextCompat.getColorStateList(
                    this,
                    R.color.lightGray
                )
            )
        }

        // ---------- schedule start
        binding.scheduleList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.scheduleList.adapter = scheduleAdapter

        // This observer is attached in both states, so when enabled the schedule list has two
        // observers.
        ScheduleListRoomUtils.getInstance(this).getScheduleList(childId)?.observe(
            this,
            ObserverFunctionAdapter(0, QueryDispatcher(2))
        )
        // Item-click and toggle callbacks both use ScheduleItemActionHandler, distinguished by
        // codes 0 and 1.
        scheduleAdapter.onItemClickListener = ScheduleItemActionHandler(this, 0)
        scheduleAdapter.onToggleListener = ScheduleItemActionHandler(this, 1)
    }

    override fun onResume() {
        super.onResume()
        // onResume only logs, and all setup happens in onCreate.
        Log.d("SSTActivity", "onResume: -------------")
    }

}
