/*
 * Yields the ints from `start` to `end` inclusive, moving by `step`. A positive step counts up and
 * any other step counts down. Whether any value is left is tracked in `inRange` rather than worked
 * out from `next`.
 */
package ranges

class IntProgressionIterator(start: Int, end: Int, val step: Int) : Iterator<Int> {
    private val end:     Int = end
    /**
     * An empty range is detected once, at construction. For example, start 5, end 3, step 1 gives
     * false.
     */
    private var inRange: Boolean = if (step > 0) start <= this.end else start >= this.end
    /**
     * For an empty range, `next` is set to `end`, so a call to `next()` goes into the end branch
     * and throws.
     */
    private var next:    Int = if (inRange) start else this.end
    override fun hasNext(): Boolean = inRange
    override fun next(): Int {
        val value = next
        // Reaching `end` returns it and clears `inRange`. For example, 1..3 with step 1 yields 1,
        // 2, 3, and then `hasNext` is false.
        if (value == end) {
            if (!inRange) throw NoSuchElementException()
            inRange = false
        }
        else {
            next += step
        }
        return value
    }
}
