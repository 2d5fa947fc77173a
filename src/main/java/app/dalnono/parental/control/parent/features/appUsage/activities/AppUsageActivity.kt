/*
 * Shows the selected child's app usage for a daily, weekly or monthly window, with a period popup,
 * previous and next navigation, a colour-coded category list and a per-app usage list. onCreate
 * makes sure the installed-apps database is set up, reads the packages that have daily limits and
 * attaches listeners that get this activity plus a numeric code. It then calls loadUsage. The
 * public fields (selectedPeriod, startDate, the adapters and the colour map) are the state those
 * helpers and AppUsageDataLoader share with the activity. loadUsage refreshes the next button and
 * runs the loader on the IO dispatcher.
 */
package app.dalnono.parental.control.parent.features.appUsage.activities

import app.dalnono.parental.control.parent.database.roomUtils.InstalledAppsListRoomUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.enummap.EdgeToEdgeActivity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.PopupMenu

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.ui.fragments.parentProfileEditFragments.MenuItemClickListener

import app.ui.binding.AppUsageBinding

import app.usage.adapters.AppUsageAdapter
import app.usage.adapters.CategoryColorAdapter

import lorreTro.AppUsageDataLoader
import lorreTro.AppUsageNavListener
import lorreTro.ArrowResetDismissListener

import tallaVex.MultiCaseHandler

import brivivik.ClickListenerDispatcher

import database.DatabaseInitializer

import app.dalnono.parental.control.parent.database.roomUtils.AppUsageRoomUtils

import java.time.LocalDate
import java.time.format.DateTimeFormatter

class AppUsageActivity : EdgeToEdgeActivity() {
    lateinit var binding: AppUsageBinding
    lateinit var categoryAdapter: CategoryColorAdapter
    lateinit var appAdapter: AppUsageAdapter

    var isInitialized = false

    var selectedPeriod = "Weekly"
    /**
     * Starts six days back so the default Weekly window, startDate to startDate plus six days,
     * ends today: if today is the 10th, the window runs from the 4th.
     */
    var startDate: LocalDate = LocalDate.now().minusDays(6)
    /**
     * Fixed when the activity is created, so it does not move forward if the screen stays open
     * past midnight.
     */
    val today: LocalDate = LocalDate.now()
    val defaultColor = Color.parseColor("#99C0ED")
    val colorByPackage = mutableMapOf<String, Int>()
    val palette = listOf(
        Color.parseColor("#0063D2"),
        Color.parseColor("#F43232"),
        Color.parseColor("#FFB432"),
        Color.parseColor("#38C682"),
        Color.parseColor("#AB47BC"),
        Color.parseColor("#00BCD4"),
        Color.parseColor("#FDBB2D")
    )

    /**
     * Filled once in onCreate and passed to the usage adapter along with the data.
     */
    var limitedPackages: Set<String> = emptySet()

    val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    val monthFormatter = DateTimeFormatter.ofPattern("LLLL")
    val dayFormatter = DateTimeFormatter.ofPattern("d MMM")

