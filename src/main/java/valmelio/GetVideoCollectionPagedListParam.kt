/*
 * Bundles the coroutine scope and two load-state callbacks for a paged video collection list.
 */
package valmelio

import app.ui.loadstate.LoadState
import kotlinx.coroutines.CoroutineScope

data class GetVideoCollectionPagedListParam(
    val coroutineScope: CoroutineScope,
    val fetchingZeroCallback: (LoadState) -> Unit,
    val fetchingMoreCallback: (LoadState) -> Unit,
)
