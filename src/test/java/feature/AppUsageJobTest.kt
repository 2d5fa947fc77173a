/*
 * Tests the app usage screens with usage rows written into the backend account and synced into
 * Room by syncAppUsage. The first test reads child 11's weekly totals, the all-categories,
 * one-category and all-apps screens, then the daily and monthly periods; the second checks which
 * week the screen first shows when only older usage exists. Child screens are built from the
 * intents AppUsageActivity starts, so they receive the extras the app sends.
 */
package feature

import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.database.roomUtils.AppUsageRoomUtils
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageActivity
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageAllAppsActivity
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageAllCategoriesActivity
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageAllCategoryAppsActivity
import app.geofence.tasks.DashboardViewModel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import feature.FeatureSession.context
import feature.FeatureSession.waitTicking
import host.AppHost
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** A child's app usage by week, day and month, then all categories, one category's apps and all apps, from AppUsageActivity. */
@RunWith(RobolectricTestRunner::class)
class AppUsageJobTest : FeatureTest() {
    private val today = LocalDate.now()

    /** The usage the children's devices report: [child, app, package, category, seconds, days ago]. */
    private fun report(vararg rows: List<Any>) {
        val usages = JsonArray()
        rows.forEachIndexed { i, r ->
            usages.add(JsonObject().apply {
                addProperty("id", i + 1); addProperty("child_id", r[0] as Int); addProperty("app_name", r[1] as String)
                addProperty("package_name", r[2] as String); addProperty("app_category", r[3] as String)
                addProperty("app_usage", r[4] as Int); addProperty("date_usage", today.minusDays((r[5] as Int).toLong()).toString())
            })
        }
        FeatureSession.account.add("app_usages", usages)
    }

    /**
     * Lays the list out at 1000 by 4000 so every row exists as a child view before it is read.
     */
    private fun RecyclerView.laidOut(): List<View> {
        measure(0, 0); layout(0, 0, 1000, 4000)
        return (0 until childCount).map { getChildAt(it) }
    }

    private fun AppUsageActivity.pick(period: String) {
        binding.periodSelector.performClick()
        waitTicking { ShadowPopupMenu.getLatestPopupMenu()?.let { shadowOf(it).isShowing } == true }
        val menu: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // Chooses the item by its title; single throws if no item, or more than one, has that
        // title.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick((0 until menu.menu.size()).map { menu.menu.getItem(it) }.single { it.title == period })
    }

    @Test
    fun weeklyDailyMonthlyAndTheFullLists() {
        FeatureSession.start()
        // Child 11 has 3600 + 1800 s today and 600 + 600 + 300 s two days ago, 6900 s or 1h 55m in
        // the week; child 12's 5000 s never enters these totals.
        report(listOf(11, "YouTube", "com.google.android.youtube", "Video", 3600, 0), listOf(11, "Chess", "org.example.chess", "Games", 1800, 0),
            listOf(11, "YouTube", "com.google.android.youtube", "Video", 600, 2), listOf(11, "Maps", "org.example.maps", "Navigation", 600, 2),
            listOf(11, "Reader", "org.example.reader", "Books", 300, 2), listOf(12, "Drawing Pad", "org.example.draw", "Education", 5000, 0))
        DashboardViewModel().syncAppUsage(context)
        AppHost.waitUntil { AppUsageRoomUtils.getInstance(context).let { AppUsageRoomUtils.database?.getAppUsagesDao()?.getAll()?.size == 6 } }

        val screen = Robolectric.buildActivity(AppUsageActivity::class.java).setup().get()
        // Four apps, because the video app's two days count as one.
        waitTicking { screen.binding.totalTimeText.text == "1h 55m" && screen.appAdapter.itemCount == 4 }

        screen.binding.primaryActionText.performClick()
        val categories = Robolectric.buildActivity(AppUsageAllCategoriesActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val categoryRows = categories.binding.recyclerView.laidOut()
        // Categories by use are Video 4200 s, Games 1800 s, Navigation 600 s and Books 300 s.
        assertEquals(4, categoryRows.size)
        categoryRows[1].performClick()  // Games, second by use
        val games = Robolectric.buildActivity(AppUsageAllCategoryAppsActivity::class.java, shadowOf(categories).nextStartedActivity).setup().get()
        // Games holds only the 1800 s Chess entry, shown as 30m with one app.
        assertEquals(listOf("Games", "30m", 1), listOf(games.binding.title.text, games.binding.total.text, games.binding.list.adapter!!.itemCount))

        screen.binding.secondaryActionText.performClick()
        val allApps = Robolectric.buildActivity(AppUsageAllAppsActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals(4, allApps.binding.recyclerView.adapter!!.itemCount)
        allApps.binding.searchInput.setText("re")
        // Only Reader's name contains "re", so one row remains.
        assertEquals(1, allApps.binding.recyclerView.adapter!!.itemCount)

        screen.pick("Daily")
        // Daily starts on today: 3600 + 1800 s is 1h 30m.
        waitTicking { screen.binding.totalTimeText.text == "1h 30m" }
        screen.binding.previousDayButton.performClick()
        // One day back nothing was reported, so the empty state shows with 0m; two days back 600 +
        // 600 + 300 s gives 25m.
        waitTicking { screen.binding.emptyStateView.visibility == View.VISIBLE && screen.binding.totalTimeText.text == "0m" }
        screen.binding.previousDayButton.performClick()
        waitTicking { screen.binding.totalTimeText.text == "25m" }

        screen.pick("Monthly")
        // The two-days-ago usage counts in the month only when that day falls in the current
        // month; otherwise only today's 1h 30m does.
        val thisMonth = if (today.minusDays(2).month == today.month) "1h 55m" else "1h 30m"
        waitTicking { screen.binding.totalTimeText.text == thisMonth && screen.binding.emptyStateView.visibility == View.GONE }
    }

    /** With no usage this week the first weekly view steps back to the latest week with some (up to four weeks); next leads forward again, and not past today. */
    @Test
    fun theFirstWeekShownIsTheLatestWithUsage() {
        FeatureSession.start()
        // One 1200 s entry, 20m, ten days ago, so the week ending today is empty.
        report(listOf(11, "Chess", "org.example.chess", "Games", 1200, 10))
        DashboardViewModel().syncAppUsage(context)
        AppHost.waitUntil { AppUsageRoomUtils.getInstance(context).let { AppUsageRoomUtils.database?.getAppUsagesDao()?.getAll()?.size == 1 } }

        val screen = Robolectric.buildActivity(AppUsageActivity::class.java).setup().get()
        waitTicking { screen.binding.totalTimeText.text == "20m" }
        // The first view stepped back one week, from today minus 6 to today minus 13, the latest
        // week containing the day ten days ago.
        assertEquals(today.minusDays(13), screen.startDate)
        assertEquals(View.VISIBLE, screen.binding.nextButton.visibility)
        screen.binding.nextButton.performClick()
        waitTicking { screen.binding.emptyStateView.visibility == View.VISIBLE && screen.binding.totalTimeText.text == "0m" }
        // On the week ending today the next button is invisible, and a further tap leaves
        // startDate on today minus 6.
        assertEquals(View.INVISIBLE, screen.binding.nextButton.visibility)
        screen.binding.nextButton.performClick()
        assertEquals(today.minusDays(6), screen.startDate)
    }
}
