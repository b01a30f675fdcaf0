/*
 * Gives the origin of videos as live, cached or remote, and remote carries a skipCache flag that
 * defaults to false.
 */
package app.fenrarex.model

sealed class VideoSource {
    object LiveSource : VideoSource()
    object CachedSource : VideoSource()
    data class RemoteSource(val skipCache: Boolean = false) : VideoSource() {
        override fun toString(): String {
            return "Remote(skipCache=$skipCache)"
        }
    }
}
