/*
 * Provides the screen for creating a new task or editing a stored one, collecting a title, a due
 * date, a reward in minutes and an icon. onCreate loads the task when the "edit" extra is set,
 * fills the form, and wires up the date dialog, the snapping reward picker, the example-name chips
 * and the icon grid. Each control writes into the fields selectedDate, rewardMinutes or
 * selectedIcon. saveTask checks those fields and hands them to TaskAlertViewModel, whose taskSaved
 * LiveData closes the screen after a successful save. The icon grid is rebuilt from scratch after
 * every icon pick and every expand or collapse.
 */
package app.dalnono.parental.control.parent.features.task.activities

import adapters.RewardPickerAdapter
import android.app.DatePickerDialog
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.tasks.TasksModel
import app.enummap.EdgeToEdgeActivity
import cache.ProfileDataCache
import com.google.android.flexbox.FlexboxLayout
import app.dalnono.parental.control.parent.databinding.ActivityEditTaskBinding
import android.widget.Toast
import helpers.AppHelper
import database.DatabaseInitializer
import app.util.AppUtils
import app.geofence.tasks.TaskAlertViewModel
import java.time.LocalDate

class EditTaskActivity : EdgeToEdgeActivity() {
    val viewModel: TaskAlertViewModel by viewModels()
    /**
     * Loaded only in edit mode; saveTask calls editTask whenever this is non-null and addTask
     * otherwise, even if editMode was later cleared.
     */
    var task: TasksModel? = null
    /**
     * Holds "yyyy-MM-dd" text from the date dialog or the stored task; empty means no date has
     * been chosen, which saveTask rejects unless editMode is set.
     */
    var selectedDate = ""
    /**
     * Minutes of reward; replaced by the stored reward in edit mode and by the snapped picker
     * value after each scroll.
     */
    var rewardMinutes = 5
    /**
     * Starts from the "edit" extra and is cleared for past or completed tasks, which makes a newly
     * picked date mandatory in saveTask.
     */
    var editMode = false
    lateinit var binding: ActivityEditTaskBinding
    /**
     * One of the iconNames keys, or null until the user picks an icon or one is loaded from the
     * task.
     */
    var selectedIcon: String? = null
    var showAllIcons: Boolean = false

    // 👉 Predefined example task names
    private val defaultTaskNames = listOf(
        "Learn 5 new words in Spanish",
        "Read a Book",
        "Learn a poem",
        "Take a walk",
        "Clean up your room"
    )

    // 👉 Predefined icons
    private val iconNames = listOf(
        "task_icon_1", "task_icon_2", "task_icon_3", "task_icon_4", "task_icon_5",
        "task_icon_6", "task_icon_7", "task_icon_8", "task_icon_9", "task_icon_10",
        "task_icon_11", "task_icon_12", "task_icon_13", "task_icon_14", "task_icon_15",
        "task_icon_16", "task_icon_17", "task_icon_18", "task_icon_19", "task_icon_20",
        "task_icon_21", "task_icon_22", "task_icon_23", "task_icon_24"
    )

    /**
     * Drawable for an icon while it is the selected one; secondaryIconIds below uses the same keys
     * for icons that are not selected.
     */
    private val primaryIconIds = mapOf(
        "task_icon_1" to R.drawable.task_icon_1,
        "task_icon_2" to R.drawable.task_icon_2,
        "task_icon_3" to R.drawable.task_icon_3,
        "task_icon_4" to R.drawable.task_icon_4,
        "task_icon_5" to R.drawable.task_icon_5,
        "task_icon_6" to R.drawable.task_icon_6,
        "task_icon_7" to R.drawable.task_icon_7,
        "task_icon_8" to R.drawable.task_icon_8,
        "task_icon_9" to R.drawable.task_icon_9,
        "task_icon_10" to R.drawable.task_icon_10,
        "task_icon_11" to R.drawable.task_icon_11,
        "task_icon_12" to R.drawable.task_icon_12,
        "task_icon_13" to R.drawable.task_icon_13,
        "task_icon_14" to R.drawable.task_icon_14,
        "task_icon_15" to R.drawable.task_icon_15,
        "task_icon_16" to R.drawable.task_icon_16,
        "task_icon_17" to R.drawable.task_icon_17,
        "task_icon_18" to R.drawable.task_icon_18,
        "task_icon_19" to R.drawable.task_icon_19,
        "task_icon_20" to R.drawable.task_icon_20,
        "task_icon_21" to R.drawable.task_icon_21,
        "task_icon_22" to R.drawable.task_icon_22,
        "task_icon_23" to R.drawable.task_icon_23,
        "task_icon_24" to R.drawable.task_icon_24
    )

