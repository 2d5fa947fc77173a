/*
 * Reads and updates each child's feature controls in the shared database, with child ids passed as
 * strings. One overload of getChildControls returns all of a child's controls and the other
 * returns one control by identifier; getControlsListModel runs the same single lookup with a
 * non-null identifier.
 */
package app.dalnono.parental.control.parent.database.roomUtils

import android.content.Context
import app.dalnono.parental.control.parent.database.database.AppDatabase
import database.DatabaseInitializer
import app.dalnono.parental.control.parent.models.ControlsListModel

/** Each child's feature controls (controls_reborn). */
class ControlsListRoomUtils {
    companion object {
        var instance: ControlsListRoomUtils? = null
        var database: AppDatabase? = null

        /** Creates the holder and opens the app database on first use. */
        fun getInstance(context: Context?): ControlsListRoomUtils {
            if (instance == null) {
                instance = ControlsListRoomUtils()
                DatabaseInitializer.initialize(context!!)
                // Copied once on the first call; a null context on that call throws.
                database = DatabaseInitializer.database
            }
            return instance!!
        }
    }

    /**
     * Hands out the raw database so callers can reach DAOs this class does not wrap.
     */
    fun getDatabase(): AppDatabase? = database

    fun getChildControls(childId: String): List<ControlsListModel>? =
        database?.controlsListReportsDao()?.getChildControls(childId)

    /** The child's control with this identifier, or null. */
    fun getChildControls(childId: String, identifier: String?): ControlsListModel? =
        identifier?.let { database?.controlsListReportsDao()?.getFeatureModel(childId, it) }

    /**
     * The same DAO query as the two-argument getChildControls, but the identifier cannot be null.
     */
    fun getControlsListModel(childId: String, identifier: String): ControlsListModel? =
        database?.controlsListReportsDao()?.getFeatureModel(childId, identifier)

    /**
     * Passes state through unchanged for one child's feature; does nothing while database is null.
     */
    fun updateFeatureState(childId: String, identifier: String, state: Int) {
        database?.controlsListReportsDao()?.updateFeatureState(childId, identifier, state)
    }
}
