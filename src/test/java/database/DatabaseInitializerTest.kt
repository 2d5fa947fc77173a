/*
 * Checks that DatabaseInitializer opens the app database file at schema version 8. A fresh file is
 * created and validated, and a file left at version 1 is migrated up to version 8. Each test nulls
 * the shared database first and closes and nulls it at the end.
 */
package database

import android.database.sqlite.SQLiteDatabase
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseInitializerTest {

    @Test
    fun opensTheFileAtVersion8WithTheDelegateSchema() {
        DatabaseInitializer.database = null
        val app = RuntimeEnvironment.getApplication()
        DatabaseInitializer.initialize(app)
        val db = DatabaseInitializer.database!!
        val sqlite = db.openHelper.writableDatabase   // opening runs create and validation
        assertEquals(8, sqlite.version)
        // Room stores its schema identity hash in room_master_table under id 42; matching the
        // expected value shows the file was created from this schema.
        sqlite.query("SELECT identity_hash FROM room_master_table WHERE id = 42").use {
            it.moveToFirst(); assertEquals("c694f959139cee266980bf268302cbdb", it.getString(0))
        }
        assertEquals(true, app.getDatabasePath("dalnono-Database").exists())
        assertSame(db, DatabaseInitializer.getInstance(app))  // later calls keep the one database
        db.close()
        DatabaseInitializer.database = null
    }

    @Test
    fun aFileOfAnEarlierVersionIsMigratedToTheVersion8Schema() {
        DatabaseInitializer.database = null
        val app = RuntimeEnvironment.getApplication()
        // The databases directory may not exist before the first open, so it is created here.
        val file = app.getDatabasePath("dalnono-Database").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE device_info (child_id INTEGER PRIMARY KEY, name TEXT)")
            it.execSQL("INSERT INTO device_info VALUES (7, 'Ana')")
            // Leaves a one-table file at version 1, without a time_zone column, so opening it must
            // migrate it.
            it.version = 1
        }
        DatabaseInitializer.initDatabase(app)
        val db = DatabaseInitializer.database!!
        // the seven steps run and the file then passes the version 8 validation
        assertEquals(8, db.openHelper.writableDatabase.version)
        // Writing and reading time_zone works because the migration added that column to the old
        // table.
        db.deviceInfoDao().insert(DeviceModel(child_id = 7, time_zone = "UTC"))
        assertEquals("UTC", db.deviceInfoDao().getChildInfoData(7).time_zone)
        db.close()
        DatabaseInitializer.database = null
    }
}
