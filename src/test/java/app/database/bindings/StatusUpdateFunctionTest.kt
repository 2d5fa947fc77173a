/*
 * Checks the plan gate against an in-memory SQLite connection that holds only billing_plans: the
 * gate opens just where the plan lists the feature with status 1.
 */
package app.database.bindings

import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The plan gate that the features tab and the family locator rest on (DeviceInfoDao.getFeaturesPlanState). */
@RunWith(RobolectricTestRunner::class)
class StatusUpdateFunctionTest {

    @Test
    fun planGateIsOpenOnlyForAnActiveFeatureOfThatPlan() {
        // An in-memory connection lives only until close, so no file is left between runs.
        val conn = AndroidSQLiteDriver().open(":memory:")
        conn.execSQL("CREATE TABLE IF NOT EXISTS `billing_plans` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `plan_id` INTEGER, `identifier` TEXT, `for_android` INTEGER, `for_ios` INTEGER, `android_released` INTEGER, `ios_released` INTEGER, `status` INTEGER, `value` TEXT)")
        // Plan 2 lists family_locator switched on; plan 4 lists it switched off.
        conn.execSQL("INSERT INTO billing_plans (plan_id, identifier, status) VALUES (2, 'family_locator', 1), (4, 'family_locator', 0)")

        // as DeviceInfoDaoImpl builds it: (planId, identifier, status, opcode 0)
        fun gate(planId: Int, identifier: String?) = StatusUpdateFunction(planId, identifier, 1, 0).invoke(conn)

        // The gate is open for plan 2's active row. It is closed for plan 4's inactive row, for a
        // feature plan 2 lacks, and for a null identifier.
        assertEquals(true, gate(2, "family_locator"))
        assertEquals(false, gate(4, "family_locator"))    // listed for the plan, but off
        assertEquals(false, gate(2, "device_code"))       // not in the plan
        assertEquals(false, gate(2, null))
        conn.close()
    }
}
