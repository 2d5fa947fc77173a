/*
 * Looks up a co-parent type by id and deletes a co-parent by id, through a holder over the shared
 * database created on first use.
 */
package app.dalnono.parental.control.parent.database.roomUtils

import android.content.Context
import app.dalnono.parental.control.parent.database.database.AppDatabase
import database.DatabaseInitializer
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixTypesModel

/** The co-parents (co_parents) and their types (co_parent_types). */
class CoParentsRoomUtils {
    companion object {
        var instance: CoParentsRoomUtils? = null
        var database: AppDatabase? = null

        /** Creates the holder and opens the app database on first use. */
        fun getInstance(context: Context?): CoParentsRoomUtils {
            if (instance == null) {
                instance = CoParentsRoomUtils()
                // Opens the database only on the first call; a null context at that point throws.
                DatabaseInitializer.initialize(context!!)
                database = DatabaseInitializer.database
            }
            return instance!!
        }
    }

    /**
     * Returns null at least when the database was never set.
     */
    fun getVeldeLixTypeById(id: Int): VeldeLixTypesModel? = database?.veldeLixTypesDao()?.getVeldeLixTypeById(id)

    /**
     * Does nothing while database is null.
     */
    fun deleteCareTakerById(id: Int) {
        database?.veldeLixDao()?.deleteCareTakerById(id)
    }
}
