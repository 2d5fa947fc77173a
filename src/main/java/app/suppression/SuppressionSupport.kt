package app.suppression

import java.lang.reflect.Method

/**
 * Reflective handles to [Throwable]'s suppressed-exception methods, null when they are absent.
 */
internal object SuppressionSupport {
    /**
     * Requires exactly one Throwable parameter, so only the addSuppressed(Throwable) signature
     * matches.
     */
    val addSuppressedMethod: Method? =
        Throwable::class.java.methods.find { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }
    private val getSuppressedMethod: Method? = Throwable::class.java.methods.find { it.name == "getSuppressed" }
}
