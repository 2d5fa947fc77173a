/*
 * Compares two Comparable values in natural order when kind is 0 and in reverse for any other
 * kind.
 */
package comparators

import java.util.Comparator

class NaturalOrderComparator(val kind: Int) : Comparator<Comparable<Any>> {

    companion object {
        @JvmField
        val NATURAL_ORDER = NaturalOrderComparator(0)

        @JvmField
        val REVERSE_ORDER = NaturalOrderComparator(1)
    }

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        when (kind) {
            0 -> return a.compareTo(b)
            else -> return b.compareTo(a)
        }
    }

    /**
     * Hands back the shared opposite instance instead of building a new comparator, so reversing
     * twice yields the original object.
     */
    override fun reversed(): Comparator<Comparable<Any>> {
        when (kind) {
            0 -> return REVERSE_ORDER
            else -> return NATURAL_ORDER
        }
    }
}
