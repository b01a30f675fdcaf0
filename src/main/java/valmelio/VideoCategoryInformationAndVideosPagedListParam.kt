/*
 * Groups a category id, page size, two LoadState callbacks and a CoroutineScope into one value for
 * building a paged list.
 */
package valmelio

import app.ui.loadstate.LoadState
import kotlinx.coroutines.CoroutineScope

data class VideoCategoryInformationAndVideosPagedListParam(
    val categoryId: String,
    val pageSize: Int,
    val initialLoadingStateCallback: (LoadState) -> Unit,
    val moreLoadingStateCallback: (LoadState) -> Unit,
    val scope: CoroutineScope,
)
