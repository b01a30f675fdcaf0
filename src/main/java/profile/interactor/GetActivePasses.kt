/*
 * Builds a flow of the selected user's active passes. It gets the user and their site ids, asks
 * the pass repository for the first page of up to 20 active passes sorted by expiration date, and
 * maps each emitted list to pass states.
 */
package profile.interactor

import app.formfields.PassState
import app.logout.GetPassesParam
import app.remote.FetchSource
import app.remote.PassRepository
import app.search.FindSubscribersParam
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.model3.FlowUseCase
import app.model3.PassSortField

class GetActivePasses(
    private val getSelectedUserIdentityInfo: GetSelectedUserIdentityInfo,
    private val userPassesRepository: PassRepository,
    private val getUserSiteIds: GetUserSiteIds,
) : FlowUseCase<GetPassesParam, List<PassState>> {


    override fun invoke(param: GetPassesParam?): Flow<List<PassState>> {
        return flow {
            val user = getSelectedUserIdentityInfo()
            // The selected user may be null, so its id goes through IdentityUserId.orEmpty and a
            // query is built either way.
            val userId = IdentityUserId.orEmpty(user?.id)
            val findSubscribersParam  = FindSubscribersParam(
                userId = userId,
                subscriberIds = getUserSiteIds(null),
                page = 0,
                active = true,
                pageSize = 20,
                sortOrder = listOf(PassSortField.EXPIRATION_DATE to true)
            )

            emitAll(
                userPassesRepository.observePasses(
                    findSubscribersParam,
                    source = if (param?.isForceRefresh == true) FetchSource.NetworkOnlySource else null
                ).map { entities ->
                    if (entities.isEmpty()) {
                        // An empty result still emits one element, so collectors get a
                        // not-available state instead of an empty list.
                        listOf(PassState.PassNotAvailable(true))
                    } else {
                        entities.map { PassState.PassAvailable(true, it) }
                    }
                }
            )
        }
    }

    companion object
}
