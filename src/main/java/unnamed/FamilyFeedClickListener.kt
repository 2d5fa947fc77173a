/*
 * Opens the alert screen for a family feed entry when it is tapped. The action number picks the
 * screen: 0 tasks, 1 SOS, 2 ZalveTroAlertActivity, 3 new app installed, 4 a battery screen chosen
 * by subtype, and any other value check-in or check-out. Each branch copies fields from the entry
 * (item) and its details (subData) into intent extras. It then starts the screen with
 * host.getContext(). Two secondary constructors take the same arguments in other orders and
 * forward to the primary one.
 */
package unnamed

import app.dalnono.parental.control.parent.R
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dalnono.parental.control.parent.models.FamilyFeedSubDataModel
import app.dalnono.parental.control.parent.models.FamilyFeedsModel
import app.dalnono.parental.control.parent.ui.alerts.ZalveTroAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.CheckInScreenAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.NewAppInstalledAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.SosAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.TasksAlertActivity
import app.dalnono.parental.control.parent.ui.alerts.batteryLow.AcknowledgeBatteryLowActivity
import app.dalnono.parental.control.parent.ui.alerts.batteryLow.BatteryChargingActivity
import app.dalnono.parental.control.parent.ui.alerts.batteryLow.BatteryLowActivity

/**
 * host supplies the context for every launch. item provides child_id and id, and subData provides
 * all the other values.
 */