    // Palette colours are handed out to packages in order of first use.
    fun colorFor(packageName: String): Int {
        return colorByPackage.getOrPut(packageName) {
            // getOrPut runs this before inserting, so the size counts only packages already
            // coloured: the first package gets palette[0], the seventh gets palette[6], and the
            // eighth wraps back to palette[0]. A package keeps its colour for the life of the
            // activity.
            palette[colorByPackage.size % palette.size]
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppUsageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyEdgeToEdgeInsets(binding.rootLayout)

        // Initialization runs only while InstalledAppsListRoomUtils.instance is null, so later launches reuse the existing
        // InstalledAppsListRoomUtils.database.
        if (InstalledAppsListRoomUtils.instance == null) {
            InstalledAppsListRoomUtils.instance = InstalledAppsListRoomUtils()
            DatabaseInitializer.initialize(this)
            InstalledAppsListRoomUtils.database = DatabaseInitializer.database
        }

        val childUid = MyApplicationClass.selectedChild
        val db = InstalledAppsListRoomUtils.database

        // If the database is null, the chain yields an empty set; package names that are null are
        // dropped.
        limitedPackages = db?.getInstalledAppsDao()?.getDailyLimitInstallApps(childUid)
            ?.mapNotNull { it.app_package_name }
            ?.toSet()
            ?: emptySet()

        binding.toolbar.captionText.text = getString(R.string.app_usage)
        binding.toolbar.leftIcon.setOnClickListener(AppUsageNavListener(this, 0))
        binding.actionIcon.setOnClickListener(AppUsageNavListener(this, 1))

        val periodOptions = listOf("Daily", "Weekly", "Monthly")
        val popup = PopupMenu(this, binding.periodSelector)
        periodOptions.forEach { popup.menu.add(it) }
        popup.setOnMenuItemClickListener(MenuItemClickListener(this, 1))
        binding.periodSelector.setOnClickListener(
            ClickListenerDispatcher(14, this, popup)
        )
        popup.setOnDismissListener(ArrowResetDismissListener(this))

        binding.primaryActionText.setOnClickListener(AppUsageNavListener(this, 4))
        binding.secondaryActionText.setOnClickListener(AppUsageNavListener(this, 5))

        binding.previousButton.setOnClickListener(AppUsageNavListener(this, 6))
        binding.nextButton.setOnClickListener(AppUsageNavListener(this, 7))

        // Sets up the Daily or period layout for the starting period before the lists are built.
        applyPeriodVisibility(selectedPeriod)

        binding.categoryRecyclerView.layoutManager = LinearLayoutManager(this)
        categoryAdapter = CategoryColorAdapter(
            MultiCaseHandler(
                this,
                17
            )
        )
        binding.categoryRecyclerView.adapter = categoryAdapter

        binding.usageRecyclerView.layoutManager = LinearLayoutManager(this)
        appAdapter = AppUsageAdapter()
        binding.usageRecyclerView.adapter = appAdapter
        // The list starts empty until the loader supplies data.
        appAdapter.updateData(emptyList(), limitedPackages)

        loadUsage(selectedPeriod)
    }

    fun formatDuration(seconds: Int): String {
        // Whole hours, then the leftover minutes; leftover seconds are dropped. 3725 gives h=1,
        // m=2, so "1h 02m"; 59 gives "0m".
        val h = seconds / 3600
        val m = (seconds % 3600) / 60
        return if (h > 0) "%dh %02dm".format(h, m) else "%dm".format(m)
    }


    fun updateDateLabel(period: String) {
        // The else branch covers Monthly and any other value, and shows only the standalone month
        // name, with no year.
        binding.dateRangeText.text = when (period) {
            "Daily" -> startDate.format(DateTimeFormatter.ofPattern("d MMM yyyy"))
            "Weekly" -> "${startDate.format(dayFormatter)} - ${startDate.plusDays(6).format(dayFormatter)}"
            else -> startDate.format(monthFormatter)
        }
    }

    // The next button is only shown once a later period has begun.
    fun updateNextButton() {
        // A window that ends today still hides the button. For Weekly, a startDate six days back
        // gives startDate+6 == today, which is not before today, so hideNext is true. For Monthly,
        // the button appears only once the first of the next month is today or earlier. An unknown
        // period always hides it.
        val hideNext = when (selectedPeriod) {
            "Daily" -> !startDate.isBefore(today)
            "Weekly" -> !startDate.plusDays(6).isBefore(today)
            "Monthly" -> {
                val firstDayOfNextMonth = startDate.withDayOfMonth(1).plusMonths(1)
                firstDayOfNextMonth.isAfter(today)
            }

            else -> true
        }
        // INVISIBLE keeps the button's space, so the layout does not shift when it toggles.
        binding.nextButton.visibility = if (hideNext) View.INVISIBLE else View.VISIBLE
    }

    fun loadUsage(period: String) {
        updateNextButton()
        val childUid = MyApplicationClass.selectedChild
        // Same lazy setup as in onCreate, but for AppUsageRoomUtils. If both instances start null,
        // DatabaseInitializer.initialize is called twice in one launch.
        if (AppUsageRoomUtils.instance == null) {
            AppUsageRoomUtils.instance = AppUsageRoomUtils()
            DatabaseInitializer.initialize(this)
            AppUsageRoomUtils.database = DatabaseInitializer.database
        }
        val repo = AppUsageRoomUtils.instance as AppUsageRoomUtils

        // Runs off the main thread. lifecycleScope cancels the load when the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            AppUsageDataLoader(
                period,
                this@AppUsageActivity, repo, childUid
            ).load()
        }
    }

    fun applyPeriodVisibility(period: String) {
        if (period == "Daily") {
            binding.dailyNavigationLayout.visibility = View.VISIBLE
            binding.periodNavigationLayout.visibility = View.GONE
            binding.periodInfoText.visibility = View.GONE
            binding.periodNoteText.visibility = View.GONE
            // The neighbour labels use dayOfMonth, so they wrap at month edges: if startDate is
            // the 1st, the previous label shows the last day of the month before.
            updateDayNumbers()

            // Runs on every switch to Daily and replaces the earlier listeners, so the day buttons
            // keep one handler each.
            binding.previousDayButton.setOnClickListener(AppUsageNavListener(this, 2))

            binding.nextDayButton.setOnClickListener(AppUsageNavListener(this, 3))

        } else {
            binding.dailyNavigationLayout.visibility = View.GONE
            binding.periodNavigationLayout.visibility = View.VISIBLE
            binding.periodInfoText.visibility = View.VISIBLE
            binding.periodNoteText.visibility = View.VISIBLE
        }
    }

    fun updateDayNumbers() {
        val prev = startDate.minusDays(1)
        val next = startDate.plusDays(1)
        binding.previousDayText.text = prev.dayOfMonth.toString()
        binding.currentDayText.text = startDate.dayOfMonth.toString()
        binding.nextDayText.text = next.dayOfMonth.toString()
    }
}
