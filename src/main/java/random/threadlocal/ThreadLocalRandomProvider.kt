/*
 * Supplies the per-thread JDK generator as the Random behind BaseRandomProvider.
 */
package random.threadlocal

import random.BaseRandomProvider

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomProvider : BaseRandomProvider() {

    override fun getRandom(): Random = ThreadLocalRandom.current()
}
