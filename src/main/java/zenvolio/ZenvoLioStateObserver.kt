/*
 * Reacts to UiState updates from three server operations, with kind choosing which one: 0 deletes
 * selected URLs, 1 changes a feature's visibility, and any other value adds the selected URLs.
 * Each status ordinal is mapped through StatusMappings.resourceStatusMap. Mapped value 1 shows
 * loading, 3 hides it, 4 hides it and shows the error message, and 2 inspects the response code.
 * On 2, a code of 204 brings the local Room data in line, while any other code shows the error
 * message. The database handles are shared statics set up lazily on first use.
 */
package zenvolio

import app.dalnono.parental.control.parent.database.roomUtils.ControlsListRoomUtils
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import android.util.Log
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity
import app.connection.BackgroundTaskRunnable
import cache.ProfileDataCache
import com.google.gson.Gson
import database.DatabaseInitializer
import helpers.AppHelper
import app.state.UiState

/**
 * kind is fixed at construction and selects the operation for every update this observer receives.
 */
class ZenvoLioStateObserver(val activity: ZenvoLioAddUrlActivity, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (this.kind) {
            0 -> {
                // A null state, a null status or an ordinal missing from the map all become -1 and
                // show the unknown-error dialog.
                val resource = value as UiState?

                when (resource?.status?.ordinal?.let { StatusMappings.resourceStatusMap[it] } ?: -1) {
                    -1 -> {
                        activity.hideLoading()

                        AppHelper.showMessageDialog(this.activity, this.activity.getString(R.string.unknown_error))
                        return
                    }
                    1 -> {
                        activity.showLoading("Loading")
                        return
                    }
                    2 -> {
                        activity.hideLoading()

                        // resource cannot be null here, because null maps to -1, so the !! holds.
                        val response = resource!!.code
                        // 204 confirms the deletion, so the local copies are removed as well
                        if (response != null && response.code() == 204) {
                            // Items whose id is null are left out of ids; the selection is read
                            // before selectedUrls and pendingUrls are cleared.
                            val zenvoLioModels = activity.urlAdapter.getSelectedItems()

                            val ids = ArrayList<Int>()

                            for (ZenvoLioModel in zenvoLioModels) {
                                val id = ZenvoLioModel.id
                                if (id != null) {
                                    ids.add(id)
                                }
                            }
                            val binding1 = activity.binding
                            binding1.headerBinding.rightIcon.visibility = View.GONE

                            // An empty ids list, for example when no selected item has an id,
                            // deletes the single model for lastSelectedState instead of a batch.
                            if (ids.isEmpty()) {
                                // The database is set up lazily once, guarded by
                                // zenvoLioCacheCopy. If zenvoLioCurrentDatabase is still null,
                                // the safe calls skip the delete without any error.
                                if (ProfileDataCache.zenvoLioCacheCopy == null) {
                                    ProfileDataCache.zenvoLioCacheCopy = ProfileDataCache(3)
                                    DatabaseInitializer.initDatabase(activity)
                                    ProfileDataCache.zenvoLioCurrentDatabase = DatabaseInitializer.database
                                }

                                val zenvoLioDatabase = ProfileDataCache.zenvoLioCurrentDatabase
                                zenvoLioDatabase?.zenvoLioDao()
                                    ?.deleteZenvoLioModel(activity.lastSelectedState, activity.childId)

                                Log.d("deleteModel-----------", "ZenvoLioRoomUtils: " + activity.lastSelectedState)
                            } else {
                                if (ProfileDataCache.zenvoLioCacheCopy == null) {
                                    ProfileDataCache.zenvoLioCacheCopy = ProfileDataCache(3)
                                    DatabaseInitializer.initDatabase(activity)
                                    ProfileDataCache.zenvoLioCurrentDatabase = DatabaseInitializer.database
                                }

                                val zenvoLioDatabase = ProfileDataCache.zenvoLioCurrentDatabase
                                zenvoLioDatabase?.zenvoLioDao()?.deleteZenvoLioModels(ids, activity.childId)
                            }
                            // The lists are cleared only after a 204, so a failed delete keeps the
                            // user's selection.
                            activity.selectedUrls.clear()
                            activity.pendingUrls.clear()

                            // After a single-model delete this logs an empty array.
                            Log.d("deleteModel-----------", "ZenvoLioRoomUtils: " + Gson().toJson(ids))
                            return
                        }
                        // A null error or a null message is shown as the text "null", because
                        // toString is applied to a nullable value.
                        AppHelper.showMessageDialog(this.activity, resource?.error?.message().toString())
                        return
                    }
                    3 -> {
                        activity.hideLoading()

                        return
                    }
                    4 -> {
                        activity.hideLoading()

                        AppHelper.showMessageDialog(this.activity, resource?.error?.message().toString())
                        return
                    }
                }
                // Reached for any mapped value not handled above, such as a mapping to 0.
                throw NoWhenBranchMatchedException()
            }
            1 -> {
                val resource = value as UiState?

                when (resource?.status?.ordinal?.let { StatusMappings.resourceStatusMap[it] } ?: -1) {
                    -1 -> {
                        activity.hideLoading()

                        AppHelper.showMessageDialog(this.activity, this.activity.getString(R.string.unknown_error))

                        return
                    }
                    1 -> {
                        activity.showLoading("Loading")

                        return
                    }
                    2 -> {
                        activity.hideLoading()

                        val response = resource!!.code
                        if (response != null && response.code() == 204) {
                            // This is a lazy one-time setup guarded by ControlsListRoomUtils.instance being null.
                            if (ControlsListRoomUtils.instance == null) {
                                ControlsListRoomUtils.instance = ControlsListRoomUtils()
                                DatabaseInitializer.initDatabase(activity)
                                ControlsListRoomUtils.database = DatabaseInitializer.database
                            }
                            val str = activity.childId
                            // controlsModel and its identifier must be non-null, or the !! below
                            // throws.
                            val visibleState = activity.controlsModel?.identifier

                            val lastSelectedState = activity.lastVisibleState

                            // Passes the child id, the feature identifier and lastVisibleState to
                            // updateFeatureState before any message is shown.
                            ControlsListRoomUtils.instance!!.updateFeatureState(str, visibleState!!, lastSelectedState)

                            // The message follows the captionText switch as it is now, not
                            // lastVisibleState.
                            if ((activity.binding.captionText as SwitchCompat).isChecked) {

                                AppHelper.showBottomDialog(activity, activity.getString(R.string.browsing_history_visible))

                                return
                            }

                            AppHelper.showBottomDialog(activity, activity.getString(R.string.browsing_history_hidden))
                            return
                        }

                        AppHelper.showMessageDialog(this.activity, resource?.error?.message().toString())
                        return
                    }
                    3 -> {
                        activity.hideLoading()

                        return
                    }
                    4 -> {
                        activity.hideLoading()

                        AppHelper.showMessageDialog(this.activity, resource?.error?.message().toString())
                        return
                    }
                }

                // Thrown for any mapped value the branches above do not handle.
                throw NoWhenBranchMatchedException()
            }
            else -> {
                val resource = value as UiState?

                when (resource?.status?.ordinal?.let { StatusMappings.resourceStatusMap[it] } ?: -1) {
                    -1 -> {
                        activity.hideLoading()

                        AppHelper.showMessageDialog(this.activity, this.activity.getString(R.string.unknown_error))

                        return
                    }
                    1 -> {
                        activity.showLoading("Loading")
                        return
                    }
                    2 -> {
                        // Unlike kinds 0 and 1, loading is hidden here only on a non-204 response.
                        val response = resource!!.code
                        if (response != null && response.code() == 204) {

                            if (ProfileDataCache.zenvoLioCacheCopy == null) {
                                ProfileDataCache.zenvoLioCacheCopy = ProfileDataCache(3)
                                DatabaseInitializer.initDatabase(activity)
                                ProfileDataCache.zenvoLioCurrentDatabase = DatabaseInitializer.database
                            }

                            // selectedUrls is inserted and then cleared together with pendingUrls,
                            // so the next add starts from empty lists.
                            val list = activity.selectedUrls

                            val zenvoLioDatabase = ProfileDataCache.zenvoLioCurrentDatabase
                            zenvoLioDatabase?.zenvoLioDao()?.insertAll(list)

                            list.clear()
                            activity.pendingUrls.clear()
                            val alertDialog = activity.appCompatDelegate

                            alertDialog?.isShowing
                            // The dialog held in appCompatDelegate is dismissed only if it is
                            // non-null.
                            alertDialog?.dismiss()

                            // BackgroundTaskRunnable with kind 6 runs on the main thread 1000 ms
                            // later, after the dialog is dismissed.
                            Handler(Looper.getMainLooper()).postDelayed(
                                BackgroundTaskRunnable(activity, 6),
                                1000
                            )

                            return
                        }

                        activity.hideLoading()
                        AppHelper.showMessageDialog(this.activity, resource?.error?.message().toString())

                        return
                    }
                    3 -> {
                        activity.hideLoading()

                        return
                    }
                    4 -> {
                        activity.hideLoading()

                        AppHelper.showMessageDialog(this.activity, resource?.error?.message().toString())
                        return
                    }
                }

                // Thrown for any mapped value the branches above do not handle.
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
