package graphics.path.iter

import android.graphics.Path

/**
 * Base class for path iteration implementations, backed by the native
 * `androidx.graphics.path` library.
 */
abstract class BasePathIterator(
    val path: Path,
    val conicEvaluation: Int,
    val tolerance: Float,
) {

    /** Buffer receiving the points of the current segment. */
    val points = FloatArray(8)

    /**
     * `true` if there are more segments to iterate over, `false` if there are not.
     */
    abstract fun hasMoreSegments(): Boolean

    /**
     * Stores the points of the next segment and returns its verb.
     *
     * @param buffer The array of floating point numbers to store the points in.
     * @param offset Position in [buffer] to start storing points.
     */
    abstract fun nextSegment(buffer: FloatArray, offset: Int): Int

    /**
     * This is abstract, so each implementation decides how the peek flag is used.
     */
    abstract fun peekVerb(peek: Boolean): Int

    /**
     * The library loads once, when the class is first initialized, before any subclass can reach
     * native code.
     */
    private companion object {
        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
