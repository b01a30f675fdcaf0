/*
 * Suspend block that signals loading, posts a livestream Join action for the URL rebuilt with a
 * nonce, then signals loading done.
 */
package app.profile

import android.net.Uri
import app.formfields.LivestreamAction
import kotlinx.coroutines.CoroutineScope

internal class ProcessLivestreamUrlContinuation(
    private val onLoading: ((Boolean) -> Unit)?,
    private val viewModel: ProfileScheduleViewModel,
    private val url: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        onLoading?.invoke(true)
        // postValue hands delivery to the main thread, so observers may see the action after
        // onLoading(false) has run.
        viewModel.mutableActions.postValue(LivestreamAction.Join(Uri.parse(viewModel.buildUriWithNonce(url))))
        onLoading?.invoke(false)
    }
}
