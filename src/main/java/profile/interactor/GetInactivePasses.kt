/*
 * Streams the selected user's inactive passes as PassAvailable states. Each change of the selected
 * user id starts a new repository query, and flatMapLatest cancels the stream for the previous id.
 * The repository's entity lists pass through InactivePassesFlow. Its collect hands each list to
 * InactivePassesMapCollector, which maps the list and emits it to the downstream collector.
 */
package profile.interactor

import app.formfields.PassState
import app.logout.GetPassesParam
import app.model3.FlowUseCase
import app.model3.PassEntity
import app.model3.PassSortField
import app.remote.FetchSource
import app.remote.PassRepository
import app.search.FindSubscribersParam
import renmelix.interactor.GetSelectedIdentityUserId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class GetInactivePasses(
    private val getSelectedIdentityUserId: GetSelectedIdentityUserId,
    private val userPassesRepository: PassRepository,
    private val getUserSiteIds: GetUserSiteIds
) : FlowUseCase<GetPassesParam?, List<PassState>> {

    override fun invoke(param: GetPassesParam?) = getSelectedIdentityUserId.asFlow().flatMapLatest { userId ->
        if (userId == null) {
            // With no selected user, a single empty list is emitted and no repository query is
            // made.
            flowOf(listOf<PassState.PassAvailable>())
        } else {
            // Queries the first page of up to SITE_LIMIT inactive passes over the ids from
            // getUserSiteIds, ordered by expiration date with a false flag; the source is null
            // unless isForceRefresh is true.
            InactivePassesFlow(
                flow = userPassesRepository.observePasses(
                    findPassesParam = FindSubscribersParam(
                        userId = userId,
                        subscriberIds = getUserSiteIds(null),
                        page = 0,
                        active = false,
                        pageSize = SITE_LIMIT,
                        sortOrder = listOf(PassSortField.EXPIRATION_DATE to false)
                    ),
                    // Fetch from the network only when a refresh is requested
                    source = FetchSource.NetworkOnlySource.takeIf { param?.isForceRefresh ?: false }
                )
            )
        }
    }

    companion object {
        private const val SITE_LIMIT = 20
    }
}

private class InactivePassesFlow(
    private val flow: Flow<List<PassEntity>>
) : Flow<List<PassState.PassAvailable>> {

    override suspend fun collect(collector: FlowCollector<List<PassState.PassAvailable>>) = flow.collect(
        InactivePassesMapCollector(collector)
    )
}

private class InactivePassesMapCollector(
    private val collector: FlowCollector<List<PassState.PassAvailable>>
) : FlowCollector<List<PassEntity>> {

    override suspend fun emit(value: List<PassEntity>) {
        // Each entity is wrapped with false as the first PassAvailable argument, keeping list
        // order and size.
        collector.emit(value.map { PassState.PassAvailable(false, it) })
    }
}
