/*
 * Presents the category totals held in ChartStore.topCategories as a searchable list ordered by
 * name or by their number. When a category is tapped, it hides the keyboard and hands the category
 * to CategorySelectionHandler. onCreate reads the "mode" extra into timeRange, wires the toolbar,
 * clear and search icons and the keyboard handling, and then loads the categories.
 * filterAndSortCategories is the one path from categories, the search text and sortOption to the
 * adapter. It runs on load, on every text change and whenever an activity started through
 * activityResultLauncher returns.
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

import app.usage.adapters.CategoryIconAdapter
import app.dalnono.parental.control.parent.R
import app.enummap.EdgeToEdgeActivity
import app.ui.binding.SearchBinding
import app.dalnono.parental.control.parent.databinding.inflateSearchBinding
import chart.ChartStore
import lorreTro.AppUsageAllCategoriesClickListener
import lorreTro.CategorySelectionHandler

class AppUsageAllCategoriesActivity : EdgeToEdgeActivity() {

    lateinit var binding: SearchBinding
    var sortOption: String = "Most Used"
    var timeRange: String = "Weekly"
    lateinit var inputMethodManager: InputMethodManager
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var categoryAdapter: CategoryIconAdapter
    /**
     * Each pair holds the category name, which is used for search and for name order, and the
     * number used for the default descending order.
     */
    private var categories: List<Pair<String, Int>> = emptyList()
    var defaultIconResId = R.drawable.category

    /**
     * An empty query keeps every category; otherwise a name must contain the trimmed, lowercased
     * query. For example, ("Games", 120) and ("social", 300) come out as social, Games by default,
     * and as Games, social by name, because name order ignores case. sortOption is trimmed before
     * the comparison.
     */
    fun filterAndSortCategories() {
        // 1. Filter categories based on search query
        val query = binding.searchInput.text?.toString()?.trim()?.lowercase() ?: ""
        val filtered = if (query.isEmpty()) {
            categories
        } else {
            categories.filter { it.first.lowercase().contains(query) }
        }

        // 2. Sort filtered categories based on sortOption
        val sortedList = when (sortOption.trim().lowercase()) {
            "by name", "name" -> filtered.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.first })
            else -> filtered.sortedByDescending { it.second }
        }

        // 3. Update adapter
        categoryAdapter.items = sortedList
        // items is replaced outright, so the whole list has to be redrawn; without this call the
        // RecyclerView would keep showing the previous rows.
        categoryAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate view binding
        binding = inflateSearchBinding(layoutInflater, 1)
        setContentView(binding.root)
        applyEdgeToEdgeInsets(binding.rootLayout)

        // Determine time range mode
        val mode = intent.getStringExtra("mode")
        // A missing extra leaves the default "Weekly"; any other string is stored as it is,
        // without a check.
        timeRange = mode ?: "Weekly"

        // Toolbar settings
        binding.toolbar.captionText.text = getString(R.string.applications)
        binding.toolbar.leftIcon.setOnClickListener { finish() }
        binding.toolbar.rightIcon.setOnClickListener(AppUsageAllCategoriesClickListener(this, 0))
        binding.clearIcon.setOnClickListener { binding.searchInput.setText("") }

        // Setup RecyclerView and adapter with selection handler
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The lambda reads inputMethodManager, which is only assigned further down. This works
        // because the lambda runs on a tap, after onCreate has finished. A new
        // CategorySelectionHandler is built for each tap.
        categoryAdapter = CategoryIconAdapter { category ->
            inputMethodManager.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
            CategorySelectionHandler(this, 0)(category)
        }
        binding.recyclerView.adapter = categoryAdapter

        // Activity result launcher
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { _ ->
            filterAndSortCategories()
        }

        // Keyboard manager
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        // Search box listeners
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                filterAndSortCategories()
            }
        })
        // Returning false keeps the EditText's own touch handling, and the keyboard is requested
        // once per tap, on ACTION_UP.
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

        // Load data from cache
        val cachedData = ChartStore.topCategories
        // With an empty store, categories stays empty and the adapter never receives items, so
        // searches show nothing.
        if (cachedData.isEmpty()) {
            Toast.makeText(this, "No cached data available", Toast.LENGTH_SHORT).show()
        } else {
            categories = cachedData
            filterAndSortCategories()  // pehle call karega load time
        }
    }

    /** The search icon's action: focus the search field and show the keyboard. */
    fun handleAction(activity: Activity) {
        binding.searchInput.requestFocus()
        inputMethodManager.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT)
    }
}
