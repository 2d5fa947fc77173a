/*
 * Presents the app usage entries held in ChartStore.topApps as a searchable list that can be
 * ordered by name or by usage. It also passes the adapter the set of packages that already carry a
 * daily limit for MyApplicationClass.selectedChild. onCreate fills that package set from the Room
 * utility, wires the toolbar, clear and search icons and the keyboard, and then loads the apps.
 * Every later change of the search text, and every return from an activity started through
 * activityResultLauncher, goes back through filterAndSortApps, which rebuilds the shown list.
 * binding, appAdapter and inputMethodManager are lateinit and set in onCreate, so
 * filterAndSortApps and handleAction need onCreate to have run.
 */
package app.dalnono.parental.control.parent.features.appUsage.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager

import app.usage.adapters.AppUsageAdapter
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.database.roomUtils.InstalledAppsListRoomUtils
import app.dalnono.parental.control.parent.models.appUsage.AppUsagesModel
import app.enummap.EdgeToEdgeActivity
import app.ui.binding.SearchBinding
import app.dalnono.parental.control.parent.databinding.inflateSearchBinding
import chart.ChartStore
import lorreTro.AppUsageAllAppsClickListener

class AppUsageAllAppsActivity : EdgeToEdgeActivity() {

    lateinit var binding: SearchBinding
    private lateinit var appAdapter: AppUsageAdapter
    lateinit var inputMethodManager: InputMethodManager
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    var defaultIconResId = R.drawable.category

    var sortOption: String = "Most Used"
    private var apps: List<AppUsagesModel> = emptyList()
    private var selectedPackages: Set<String> = emptySet<String>()

    /**
     * Rebuilds the shown list from the full apps list on every call. The search text is trimmed
     * and lowercased, and an empty query keeps every app. Otherwise only apps whose lowercased
     * name contains the query stay, and apps with a null name drop out. For example, " Chr "
     * becomes "chr" and keeps "Chrome".
     */
    fun filterAndSortApps() {
        val query = binding.searchInput.text?.toString()?.trim()?.lowercase() ?: ""
        val filtered = if (query.isEmpty()) apps else apps.filter { it.app_name?.lowercase()?.contains(query) == true }

        // Only "by name" or "name" (in any case) sorts alphabetically, with null names first. Any
        // other value, including the default "Most Used", sorts by app_usage descending and counts
        // null as 0, so usages 30, null and 90 come out as 90, 30, null.
        val sortedList = when (sortOption.lowercase()) {
            "by name", "name" -> filtered.sortedBy { it.app_name?.lowercase() }
            else -> filtered.sortedByDescending { it.app_usage ?: 0 }
        }

        appAdapter.updateData(sortedList, selectedPackages)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = inflateSearchBinding(layoutInflater, 0)
        setContentView(binding.root)
        applyEdgeToEdgeInsets(binding.rootLayout)

        intent.getStringExtra("mode")

        // Packages of the child's apps that already have a daily limit
        val dailyLimitApps = InstalledAppsListRoomUtils.getInstance(this)
            .getDailyLimitInstallApps(MyApplicationClass.selectedChild)
        // A null result gives an empty set, null package names are skipped and duplicates
        // collapse, so the adapter only receives real package names to mark.
        selectedPackages = dailyLimitApps?.mapNotNull { it.app_package_name }?.toSet() ?: emptySet()


        binding.toolbar.captionText.text = getString(R.string.applications)

        binding.toolbar.leftIcon.setOnClickListener {
            finish()
        }
        binding.toolbar.rightIcon.setOnClickListener(AppUsageAllAppsClickListener(this, 0))
        binding.clearIcon.setOnClickListener {
            binding.searchInput.setText("")
        }

        appAdapter = AppUsageAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = appAdapter
        // Initialize activity result launcher
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { _ ->
            filterAndSortApps()
        }

        // Initialize input method manager
        inputMethodManager = getSystemService(
            INPUT_METHOD_SERVICE
        ) as InputMethodManager

        binding.searchInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Filtering always starts again from the full apps list, so deleting characters
                // brings hidden entries back.
                override fun afterTextChanged(s: Editable?) {
                    filterAndSortApps()
                }
            }
        )

        // Returning false leaves the touch to the EditText itself, so cursor placement and focus
        // still work; the keyboard is only requested on ACTION_UP, once per tap.
        binding.searchInput.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            false
        }

        binding.searchIcon.setOnClickListener {
            binding.searchInput.requestFocus()
            inputMethodManager.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT)
        }

        // Fetch data from cache
        apps = ChartStore.topApps
        // When the store is empty, apps stays empty and the adapter is never filled, so the list
        // stays blank and later searches find nothing.
        if (apps.isEmpty()) {
            Toast.makeText(this, "No cached apps found for this date range", Toast.LENGTH_SHORT).show()
        } else {
            appAdapter.updateData(apps, selectedPackages)
            filterAndSortApps()   // pehle call karega load time
        }
    }

    /** The search icon's action: focus the search field and show the keyboard. */
    fun handleAction(activity: Activity) {
        binding.searchInput.requestFocus()
        inputMethodManager.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT)
    }
}
