/*
 * Keeps one LiveData per task call and launches each call in viewModelScope, with this view model
 * (as ApiViewModel) and the session token. addTask and editTask first put the task in savedTask.
 * taskSaved then follows the call results through to the local table before it reports the save.
 */
package app.geofence.tasks

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.database.roomUtils.TasksRoomUtils
import app.dalnono.parental.control.parent.models.tasks.TaskResponse
import app.dalnono.parental.control.parent.models.tasks.TasksModel
import app.network.ApiRepository
import app.state.ResourceStatus
import app.state.UiState
import app.util.AppUtils
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The tasks in this package name this view model ApiViewModel. */
typealias ApiViewModel = TaskAlertViewModel

/**
 * The children's tasks: list, create, edit, delete, switch on/off, approve and reject. Each task class of this
 * package posts its call's state to the LiveData it names.
 */
class TaskAlertViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Three names for one repository.
     */
    val repo = ApiRepository(20)
    val apiRepository = repo
    val apiClient = repo

    val tasksLiveData = MutableLiveData<UiState?>()
    val createTaskResult = MutableLiveData<UiState?>()
    val resultLiveData = MutableLiveData<UiState?>()
    val primaryLiveData = MutableLiveData<UiState?>()
    val secondaryLiveData = MutableLiveData<UiState?>()
    val actionLiveData = MutableLiveData<UiState?>()
    val stateLiveData = MutableLiveData<UiState?>()
    /**
     * These are the same objects as actionLiveData and stateLiveData.
     */
    val taskCompleted get() = actionLiveData
    val taskRejected get() = stateLiveData
    val taskState = MutableLiveData<UiState?>()
    val taskErrorState = MutableLiveData<UiState?>()

    /** The example name picked in the task editor, which fills its name field. */
    val selectedDateText = MutableLiveData<String?>()
    val selectedTaskNames = MutableLiveData<List<String>>()

    /**
     * The task last added or edited. taskSaved hands it on, and an accepted edit writes it to the
     * local table.
     */
    private var savedTask: TasksModel? = null

    /**
     * (true, task) once the server took a new task and the child's tasks were fetched and stored, or took an
     * edited task and it was written back; the editor then closes.
     */
    val taskSaved = MediatorLiveData<Pair<Boolean, TasksModel?>>().apply {
        addSource(createTaskResult) {
            // Only an answer without a body starts the fetch of the child's tasks. LOADING, ERROR
            // or a SUCCESS with a body start nothing.
            if (it?.status == ResourceStatus.SUCCESS_NO_RESPONSE) viewModelScope.launch { TasksFetch(this@TaskAlertViewModel, token()).invoke() }
        }
        // Any TaskResponse with a task list replaces the stored tasks. The table is cleared first,
        // so tasks gone from the server don't stay. It then emits (true, savedTask), even for a
        // plain list load; savedTask is null if nothing was added or edited.
        addSource(tasksLiveData) { state ->
            (state?.data as? TaskResponse)?.tasks?.let { TasksRoomUtils.getInstance(application).apply { clearAllTasks(); insertAllTasks(it) } }
                ?.let { value = true to savedTask }
        }
        addSource(primaryLiveData) {
            // Only an edit accepted without a body counts; any other state changes nothing.
            if (it?.status != ResourceStatus.SUCCESS_NO_RESPONSE) return@addSource
            // getInstance runs before TasksRoomUtils.database is read; its return value is not
            // used.
            TasksRoomUtils.getInstance(application)
            savedTask?.let { task -> TasksRoomUtils.database?.tasksDao()?.updateTask(task) }
            value = true to savedTask
        }
    }

    private fun token() = AppUtils.getSessionToken(getApplication())

    fun selectTaskName(name: String) { selectedDateText.value = name }

    fun addTask(title: String, minutes: Int, date: String, icon: String) {
        // The reward is kept in seconds: 15 minutes become 900. child_id comes from the selected
        // child, and the task starts active.
        savedTask = TasksModel(child_id = MyApplicationClass.selectedChild, name = title, reward = minutes * 60, date = date, icon = icon, is_active = 1)
        viewModelScope.launch { PostJsonTask(this@TaskAlertViewModel, token(), taskJson(savedTask!!).toString()).run() }
    }

    fun editTask(title: String, minutes: Int, date: String, task: TasksModel?, icon: String) {
        // Changes the passed task in place, so the caller's object holds the new values before the
        // server answers. savedTask is that same object.
        savedTask = task?.apply { name = title; reward = minutes * 60; this.date = date; this.icon = icon }
        // A null task throws at task!!. The edit JSON is the create JSON plus the task's "id".
        viewModelScope.launch { postJsonToPrimaryChannel(this@TaskAlertViewModel, token(), taskJson(task!!).put("id", task.id).toString()) }
    }

    /**
     * child_id is always the selected child and is_active is always 1, whatever the task object
     * holds.
     */
    private fun taskJson(task: TasksModel) = JSONObject().put("name", task.name).put("reward", task.reward).put("date", task.date)
        .put("icon", task.icon).put("child_id", MyApplicationClass.selectedChild).put("is_active", 1)

    /**
     * Here the caller builds the JSON and passes the token, unlike addTask and editTask.
     */
    fun makeCompleteNewTaskPostJsonRequest(token: String, json: String) {
        viewModelScope.launch { PostJsonLiveData(this@TaskAlertViewModel, token, json).invoke() }
    }

    fun makeReActivateNewTaskPostJson(token: String, json: String) {
        viewModelScope.launch { postJsonToStateChannel(this@TaskAlertViewModel, token, json) }
    }
}
