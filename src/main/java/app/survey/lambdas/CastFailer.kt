/*
 * Supplies two shared functions that throw ClassCastException for any argument; they differ only
 * in their kind, and both branches throw the same exception.
 */
package app.survey.lambdas

class CastFailer private constructor(
    private val kind: Int,
) : (Any) -> Nothing {

    override fun invoke(value: Any): Nothing {
        when (kind) {
            FIRST -> throw ClassCastException()
            else -> throw ClassCastException()
        }
    }

    companion object {
        private const val FIRST = 0
        private const val SECOND = 1

        val FIRST_FAILER: CastFailer = CastFailer(FIRST)
        val SECOND_FAILER: CastFailer = CastFailer(SECOND)
    }
}
