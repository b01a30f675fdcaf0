/*
 * Observes the user's sites from the location source; a null param or a false isForceRefresh both
 * pass a null source, and only true requests network-only fetching.
 */
package profile.interactor

import app.logout.GetUserSitesParam
import app.model3.FlowUseCase
import app.model3.UserSiteEntity
import app.remote.FetchSource
import app.remote.LocationFlowSource
import kotlinx.coroutines.flow.Flow

class GetUserSites(
    private val userSitesRepository: LocationFlowSource
): FlowUseCase<GetUserSitesParam, List<UserSiteEntity>> {

    override fun invoke(param: GetUserSitesParam?): Flow<List<UserSiteEntity>> {
        return userSitesRepository.observeLocations(
            if (param?.isForceRefresh == true) FetchSource.NetworkOnlySource else null
        )
    }
}
