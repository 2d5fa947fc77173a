package location.history.ui

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.Build
import android.os.CancellationSignal
import android.util.Log
import androidx.room.TriggerBasedInvalidationTracker
import database.SqliteReflection
import device.SystemPropertyReader
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Method
import java.time.LocalDate

/**
 * Each kind selects one value when invoked. Any kind not listed, including a negative one, falls
 * through to d().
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

        // Emulator detection
        3 -> run s@{
            // The two fingerprint families are checked only for manufacturer "Google" with brand
            // "google". The 64-bit family also accepts userdebug dev-keys builds.
            val manufacturer = Build.MANUFACTURER
            if (manufacturer == "Google" && Build.BRAND == "google") {
                val fingerprint = Build.FINGERPRINT
                if (fingerprint.startsWith("google/sdk_gphone_") && fingerprint.endsWith(":user/release-keys") &&
                    Build.PRODUCT.startsWith("sdk_gphone_") && Build.MODEL.startsWith("sdk_gphone_")
                ) {
                    return@s true
                }
                if (fingerprint.startsWith("google/sdk_gphone64_") &&
                    (fingerprint.endsWith(":userdebug/dev-keys") || fingerprint.endsWith(":user/release-keys")) &&
                    Build.PRODUCT.startsWith("sdk_gphone64_") && Build.MODEL.startsWith("sdk_gphone64_")
                ) {
                    return@s true
                }
            }
            // From here, any single match returns true.
            val fingerprint = Build.FINGERPRINT
            if (fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")) return@s true
            val model = Build.MODEL
            // The "QC_Reference_Phone" board counts only when the manufacturer is not Xiaomi,
            // compared case-insensitively.
            if (model.contains("google_sdk") || model.contains("Emulator") ||
                model.contains("Android SDK built for x86") ||
                (Build.BOARD == "QC_Reference_Phone" && !manufacturer.equals("Xiaomi", ignoreCase = true))
            ) {
                return@s true
            }
            if (manufacturer.contains("Genymotion")) return@s true
            if (Build.HOST.startsWith("Build")) return@s true
            if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) return@s true
            if (Build.PRODUCT == "google_sdk") return@s true

            // Read ro.kernel.qemu through SystemProperties, falling back to the getprop command
            var qemu: String? = null
            // The reflected getter is cached. After one failure, reflectionFailed stays set, and
            // later calls go straight to getprop. An absent property reads as "", so qemu stays
            // null only when reflection was skipped or failed.
            if (!SystemPropertyReader.reflectionFailed) {
                try {
                    if (SystemPropertyReader.cachedGetter == null) {
                        SystemPropertyReader.cachedGetter = Class.forName("android.os.SystemProperties")
                            .getMethod("get", String::class.java, String::class.java)
                    }
                    qemu = (SystemPropertyReader.cachedGetter!!.invoke(null, "ro.kernel.qemu", "") as String?) ?: ""
                } catch (e: Exception) {
                    SystemPropertyReader.cachedGetter = null
                    SystemPropertyReader.reflectionFailed = true
                }
            }
            if (qemu == null) {
                var process: Process? = null
                qemu = try {
                    process = Runtime.getRuntime().exec("getprop \"ro.kernel.qemu\" \"\"")
                    val line: String = BufferedReader(InputStreamReader(process.inputStream)).readLine()
                    line
                } catch (e: IOException) {
                    ""
                } finally {
                    // The process is destroyed on every path, including errors.
                    process?.destroy()
                }
            }
            // Only the exact value "1" counts.
            qemu == "1"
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

        5 -> {
            // beginTransaction of the session class returned by getThreadSession()
            try {
                // A null method yields a null session class, so the result is null without
                // throwing.
                val sessionCls = ((SqliteReflection.threadSessionMethod as Lazy<*>).value as Method?)?.returnType
                val methodGetTx = sessionCls?.getDeclaredMethod(
                    "beginTransaction",
                    Int::class.javaPrimitiveType,
                    SQLiteTransactionListener::class.java,
                    Int::class.javaPrimitiveType,
                    CancellationSignal::class.java
                )
                methodGetTx
            } catch (e: Throwable) {
                null
            }
        }
        6-> TriggerBasedInvalidationTracker.e()
        7-> TriggerBasedInvalidationTracker.b()
        8-> TriggerBasedInvalidationTracker.a()
        9-> TriggerBasedInvalidationTracker.f()
        else -> {
            TriggerBasedInvalidationTracker.d()
        }
    }
}
