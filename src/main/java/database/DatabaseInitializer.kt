/*
 * Holds the app's single Room database and builds it lazily on the first call to any entry point.
 * The aliases and getInstance all route to initDatabase. Main-thread queries are allowed, and
 * migrations one through seven are registered.
 */
package database

import android.content.Context
import androidx.room.Room
import app.dalnono.parental.control.parent.database.database.AppDatabase
import migrations.ApiClient

object DatabaseInitializer {
    /** The app's one database, built by the first initDatabase call. */
    @JvmStatic
    var database: AppDatabase? = null

    @JvmStatic
    fun initDatabase(context: Context) {
        if (database == null) {
            // allowMainThreadQueries lets DAO calls, like the synchronous profile reads in
            // ProfileDataCache, run on the UI thread. Room uses the registered migrations to
            // upgrade an older on-disk schema.
            database =
                Room.databaseBuilder(context, AppDatabase::class.java, "dalnono-Database")
                    .allowMainThreadQueries()
                    .addMigrations(ApiClient.MIGRATION_1)
                    .addMigrations(ApiClient.MIGRATION_2)
                    .addMigrations(ApiClient.MIGRATION_3)
                    .addMigrations(ApiClient.MIGRATION_4)
                    .addMigrations(ApiClient.MIGRATION_5)
                    .addMigrations(ApiClient.MIGRATION_6)
                    .addMigrations(ApiClient.MIGRATION_7)
                    .build()
        }
    }

    // the other names its callers use for initDatabase
    @JvmStatic
    fun initialize(context: Context) = initDatabase(context)

    @JvmStatic
    fun init(context: Context) = initDatabase(context)

    @JvmStatic
    fun getInstance(context: Context): AppDatabase? {
        // Only the call that builds the database uses its context. Later calls return the same
        // instance.
        initDatabase(context)
        return database
    }
}
