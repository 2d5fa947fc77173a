package cache

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.LiveData
import app.dalnono.parental.control.parent.database.database.AppDatabase
import app.dalnono.parental.control.parent.models.accountApiResponse.Profile
import com.google.android.datatransport.runtime.time.Clock
import database.DatabaseInitializer

/**
 * Holders of the app database for the profile, task and web-blocker screens, each set up on first
 * use (type 0 tasks, 1 user journey, 2 current profile, 3 web blocker). Type 5 makes getTime use
 * elapsed time since boot; other types use wall-clock time.
 */
class ProfileDataCache(val type: Int) : Clock {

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

        /** Sets up the current-profile database on first use. */
        @JvmStatic
        fun initDbIfNeeded(context: Context) {
            if (profileCacheCopy == null) {
                profileCacheCopy = ProfileDataCache(2)
                DatabaseInitializer.initialize(context)
                currentProfileDatabase = DatabaseInitializer.database
            }
        }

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

    override fun getTime(): Long {
        return when (type) {
            // Elapsed time since boot is monotonic, so wall-clock changes do not shift it.
            5 -> {SystemClock.elapsedRealtime()}
            else -> {System.currentTimeMillis()}
        }
    }
}