    private val secondaryIconIds = mapOf(
        "task_icon_1" to R.drawable.task_icon_s_1,
        "task_icon_2" to R.drawable.task_icon_s_2,
        "task_icon_3" to R.drawable.task_icon_s_3,
        "task_icon_4" to R.drawable.task_icon_s_4,
        "task_icon_5" to R.drawable.task_icon_s_5,
        "task_icon_6" to R.drawable.task_icon_s_6,
        "task_icon_7" to R.drawable.task_icon_s_7,
        "task_icon_8" to R.drawable.task_icon_s_8,
        "task_icon_9" to R.drawable.task_icon_s_9,
        "task_icon_10" to R.drawable.task_icon_s_10,
        "task_icon_11" to R.drawable.task_icon_s_11,
        "task_icon_12" to R.drawable.task_icon_s_12,
        "task_icon_13" to R.drawable.task_icon_s_13,
        "task_icon_14" to R.drawable.task_icon_s_14,
        "task_icon_15" to R.drawable.task_icon_s_15,
        "task_icon_16" to R.drawable.task_icon_s_16,
        "task_icon_17" to R.drawable.task_icon_s_17,
        "task_icon_18" to R.drawable.task_icon_s_18,
        "task_icon_19" to R.drawable.task_icon_s_19,
        "task_icon_20" to R.drawable.task_icon_s_20,
        "task_icon_21" to R.drawable.task_icon_s_21,
        "task_icon_22" to R.drawable.task_icon_s_22,
        "task_icon_23" to R.drawable.task_icon_s_23,
        "task_icon_24" to R.drawable.task_icon_s_24
    )

    /**
     * ui component observers
     */
    private val stateObserver = Observer<Pair<Boolean, TasksModel?>> { pair ->
        if (pair.first && pair.second != null) {
            // Closes only when the result reports success and carries a task; any other result
            // keeps the form open.
            finish()
        }
    }

