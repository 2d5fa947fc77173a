package database

import android.content.Context
import androidx.room.Room
import androidx.transition.DatabaseClient
import app.dalnono.parental.control.parent.database.database.AppDatabase
import migrations.ApiClient

object DatabaseInitializer {
    @JvmStatic
    fun initDatabase(context: Context) {
        // Only the first call builds the database; later calls keep the existing instance and
        // ignore the context passed in.
        if (DatabaseClient.instance == null) {
            DatabaseClient.instance = DatabaseClient(18)
            // Main-thread queries are allowed, so DAO calls may run on the UI thread.
            DatabaseClient.database =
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
}
