/*
 * Adapts a platform-specific path iterator to Kotlin's Iterator by turning each raw verb, and the
 * floats written into the delegate's shared point buffer, into a PathSegment. hasNext forwards to
 * the delegate, while next pulls one segment, returns terminal objects for the end and close
 * verbs, and copies coordinates into new PointF objects.
 */
package graphics.path.iter

import android.graphics.Path
import android.graphics.PointF
import android.os.Build
import androidx.graphics.path.PathIteratorPreApi34Impl
import verb.PointCountMapper

/**
 * An [Iterator] for iterating over a path's segments.
 */
class PathSegmentIterator(
    path: Path,
    conicEvaluation: Int,
    tolerance: Float,
) : Iterator<PathSegment> {

    /**
     * Picked once per iterator from the device's SDK level, so every later call goes to the same
     * implementation.
     */
    val delegate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        PathIteratorApi34(path, conicEvaluation, tolerance)
    } else {
        PathIteratorPreApi34Impl(path, conicEvaluation, tolerance)
    }

    /**
     * `true` if there are more [PathSegment]s to iterate over, or `false` if there are not.
     */
    override fun hasNext(): Boolean {
        return delegate.hasMoreSegments()
    }

    /**
     * Returns the next [PathSegment] in the iteration.
     */
    override fun next(): PathSegment {
        // Stays 0 for every verb except 4.
        var weight = 0f
        val delegate = delegate
        val points = delegate.points
        // Overwrites the delegate's own buffer from index 0 on each call; because the values are
        // copied into PointF objects below, earlier segments are unaffected.
        val next: Int = delegate.nextSegment(points, 0)
        val verb = when (next) {
            7 -> return PathTerminal.DONE
            6 -> return PathTerminal.CLOSE
            4 -> {
                // Conic segments carry their weight after the three points
                weight = points[6]
                next
            }
            else -> next
        }
        val count: Int = PointCountMapper.pointCountForVerb(verb)
        // Copies one more coordinate pair than the count, up to four pairs: count 1 reads indices
        // 0..3 as two points, counts 2 and 3 both read three points, and any count outside 0..4
        // yields an empty array.
        val points2: Array<PointF> = when (count) {
            0 -> {
                arrayOf(
                    PointF(points[0], points[1])
                )
            }
            1 -> {
                arrayOf(
                    PointF(points[0], points[1]),
                    PointF(points[2], points[3])
                )
            }
            2, 3 -> {
                arrayOf(
                    PointF(points[0], points[1]),
                    PointF(points[2], points[3]),
                    PointF(points[4], points[5])
                )
            }
            4 -> {
                arrayOf(
                    PointF(points[0], points[1]),
                    PointF(points[2], points[3]),
                    PointF(points[4], points[5]),
                    PointF(points[6], points[7])
                )
            }
            else -> {
                emptyArray()
            }
        }
        return PathSegment(verb, points2, weight)
    }
}
