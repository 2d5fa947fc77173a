/*
 * Answers the account screen from two sources: the package manager's hardware feature flags, and
 * BiometricManager's check that a biometric of a given class is enrolled and usable. Fingerprint
 * needs the fingerprint feature and a ready strong biometric. The face is inferred only when there
 * is no fingerprint sensor and a weak-or-better biometric is ready, so a device with both sensors
 * never reports the face.
 */
package biometrics

import android.content.Context
import android.content.pm.PackageManager
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK

/** Which biometric sensors the device has, for the account screen's fingerprint and face rows. */
object BiometricsHelper {
    /**
     * Gives true even with no face enrolled, because it reads only the hardware flag.
     */
    fun hasFaceHardware(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)

    /** A fingerprint sensor with at least one enrolled finger (a strong biometric that can be used now). */
    fun hasFingerprintEnrolled(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) &&
            BiometricManager.from(context).canAuthenticate(BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS

    /** The usable biometric is the face: a face sensor, no fingerprint sensor, and an enrolled biometric. */
    fun isFaceInferred(context: Context): Boolean =
        hasFaceHardware(context) &&
            !context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) &&
            BiometricManager.from(context).canAuthenticate(BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
}
