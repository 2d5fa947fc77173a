/*
 * Reacts to a switch on one of three screens, chosen by kind: 0 for the daily limit screen, 1 for
 * the schedule screen and 2 for the web URL screen. The host is cast to the activity that matches
 * kind, so the two must agree or the cast throws a ClassCastException. Turning the switch on
 * enables and tints the screen's list and starts observing stored data through a database helper
 * created on first use. Turning it off disables the list, greys it and clears its items. For kind
 * 2, the new state is also sent to the server.
 */
package tallaVex

import app.dalnono.parental.control.parent.database.roomUtils.ScheduleListRoomUtils
import schedule.handlers.ObserverFunctionAdapter
import schedule.handlers.SchedulesListHandler

import app.util.AppUtils

import android.view.KeyEvent
import android.view.View
import android.widget.CompoundButton

import androidx.core.content.ContextCompat

import cache.ProfileDataCache
import database.DatabaseInitializer
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.dailyLimit.DailyLimitActivity
import app.dalnono.parental.control.parent.features.sst.ui.SSTActivity
import app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity
import app.dalnono.parental.control.parent.models.SetControlFeatureApiModel

import helpers.AppHelper

import zenvolio.ZenvoLioListCallback

/**
 * host is typed as KeyEvent.Callback, so any activity fits here; kind alone decides which cast and
 * branch run.
 */
class CheckedChangeListener(
    val host: KeyEvent.Callback,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val activity = host as DailyLimitActivity
                val ui = activity.binding
                if (isChecked) {
                    ui.selectAppsRecyclerView.visibility = View.VISIBLE
                    ui.selectedApsText.visibility = View.GONE
                    // When the switch is on but no apps are installed, the text view returns with
                    // a no-apps message, so an empty recycler is never left showing.
                    if (activity.installedApps.isEmpty()) {
                        ui.selectAppsRecyclerView.visibility = View.GONE
                        ui.selectedApsText.visibility = View.VISIBLE
                        ui.instAppsRV.text = activity.getString(R.string.no_apps_installed)
                    }
                } else {
                    // Unchecking restores the default prompt, which the no-apps case above may
                    // have replaced.
                    ui.instAppsRV.text = activity.getString(R.string.Set_time_limit_for_What_Your_Child_Can_Use)
                    ui.selectAppsRecyclerView.visibility = View.GONE
                    ui.selectedApsText.visibility = View.VISIBLE
                }
            }

            1 -> {
                val activity = host as SSTActivity
                val ui = activity.binding
                val adapter = activity.scheduleAdapter
                if (isChecked) {
                    ui.scheduleList.isEnabled = true
                    adapter.enabled = true
                    adapter.refresh()
                    ui.toggleRow.isEnabled = true
                    val scheduleBg = ContextCompat.getColorStateList(activity, R.color.SeashellOrange)
                    ui.toggleRow.backgroundTintList = scheduleBg
                    ui.hintLayout.visibility = View.GONE
                    ui.onMessage.visibility = View.VISIBLE

                    // Create the schedule room helper on first use
                    if (ScheduleListRoomUtils.instance == null) {
                        ScheduleListRoomUtils.instance = ScheduleListRoomUtils()
                        DatabaseInitializer.initDatabase(activity)
                        ScheduleListRoomUtils.database = DatabaseInitializer.database
                    }
                    // A null result means nothing is observed; otherwise each switch-on registers
                    // an observer bound to the activity's lifecycle.
                    ScheduleListRoomUtils.instance!!.getScheduleList(activity.profileId)?.observe(
                        activity,
                        ObserverFunctionAdapter(0, SchedulesListHandler(activity, 0))
                    )
                } else {
                    ui.scheduleList.isEnabled = false
                    adapter.enabled = false
                    adapter.refresh()
                    ui.toggleRow.isEnabled = false
                    val greyBg = ContextCompat.getColorStateList(activity, R.color.new_background_50)
                    ui.toggleRow.backgroundTintList = greyBg
                    ui.onMessage.visibility = View.GONE
                    ui.hintLayout.visibility = View.VISIBLE
                    // The list stays empty after switching off until a later switch-on reloads it
                    // through the observer.
                    adapter.setItems(ArrayList())
                }
            }

            2 -> {
                val activity = host as ZenvoLioAddUrlActivity
                val ui = activity.binding
                val adapter = activity.urlAdapter
                if (isChecked) {
                    ui.itemList.setEnabled(true)
                    adapter.refresh()
                    ui.leftGroup.setEnabled(true)
                    val scheduleBg = ContextCompat.getColorStateList(activity, R.color.SeashellOrange)
                    ui.leftGroup.setBackgroundTintList(scheduleBg)
                    ui.spacerView.visibility = View.VISIBLE
                    ui.dividerTop.visibility = View.VISIBLE

                    // Create the web blocker room helper on first use
                    if (ProfileDataCache.zenvoLioCacheCopy == null) {
                        ProfileDataCache.zenvoLioCacheCopy = ProfileDataCache(3)
                        DatabaseInitializer.initDatabase(activity)
                        ProfileDataCache.zenvoLioCurrentDatabase = DatabaseInitializer.database
                    }

                    // Observers on the previous LiveData are removed before shownList is replaced,
                    // so a repeated switch-on does not leave the old list still calling back.
                    activity.shownList?.removeObservers(activity); activity.shownList = ProfileDataCache.getZenvoLioList(activity.profileId)
                    activity.shownList?.observe(
                        activity,
                        ObserverFunctionAdapter(
                            1,
                            ZenvoLioListCallback(
                                activity, 2
                            )
                        )
                    )
                } else {
                    ui.itemList.setEnabled(false)
                    adapter.refresh()
                    ui.leftGroup.isEnabled = false
                    val greyBg = ContextCompat.getColorStateList(activity, R.color.new_background_50)
                    ui.leftGroup.backgroundTintList = greyBg
                    ui.spacerView.visibility = View.GONE
                    ui.dividerTop.visibility = View.GONE
                    // When the switch is off, the options panel and a counter message saying at
                    // least one URL is required are shown in place of the list.
                    ui.optionsPanel.visibility = View.VISIBLE

                    ui.counterText.visibility = View.VISIBLE
                    adapter.setItems(ArrayList())
                    ui.counterText.text = activity.getString(R.string.at_least_one_url_should_be_added)

                }
                // These lines run after either branch, so the styles and the state sent below
                // follow the new switch position.
                activity.applyToggleStyles()
                // The state comes from captionText's checked flag, not from isChecked, and is
                // stored as 1 for checked and 0 otherwise.
                activity.lastVisibleState = if (activity.binding.captionText.isChecked) 1 else 0
                // The server update needs the feature identifier; without it only a
                // feature-not-found dialog appears and no request is made.
                if (activity.controlsModel?.identifier != null) {
                    val payload = SetControlFeatureApiModel(
                        activity.profileId,
                        activity.controlsModel?.feature_id.toString(),
                        activity.controlsModel?.identifier.toString(),
                        activity.lastVisibleState, ""
                    )
                    // The request goes through the view model with the session token read from
                    // AppUtils for this activity.
                    activity.zenvoLioViewModel.setControlFeature(
                        AppUtils.getSessionToken(
                            activity
                        ), payload
                    )
                } else {
                    AppHelper.showMessageDialog(
                        activity,
                        activity.getString(R.string.feature_not_found)
                    )
                }


            }

        }
    }
}
