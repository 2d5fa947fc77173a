/*
 * Runs one of four setup steps for DailyLimitActivity, chosen by `action`. Action 0 wires the
 * adapter and listeners, loads the stored limit and control state from the Room databases, starts
 * observing installed apps, and schedules action 3 after 500 ms. Action 1 applies the
 * pendingChange flag to every installed app, and action 2 saves. Any other value hides the loader
 * and reveals the limit-on layout when the control is enabled.
 */
package tallaVex

import app.dalnono.parental.control.parent.database.roomUtils.ControlsListRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.DailyLimitRoomUtils
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.features.dailyLimit.DailyLimitActivity
import app.dalnono.parental.control.parent.models.ControlsValueSubModel
import veldelix.callbacks.MultiTextWatcher
import com.google.gson.Gson
import database.DatabaseInitializer
import unnamed.InstalledAppsAdapter

class DailyLimitSetupTask(
    val activity: DailyLimitActivity,
    val action: Int
) : Runnable {
        override fun run() {
            when (action) {
                0 -> {
                    activity.childId = MyApplicationClass.selectedChild

                    // Each listener gets its own action code (back 2, save 3, all-apps tab 0,
                    // custom tab 1), matching the branches of DailyLimitClickListener; the
                    // adapter's callback uses DailyLimitCallback action 0.
                    activity.adapter = InstalledAppsAdapter(DailyLimitCallback(activity, 0))
                    activity.binding.rvApps.layoutManager =
                        LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                    activity.binding.rvApps.adapter = activity.adapter

                    activity.binding.allowDailyLimitScr.setOnCheckedChangeListener(
                        CheckedChangeListener(activity, 0)
                    )

                    activity.binding.btnBack.setOnClickListener(
                        DailyLimitClickListener(activity, 2)
                    )

                    activity.binding.btnSave.setOnClickListener(
                        DailyLimitClickListener(activity, 3)
                    )

                    // Starts on the custom tab with pendingChange false, the same state
                    // DailyLimitClickListener action 1 sets.
                    activity.binding.tabCustomApps.setSelected(true)
                    activity.pendingChange = false

                    activity.binding.tabAllApps.setOnClickListener(
                        DailyLimitClickListener(activity, 0)
                    )

                    activity.binding.tabCustomApps.setOnClickListener(
                        DailyLimitClickListener(activity, 1)
                    )

                    activity.binding.etSearch.addTextChangedListener(
                        MultiTextWatcher(activity, 1)
                    )

                    activity.binding.etSearch.setOnEditorActionListener(
                        DailyLimitEditorActionListener(activity)
                    )

                    // Lazily set up the daily limit room utils and its database
                    if (DailyLimitRoomUtils.instance == null) {
                        DailyLimitRoomUtils.instance = DailyLimitRoomUtils()
                        DatabaseInitializer.initialize(activity)
                        DailyLimitRoomUtils.database = DatabaseInitializer.database
                    }

                    // If no limit row comes back, the picker keeps its current time.
                    val dailyLimit = DailyLimitRoomUtils.database?.dailyLimitModelDao()?.getChildDailyLimit(activity.childId)
                    if (dailyLimit != null) {
                        Log.d("renderUIReborn", "duration: ${dailyLimit.limit}")
                        Log.d(
                            "renderUIReborn",
                            "renderUIReborn: " + (dailyLimit.limit ?: 0) / 60
                        )
                        val duration = dailyLimit.limit ?: 0
                        // The stored limit is in seconds: 5400 gives 5400 / 3600 = 1 hour and
                        // (5400 % 3600) / 60 = 30 minutes; leftover seconds are dropped, and a
                        // null limit becomes 0:00.
                        val hours = duration / 3600
                        val minutes = (duration % 3600) / 60
                        activity.binding.limitTimePicker.setHour(hours)
                        activity.binding.limitTimePicker.setMinute(minutes)
                    }

                    // Lazily set up the controls list room utils and its database
                    if (ControlsListRoomUtils.instance == null) {
                        ControlsListRoomUtils.instance = ControlsListRoomUtils()
                        DatabaseInitializer.initialize(activity)
                        ControlsListRoomUtils.database = DatabaseInitializer.database
                    }

                    // The !! holds because the block above creates the instance whenever it was
                    // null.
                    val model = ControlsListRoomUtils.instance!!.getChildControls(
                        activity.childId.toString(),
                        "daily_app_limit"
                    )
                    activity.controlsListModel = model

                    if (model != null) {
                        val toggleState = model.state
                        // Only a state of exactly 1 turns the toggle on; null or any other value
                        // turns it off.
                        val toggleBool = toggleState != null && toggleState == 1
                        activity.binding.allowDailyLimitScr.isChecked = toggleBool

                        // The control's value is a JSON string, and Gson returns null for a null
                        // value; the new-apps switch is only turned on when the parsed status is
                        // "1" and is never turned off here.
                        val drl = Gson().fromJson(
                            activity.controlsListModel?.value,
                            ControlsValueSubModel::class.java
                        )
                        if (drl != null && drl.status == "1") {
                            activity.binding.limitNewAppsSwitch.isChecked = true
                        }
                    }

                    activity.binding.limitTimePicker.setIs24HourView(true)

                    val vm = activity.dailyLimitViewModel
                    // Each emission replaces installedApps; an empty list leaves it cleared and
                    // skips the status check and the re-render.
                    vm.getDeviceInstalledApps(activity.childId)
                        .observe(activity, Observer {
                            activity.installedApps.clear()
                            if (it.isNotEmpty()) {
                                activity.installedApps.addAll(it)
                                activity.checkAppDailyLimitStatus()
                                activity.renderList()
                            }
                        })
                    // Action 3 runs 500 ms later to hide the loader and show the limit-on layout.
                    Handler(Looper.getMainLooper()).postDelayed(
                        DailyLimitSetupTask(
                            activity,
                            3
                        ), 500
                    )
                }

                1 -> {
                    // A true pendingChange means all apps, so every app gets in_daily_limit 1 and
                    // selectedApps mirrors installedApps; false clears both the marks and the
                    // selection.
                    if (activity.pendingChange) {
                        for (model in activity.installedApps) {
                            model.in_daily_limit = 1
                        }
                        activity.selectedApps.clear()
                        activity.selectedApps.addAll(activity.installedApps)
                    } else {
                        for (model in activity.installedApps) {
                            model.in_daily_limit = 0
                        }
                        activity.selectedApps.clear()
                    }
                    // Resubmits the updated list to the adapter, then hides the loading message
                    // that the tab clicks show.
                    activity.adapter.submitList(activity.installedApps)
                    activity.hideLoadingMessage()
                }

                2 -> {
                    activity.saveDailyLimit()
                }

                else -> {
                    activity.hideLoadingMessage()

                    // Shows the limit-on layout only when the control state is 1; otherwise both
                    // layouts keep whatever visibility they already have.
                    val toggleState = activity.controlsListModel?.state
                    val toggleBool = toggleState != null && toggleState == 1
                    if (toggleBool) {
                        activity.binding.layoutLimitOn.visibility = View.VISIBLE
                        activity.binding.layoutLimitOff.visibility = View.GONE
                    }
                }


            }

        }


    }
