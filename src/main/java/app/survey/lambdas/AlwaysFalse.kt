package app.survey.lambdas

/**
 * Returns false on every call and holds no state.
 */
internal class AlwaysFalse : Function0<Boolean> {
    override fun invoke(): Boolean = false

    companion object {
        /** Shared instance, since AlwaysFalse has no state to be copied. */
        val ALWAYS_FALSE = AlwaysFalse()
    }
}
