package location.history.ui

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import java.time.LocalDate

/**
 * Each kind selects one value when invoked. Any kind not listed, including a negative one, gives
 * null.
 */
class ProbeFunction(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // First day of the current year
        0 -> LocalDate.of(LocalDate.now().year, 1, 1)
        // Kinds 1 and 2 both return Unit. Kind 2 also logs a warning.
        1 -> Unit
        2 -> {
            Log.w("NimbusBio", "Auth failed (non-terminal)")
            Unit
        }

        4 -> {
            // Hidden SQLiteDatabase.getThreadSession(), made accessible
            try {
                // getDeclaredMethod finds the non-public method, and isAccessible is needed to
                // invoke it. Any Throwable makes the result null.
                val method = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").also {
                    it.isAccessible = true
                }
                method
            } catch (e: Throwable) {
                null
            }
        }

        else -> null
    }
}
