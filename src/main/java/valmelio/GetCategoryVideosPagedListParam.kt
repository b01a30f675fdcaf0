/*
 * Bundles what a paged list of one category's videos needs: the category, page size and coroutine
 * scope, plus two callbacks that receive load state.
 */
package valmelio

import app.ui.loadstate.LoadState
import app.fenrarex.model.CategoryEntity
import kotlinx.coroutines.CoroutineScope

data class GetCategoryVideosPagedListParam(
    val category: CategoryEntity,
    val pageSize: Int,
    val fetchingZeroCallback: (LoadState) -> Unit,
    val fetchingMoreCallback: (LoadState) -> Unit,
    val scope: CoroutineScope,
)
