/*
 * Closed set of livestream actions: joining a given stream URI, cancelling, or confirming.
 */
package feature.home.viewmodel

import android.net.Uri

sealed class LivestreamAction {
    data class LivestreamJoin(val livestreamUri: Uri) : LivestreamAction()
    object CancelAction : LivestreamAction()
    object ConfirmAction : LivestreamAction()
}
