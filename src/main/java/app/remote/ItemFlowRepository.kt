/*
 * Flow of Tab lists for a subscriber-tabs query, with a nullable FetchSource.
 */
package app.remote

import app.search.FindSubscriberTabsParam
import kotlinx.coroutines.flow.Flow
import app.model3.Tab

interface ItemFlowRepository {
    fun observeItems(param: FindSubscriberTabsParam, source: FetchSource?): Flow<List<Tab>>
}
