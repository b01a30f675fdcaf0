/*
 * Models a player's state as one of four variants, each holding playWhenReady and reporting
 * whether playback is actually running.
 */
package app.fenrarex.model

/**
 * The base keeps playWhenReady private, and each subclass redeclares it as a public property so
 * data-class equality and copy use it.
 */
sealed class PlaybackState(private val playWhenReady: Boolean) {
    abstract fun isPlaying(): Boolean
    data class IdleState(
        val playWhenReady: Boolean
    ) : PlaybackState(playWhenReady) {
        override fun isPlaying(): Boolean = false
        override fun toString(): String {
            return "Idle and playWhenReady = $playWhenReady. isPlaying() = ${isPlaying()}"
        }
    }

    data class BufferingState(
        val playWhenReady: Boolean
    ) : PlaybackState(playWhenReady) {
        override fun isPlaying(): Boolean = false
        override fun toString(): String {
            return "Buffering and playWhenReady = $playWhenReady. isPlaying() = ${isPlaying()}"
        }
    }

    data class ReadyState(
        val playWhenReady: Boolean
    ) : PlaybackState(playWhenReady) {
        /**
         * Only the ready state can report playing, and only when playWhenReady is true; buffering
         * with playWhenReady true still returns false.
         */
        override fun isPlaying(): Boolean = playWhenReady
        override fun toString(): String {
            return "Ready and playWhenReady = $playWhenReady. isPlaying() = ${isPlaying()}"
        }
    }

    data class EndedState(
        val playWhenReady: Boolean
    ) : PlaybackState(playWhenReady) {
        override fun isPlaying(): Boolean = false
        override fun toString(): String {
            return "Ended and playWhenReady = $playWhenReady. isPlaying() = ${isPlaying()}"
        }
    }
}
