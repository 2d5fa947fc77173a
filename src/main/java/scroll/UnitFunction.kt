/*
 * Casts the argument to Number, converts it to Float and discards it, then returns Unit. A
 * non-number throws.
 */
package scroll

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class UnitFunction(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    companion object {
        @JvmField
        val INSTANCE = UnitFunction(1)
    }

    override fun invoke(value: Any?): Any? {
        (value as Number).toFloat()
        return Unit
    }
}
