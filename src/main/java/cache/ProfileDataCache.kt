package cache

import accessibility.NodeInfo
import android.graphics.Rect
import android.os.SystemClock
import androidx.collection.SparseArrayCompat
import androidx.customview.widget.FocusStrategy
import androidx.lifecycle.LiveData
import app.dalnono.parental.control.parent.database.database.AppDatabase
import app.dalnono.parental.control.parent.models.accountApiResponse.Profile
import com.google.android.datatransport.runtime.time.Clock

/**
 * Type 5 makes getTime use elapsed time since boot; other types use wall-clock time. The
 * collection methods ignore type and expect a SparseArrayCompat holding NodeInfo values.
 */
class ProfileDataCache(val type: Int) : Clock,
    FocusStrategy.BoundsAdapter<Any?>, FocusStrategy.CollectionAdapter<Any?, Any?> {

    companion object {
        @JvmField
        var profileCacheCopy: ProfileDataCache? = null
        @JvmField
        var zenvoLioCacheCopy: ProfileDataCache? = null
        @JvmField
        var profileCacheInstance: ProfileDataCache? = null
        @JvmField
        var zenvoLioCacheInstance: ProfileDataCache? = null
        @JvmField
        var profileDatabase: AppDatabase? = null
        @JvmField
        var zenvoLioDatabase: AppDatabase? = null
        @JvmField
        var currentProfileDatabase: AppDatabase? = null
        @JvmField
        var zenvoLioCurrentDatabase: AppDatabase? = null

        @JvmStatic
        fun getCurrentProfile(): Profile? {
            // Null when no current database is set or no profile row exists.
            return currentProfileDatabase?.getUserProfileInfoDao()?.getUserProfileData()
        }

        @JvmStatic
        fun getZenvoLioList(childId: String): LiveData<*>? {
            return zenvoLioCurrentDatabase?.zenvoLioDao()?.getZenvoLioList(childId)
        }

        @JvmStatic
        fun replaceProfile(profile: Profile?) {
            // Deleting first means a null profile leaves the table empty. With no current
            // database, nothing happens.
            currentProfileDatabase?.getUserProfileInfoDao()?.deleteAll()
            profile?.let { currentProfileDatabase?.getUserProfileInfoDao()?.insert(it) }
        }
    }

    /**
     * A collection that is not a SparseArrayCompat, or a value that is not a NodeInfo, throws
     * ClassCastException.
     */
    override fun get(collection: Any?, index: Int): Any? {
        return when (type) {
            else -> ((collection as SparseArrayCompat<*>).valueAt(index) as NodeInfo)
        }
    }
    override fun getTime(): Long {
        return when (type) {
            // Elapsed time since boot is monotonic, so wall-clock changes do not shift it.
            5 -> {SystemClock.elapsedRealtime()}
            else -> {System.currentTimeMillis()}
        }
    }
    override fun obtainBounds(data: Any?, outBounds: Rect) {
        (data as NodeInfo).getBounds(outBounds)
    }
    override fun size(collection: Any?): Int {
        return when (type) {
            else -> ((collection as SparseArrayCompat<*>).size())
        }
    }
}
