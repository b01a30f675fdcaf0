/*
 * Site settings for a String site id, either as a Flow whose FetchSource defaults to null or from
 * a suspending call that has no default.
 */
package app.remote

import kotlinx.coroutines.flow.Flow
import app.model3.SiteSettingsEntity

interface SiteSettingsRepository {
    fun getSiteSettingsFlow(
        siteId: String,
        source: FetchSource? = null
    ): Flow<List<SiteSettingsEntity>>

    suspend fun getSiteSettings(
        siteId: String,
        source: FetchSource?
    ): List<SiteSettingsEntity>
}
