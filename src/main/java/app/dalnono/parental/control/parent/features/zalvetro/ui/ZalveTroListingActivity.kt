/*
 * Shows the selected child's installed apps for an app-blocking feature, where the parent can
 * switch the feature on or off, choose one of two mutually exclusive options for newly installed
 * apps, search, sort and submit. onCreate binds three observers to view-model LiveData, then after
 * 250 ms loadBlockerState reads the "app_blocker" control model, sets the toggle, fetches
 * installed apps when enabled and parses two option flags from the model's JSON value. Search text
 * is debounced by 350 ms on a shared main-thread handler before updateList filters or sorts the
 * view model's installedApps into the adapter. Submit compares the option flags with their loaded
 * copies to decide whether to send a control-feature update through DashboardViewModel, and posts
 * blockedApps through BlockerViewModel when any are selected.
 */
package app.dalnono.parental.control.parent.features.zalvetro.ui

import adapters.AppBlockerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.ControlsListModel
import app.dalnono.parental.control.parent.models.SetControlFeatureApiModel
import app.dalnono.parental.control.parent.models.zalveTroModels.ZalveTroPostModel
import app.dalnono.parental.control.parent.models.zalveTroModels.InstalledAppsModel
import app.dalnono.parental.control.parent.ui.botoomSheet.SortBottomSheet
import app.enummap.EdgeToEdgeActivity
import com.google.gson.Gson
import app.dalnono.parental.control.parent.databinding.ActivityZalveTroListingBinding
import org.json.JSONArray
import app.util.AppUtils
import app.geofence.tasks.BlockerViewModel
import app.geofence.tasks.DashboardViewModel
import tallaVex.DailyLimitCallback
import zalvetro.ZalveTroStateObserver

/**
 * The activity is its own click, checked-change, editor-action and text-change listener, so every
 * view routes to the overridden methods below, which dispatch on view id.
 */
