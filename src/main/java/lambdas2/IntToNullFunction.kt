/*
 * Both types cast the argument to Number, convert it to Int, discard that value and return null.
 * The type field does not change the result. A non-number or null argument throws on the cast.
 */
package lambdas2

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class IntToNullFunction(arity: Int, val type: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    companion object {
        @JvmField
        val NULL_RETURNING_ZERO = IntToNullFunction(1, 0)

        @JvmField
        val NULL_RETURNING_ONE = IntToNullFunction(1, 1)
    }

    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                (value as Number).toInt()
                return null
            }
            else -> {
                (value as Number).toInt()
                return null
            }
        }
    }
}
