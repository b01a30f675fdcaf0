/*
 * Converts a fetched list of remote site settings into entities by delegating to GetUserSiteIds
 * with the site id given at construction.
 */
package app.checkin

import app.mapper.GetUserSiteIds
import app.model3.SiteSettingsEntity
import com.weldaza.fma.core.data.remote.model.SiteSetting

class SiteSettingsMapper(
    private val siteId: String
) : Function1<ArrayList<SiteSetting<*>>, List<SiteSettingsEntity>> {

    override fun invoke(it: ArrayList<SiteSetting<*>>): List<SiteSettingsEntity> {
        return GetUserSiteIds.getUserSiteIds( it, siteId)
    }
}
