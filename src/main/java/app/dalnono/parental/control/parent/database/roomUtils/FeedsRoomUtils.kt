/*
 * Wraps the feed DAO for bulk replacement, marking alerts as executed, a live query of recent
 * feeds and a place-visit lookup. Bulk replacement is deleteAllFeeds followed by insertAllFeeds as
 * two separate calls, so the caller decides their order.
 */
package app.dalnono.parental.control.parent.database.roomUtils

import android.content.Context
import app.dalnono.parental.control.parent.database.database.AppDatabase
import database.DatabaseInitializer
import androidx.lifecycle.LiveData
import app.dalnono.parental.control.parent.models.FamilyFeedsModel

/** The family feed (family_feeds): the children's events and alerts. */
class FeedsRoomUtils {
    companion object {
        var instance: FeedsRoomUtils? = null
        var database: AppDatabase? = null

        /** Creates the holder and opens the app database on first use. */
        fun getInstance(context: Context?): FeedsRoomUtils {
            if (instance == null) {
                instance = FeedsRoomUtils()
                DatabaseInitializer.initialize(context!!)
                // The context is needed only on the first call, where a null one throws.
                database = DatabaseInitializer.database
            }
            return instance!!
        }
    }

    /**
     * Removes every feed row, for all children.
     */
    fun deleteAllFeeds() {
        database?.familyFeedsDao()?.deleteAll()
    }

    fun insertAllFeeds(feeds: ArrayList<FamilyFeedsModel>) {
        database?.familyFeedsDao()?.insertAll(feeds)
    }

    /**
     * Writes executed as given, while updateFeedStatus below always writes 1 together with a
     * status.
     */
    fun updateFeedExecuted(alertId: Int, executed: Int) {
        database?.familyFeedsDao()?.updateFeedExecuted(alertId, executed)
    }

    /** Marks the alert's feed as acted on, with the status of the answer. */
    fun updateFeedStatus(alertId: Int, status: String) {
        database?.familyFeedsDao()?.updateFeedExecutedAndStatus(alertId, 1, status)
    }

    /**
     * fromTime is passed through as a string; the result is null when the database was never set,
     * so observers must handle a missing LiveData.
     */
    fun getLast24HourFeedsForActiveChildrenLiveData(fromTime: String): LiveData<MutableList<FamilyFeedsModel>>? =
        database?.familyFeedsDao()?.getLast24HourFeedsForActiveChildrenLiveData(fromTime)

    /**
     * Passes the arguments to the DAO in order: check-in, check-out, then child id.
     */
    fun getPlaceVisits(checkIn: String, checkOut: String, childId: Int): List<FamilyFeedsModel>? =
        database?.familyFeedsDao()?.getPlaceVisits(checkIn, checkOut, childId)
}
