/*
 * Reads and writes the parent's stored profile through the profile DAO, using a lazily created
 * holder and a companion database reference that getInstance fills once from DatabaseInitializer.
 * getUserProfile gives a one-off snapshot and getUserProfileLiveData an observable one. Both are
 * null while the database field is unset.
 */
package app.dalnono.parental.control.parent.database.roomUtils

import android.content.Context
import app.dalnono.parental.control.parent.database.database.AppDatabase
import database.DatabaseInitializer
import androidx.lifecycle.LiveData
import app.dalnono.parental.control.parent.models.accountApiResponse.Profile

/** The parent's own profile (profile_info, one row). */
class UserProfileRoomUtils {
    companion object {
        var instance: UserProfileRoomUtils? = null
        var database: AppDatabase? = null

        /** Creates the holder and opens the app database on first use. */
        fun getInstance(context: Context?): UserProfileRoomUtils {
            if (instance == null) {
                instance = UserProfileRoomUtils()
                DatabaseInitializer.initialize(context!!)
                database = DatabaseInitializer.database
            }
            return instance!!
        }
    }

    fun getUserProfile(): Profile? = database?.userProfileInfoDao()?.getUserProfileData()

    /**
     * Gives the same snapshot as getUserProfile, since it only delegates to it.
     */
    fun getCurrentProfile(): Profile? = getUserProfile()

    fun getUserProfileLiveData(): LiveData<Profile>? = database?.userProfileInfoDao()?.getUserProfile()

    /** Saves the profile, over the stored row of the same id (the Accounts tab saves its changed language). */
    fun insertUserProfile(profile: Profile) {
        // The DAO's insertAll takes a list, so the single profile is wrapped in a one-element
        // list.
        database?.userProfileInfoDao()?.insertAll(listOf(profile))
    }

    /** Keeps only this profile (none when it is null). */
    fun replaceProfile(profile: Profile?) {
        // Clearing first keeps at most one row afterwards, whatever id the new profile has.
        database?.userProfileInfoDao()?.deleteAll()
        profile?.let { database?.userProfileInfoDao()?.insert(it) }
    }
}
