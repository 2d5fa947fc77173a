/*
 * Shows the selected child's tasks, filtered in memory into pending, completed or overdue views.
 * onCreate builds the screen, routes header and filter clicks and row actions to helper objects
 * that each get this activity and an integer index, makes sure the shared profile cache and
 * database exist, and then observes the child's tasks. Each emission replaces the tasks field and
 * runs applyFilter, which rebuilds the visible list, the caption and the empty state.
 * selectFilterTab restyles the three filter tabs so the chosen one stands out.
 */
package app.dalnono.parental.control.parent.features.task.activities

import adapters.TasksAdapter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.tasks.TasksModel
import app.enummap.EdgeToEdgeActivity
import app.dalnono.parental.control.parent.databinding.ActivityTasksListBinding
import cache.ProfileDataCache
import database.DatabaseInitializer
import tasks.TaskChangeObserver
import tasks.TaskFilter
import tasks.TaskListActionHandler
import tasks.TaskListClickListener
import helpers.AppHelper
import app.geofence.tasks.TaskAlertViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TasksListActivity : EdgeToEdgeActivity() {

    lateinit var binding: ActivityTasksListBinding
    lateinit var taskAdapter: TasksAdapter
    /**
     * Last full list from the database. applyFilter always filters this copy, so switching filters
     * never queries again.
     */
    var tasks: List<TasksModel> = emptyList()
    var currentTask: TasksModel? = null

    /**
     * Both observers are the same class and differ only by the integer passed in.
     */
    private val tasksObserver = TaskChangeObserver(this, 0)
    private val messageObserver = TaskChangeObserver(this, 1)

    val viewModel: TaskAlertViewModel by viewModels()

    val logTag = "DalnonoTasksActivity"

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityTasksListBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        applyEdgeToEdgeInsets(binding.rootLayout)

        binding.headerBinding.captionText.setText(
            getString(R.string.assignments_header)
        )

        // LiveData observers
        viewModel.resultLiveData.observe(this, tasksObserver)
        // With this activity as lifecycle owner, LiveData delivers values only while the activity
        // is at least started, and it drops the observers when the activity is destroyed.
        viewModel.secondaryLiveData.observe(this, messageObserver)

        // Back
        binding.headerBinding.leftIcon.setOnClickListener(TaskListClickListener(this,0))

        // Filter buttons
        binding.spacerView.setOnClickListener(TaskListClickListener(this,1))
        binding.leftGroup.setOnClickListener(TaskListClickListener(this,2))
        binding.rightGroup.setOnClickListener(TaskListClickListener(this,3))
        binding.optionsPanel.setOnClickListener(TaskListClickListener(this,4))

        // RecyclerView
        taskAdapter = TasksAdapter(
            TaskListActionHandler(this,0),
            TaskListActionHandler(this,1)
        )

        binding.itemList.layoutManager =
            LinearLayoutManager(this)

        binding.itemList.adapter = taskAdapter

        // Database init
        if (ProfileDataCache.profileCacheInstance == null) {
            ProfileDataCache.profileCacheInstance = ProfileDataCache(0)
            DatabaseInitializer.initDatabase(this)
            ProfileDataCache.profileDatabase =
                DatabaseInitializer.database

        }

        // Load tasks of the selected child
        val tasksLiveData =
            ProfileDataCache.profileDatabase
                ?.getTasksDao()
                ?.getTasksByChild(
                    MyApplicationClass.selectedChild
                )

        // A null list counts as empty, which leads to the empty panel. Every emission goes back to
        // the pending filter, whatever tab was chosen before.
        tasksLiveData?.observe(this) { list ->
            tasks = list ?: emptyList()
            applyFilter(TaskFilter.PENDING)
        }

    }

    fun applyFilter(filter: TaskFilter) {

        val filtered = tasks.filter { task ->
            when (filter) {

                TaskFilter.PENDING -> {
                    // Pending means not yet completed and a date that AppHelper treats as not
                    // past.
                    AppHelper.isDateNotPast(this, task.date) &&
                            task.is_completed == 0
                }

                TaskFilter.COMPLETED -> {
                    task.is_completed == 1
                }

                // Today's date is formatted and parsed again, which gives its midnight, so the
                // time of day is dropped. A task dated yesterday comes before that midnight and
                // counts as overdue. A task dated today does not. A null parse result or any parse
                // error makes the task not overdue.
                TaskFilter.OVERDUE -> {
                    task.is_completed == 0 &&
                            task.date != null &&
                            try {
                                val format =
                                    SimpleDateFormat(
                                        "yyyy-MM-dd",
                                        Locale.getDefault()
                                    )

                                val taskDate =
                                    format.parse(task.date)!!

                                val today =
                                    SimpleDateFormat(
                                        "yyyy-MM-dd",
                                        Locale.getDefault()
                                    ).format(Date())

                                taskDate.before(
                                    format.parse(today)
                                )
                            } catch (e: Exception) {
                                false
                            }
                }
            }
        }

        // Header update
        when (filter) {
            TaskFilter.PENDING ->
                binding.captionText.text =
                    getString(R.string.upcoming_tasks_header)

            TaskFilter.COMPLETED ->
                binding.captionText.text =
                    getString(R.string.completed_tasks_header)

            TaskFilter.OVERDUE ->
                binding.captionText.text =
                    getString(R.string.overdue_tasks_header)
        }

        // submitList runs only when there are matches. An empty result hides the list but leaves
        // the adapter holding its previous items.
        if (filtered.isEmpty()) {

            binding.itemList.visibility = View.GONE
            binding.listPanel.visibility = View.GONE
            binding.emptyPanel.visibility = View.VISIBLE

        } else {

            binding.itemList.visibility = View.VISIBLE
            binding.listPanel.visibility = View.VISIBLE
            binding.emptyPanel.visibility = View.GONE

            taskAdapter.submitList(filtered)
        }
    }

    /**
     * The three tab labels are first reset to the inactive colour, so only the active one ends up
     * white.
     */
    fun selectFilterTab(active: TextView) {
        listOf(binding.footerText, binding.nameText, binding.valueText)
            .forEach { it.setTextColor(getColor(R.color.colorControls)) }

        active.setTextColor(getColor(R.color.white))

        // Each tab label is paired with its clickable pill. A pill gets the on background only
        // when its label is the active view, so the chosen tab is the only one that looks
        // selected.
        mapOf(
            binding.footerText to  binding.spacerView,
            binding.nameText to  binding.leftGroup,
            binding.valueText to  binding.rightGroup
        ).forEach { (tab, pill) ->
            pill.setBackgroundResource(
                if (tab == active)
                    R.drawable.tg_on
                else
                    R.drawable.tg_off
            )
        }
    }

}
