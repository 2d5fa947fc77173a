/*
 * Observes UiState updates for CoParentsListActivity and copies successful server results into the
 * local database. Id 0 reads a VeldeLixResponse and replaces the stored co-parents. Any other id
 * reads a VeldeLixTypeResponse and replaces the stored co-parent types. Both branches share the
 * same one-time CoParentsRoomUtils setup. They also share the failure handling: FAILED only closes
 * the dialog, ERROR also shows the message, and a null status shows a server-error toast.
 */
package veldelix.callbacks

import app.dalnono.parental.control.parent.database.roomUtils.CoParentsRoomUtils
import android.widget.Toast
import androidx.lifecycle.Observer
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.coParents.activities.CoParentsListActivity
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixResponse
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixTypeResponse
import app.util.ParentUtils
import helpers.AppHelper
import database.DatabaseInitializer
import app.state.ResourceStatus
import app.state.UiState

class CoParentsSyncObserver(
    val activity: CoParentsListActivity,
    val id: Int
) : Observer<UiState?> {
    override fun onChanged(result: UiState?) {
        when (id) {
            0 -> {
                val i = CoParentsListActivity.DEFAULT_INDEX
                // The status is null both when result is null and when it carries no status, and
                // both cases reach the null branch.
                when (result?.status) {
                    ResourceStatus.FAILED -> {
                        activity.dismissDialogOnUiThread()
                    }

                    ResourceStatus.SUCCESS -> {
                        // Set up the shared database holder on first use
                        if (CoParentsRoomUtils.instance == null) {
                            // The null check on CoParentsRoomUtils.instance makes this setup run once. CoParentsRoomUtils.database is read
                            // from DatabaseInitializer.database only after initDatabase has run.
                            CoParentsRoomUtils.instance = CoParentsRoomUtils()
                            DatabaseInitializer.initDatabase(activity)
                            CoParentsRoomUtils.database = DatabaseInitializer.database
                        }
                        // A null result, null data or missing co_parents skips the write and
                        // leaves stored rows as they were. Data of another type throws on this
                        // cast.
                        val data = (result?.data as VeldeLixResponse?)?.co_parents
                        data?.let {
                            // clearAll runs before insertAll, so the table ends up holding only
                            // the server's list, and an empty list leaves it empty.
                            CoParentsRoomUtils.database?.getVeldeLixDao()?.clearAll()
                            CoParentsRoomUtils.database?.getVeldeLixDao()?.insertAll(it)
                        }
                        // Only the co-parent branch sets isBusy, and nothing in this observer
                        // resets it.
                        ParentUtils.isBusy = true
                    }

                    ResourceStatus.LOADING -> {

                    }

                    ResourceStatus.ERROR -> {
                        activity.dismissDialogOnUiThread()
                        // If message() yields null, toString on the nullable value produces the
                        // text "null" instead of throwing.
                        AppHelper.showMessageDialog(
                            activity,
                            result?.error?.message().toString()
                        )
                    }

                    null -> {
                        activity.dismissDialogOnUiThread()
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.server_error),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    else -> {}
                }
            }
            else -> {
                // Same flow as id 0, but for co-parent types, and ParentUtils.isBusy is left
                // alone.
                val i = CoParentsListActivity.DEFAULT_INDEX
                when (result?.status) {
                    ResourceStatus.FAILED -> {

                        activity.dismissDialogOnUiThread()
                    }

                    ResourceStatus.SUCCESS -> {
                        // Set up the shared database holder on first use
                        if (CoParentsRoomUtils.instance == null) {
                            CoParentsRoomUtils.instance = CoParentsRoomUtils()
                            DatabaseInitializer.initDatabase(activity)
                            CoParentsRoomUtils.database = DatabaseInitializer.database
                        }
                        // Null data or missing co_parent_types skips the write, while data of
                        // another type throws on the cast.
                        val data = (result?.data as VeldeLixTypeResponse?)?.co_parent_types
                        data?.let {
                            CoParentsRoomUtils.database?.getVeldeLixTypesDao()?.clearAll()
                            CoParentsRoomUtils.database?.getVeldeLixTypesDao()?.insertAll(it)
                        }
                    }

                    ResourceStatus.LOADING -> {}

                    ResourceStatus.ERROR -> {
                        activity.dismissDialogOnUiThread()
                        AppHelper.showMessageDialog(
                            activity,
                            result?.error?.message().toString()
                        )
                    }

                    null -> {
                        activity.dismissDialogOnUiThread()
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.server_error),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    else -> {}
                }
            }
        }
    }
}
