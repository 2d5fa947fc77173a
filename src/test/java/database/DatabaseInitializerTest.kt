package database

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
        sqlite.query("SELECT identity_hash FROM room_master_table WHERE id = 42").use {
            it.moveToFirst(); assertEquals("c694f959139cee266980bf268302cbdb", it.getString(0))
        }
        assertEquals(true, app.getDatabasePath("dalnono-Database").exists())
        assertSame(db, DatabaseInitializer.getInstance(app))  // later calls keep the one database
        db.close()
        DatabaseInitializer.database = null
    }
}
