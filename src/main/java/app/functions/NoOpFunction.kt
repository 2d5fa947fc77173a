package app.functions

/**
 * A [Function1] that ignores its argument and returns null.
 */
class NoOpFunction : (Int) -> Nothing? {
    override fun invoke(p1: Int): Nothing? = null
    companion object {
        /**
         * The function holds no state, so this one instance serves every caller.
         */
        val instance: NoOpFunction = NoOpFunction()
    }
}
