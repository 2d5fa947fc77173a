/*
 * Reads and updates children's devices, plan features, task approvals and alert feeds in the
 * shared database. Several getters are aliases of getDeviceById, and string ids for plans, tasks
 * and alerts are parsed to integers here, with unparsable ids turning the call into a no-op or a
 * null result.
 */
package app.dalnono.parental.control.parent.database.roomUtils

import android.content.Context
import app.dalnono.parental.control.parent.database.database.AppDatabase
import database.DatabaseInitializer
import app.dalnono.parental.control.parent.models.BillingPlans
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel

/** The children's devices (device_info) and the plans' features (billing_plans). */
class DashboardRoomUtils {
    companion object {
        var instance: DashboardRoomUtils? = null
        var database: AppDatabase? = null

        /** Creates the holder and opens the app database on first use. */
        fun getInstance(context: Context?): DashboardRoomUtils {
            if (instance == null) {
                instance = DashboardRoomUtils()
                DatabaseInitializer.initialize(context!!)
                // Opens the database only on the first call; later calls need no context.
                database = DatabaseInitializer.database
            }
            return instance!!
        }
    }

    /**
     * The same object as the companion's database, exposed as a property.
     */
    val appDatabase: AppDatabase? get() = database

    /**
     * Returns every stored device, or null when the database was never set.
     */
    fun getDevices(): List<DeviceModel>? = database?.deviceInfoDao()?.getChildInfoData()

    fun getDeviceById(id: Int): DeviceModel? = database?.deviceInfoDao()?.getChildInfoData(id)

    /**
     * getDevice and getChildrenById are aliases of getDeviceById and run the same DAO query.
     */
    fun getDevice(id: Int): DeviceModel? = getDeviceById(id)

    fun getChildrenById(id: Int): DeviceModel? = getDeviceById(id)

    fun updateDeviceInfo(device: DeviceModel) {
        database?.deviceInfoDao()?.update(device)
    }

    /** How many children are active: 0 means none is protected yet. */
    fun isAnyChildActivated(): Int? = database?.deviceInfoDao()?.isAnyChildActivated()

    /** The features of the plan a device is on (its planId is stored as text). */
    fun getPlanData(planId: String?): List<BillingPlans>? =
        planId?.toIntOrNull()?.let { database?.deviceInfoDao()?.getPlanData(it) }

    /**
     * Looks up a plan feature by its identifier string rather than by a plan id.
     */
    fun getPlanDataByIdentifier(identifier: String): BillingPlans? =
        database?.deviceInfoDao()?.getPlanDataByIdentifier(identifier)

    /** Marks the alert's feed as acted on. */
    /** A task approval answered on the alert screen: "Completed" completes the child's task, anything else rejects it. */
    fun updateTaskStatus(childId: Int, taskId: String, status: String) {
        // A taskId that is not a whole number, such as "12a", ends the call without touching the
        // database.
        val id = taskId.toIntOrNull() ?: return
        val dao = database?.tasksDao() ?: return
        // An exact, case-sensitive match: "completed" in lower case rejects the task.
        if (status == "Completed") dao.markTaskCompleted(childId, id) else dao.markTaskReject(childId, id)
    }

    fun clearAlert(alertId: String) {
        // A non-numeric alertId is ignored; otherwise executed is set to 1 and, unlike
        // FeedsRoomUtils.updateFeedStatus, the status is left alone.
        alertId.toIntOrNull()?.let { database?.familyFeedsDao()?.updateFeedExecuted(it, 1) }
    }
}
