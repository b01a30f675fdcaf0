/*
 * Fetches a client's rank entries for one site by passing the parameter's client id, site id,
 * detail flag and status straight to the item API's listItems call.
 */
package profile.interactor

import app.api5.SiteItemApi
import app.logout.GetClientRanksParam
import app.model.entity.ClientRankEntity
import app.model3.AsyncFunction

class GetClientRanks(
    private val clientRanksRepository: SiteItemApi,
) : AsyncFunction<GetClientRanksParam?, List<ClientRankEntity>> {
    override suspend fun invoke(param: GetClientRanksParam?): List<ClientRankEntity> {
        // A null parameter throws IllegalArgumentException here, before any remote call is made.
        val param = requireNotNull(param) { "Missing required GetClientRanksParam param" }
        return clientRanksRepository.listItems(
            clientId = param.clientId,
            siteId = param.siteId,
            includeDetails = param.includeDetails,
            status = param.status,
        )
    }
}
