/*
 * Shows a parent the alert that a screen-time schedule on a child's device was activated or
 * deactivated. onCreate reads the push extras through getBundleString, which turns missing or
 * "null" values into empty strings. It then fills the shared generic alert layout with a title
 * chosen by sub_type, the schedule name, the sender name, a formatted time range and an icon
 * picked by iconKey. The header icon and the content group get ScheduleClickListener instances
 * with indices 0 and 1. Fields such as scheduleId and deviceId keep their values after onCreate.
 * Finally a screen event is sent, and the user journey is saved while the device flag is unset.
 */
package app.dalnono.parental.control.parent.ui.alerts

import solvorix.ScheduleClickListener
import android.os.Bundle
import android.util.Log
import android.view.View
import app.dalnono.parental.control.parent.R
import app.enummap.EdgeToEdgeActivity
import com.bumptech.glide.Glide
import app.dalnono.parental.control.parent.databinding.ActivityGenericAlertBinding
import helpers.AppHelper
import helpers.AppHelperUtils
import app.util.ParentUtils

class ScheduleAlertActivity : EdgeToEdgeActivity() {
    lateinit var binding: ActivityGenericAlertBinding

    var scheduleId = 0
    var senderName = ""
    var alertTitle = ""
    var startTime = ""
    var endTime = ""
    /**
     * Matched exactly against the iconMap keys in onCreate.
     */
    var iconKey = ""
    var subType = ""
    var scheduleName = ""
    // Named apart from Context.getDeviceId() on the JVM.
    @get:JvmName("getAlertDeviceId")
    var deviceId = 0

    companion object {
        const val defaultValue = 0

        /**
         * Returns the trimmed string, or "" when the key is missing or holds "null" in any letter
         * case. So " NULL " and an absent key both give "", while " Bedtime " gives "Bedtime".
         */
        @JvmStatic
        fun getBundleString(key: String, bundle: Bundle): String {
            val value: String? = bundle.getString(key)
            if (value != null) {
                val trimmed: String = value.trim()
                if (!trimmed.equals("null", ignoreCase = true)) return trimmed
            }
            return ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppTheme)
        binding = ActivityGenericAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyEdgeToEdgeInsets(binding.rootLayout)

        binding.run {

            // Without extras every field keeps its initial value: empty strings, and 0 for
            // scheduleId and deviceId.
            val extras = intent.extras
            if (extras != null) {
                senderName = getBundleString("sender_name", extras)
                getBundleString("sender_message", extras)
                alertTitle = getBundleString("ALERT_TITLE", extras)

                getBundleString("SENDER_PUSH_TIME", extras)

                startTime = getBundleString("SENDER_START_TIME", extras)
                endTime = getBundleString("SENDER_END_TIME", extras)
                iconKey = getBundleString("SENDER_ICON", extras)
                // SCHEDULE_ID is read as an int extra, not a string, and defaults to 0 when it is
                // missing or stored as another type.
                scheduleId = extras.getInt("SCHEDULE_ID", 0)
                subType = getBundleString("sub_type", extras)
                scheduleName = getBundleString("schedule_name", extras)
                // A missing or non-numeric device_id falls back to 0 instead of throwing.
                deviceId = getBundleString("device_id", extras).toIntOrNull()?:0

            }

            Log.d("ScheduleAlertActivity", "scheduleId: $scheduleId")

                headerIcon.setOnClickListener(
                    ScheduleClickListener(
                        this@ScheduleAlertActivity,
                        0
                    )
                )
                contentGroup.setOnClickListener(
                    ScheduleClickListener(
                        this@ScheduleAlertActivity,
                        1
                    )
                )

                // sub_type "deactivated" selects the deactivated default title, and any other
                // value, including empty, selects the activated one; a non-empty alertTitle wins
                // in both branches. For example, subType "deactivated", no title and schedule_name
                // "Homework" show "Schedule Screen Time Deactivated" above "Homework deactivated".
                val expiredTitle: String?
                if (subType == "deactivated") {
                    if (alertTitle.isEmpty() || alertTitle == "null") {
                        expiredTitle = "Schedule Screen Time Deactivated"
                    } else {
                        expiredTitle = alertTitle
                    }
                    summaryText.text = expiredTitle
                    secondaryLabel.text = scheduleName + " " + subType
                } else {
                    if (alertTitle.isEmpty() || alertTitle == "null") {
                        expiredTitle = "Schedule Screen Time Activated"
                    } else {
                        expiredTitle = alertTitle
                    }
                    summaryText.text = expiredTitle
                    secondaryLabel.text = scheduleName + " " + subType
                }
                // progressPanel is shown for the time range; when formatTimeRange returns empty,
                // it keeps the text the layout gave it.
                progressPanel.visibility = View.VISIBLE
                tertiaryLabel.text = senderName
                // These generic layout views are reused to carry the "View Schedule" and "Close"
                // captions.
                bottomDivider.text = "View Schedule"
                primaryLabel.text = "Close"

                val items = ParentUtils.items
                val displayTime = ParentUtils.formatTimeRange(startTime, endTime)
                if (displayTime.isNotEmpty()) {
                    progressPanel.text = displayTime
                }

                // iconUrl is the constant empty string declared at the end of the class, set at
                // construction before onCreate runs.
                Glide.with(this@ScheduleAlertActivity)
                    .load(iconUrl)
                    .placeholder(R.drawable.male_avatar)
                    .into(badgeIcon)

                Glide.with(this@ScheduleAlertActivity).load("")
                    .placeholder(R.drawable.ic_drawer_header_border).into(topDivider)

                // Keys must equal iconKey exactly; getBundleString trims only the outer spaces, so
                // any difference in case misses. The integers are handed to Glide as they stand.
                val iconMap = mapOf(
                    "bed" to 2131231464,
                    "coffee" to 2131231468,
                    "computer_desk" to 2131231469,
                    "dumbbell" to 2131231470,
                    "drink" to 2131231471,
                    "backpack" to 2131231472,
                    "baby_boy_dress" to 2131231473,
                    "book" to 2131231474,
                    "circle_lock" to 2131231475,
                    "adventure" to 2131231465,
                    "boxing_glove" to 2131231466,
                    "airplane" to 2131231467
                )

                Log.d("ScheduleAlertActivity", "initViews: $iconKey")

                // A key not in the map, including the "" produced for a missing SENDER_ICON, loads
                // bg_rounded_drawer directly instead.
                val resolvedIcon = iconMap[iconKey]
                if (resolvedIcon != null) {
                    Glide.with(this@ScheduleAlertActivity)
                        .load(resolvedIcon)
                        .placeholder(R.drawable.bg_rounded_drawer)
                        .into(footerPanel)
                } else {
                    Glide.with(this@ScheduleAlertActivity)
                        .load(R.drawable.bg_rounded_drawer)
                        .into(footerPanel)
                }
        }

        AppHelper.sendScreenEvent(this, "sst_alert_screen")

        // The journey is saved only while hasDeviceFlag is false; setting the flag first makes
        // later schedule alerts skip it.
        if(!AppHelperUtils.hasDeviceFlag) {
            Log.d("UserRatingHelper", "getSstRunningCheck: sst Alert: ")
            AppHelperUtils.hasDeviceFlag = true

            AppHelperUtils.saveUserJourney(this)
        }
    }

    /**
     * Declared after onCreate but initialized at construction, so onCreate already reads "" here.
     */
    val iconUrl: String = ""
}
