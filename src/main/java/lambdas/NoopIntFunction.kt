/*
 * Casts its argument to Number, takes its Int value, discards it and returns null.
 */
package lambdas

object NoopIntFunction : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        (p1 as Number).toInt()
        return null
    }
}
