/*
 * Three livestream outcomes: joinable at a URL, pending, or closed.
 */
package app.formfields

import android.net.Uri

sealed class LivestreamAction {
    data class Join(val livestreamUrl: Uri) : LivestreamAction()
    object Pending : LivestreamAction()
    object Closed : LivestreamAction()
}
