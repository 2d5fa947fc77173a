/*
 * Lists the apps of one usage category for the selected child, with the category's total usage
 * time and icon in the header. onCreate reads the category from the intent and loads the child's
 * daily-limit package names from the installed-apps database. It then builds the list from
 * ChartStore.topApps, where an app with a null category counts as "Other". The adapter must be
 * created before filterAppsByCategory runs, because that method reads the lateinit appAdapter.
 */
package app.dalnono.parental.control.parent.features.appUsage.activities

import app.dalnono.parental.control.parent.database.roomUtils.InstalledAppsListRoomUtils
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.enummap.EdgeToEdgeActivity
import app.dalnono.parental.control.parent.databinding.ActivityAppUsageAllCategoryAppsBinding
import database.DatabaseInitializer
import app.usage.adapters.AppUsageAdapter
import chart.ChartStore

class AppUsageAllCategoryAppsActivity : EdgeToEdgeActivity() {
    lateinit var binding: ActivityAppUsageAllCategoryAppsBinding
    private lateinit var appAdapter: AppUsageAdapter
    /**
     * Used when the intent has no "category" extra. It also matches apps whose app_category is
     * null, since those are grouped as "Other".
     */
    var selectedCategory: String = "Other"
    private var installedPackages: Set<String> = setOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        binding = ActivityAppUsageAllCategoryAppsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyEdgeToEdgeInsets(binding.root)

        selectedCategory = intent.getStringExtra("category") ?: "Other"
        intent.getStringExtra("mode")

        // Set up the shared installed-apps database holder on first use
        if (InstalledAppsListRoomUtils.instance == null) {
            InstalledAppsListRoomUtils.instance = InstalledAppsListRoomUtils()
            DatabaseInitializer.initialize(this)
            // InstalledAppsListRoomUtils.instance is set on first use, so later launches skip initialization and reuse the InstalledAppsListRoomUtils.database
            // set here.
            InstalledAppsListRoomUtils.database = DatabaseInitializer.database
        }
        // If the database or DAO is null, the chain yields null and installedPackages ends up
        // empty.
        val dailyLimitInstallApps = InstalledAppsListRoomUtils.database?.getInstalledAppsDao()?.getDailyLimitInstallApps(MyApplicationClass.selectedChild)
        // Null package names are dropped. This set is handed to the adapter together with the
        // filtered rows.
        installedPackages = dailyLimitInstallApps?.mapNotNull { it.app_package_name }?.toSet() ?: emptySet()

        binding.toolbar.captionText.text = getString(R.string.app_usage)

        binding.toolbar.leftIcon.setOnClickListener {
            finish()
        }
        binding.title.text = selectedCategory
        
        // The total is computed once, from whatever ChartStore.topApps holds when the screen is
        // created.
        val totalUsage = getTotalUsageText(selectedCategory)
        binding.total.text = totalUsage
        
        val icon = getCategoryIcon(selectedCategory)
        binding.icon.setImageDrawable(icon)

        binding.back.setOnClickListener {
            finish()
        }

        // This assignment must come before filterAppsByCategory below, which reads appAdapter and
        // would throw if it were still uninitialized.
        appAdapter = AppUsageAdapter()
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = appAdapter

        filterAppsByCategory(selectedCategory)

    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Sums app_usage, counting null as 0 and treating the value as seconds, over the apps in
         * the category. For example, 3725 gives h=1, m=2, so the text is "1h 02m". 125 gives h=0,
         * so the text is "2m". A total of zero or less returns "0m", and 1 to 59 seconds also
         * formats as "0m".
         */
        fun getTotalUsageText(category: String): String {
            val apps = ChartStore.topApps.filter {
                (it.app_category ?: "Other") == category
            }

            val totalSeconds = apps.sumOf { it.app_usage ?: 0 }
            if (totalSeconds <= 0) {
                return "0m"
            }
            // Format usage time
            val h = totalSeconds / 3600
            val m = (totalSeconds % 3600) / 60
            // DEFAULT_INDEX (0) acts as the threshold: hours are shown only when at least one full
            // hour exists.
            val usageTime = if (h > DEFAULT_INDEX) "%dh %02dm".format(h, m) else "%dm".format(m)

            return usageTime

        }
    }
    /**
     * Matching is case-insensitive because the category is lowercased first. Any name not listed
     * falls to the else branch.
     */
    fun getCategoryIcon(category: String): Drawable?  {
        return when (category.lowercase()) {
            "game", "games" -> getDrawable(R.drawable.money)
            "video players & editors", "entertainment" -> getDrawable(R.drawable.communication_icon)
            "communication", "social" -> getDrawable(R.drawable.shopping)
            "education" -> getDrawable(R.drawable.chat)
            "creativity" -> getDrawable(R.drawable.education)
            "productivity" -> getDrawable(R.drawable.browsers)
            else -> getDrawable(2131230942)
        }

    }
    /**
     * If the store is null or empty, the adapter gets an empty list but keeps its current
     * dailyLimitPackages. Otherwise, apps are matched by exact category and sorted by usage,
     * highest first, with null usage values sorting last.
     */
    fun filterAppsByCategory(category: String) {
        val entries = ChartStore.topApps
        if (entries.isNullOrEmpty()) {
            // Handle empty data list
            appAdapter.updateData(emptyList(), appAdapter.dailyLimitPackages)
            return
        }


        // Filter apps by exact category name
        val allApps = entries.filter {
            (it.app_category ?: "Other") == category
        }.sortedByDescending { it.app_usage }

        appAdapter.updateData(allApps, installedPackages)
    }

}
