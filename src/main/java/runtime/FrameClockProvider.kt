package runtime

import android.os.Looper

class FrameClockProvider private constructor() : () -> Any {
    // Picks the looper-backed clock only when a main looper is available
    override fun invoke(): Any {
        return if (Looper.getMainLooper() != null) InstalledAppViewHolder else LiveLocationCardBinding
    }

    companion object {
        /**
         * The constructor is private, so this single shared instance is the only one.
         */
        val INSTANCE: FrameClockProvider = FrameClockProvider()
    }
}
