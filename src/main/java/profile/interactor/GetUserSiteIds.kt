/*
 * Intersects the app's unique site ids with the site ids of the user's sites. It takes only the
 * first value emitted by the user sites flow.
 */
package profile.interactor

import app.logout.GetUserSiteIdsParam
import app.logout.GetUserSitesParam
import app.model3.AsyncFunction
import app.model3.RecordId
import kotlinx.coroutines.flow.first

class GetUserSiteIds(
    private val getUniqueAppSiteIds: GetUniqueAppSiteIds,
    private val getUserSites: GetUserSites
) : AsyncFunction<GetUserSiteIdsParam?, Set<RecordId>> {

    /**
     * @return the unique app site ids that are also among the user's sites
     */
    override suspend operator fun invoke(
        param: GetUserSiteIdsParam?
    ): Set<RecordId> {
        // A null param means no forced refresh.
        val siteIds = getUserSites(
            GetUserSitesParam(
                isForceRefresh = param?.isForceRefresh ?: false
            )
        ).first().map { it.siteId }
        val uniqueSiteIds = getUniqueAppSiteIds()
        // The set keeps the order of the unique app ids. Duplicates collapse, and an empty user
        // site list gives an empty set.
        return uniqueSiteIds
            .filter { siteId ->
                siteId in siteIds
            }
            .toSet()
    }

}
