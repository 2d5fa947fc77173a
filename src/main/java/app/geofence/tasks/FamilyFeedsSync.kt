/*
 * Downloads the family feed for a parent and replaces the locally cached feeds with it, reaching
 * the database through the application instance rather than an activity. Deletion runs before
 * insertion, so after success the table holds only the fetched feeds. Failures leave the table
 * unchanged and are logged.
 */
package app.geofence.tasks

import android.util.Log
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.database.roomUtils.FeedsRoomUtils
import app.dalnono.parental.control.parent.models.FamilyFeedsModel
import app.dalnono.parental.control.parent.models.FeedsResponseModel
import api.getFamilyFeedsCall
import java.util.ArrayList

class FamilyFeedsSync(
    private val repo: AppRepository,
    private val parentId: String
) {

    suspend operator fun invoke() {

        val response =
            repo.apiClient.request {
                getFamilyFeedsCall(parentId)
            }

        val data = response?.data
        if (data is FeedsResponseModel) {

            // Replace the cached feeds with the fetched ones
            FeedsRoomUtils.getInstance(
                MyApplicationClass.instance
            ).deleteAllFeeds()
            FeedsRoomUtils.getInstance(
                MyApplicationClass.instance
            ).insertAllFeeds(
                data.data as ArrayList<FamilyFeedsModel>
            )

            return
        }

        // Only null responses or non-feed data get here; logs the error message if present, else a
        // generic line.
        response?.error?.let {
            Log.d(repo.logTag, "getFamilyFeeds: ${it.message()}")
        } ?: run {
            Log.d(repo.logTag, "getFamilyFeeds: failed ")

        }

    }

}