class ZalveTroListingActivity :
    EdgeToEdgeActivity(),
    View.OnClickListener,
    CompoundButton.OnCheckedChangeListener,
    TextView.OnEditorActionListener,
    TextWatcher {
    private val TAG = "ZalveTroListingActivityLoggerTag"
    val loggerTag get() = TAG

    /**
     * The three observers are assigned in onCreate before any observe call; none is read before
     * then.
     */
    private lateinit var setControlFeatureObserver: Observer<Any?>

    private lateinit var postZalveTroObserver: Observer<Any?>

    private lateinit var installedAppsObserver: Observer<Any?>

    private lateinit var adapter: AppBlockerAdapter

    lateinit var binding: ActivityZalveTroListingBinding
    lateinit var imm: InputMethodManager

    private var controlsListModel: ControlsListModel? = null
    /**
     * Holds 1 when the feature is on and 0 (DEFAULT_FLAG) when off; it is sent as the state in
     * sendControlFeatureUpdate.
     */
    var isFeatureEnabled = DEFAULT_FLAG

    /**
     * Kept so onTextChanged can cancel the previous pending search before scheduling a new one.
     */
    private var searchRunnable: Runnable? = null
    private val searchDelayMillis = 350L

    /**
     * A non-empty value makes updateList filter by name and ignore the chosen sort order.
     */
    var searchText = ""

    /**
     * At most one of these two flags is true after onCheckedChanged runs; onClick compares them
     * with the view model's ORG copies to detect a change.
     */
    private var isAutoBlockNewApps = false
    private var isAskMeToApproveNewApp = false

    var searchIcon = 2131231543

    var requestAction = "lOAD"
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Both this property and getViewModel() return the same BlockerViewModel instance held in
     * viewModel.
     */
    private val zalveTroViewModel
        get() = viewModel

    /**
     * Both view models come from the activity-scoped viewModels() delegate, so they survive
     * configuration changes, which onDestroy relies on.
     */
    val viewModel: BlockerViewModel by viewModels()

    private val blockerViewModel: DashboardViewModel by viewModels()

    /**
     * A single handler is needed so removeCallbacks can find the runnable posted by the previous
     * keystroke.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityZalveTroListingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyEdgeToEdgeInsets(binding.rootLayout)

        // setLoadingState(false) dismisses this dialog 250 ms later; setLoadingState(true) leaves
        // it open.
        showProgressDialog("Loading")

        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager

        binding.inputSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.inputSearch.setImeActionLabel("Search", KeyEvent.KEYCODE_ENTER)

        // Returning false lets the EditText still handle the touch (focus, cursor) after search
        // mode is switched on at finger-up.
        binding.inputSearch.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                setSearchMode(true)
            }
            false
        }

        // The launcher must be registered during onCreate, before the activity is started; its
        // results are only logged.
        activityResultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) { result ->
                Log.v(TAG, "activityResult: $result")
            }

        if (!::adapter.isInitialized) {
            adapter = AppBlockerAdapter()
        }

        // attach layout manager if nothing attached in XML
        if (binding.recyclerview.layoutManager == null) {
            binding.recyclerview.layoutManager = LinearLayoutManager(this)
        }

        // attach adapter if none attached yet
        if (binding.recyclerview.adapter == null) {
            binding.recyclerview.adapter = adapter
        }

        // The same observer class is built with indexes 0, 1 and 2 and bound respectively to
        // controlFeatureResult, zalveTroResult and installedAppsResponseLive.
        setControlFeatureObserver = ZalveTroStateObserver(this, 0)

        postZalveTroObserver = ZalveTroStateObserver(this, 1)

        installedAppsObserver = ZalveTroStateObserver(this, 2)

        blockerViewModel.controlFeatureResult.observe(
            this,
            setControlFeatureObserver,
        )

        getViewModel().installedAppsResponseLive.observe(this, installedAppsObserver)
        getViewModel().zalveTroResult.observe(this, postZalveTroObserver)

        // childId must be set before loadBlockerState runs, because sendControlFeatureUpdate reads
        // it into the request.
        getViewModel().childId = MyApplicationClass.selectedChild

        binding.inputSearch.addTextChangedListener(this)

        binding.inputSearch.setOnEditorActionListener(this)

        binding.imgSorting.setOnClickListener(this)
        binding.includeRef.btnLeft.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        binding.viewPanel.setOnClickListener(this)
        // The second argument is true unless is_blacklisted is exactly 1; for example 0 or any
        // other value gives true.
        adapter.itemClickCallback = { app ->
            Log.v(TAG, "itemClick: $app")
            DailyLimitCallback(this, 4)(app, app.is_blacklisted != 1)
        }

        binding.includeRef.btnRight.text = getString(2131886315)

        // showEmptyState runs after loadBlockerState, so its visibility settings win: with the
        // feature on but installedApps still empty, setLoadingState(true) shows the list and
        // showEmptyState(true) then hides it again.
        Handler(Looper.getMainLooper()).postDelayed(
            Runnable {
                loadBlockerState()

                showEmptyState(getViewModel().installedApps.isEmpty())
            },
            250,
        )
    }

    fun loadBlockerState() {
        // 1. load control model
        controlsListModel = getViewModel().getControlsListModel("app_blocker")

        Log.v(TAG, "controlsModel: ${controlsListModel}")

        // Only a state of exactly 1 enables the feature; any other state, or a null model, gives
        // 0.
        isFeatureEnabled = if (controlsListModel?.state == 1) 1 else 0

        // Apply state
        binding.featureToggle.isChecked = isFeatureEnabled != 0

        // DEFAULT_FLAG is 0, so installed apps are fetched only when the feature is on.
        if (isFeatureEnabled != DEFAULT_FLAG) {
            setLoadingState(true)
            // If feature ON, fetch the app list
            zalveTroViewModel.fetchInstalledApps()
        } else {
            setLoadingState(false)
        }

        // 2. load revc config
        controlsListModel?.value?.let { value ->
            if (value.isNotEmpty()) {
                getViewModel().apply {
                    // The raw JSON text is kept as revc and sent unchanged by
                    // sendControlFeatureUpdate unless updated on submit.
                    revc = value

                    val jsonArray = JSONArray(value)
                    val autoBlock = jsonArray.getJSONObject(0)
                    val askToApprove = jsonArray.getJSONObject(1)

                    // A missing "status" reads as 0, giving false; any non-zero status, such as 1
                    // or 2, gives true.
                    isAutoBlockNewApps = autoBlock.optInt("status", 0) != DEFAULT_FLAG
                    isAskMeToApproveNewApp = askToApprove.optInt("status", 0) != DEFAULT_FLAG

                    // These copies are the baseline onClick compares against to decide whether the
                    // options changed.
                    autoBlockNewAppsORG = isAutoBlockNewApps

                    isAskToApproveNewAppORG = isAskMeToApproveNewApp

                    Log.v(
                        TAG,
                        "isAutoBlockNewApps:$isAutoBlockNewApps | isAskMeToApproveNewApp:$isAskMeToApproveNewApp",
                    )
                }
            }
        }

        updateSwitches()

        // The listener is attached only after featureToggle.isChecked was set above, so loading
        // the initial state does not fire onCheckedChanged and send an update.
        binding.featureToggle.setOnCheckedChangeListener(this)
    }

    /**
     * Shows either the list views or the empty-state layout, and disables submit when the list is
     * empty.
     */
    fun showEmptyState(isEmpty: Boolean) {
        Log.d(TAG, "isEmpty: $isEmpty")
        listOf(binding.imgSorting, binding.mLayout, binding.recyclerview, binding.appListLayout)
            .forEach { it.visibility = if (isEmpty) View.GONE else View.VISIBLE }

        binding.emptyStateLayout.visibility = if (isEmpty) View.VISIBLE else View.GONE

        if (isEmpty) {
            binding.tvEmptyState.text = "No app available at the moment, please try syncing the jr. app"
        }

        binding.btnSubmit.run {
            alpha = if (isEmpty) 0.3f else 1.0f
            isClickable = !isEmpty
        }
    }

    @JvmName("blockerViewModelOf")
    private fun getViewModel() = zalveTroViewModel

    /**
     * With true the list views show and submit is enabled; with false the empty layout shows,
     * submit is dimmed and not clickable, and the progress dialog is dismissed 250 ms later.
     */
    private fun setLoadingState(flag: Boolean) {
        val listState = if (flag) View.VISIBLE else View.GONE
        val emptyTextState = if (flag) View.GONE else View.VISIBLE

        listOf(binding.imgSorting, binding.mLayout, binding.recyclerview, binding.appListLayout)
            .forEach { it.visibility = listState }

        binding.emptyStateLayout.visibility = emptyTextState

        binding.btnSubmit.run {
            alpha = if (flag) 1.0f else 0.3f
            isClickable = flag
        }

        if (!flag) {
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.postDelayed(
                Runnable {
                    dismissDialogOnUiThread()
                },
                250,
            )
        }
    }

    /**
     * While searching, the app-list header and sort button are hidden and the field's end icon is
     * swapped.
     */
    fun setSearchMode(flag: Boolean) {
        Log.v(TAG, "isSearchMode active:$flag")
        val listState = if (flag) View.GONE else View.VISIBLE

        listOf(binding.appListLayout, binding.imgSorting)
            .forEach { it.visibility = listState }

        // searchIcon records the same resource id used for the end drawable below.
        searchIcon = if (flag) 2131231032 else 2131231543

        // 1. Get the start icon drawable
        val rightDrawable = getDrawable(2131231645)

        // 2. Get the end icon drawable, swapped by search mode
        val leftDrawable = if (flag) getDrawable(2131231032) else getDrawable(2131231543)

        binding.inputSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(
            rightDrawable, // Start
            null, // Top (Nothing)
            leftDrawable, // End (Swaps)
            null, // Bottom (Nothing)
        )
    }

    /**
     * Updates the flag for whichever switch changed; only the feature toggle sends anything to the
     * server.
     */
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean,
    ) {
        Log.v(TAG, "isFeatureEnabled: $isChecked")
        when (buttonView?.id) {
            R.id.featureToggle -> {
                requestAction = "PUT"

                isFeatureEnabled = if (isChecked) 1 else 0

                // With no control model or a null feature_id, the method returns before sending,
                // though isFeatureEnabled has already changed.
                val controlFeatureId = controlsListModel?.feature_id ?: return

                sendControlFeatureUpdate()
            }

            R.id.autoBlockSwitch -> {
                isAutoBlockNewApps = isChecked

                // the two options exclude each other
                if (isAskMeToApproveNewApp) isAskMeToApproveNewApp = !isChecked

                updateSwitches()
            }

            R.id.askToApproveSwitch -> {
                isAskMeToApproveNewApp = isChecked

                if (isAutoBlockNewApps) isAutoBlockNewApps = !isChecked

                updateSwitches()
            }
        }
    }

    /**
     * Handles submit, back, the toggle panel and sorting, dispatched by view id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSubmit -> {
                // Submit does nothing while the feature is off.
                if (isFeatureEnabled == 1) {
                    // True when no apps were selected for blocking; then only the option change,
                    // if any, is sent.
                    val isReviewLoadScreenOnly = getViewModel().blockedApps.isEmpty()

                    // True when either option differs from its loaded value; for example loaded
                    // auto=false, ask=true and now auto=true, ask=false gives true.
                    val isRevcUpdate = !(getViewModel().isAskToApproveNewAppORG == isAskMeToApproveNewApp && getViewModel().autoBlockNewAppsORG == isAutoBlockNewApps)

                    requestAction =
                        if (isReviewLoadScreenOnly) "PUT" else "POST"

                    // 1.  update revc
                    if (isRevcUpdate) {
                        // Runs before sendControlFeatureUpdate, which reads getViewModel().revc
                        // when building the request.
                        getViewModel().updateRevcInConfig(
                            isAutoBlockNewApps,
                            isAskMeToApproveNewApp,
                        )

                        sendControlFeatureUpdate()
                    }

                    // skip posting blocked apps if none are selected
                    if (!isReviewLoadScreenOnly) {
                        showProgressDialog("Loading")

                        // The post carries the view model's blockedApps list and the platform name
                        // "android", sent with the session token from AppUtils.
                        val blockAppRequestModel = ZalveTroPostModel(getViewModel().blockedApps, "android")

                        Log.v(TAG, "modeObject: ${Gson().toJson(blockAppRequestModel)}")

                        zalveTroViewModel.postZalveTro(
                            AppUtils.getSessionToken(this@ZalveTroListingActivity),
                            blockAppRequestModel,
                        )

                        dismissDialogOnUiThread()
                    }
                }
            }

            R.id.btnLeft -> {
                finish()
            }

            // Flipping the toggle fires onCheckedChanged, so tapping the panel behaves like
            // tapping the switch.
            R.id.viewPanel -> {
                binding.featureToggle.run {
                    isChecked = !isChecked
                }
            }

            R.id.imgSorting -> {
                // The sheet receives the current sortingBy; its callback stores the chosen value
                // and rebuilds the list.
                SortBottomSheet(
                    getViewModel().sortingBy,
                    { sortBy ->
                        getViewModel().sortingBy = sortBy
                        updateList()
                    },
                ).show(supportFragmentManager, "SortBottomSheet")

                // Clearing the text also fires onTextChanged, which schedules a debounced
                // updateList with an empty query.
                searchText = ""
                binding.inputSearch.setText(searchText)

                setSearchMode(false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Skipped on configuration changes, so the retained view model keeps its lists across
        // recreation.
        if (!isChangingConfigurations) {
            getViewModel().blockedApps.clear()
            getViewModel().installedApps.clear()
        }
    }

    /**
     * Any editor action only hides the keyboard and is consumed; filtering itself is driven by the
     * text watcher.
     */
    override fun onEditorAction(
        textView: TextView?,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        imm.hideSoftInputFromWindow(
            textView?.windowToken,
            0,
        )
        return true
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    /**
     * Typing "a" then "b" within 350 ms cancels the first runnable, so updateList runs once, 350
     * ms after "b", with searchText "ab".
     */
    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        searchText = s?.toString() ?: ""

        // remove previous pending runnable
        searchRunnable?.let { mainHandler.removeCallbacks(it) }

        // create new debounce runnable
        searchRunnable = Runnable { updateList() }

        // schedule new debounce
        mainHandler.postDelayed(searchRunnable!!, searchDelayMillis)
    }

    /**
     * A non-empty search takes precedence over sortingBy, and an empty sortingBy keeps
     * installedApps in its stored order.
     */
    fun updateList() {
        val filteredAndSorted =
            when {
                searchText.isNotEmpty() -> {
                    // Names containing the query, ignoring case, are kept; prefix matches come
                    // first because false sorts before true, then alphabetical by lowercase name,
                    // so "ma" over "Gmail" and "Maps" gives Maps, Gmail.
                    getViewModel()
                        .installedApps
                        .filter { it.app_name?.contains(searchText, ignoreCase = true) == true }
                        .sortedWith(
                            compareBy<InstalledAppsModel> { it.app_name?.startsWith(searchText, ignoreCase = true) != true }
                                .thenBy { it.app_name?.lowercase() },
                        )
                }

                // "Name" sorts case-insensitively with null names last. "Size" sorts size
                // ascending. Any other non-empty value sorts the latest install time first.
                getViewModel().sortingBy.isNotEmpty() ->
                    when (getViewModel().sortingBy) {
                        "Name" -> {
                            getViewModel().installedApps.sortedWith(compareBy(nullsLast(String.CASE_INSENSITIVE_ORDER)) { it.app_name })
                        }

                        "Size" -> {
                            getViewModel().installedApps.sortedBy { it.size }
                        }

                        else -> {
                            getViewModel().installedApps.sortedByDescending { it.apps_time }
                        }
                    }

                else -> {
                    getViewModel().installedApps
                }
            }

        // Update adapter
        adapter.submitList(filteredAndSorted)
    }

    /**
     * The child id, feature id and identifier are built with string templates, so a null value is
     * sent as the text "null".
     */
    private fun sendControlFeatureUpdate() {
        val setControlFeatureApiModel =
            SetControlFeatureApiModel(
                "${getViewModel().childId}",
                "${controlsListModel?.feature_id}",
                "${controlsListModel?.identifier}",
                isFeatureEnabled,
                getViewModel().revc,
            )

        Log.v(TAG, "setControlFeatureApiModel: $setControlFeatureApiModel")

        blockerViewModel.setControlFeature(
            AppUtils.getSessionToken(this),
            setControlFeatureApiModel,
        )
    }

    /**
     * Listeners are detached while isChecked is set so these programmatic changes do not call
     * onCheckedChanged again, then reattached.
     */
    private fun updateSwitches() {
        binding.autoBlockSwitch.setOnCheckedChangeListener(null)
        binding.askToApproveSwitch.setOnCheckedChangeListener(null)

        // update state
        binding.askToApproveSwitch.isChecked = isAskMeToApproveNewApp
        binding.autoBlockSwitch.isChecked = isAutoBlockNewApps

        // re-attach listeners
        binding.autoBlockSwitch.setOnCheckedChangeListener(this)
        binding.askToApproveSwitch.setOnCheckedChangeListener(this)
    }

    override fun afterTextChanged(s: Editable?) {
        // no-op
    }

    /**
     * DEFAULT_FLAG is the 0 value meaning off, used for the feature state and the option statuses.
     */
    companion object {
        const val DEFAULT_FLAG = 0
    }
}
