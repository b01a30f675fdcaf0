/*
 * Flow of UserSiteEntity lists, taking only a nullable FetchSource.
 */
package app.remote

import kotlinx.coroutines.flow.Flow
import app.model3.UserSiteEntity

interface LocationFlowSource {
    fun observeLocations(source: FetchSource?): Flow<List<UserSiteEntity>>
}