    /**
     * Replaces the whole chip row with the emitted names, including the defaults added in
     * onCreate; each chip routes its name through selectTaskName.
     */
    private val itemsObserver = Observer<List<String>> { items ->
        binding.exampleTasksLayout.removeAllViews()
        items.forEach { name ->
            val chip = TextView(this).apply {
                text = name
                setPadding(24, 12, 24, 12)
                setBackgroundResource(R.drawable.bg_chip_example)
                setTextColor(resources.getColor(R.color.text, theme))
                textSize = 14f
                setOnClickListener { selectTaskName(name) }
            }

            val layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(8, 8, 8, 8)
            }

            binding.exampleTasksLayout.addView(chip, layoutParams)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditTaskBinding.inflate(layoutInflater)

        setContentView(binding.rootLayout)
        applyEdgeToEdgeInsets(binding.rootLayout)
        // Falls back to 0 when no id is passed.
        val selectedTask = intent.getIntExtra("selected_task", 0)
        editMode = intent.getBooleanExtra("edit", false) == true
        if (editMode) {
            // set up the shared database on first use
            if (ProfileDataCache.profileCacheInstance == null) {
                // Creates the cache and opens the database only when no cache instance exists yet,
                // so the DAO below has a database to query.
                ProfileDataCache.profileCacheInstance = ProfileDataCache(0)
                DatabaseInitializer.initialize(this)
                ProfileDataCache.profileDatabase = DatabaseInitializer.database
            }
            // Looks up the task for MyApplicationClass.selectedChild; task stays null if the
            // database is missing or no row matches, and saveTask then adds a new task.
            task = ProfileDataCache.profileDatabase?.tasksDao()
                ?.getChildTaskModel(MyApplicationClass.selectedChild, selectedTask)
        }

        // View model observations
        viewModel.selectedDateText.observe(this, dateObserver)
        // dateObserver is a property initializer, so it is already assigned here even though it is
        // declared after onCreate.
        viewModel.selectedTaskNames.observe(this, itemsObserver)
        viewModel.taskSaved.observe(this, stateObserver)

        binding.toolbar.captionText.text = getString(R.string.tasks)
        if (editMode) {
            task?.let { t ->
                binding.taskNameInput.setText(t.name ?: "")
                // Stored reward is in seconds and integer division gives minutes, e.g. 900 becomes
                // 15; a null reward falls back to 600, i.e. 10 minutes.
                val min = (t.reward ?: 600) / 60
                rewardMinutes = min
                // A task whose date is past, or one that is completed, leaves edit mode without
                // loading its date, so the user must pick a new date; its name, reward and icon
                // are still shown.
                if (AppHelper.isDateNotPast(this, t.date)) {
                    if (t.is_completed == 1) {
                        editMode = false
                    } else {
                        selectedDate = t.date ?: ""
                        binding.dateText.text = AppUtils.formatDate(selectedDate)
                    }
                } else editMode = false
                selectedIcon = t.icon
            }
        }

        binding.toolbar.leftIcon.setOnClickListener {
            finish()
        }

        binding.saveButton.setOnClickListener {
            saveTask()
        }

        binding.dateLayout.setOnClickListener {
            // The dialog always opens on today's date; its month index is zero-based, which is why
            // the callback adds 1 before formatting.
            DatePickerDialog(
                this,
                { _, y, m, d ->
                    selectedDate = "%04d-%02d-%02d".format(y, m + 1, d)
                    binding.dateText.text = AppUtils.formatDate(selectedDate)
                },
                LocalDate.now().year,
                LocalDate.now().monthValue - 1,
                LocalDate.now().dayOfMonth
            ).show()
        }

        val rewardValues = listOf(5, 10, 15, 20, 25, 30)
        // LinearSnapHelper settles the item nearest the centre, so the null pads at both ends let
        // 5 and 30 reach the centre too.
        val paddedValues = listOf<Int?>(null) + rewardValues + listOf<Int?>(null)
        val selectedMinutes = rewardMinutes
        val lm = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rewardRecyclerView.layoutManager = lm

        // The click callback does nothing; the reward is taken from the scroll listener below
        // instead.
        val adapter = RewardPickerAdapter(paddedValues, selectedMinutes) { }
        binding.rewardRecyclerView.adapter = adapter  // set adapter exactly once

        val helper = LinearSnapHelper()
        helper.attachToRecyclerView(binding.rewardRecyclerView)

        // bring the current reward to the middle of the picker
        binding.rewardRecyclerView.post {
            // With rewardMinutes 10 the index is 2, so position 1 (value 5) is placed first and 10
            // comes next. Position 0 is a null pad, so any value found has an index above 0. A
            // value not in the list, such as 7, gives -1 and no scroll happens.
            val index = paddedValues.indexOf(selectedMinutes)
            if (index > 0) {
                lm.scrollToPositionWithOffset(index - 1, 0)
            }
        }

        // take the snapped reward once scrolling stops
        binding.rewardRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapView = helper.findSnapView(lm) ?: return
                    val snapPos = lm.getPosition(snapView)
                    // Settling on a null pad returns early, so rewardMinutes keeps its previous
                    // value.
                    val realValue = paddedValues.getOrNull(snapPos) ?: return

                    rewardMinutes = realValue
                    adapter.setSelectedPosition(snapPos)
                }
            }
        })

        // add frequently used task names
        binding.exampleTasksLayout.removeAllViews()
        // Builds the default chips the same way itemsObserver does, and itemsObserver later
        // replaces them.
        for (taskName in defaultTaskNames) {
            val chip = TextView(this).apply {
                text = taskName
                setPadding(24, 12, 24, 12)
                setBackgroundResource(R.drawable.bg_chip_example)
                setTextColor(resources.getColor(R.color.text, theme))
                textSize = 14f
                setOnClickListener { selectTaskName(taskName) }
            }

            val layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(8, 8, 8, 8)
            }

            binding.exampleTasksLayout.addView(chip, layoutParams)
        }

        refreshIconGrid()
    }

    /**
     * use while selecting example task names
     */
    private fun selectTaskName(taskName: String) {
        // Only forwards to the view model; any change to the screen comes back through the
        // LiveData it updates.
        viewModel.selectTaskName(taskName)
    }

    /**
     * date observer
     */
    private val dateObserver = Observer<String?> {
        // Writes each value of selectedDateText into the task name field; setTextKeepState keeps
        // the current selection while the text is replaced.
        binding.taskNameInput.setTextKeepState(it)
    }

    /**
     * save/edit task
     */
    private fun saveTask() {
        // A title of only spaces trims to empty and is rejected.
        val title = binding.taskNameInput.text.toString().trim()

        if (title.isEmpty())
            Toast.makeText(this, getString(R.string.enter_task_title), Toast.LENGTH_SHORT).show()
        else if (selectedDate.isEmpty() && !editMode)
            Toast.makeText(this, getString(R.string.select_a_date), Toast.LENGTH_SHORT).show()
        else {
            if (task == null)
                viewModel.addTask(title, rewardMinutes, selectedDate, selectedIcon.toString())
            else
                viewModel.editTask(title, rewardMinutes, selectedDate, task, selectedIcon.toString())
        }
    }

    /**
     * task icon view advanced
     */

    fun refreshIconGrid() {
        binding.iconsLayout.removeAllViews()
        // Collapsed mode shows only the first 12 of the 24 icons.
        val iconsToShow = if (showAllIcons) iconNames else iconNames.take(12)

        // Keeps the selected icon visible when collapsed: picking task_icon_20 gives task_icon_20
        // followed by task_icon_1 to task_icon_11, so 12 icons in total.
        val displayedIcons = if (!showAllIcons && selectedIcon != null && selectedIcon !in iconsToShow) {
            listOf(selectedIcon!!) + iconNames.filter { it != selectedIcon }.take(11)
        } else {
            iconsToShow
        }

        // Converts 48 dp to pixels, e.g. 144 px at a display density of 3.
        val iconSizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 48f, resources.displayMetrics
        ).toInt()

        displayedIcons.forEach { iconName ->
            val imageView = ImageView(this).apply {
                layoutParams = FlexboxLayout.LayoutParams(
                    iconSizePx, iconSizePx
                ).apply {
                    setMargins(8, 8, 8, 8)
                }
                scaleType = ImageView.ScaleType.FIT_CENTER
                val isSelected = iconName == selectedIcon
                // The selected icon gets its primary drawable and the rest get secondary ones; a
                // name missing from a map gives resource 0.
                val iconResId = if (isSelected) primaryIconIds[iconName] ?: 0
                else secondaryIconIds[iconName] ?: 0
                setImageResource(iconResId)
                setOnClickListener { selectIcon(iconName) }
                // The tag carries the icon key so the view can be matched back to its name.
                tag = iconName
            }
            binding.iconsLayout.addView(imageView)
        }

        if (showAllIcons) binding.showMoreText.text = "Show Less"
        else binding.showMoreText.text = "Show More"
        // The listener is set again on every rebuild; each tap flips the mode and redraws the
        // grid.
        binding.showMoreText.setOnClickListener {
            showAllIcons = !showAllIcons
            refreshIconGrid()
        }
    }

    /**
     * Rebuilding the whole grid moves the primary drawable to the new pick and, when collapsed,
     * may move it to the front.
     */
    private fun selectIcon(iconName: String) {
        selectedIcon = iconName
        refreshIconGrid()
    }
}