class FamilyFeedClickListener(
    val host: FamilyFeedAdapter,
    val subData: FamilyFeedSubDataModel,
    val item: FamilyFeedsModel,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {

            0 -> {
                val intent = Intent(host.getContext(), TasksAlertActivity::class.java)
                val bundle = Bundle()
                // A missing child id or alert id is sent as 0, so these int extras are always
                // present.
                bundle.putInt("device_id", item.child_id ?: 0)
                bundle.putInt("alert_id", item.id ?: 0)
                bundle.putString("task_id", subData.task_id.toString())
                bundle.putString("task_name", subData.task_name)
                bundle.putString("body", subData.body)
                bundle.putString("title", subData.title)
                bundle.putString("requested_time", subData.requested_time)
                bundle.putString("sender_name", subData.device_name)
                intent.putExtras(bundle)

                host.getContext().startActivity(intent)
            }

            1 -> {
                // Unlike the task branch, this one sends the coordinates as SENDER_LAT and
                // SENDER_LON and the title as not_title, and it fixes alert_name to sos_alert.
                val intent = Intent(host.getContext(), SosAlertActivity::class.java)
                val bundle = Bundle().apply {
                    putString("sender_name", subData.device_name)
                    putString("SENDER_PUSH_TIME", subData.requested_time)
                    putString("accuracy", subData.accuracy)
                    putString("address", subData.address)
                    putInt("device_id", item.child_id ?: 0)
                    putInt("alert_id", item.id ?: 0)
                    putString("ALERT_BODY", subData.body)
                    putString("SENDER_LAT", subData.latitude)
                    putString("SENDER_LON", subData.longitude)
                    putString("not_title", subData.title)
                    putString("alert_name", "sos_alert")
                }
                intent.putExtras(bundle)

                host.getContext().startActivity(intent)
            }

            2 -> {
                val intent = Intent(host.getContext(), ZalveTroAlertActivity::class.java).apply {
                    putExtra("deviceName", subData.device_name)
                    putExtra("body", subData.body)
                    // Here child_id is sent as text, not as an int, so a null id arrives as the
                    // string "null".
                    putExtra("childId", item.child_id.toString())
                    putExtra("title", subData.title)
                    putExtra("requestTime", subData.requested_time)
                    putExtra("appName", subData.app_name)
                    putExtra("appPackage", subData.package_name)
                    putExtra("alert_id", item.id)
                    putExtra("from_notification", false)
                }
                host.getContext().startActivity(intent)
            }

            3 -> {
                val intent = Intent(host.getContext(), NewAppInstalledAlertActivity::class.java)
                val bundle = Bundle().apply {
                    // Every value in this bundle is a string, including the child and alert ids,
                    // so a null id becomes the text "null".
                    putString("SENDER_ID", item.child_id.toString())
                    putString("INTSALL_ALERT_TITLE", subData.title)
                    putString("INTSALL_ALERT_DESC", subData.body)
                    putString("SUB_TYPE", subData.subtype)
                    putString("device_name", subData.device_name)
                    putString("app_name", subData.app_name)
                    putString("alert_id", item.id.toString())
                    putString("requested_time", subData.requested_time)
                    putString("appIcon", subData.app_icon)
                    putString("deviceAvatar", subData.device_avatar)
                    putString("INTSALL_ALERT_Name", subData.package_name)
                }
                intent.putExtras(bundle)
                // from_notification is added after putExtras, outside the bundle, but it ends up
                // among the same extras of the intent.
                intent.putExtra("from_notification", false)
                host.getContext().startActivity(intent)
            }

            4 -> {
                var intent: Intent? = null
                // Only the exact lowercase subtypes discharging, charging and acknowledged pick a
                // screen. Any other subtype leaves intent null, and the tap does nothing.
                when (subData.subtype) {
                    "discharging" -> intent = Intent(host.getContext(), BatteryLowActivity::class.java)
                    "charging" -> intent = Intent(host.getContext(), BatteryChargingActivity::class.java)
                    "acknowledged" -> intent =
                        Intent(host.getContext(), AcknowledgeBatteryLowActivity::class.java)
                }
                // putExtra returns the same intent, so the ?. chain adds every extra when a screen
                // was chosen and skips all of them otherwise.
                intent?.putExtra("deviceName", subData.device_name)?.putExtra("body", subData.body)
                    ?.putExtra("childId", item.child_id.toString())
                    ?.putExtra("title", subData.title)
                    ?.putExtra("percent", subData.percent)
                    ?.putExtra("requestTime", subData.requested_time)
                if (intent != null) {
                    host.getContext().startActivity(intent)
                }
            }

            else -> {
                // The check-in screen opens only when both coordinates are non-empty; otherwise
                // the tap does nothing.
                if (subData.latitude.isNotEmpty() && subData.longitude.isNotEmpty()) {
                    val intent = Intent(host.getContext(), CheckInScreenAlertActivity::class.java)
                    val bundle = Bundle().apply {
                        // The subtype checkin, in any letter case, gets the check-in label. Every
                        // other value gets the check-out label.
                        val alertName = if (subData.subtype.equals("checkin", true)) {
                            host.getContext().getString(R.string.msg_checking)
                        } else {
                            host.getContext().getString(R.string.msg_checkout)
                        }
                        putString("sender_name", subData.device_name)
                        putInt("device_id", item.child_id ?: 0)
                        // This branch sends push_time, while the other branches send
                        // requested_time.
                        putString("SENDER_PUSH_TIME", subData.push_time)
                        putString("SENDER_PLACE_NAME", subData.place_name)
                        putString("address", subData.address)
                        putString("SENDER_LAT", subData.latitude)
                        putString("accuracy", subData.accuracy)
                        putString("SENDER_LON", subData.longitude)
                        putString("alert_name", alertName)
                    }
                    intent.putExtras(bundle)
                    intent.action = "geofence"
                    intent.putExtra("from_notification", false)
                    host.getContext().startActivity(intent)
                }
            }

        }
    }

    /**
     * Forwards to the primary constructor with item and subData put back in their places, so
     * callers may pass item before subData.
     */
    constructor(
        host: FamilyFeedAdapter,
        item: FamilyFeedsModel,
        subData: FamilyFeedSubDataModel,
        action: Int
    ) : this(host, subData, item, action)

    /**
     * Does the same forwarding with subData first, so this constructor builds the same listener as
     * the primary one.
     */
    constructor(
        subData: FamilyFeedSubDataModel,
        host: FamilyFeedAdapter,
        item: FamilyFeedsModel,
        action: Int
    ) : this(host, subData, item, action)
}
