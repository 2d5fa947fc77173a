/*
 * Carries one deferred database write. The constructor fixes a taskId, the DAO object that owns
 * the needed adapter and the entities to write, and invoke later receives the connection and runs
 * the write on it. invoke switches on taskId, casts the stored context to that task's DAO class
 * and the payload to that task's entity shape, then calls the adapter. Most tasks hand a list to
 * an insert adapter. Tasks 6, 8 and 18 instead hand one model to an update adapter, and task 15
 * hands one model to an insert adapter.
 */
package app.database.bindings

import androidx.sqlite.SQLiteConnection
import app.binding.util.DeviceInfoDaoImpl
import app.dalnono.parental.control.parent.models.tasks.TasksModel
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixModel
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixTypesModel
import app.dalnono.parental.control.parent.models.zalveTroModels.InstalledAppsModel
import app.database.dao.MergedDaoImpl
import app.database.dao.LocationHistoryDaoImpl
import dialogs.CoParentTypesDialog
import java.util.ArrayList

/**
 * The DAO writes of the generated code, one per taskId (3 to 21, the numbers they had in the
 * merged ObleRaTask). Each takes the connection per call, hands the stored entities to the
 * stored DAO's insert or update adapter and returns null.
 */
class DaoWriteTask(
    val taskId: Int, private val context: Any?, private val argument: Any?
) : Function1<Any?, Any?> {

    /**
     * Inside invoke, the parameter named argument is the connection, and it hides the constructor
     * property of the same name. The payload can only be reached as this.argument. A branch that
     * dropped the this. prefix would cast the connection as its entities and throw
     * ClassCastException. Every branch ends in return null, so callers get no row ids, counts or
     * other results back.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        // Values 3 to 20 have their own branch. Every other taskId, including 0, negative numbers
        // and anything above 20, runs the else branch and inserts through AppDao, so an unknown id
        // performs a write instead of failing.
        when (taskId) {
            3 -> {
                // Every branch casts the connection first, so a wrong invoke argument throws
                // ClassCastException before the context or payload is looked at.
                val connection = argument as SQLiteConnection
                // A null or differently typed context fails this cast. The expected class depends
                // on the task: tasks 11 and 12 need DeviceInfoDaoImpl, 14 and 20 need
                // CoParentTypesDialog, 16 needs LocationHistoryDaoImpl, and 19 and the else branch
                // need AppDao.
                val entity = this.context as MergedDaoImpl
                // This generic cast is unchecked. At run time it only confirms a List or null, so
                // elements of the wrong model class are not caught here. A null payload passes the
                // cast and reaches the adapter as null.
                val entities = this.argument as List<Any?>?
                (entity.insertAdapter as ModelInsertAdapter).insert(connection, entities)
                return null
            }

            4 -> {
                val connection = argument as SQLiteConnection
                val entity = this.context as MergedDaoImpl
                val entities = this.argument as List<Any?>?
                (entity.insertAdapter as ModelInsertAdapter).insert(connection, entities)
                return null
            }

            5 -> {
                val connection = argument as SQLiteConnection
                val entity = this.context as MergedDaoImpl
                val entities = this.argument as List<Any?>?
                (entity.insertAdapter as ModelInsertAdapter).insert(connection, entities)
                return null
            }

            6 -> {
                val connection = argument as SQLiteConnection
                val entity = this.context as MergedDaoImpl
                // Update tasks 6, 8 and 18 pass a single nullable model, not a list.
                val entities = this.argument as VeldeLixModel?
                (entity.updateAdapter as MultiTableUpdateAdapter).handle(connection, entities)
                return null
            }

            7 -> {
                val connection = argument as SQLiteConnection
                val entity = this.context as MergedDaoImpl
                val entities = this.argument as List<Any?>?
                (entity.insertAdapter as ModelInsertAdapter).insert(connection, entities)
                return null
            }

            8 -> {
                val connection = argument as SQLiteConnection
                val entity = this.context as MergedDaoImpl
                val entities = this.argument as VeldeLixTypesModel?
                (entity.updateAdapter as MultiTableUpdateAdapter).handle(connection, entities)
                return null
            }

            9 -> {
                val connection = argument as SQLiteConnection
                val entity = this.context as MergedDaoImpl
                val entities = this.argument as List<Any?>?
                (entity.insertAdapter as ModelInsertAdapter).insert(connection, entities)
                return null
            }

            10 -> {
                val connection = argument as SQLiteConnection
                val entity = this.context as MergedDaoImpl
                val entities = this.argument as List<Any?>?
                (entity.insertAdapter as ModelInsertAdapter).insert(connection, entities)
                return null
            }

            11 -> {
                val connection = argument as SQLiteConnection
                // Task 11 is the only task that casts its payload to ArrayList rather than List. A
                // list of another class, such as one built with listOf, fails here even though the
                // same list passes task 12.
                val entity = this.context as DeviceInfoDaoImpl
                // The billing_plans adapter sits in third; task 12 uses second (device_info,
                // OR REPLACE), while single inserts use first (OR ABORT).
                val entities = this.argument as ArrayList<Any?>?
                (entity.third as ModelInsertAdapter).insert(connection, entities)
                return null
            }

            12 -> {
                val connection = argument as SQLiteConnection
                val entity = this.context as DeviceInfoDaoImpl
                val entities = this.argument as List<Any?>?
                (entity.second as ModelInsertAdapter).insert(connection, entities)
                return null
            }

            13 -> {
                val connection = argument as SQLiteConnection
                val entity = this.context as MergedDaoImpl
                val entities = this.argument as List<Any?>?
                (entity.insertAdapter as ModelInsertAdapter).insert(connection, entities)
                return null
            }

            14 -> {
                val connection = argument as SQLiteConnection
                // Tasks 14 and 20 both write through replaceAdapter of the same class. Task 14
                // declares VeldeLixTypesModel elements and task 20 accepts any elements, but after
                // erasure both casts only check for a List.
                val entity = this.context as CoParentTypesDialog
                val entities = this.argument as List<VeldeLixTypesModel?>?
                (entity.replaceAdapter as ModelInsertAdapter).insert(
                    connection, entities
                )
                return null
            }

            15 -> {
                val connection = argument as SQLiteConnection
                val entity = this.context as MergedDaoImpl
                // Task 15 passes one nullable InstalledAppsModel, not a list, to the same
                // insertAdapter property the list tasks use. That adapter therefore receives two
                // payload shapes depending on taskId.
                val entity2 = this.argument as InstalledAppsModel?
                (entity.insertAdapter as ModelInsertAdapter).insert(connection, entity2)
                return null
            }

            16 -> {
                val connection = argument as SQLiteConnection
                val entity = this.context as LocationHistoryDaoImpl
                val entities = this.argument as List<Any?>?
                (entity.insertAdapter as ModelInsertAdapter).insert(connection, entities)
                return null
            }

            17 -> {
                val connection = argument as SQLiteConnection
                val entity = this.context as MergedDaoImpl
                val entities = this.argument as List<Any?>?
                (entity.insertAdapter as ModelInsertAdapter).insert(connection, entities)
                return null
            }

            18 -> {
                val connection = argument as SQLiteConnection
                val entity = this.context as MergedDaoImpl
                val entities = this.argument as TasksModel?
                (entity.updateAdapter as MultiTableUpdateAdapter).handle(connection, entities)
                return null
            }

            19 -> {
                val connection = argument as SQLiteConnection
                // Task 19 runs the same code as the else branch, so taskId 19 and any taskId
                // without a branch write through the same AppDao adapter.
                val entity = this.context as AppDao
                val entities = this.argument as List<Any?>?
                (entity.insertAdapter as ModelInsertAdapter).insert(connection, entities)
                return null
            }

            20 -> {
                val connection = argument as SQLiteConnection
                val entity = this.context as CoParentTypesDialog
                val entities = this.argument as List<Any?>?
                (entity.replaceAdapter as ModelInsertAdapter).insert(connection, entities)
                return null
            }

            else -> {
                val connection = argument as SQLiteConnection
                val entity = this.context as AppDao
                val entities = this.argument as List<Any?>?
                (entity.insertAdapter as ModelInsertAdapter).insert(connection, entities)
                return null
            }
        }
    }
}
