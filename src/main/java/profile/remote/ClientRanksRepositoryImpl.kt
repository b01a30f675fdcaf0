/*
 * Fetches a client's ranks for a site through ProgressTrackingService and maps each returned rank
 * to a ClientRankEntity, answering the SiteItemApi listing call.
 */
package profile.remote

import app.api5.SiteItemApi
import app.filter.ClassStatusFilter
import app.model.entity.ClientRankEntity
import com.mindbodyonline.fitmetrix.api.model.ClientRanks
import mapper.toClientRank
import retrofit2.Response
import service.ProgressTrackingService

class ClientRanksRepositoryImpl(private val progressTrackingService: ProgressTrackingService) : SiteItemApi {
    override suspend fun listItems(
        clientId: String,
        siteId: String,
        includeDetails: Boolean,
        status: ClassStatusFilter
    ): List<ClientRankEntity> {
        val clientRanks: Response<ClientRanks> =
            progressTrackingService.getClientRanks(siteId, clientId, includeDetails, status)
        // A null body (as Retrofit gives for an unsuccessful response) or a null ranks list yields
        // an empty list, so callers cannot tell a failed request from a client with no ranks.
        return clientRanks.body()?.ranks?.map { it.toClientRank() } ?: emptyList()

    }
}
