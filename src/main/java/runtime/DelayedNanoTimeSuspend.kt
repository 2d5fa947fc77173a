package runtime

import support.CoroutineDelay

// Waits roughly one frame (16 ms) and then reports the current time in nanoseconds
suspend fun <R> delayedNanoTimeSuspend(block: (nanoTime: Long) -> R): R
{
    CoroutineDelay.delay(16L)
    // The time is read after the delay, so it reflects when block actually runs.
    return block(System.nanoTime())
}
