/*
 * Suspending lookup of a client's site items, filtered by class status and optionally with
 * details.
 */
package app.api5

import app.filter.ClassStatusFilter
import app.model.entity.ClientRankEntity

interface SiteItemApi {
    suspend fun listItems(clientId: String, siteId: String, includeDetails: Boolean, status: ClassStatusFilter): List<ClientRankEntity>
}
