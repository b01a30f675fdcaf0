/*
 * Wraps a site-settings request as a suspending function object, so callers can run it later
 * without holding the repository or site id.
 */
package app.checkin

import com.weldaza.fma.core.data.remote.model.RestApiResponse
import com.weldaza.fma.core.data.remote.model.SiteSetting
import retrofit2.Response

internal class SettingsNetworkFetch(
    private val repository: SiteSettingsRepositoryImpl,
    private val siteId: String
) : suspend () -> Response<RestApiResponse<ArrayList<SiteSetting<*>>>> {
    override suspend fun invoke(): Response<RestApiResponse<ArrayList<SiteSetting<*>>>> =
        repository.networkService.getSiteSettings(
            siteId = siteId,
            categories = emptyList(),
        )
}
