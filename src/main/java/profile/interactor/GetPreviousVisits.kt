/*
 * Exposes a user's previous visits as a flow of lists: it builds a request from an optional
 * parameter, then relays each page the repository emits.
 */
package profile.interactor

import app.logout.GetVisitsParam
import app.remote.VisitRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.model3.FlowUseCase
import app.model3.VisitEntity

class GetPreviousVisits(
    private val getPreviousVisitsRequestBuilder: VisitsRequestBuilder,
    private val userVisitsRepository: VisitRepository,
) : FlowUseCase<GetVisitsParam, List<VisitEntity>> {

    /**
     * The flow is cold, so the builder and the repository run again on every collection, not when
     * invoke is called.
     */
    override operator fun invoke(param: GetVisitsParam?): Flow<List<VisitEntity>> = flow {
        // Without a request there is nothing to load, so an empty list is emitted
        val request = getPreviousVisitsRequestBuilder.invoke(param) ?: run {
            emit(emptyList())
            return@flow
        }
        // Each emitted DTO becomes its results list, so one list goes out for each repository
        // emission.
        emitAll(userVisitsRepository.getUserVisits(request).map { dto -> dto.results })
    }

}
