/*
 * Groups unrelated static helpers in the companion object; the abstract class itself has no
 * members, so every helper is called through the companion. They cover error logging split into
 * chunks, range and clamp arithmetic, lenient %s string formatting, one-decimal float text, status
 * bar appearance, child view lookup, packing two floats into a long, closing a SQLite statement
 * without hiding an earlier error, sub-array equality and printing, and mapping TLS protocol
 * names. The methods are independent of each other except the logging chain, where log calls
 * logError, which calls logLongMessage.
 */
package app.binding.util

import helpers.AppHelperUtils
import androidx.core.view.WindowCompat
import okhttp3.TlsVersion
import android.content.Context
import android.os.Build
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.sqlite.SQLiteStatement
import java.lang.reflect.Field
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.enums.EnumEntries
import kotlin.math.pow

abstract class LibraryUtils {

    companion object{
        @JvmField
        var cachedField: Field? = null
        @JvmField
        var cachedFieldLookupFailed = false
        @JvmField
        var cachedClass: Class<*>? = null
        @JvmField
        var cachedClassLookupFailed = false
        @JvmField
        var cachedSecondField: Field? = null
        @JvmField
        var cachedSecondFieldLookupFailed = false
        @JvmField
        var cachedThirdField: Field? = null
        @JvmField
        var cachedThirdFieldLookupFailed = false

        /**
         * Goes through logError to logLongMessage, so every message is written at error level
         * whatever the method name.
         */
        fun log(tag: String, msg: String) = logError(tag, msg)

        fun logError(TAG: String, msg: String) {
            logLongMessage(TAG, msg)
        }

        // Logcat truncates long entries, so the message is logged in chunks of 4000 characters
        fun logLongMessage(tag: String, content: String) {
            // A 9000-character message gives three Log.e calls of 4000, 4000 and 1000 characters,
            // with one extra recursion level per chunk.
            val maxLogSize = 4000
            if (content.length > maxLogSize) {
                Log.e(tag, content.substring(0, maxLogSize))
                logLongMessage(tag, content.substring(maxLogSize))
            } else {
                Log.e(tag, content)
            }
        }

        fun rangeUntil(start: Int, endExclusive: Int): IntRange {
            // Subtracting 1 from Int.MIN_VALUE would wrap to Int.MAX_VALUE and give a huge range,
            // so that case returns EMPTY; otherwise rangeUntil(0, 5) is 0..4, and any start >=
            // endExclusive already yields an empty IntRange.
            return if (endExclusive <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(
                start,
                endExclusive - 1
            )
        }

        fun fillWithNulls(array: Array<Any?>, from: Int, to: Int) {
            // Clears the slots from `from` inclusive to `to` exclusive; from >= to changes
            // nothing, and indices outside the array throw.
            for (i in from until to) {
                array[i] = null
            }
        }

        fun lenientFormat(template: String, vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val argsArray = args as Array<Any?>
            for (i in argsArray.indices) {
                argsArray[i] = argsArray[i]?.let {
                    try {
                        it.toString()
                    } catch (e: Exception) {
                        val identityString = it::class.java.name + "@" + Integer.toHexString(System.identityHashCode(it))
                        val logger = Logger.getLogger("com.google.common.base.Strings")
                        logger.logp(
                            Level.WARNING,
                            "com.google.common.base.Strings",
                            "lenientToString",
                            "Exception during lenientFormat for $identityString",
                            e
                        )
                        "<$identityString threw ${e::class.java.name}>"
                    }
                } ?: "null"
            }
            // start substituting the arguments into the '%s' placeholders
            val builder = StringBuilder(template.length + 16 * argsArray.size)
            var templateStart = 0
            var i = 0
            // Example: template "x %s" with args 1 and 2 appends "x " and "1", finds no further %s
            // after index 4, copies the empty rest, then adds " [2]", giving "x 1 [2]"; surplus %s
            // markers stay as literal text.
            while (i < argsArray.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(argsArray[i++])
                templateStart = placeholderStart + 2
            }
            builder.append(template, templateStart, template.length)
            // if we run out of placeholders, append the extra args in square braces
            if (i < argsArray.size) {
                builder.append(" [")
                    .append(argsArray[i++])
                while (i < argsArray.size) {
                    builder.append(", ")
                        .append(argsArray[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        fun formatFloat(value: Float): String {
            return when {
                value.isNaN() -> "NaN"
                value.isInfinite() -> if (value < 0) "-Infinity" else "Infinity"
                else -> {
                    val maxFractionDigits = 1
                    val pow = 10.0.pow(maxFractionDigits.coerceAtLeast(0).toDouble()).toFloat()
                    // Rounds half up at one decimal: 1.26f becomes 12.6, the integer part is 12
                    // and the fraction 0.6 >= 0.5 gives 13, so the result is 1.3 and the text
                    // "1.3"; whole numbers still print one decimal, such as "3.0".
                    val roundedValue = (value * pow).let {
                        val intPart = it.toInt()
                        if (it - intPart >= 0.5f) intPart + 1 else intPart
                    }.toFloat() / pow
                    if (maxFractionDigits > 0) {
                        roundedValue.toString()
                    } else {
                        roundedValue.toInt().toString()
                    }
                }
            }
        }

        fun setLightStatusBars(window: Window, light: Boolean) {
            // From R on this goes through the window's insets controller. Below R, the light status
            // bar flag is set when light is true and cleared otherwise, and all other visibility bits
            // are kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
            } else {
                val decorView = window.decorView
                val value = decorView.systemUiVisibility
                val lightFlag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                decorView.systemUiVisibility = if (light) {
                    value or lightFlag
                } else {
                    // Clearing only the light flag leaves the other visibility bits that are
                    // already set unchanged.
                    value and lightFlag.inv()
                }
            }
        }

        fun withStep(range: IntRange, step: Int): IntProgression {
            require(step > 0) { "Step must be positive, was: $step." }
            // The sign of the new step follows range.step; withStep(1..10, 3) yields 1, 4, 7, 10
            // because fromClosedRange computes the last element that lies on the step.
            return IntProgression.fromClosedRange(range.first, range.last, if (range.step > 0) step else -step)
        }

        fun floatPairToLong(f1: Float, f2: Float): Long {
            val f1AsInt = f1.toRawBits().toLong()
            val f2AsInt = f2.toRawBits().toLong()
            // toLong sign-extends negative bit patterns, so without the mask a value such as -0.0f
            // (raw bits 0x80000000) would fill the high half with ones; here f1 occupies the upper
            // 32 bits and f2 the lower 32.
            val packed = (f1AsInt shl 32) or (f2AsInt and 0xFFFFFFFFL)
            return packed
        }

        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> {
            // The suppression lets this call build the standard library's internal EnumEntriesList
            // directly around the given array.
            return kotlin.enums.EnumEntriesList(entries)
        }
        fun findViewByIdRecursive(viewId: Int, view: View?): View? {
            // Only a ViewGroup has children, so any other view, including null, gives null.
            if (view !is ViewGroup) {
                return null
            }

            val viewGroup: ViewGroup = view

            val childCount = viewGroup.childCount
            for (index in 0 until childCount) {
                val v: View = viewGroup.getChildAt(index)

                // Each direct child searches its own subtree, the child included; the first match
                // in child order wins, and the starting view's own id is never checked.
                val foundView: View? = v.findViewById(viewId)
                if (foundView != null) {
                    return foundView
                }
            }

            return null
        }

        fun coerceInDouble(value: Double, minimumValue: Double, maximumValue: Double): Double {
            // An empty range throws; min equal to max returns that bound, and coerceInInt(15, 0,
            // 10) returns 10.
            if (minimumValue > maximumValue)
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            return when {
                value < minimumValue -> minimumValue
                value > maximumValue -> maximumValue
                else -> value
            }
        }
        fun coerceInInt(value: Int, minimumValue: Int, maximumValue: Int): Int {
            if (minimumValue > maximumValue)
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            return when {
                value < minimumValue -> minimumValue
                value > maximumValue -> maximumValue
                else -> value
            }
        }
        fun coerceInLong(value: Long, minimumValue: Long, maximumValue: Long): Long {
            if (minimumValue > maximumValue)
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            return when {
                value < minimumValue -> minimumValue
                value > maximumValue -> maximumValue
                else -> value
            }
        }
        fun closeStatement(statement: SQLiteStatement?, e: Throwable?) {
            when {
                statement != null -> {
                    // With no earlier error, a failure in close propagates; with one, the close
                    // failure is attached as suppressed to e so the original error stays primary.
                    // A null statement is a no-op.
                    if (e == null) {
                        statement.close()
                    } else {
                        try {
                            statement.close()
                        } catch (closeException: Throwable) {
                            AppHelperUtils.addSuppressedSafely(e, closeException)
                        }
                    }
                }
            }
        }
        fun appendWithTransform(builder: StringBuilder, obj: Any?, transform: ((Any?) -> CharSequence)?) {
            when {
                // A transform, when given, decides the appended text on its own.
                transform != null -> builder.append(transform(obj as Any?) as CharSequence?)
                else -> when (obj) {
                    // Null and CharSequence values go straight to StringBuilder.append, where a
                    // null appends the text "null"; Char is appended as a character, not as its
                    // code.
                    null, is CharSequence? -> {
                        builder.append((obj as CharSequence?))
                    }
                    is Char -> {
                        builder.append(obj)
                    }
                    else -> {
                        builder.append(obj.toString())
                    }
                }
            }
        }
        fun scrambleHash(s: Int): kotlin.Int {
            // Multiplies, rotates left by 15 bits and multiplies again; Int multiplication wraps
            // on overflow, so every input maps to some Int.
            var k: Int = Integer.rotateLeft((s * -862048943), 15) * 461845907;
            return k
        }
        /**
         * Compares sizes first, then elements with equals; values [a, b, c] from index 1 with size
         * 2 equal the list [b, c].
         */
        fun subArrayEqualsList(values: Array<out Any?>, fromIndex: Int, size: Int, list: kotlin.collections.List<*>) = (size == list.size) && (0 until size).none { i -> values[fromIndex + i] != list[i] }
        fun subArrayToString(values: Array<out Any?>, fromIndex: Int, size: Int, self: Any?): String {
            val separator = ", "
            val prefix = "["
            val postfix = "]"

            val result = StringBuilder(size * 3 + 2)
            result.append(prefix)
            for (index in 0 until size) {
                when {
                    (index > 0) -> result.append(separator)
                }
                val item = values[fromIndex + index]
                // An element that is the owning collection itself is printed as a label rather
                // than through its own toString, which would recurse back into this method.
                if (item === self) {
                    result.append("(this Collection)")
                } else {
                    result.append(item)
                }
            }

            result.append(postfix)
            return result.toString()
        }
        /**
         * Maps JSSE protocol names to OkHttp's TlsVersion, with "TLSv1" meaning TLS 1.0; any other
         * name throws IllegalArgumentException.
         */
        fun tlsVersionFromJavaName(javaName: String) = when (javaName) {
            "TLSv1.3" -> TlsVersion.TLS_1_3
            "TLSv1.2" -> TlsVersion.TLS_1_2
            "TLSv1.1" -> TlsVersion.TLS_1_1
            "TLSv1" -> TlsVersion.TLS_1_0
            "SSLv3" -> TlsVersion.SSL_3_0
            else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
        }
     }
}
