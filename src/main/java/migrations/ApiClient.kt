package migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import database.AppDatabaseOpenDelegate

/**
 * The database's migrations, 1 to 2 through 7 to 8. Nothing kept of the app says what the
 * earlier versions held, so each step drops the app's tables and creates them again as version 8
 * has them (AppDatabaseOpenDelegate): the file then opens and validates whatever it held before.
 * Every table is a copy of server data that the next sync writes back, except the local
 * user_journey_track counts, which start again.
 */
object ApiClient {
    @JvmField val MIGRATION_1: Migration = Rebuild(1)
    @JvmField val MIGRATION_2: Migration = Rebuild(2)
    @JvmField val MIGRATION_3: Migration = Rebuild(3)
    @JvmField val MIGRATION_4: Migration = Rebuild(4)
    @JvmField val MIGRATION_5: Migration = Rebuild(5)
    @JvmField val MIGRATION_6: Migration = Rebuild(6)
    @JvmField val MIGRATION_7: Migration = Rebuild(7)

    private class Rebuild(from: Int) : Migration(from, from + 1) {
        override fun migrate(connection: SQLiteConnection) {
            // The delegate's schema statements need no database of their own.
            val schema = AppDatabaseOpenDelegate(null)
            schema.dropAllTables(connection)
            schema.createAllTables(connection)
        }
    }
}
