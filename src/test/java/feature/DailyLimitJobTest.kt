/*
 * Tests the daily limit screen of child 11: the control and installed apps are synced into Room,
 * the screen loads after a delay, and the test switches the limit on, chooses apps, sets a time
 * and saves. Assertions read the server's controls, daily_limits and installed_apps rows and the
 * Room copies. openWithChessLimited seeds the limit on with the second installed app limited, for
 * the tests of a first saved limit and of the tabs.
 */
package feature

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.database.roomUtils.ControlsListRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.InstalledAppsListRoomUtils
import app.dalnono.parental.control.parent.features.dailyLimit.DailyLimitActivity
import app.geofence.tasks.DashboardViewModel
import feature.FeatureSession.context
import feature.FeatureSession.rows
import feature.FeatureSession.waitTicking
import host.AppHost
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Switch the daily limit on, limit new apps, check one app, set 1:30 and save, from DailyLimitActivity. */
@RunWith(RobolectricTestRunner::class)
class DailyLimitJobTest : FeatureTest() {
    fun DailyLimitActivity.rows(): List<View> {
        // A fixed 1000 by 2000 layout so every app row exists as a child view, in screen order.
        binding.rvApps.measure(0, 0); binding.rvApps.layout(0, 0, 1000, 2000)
        return (0 until binding.rvApps.childCount).map { binding.rvApps.getChildAt(it) }
    }

    @Test
    fun switchOnCheckAnAppSetTheTimeAndSave() {
        FeatureSession.start()
        // Seeds the control off, with a value whose status is "0"; limitNewAppsSwitch later makes
        // it 1.
        FeatureSession.serverControl("daily_app_limit", 7, 0, """{"identifier":"auto_limit_new_apps","status":"0"}""")
        DashboardViewModel().apply { fetchDeviceList(FeatureSession.token); sendPushToken(context, FeatureSession.token) }
        val apps = InstalledAppsListRoomUtils.getInstance(context)
        AppHost.waitUntil { ControlsListRoomUtils.getInstance(context).getControlsListModel("11", "daily_app_limit") != null && apps.getInstalledApps(11)?.size == 2 }

        val screen = Robolectric.buildActivity(DailyLimitActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))   // the screen's delayed load keeps every app to check
        // The screen lists Chess first although it is second in installed_apps, so rows()[0],
        // tapped below, is installed_apps[1].
        waitTicking { screen.rows().map { it.findViewById<TextView>(2131363113).text.toString() } == listOf("Chess", "YouTube") }
        screen.binding.allowDailyLimitScr.performClick()
        assertEquals(View.VISIBLE, screen.binding.selectAppsRecyclerView.visibility)
        screen.binding.limitNewAppsSwitch.performClick()
        screen.rows()[0].performClick()
        screen.binding.limitTimePicker.hour = 1
        // 1 h 30 min is 1 × 3600 + 30 × 60 = 5400 seconds, the limit stored below.
        screen.binding.limitTimePicker.minute = 30
        screen.binding.btnSave.performClick()

        // Waits for the screen's dialog and the server state of 1 together before reading the
        // stored rows.
        waitTicking { ShadowDialog.getLatestDialog()?.isShowing == true && rows("controls").single { it["identifier"].asString == "daily_app_limit" }["state"].asInt == 1 }
        assertEquals(5400, rows("daily_limits").single()["limit"].asInt)
        // Reversed because Chess is installed_apps[1]: the server rows read 0, 1, which reverse to
        // 1, 0.
        assertEquals(listOf(1, 0), rows("installed_apps").take(2).map { it["is_daily_limit"].asInt }.reversed())
        assertEquals(1, JSONObject(rows("controls").single { it["identifier"].asString == "daily_app_limit" }["value"].asString).getInt("status"))
        // Room marks only Chess's package as in the daily limit.
        assertEquals(listOf("org.example.chess"), apps.getInstalledApps(11)!!.filter { it.in_daily_limit == 1 }.map { it.app_package_name })
    }

    /** The screen for a child whose daily limit is on, with Chess limited and no time stored, once its delayed load has run. */
    private fun openWithChessLimited(): DailyLimitActivity {
        FeatureSession.start()
        FeatureSession.serverControl("daily_app_limit", 7, 1, """{"identifier":"auto_limit_new_apps","status":"0"}""")
        rows("installed_apps")[1].addProperty("is_daily_limit", 1)  // Chess is limited
        DashboardViewModel().apply { fetchDeviceList(FeatureSession.token); sendPushToken(context, FeatureSession.token) }
        AppHost.waitUntil { ControlsListRoomUtils.getInstance(context).getControlsListModel("11", "daily_app_limit") != null && InstalledAppsListRoomUtils.getInstance(context).getInstalledApps(11)?.size == 2 }
        val screen = Robolectric.buildActivity(DailyLimitActivity::class.java).setup().get()
        // Boxes reading true, false show the load has run and checked the limited app in the first
        // row.
        waitTicking { screen.rows().map { it.findViewById<CheckBox>(2131362100).isChecked } == listOf(true, false) }
        return screen
    }

    /** A first limit for a child whose apps are already chosen is sent, though no app changed. */
    @Test
    fun theFirstLimitIsSentWithTheChosenApps() {
        val screen = openWithChessLimited()

        screen.binding.limitTimePicker.hour = 2
        screen.binding.limitTimePicker.minute = 0
        screen.binding.btnSave.performClick()
        // 2 h is 7200 seconds; a daily_limits row appears although the app choice is unchanged.
        waitTicking { rows("daily_limits").singleOrNull()?.get("limit")?.asInt == 7200 }
    }

    /** The all-apps tab limits every app and the custom tab none; a limit left with no app checked is refused and nothing is sent. */
    @Test
    fun tabsSetEveryAppAndAnEmptyChoiceIsRefused() {
        val screen = openWithChessLimited()

        screen.binding.tabAllApps.performClick()
        waitTicking { screen.rows().all { it.findViewById<CheckBox>(2131362100).isChecked } }
        // The all-apps tab puts both apps into selectedApps.
        assertEquals(2, screen.selectedApps.size)
        screen.binding.tabCustomApps.performClick()
        waitTicking { screen.rows().none { it.findViewById<CheckBox>(2131362100).isChecked } }
        screen.binding.btnSave.performClick()
        // The custom tab leaves no app checked, so Save shows this toast instead of sending.
        assertEquals(screen.getString(R.string.app_limit_slct_err), ShadowToast.getTextOfLatestToast())
        // The elvis reads a row with no is_daily_limit as 0; the server still has only the second
        // app limited, as seeded.
        assertEquals(listOf(0, 1), rows("installed_apps").take(2).map { it["is_daily_limit"]?.asInt ?: 0 })
        // Room too keeps exactly one limited app.
        assertEquals(1, InstalledAppsListRoomUtils.getInstance(context).getInstalledApps(11)!!.count { it.in_daily_limit == 1 })
    }
}
