/*
 * Picks a site id from the video-tab selection in the global settings, and throws when that tab
 * covers all sites.
 */
package app.appointments

import app.fenrarex.error.ApiException
import app.fenrarex.model.ElapsedTimeSource
import feature.location.interactor.GetWapGlobalSettings
import feature.location.interactor.GetSelectedLocation
import kotlinx.coroutines.flow.first
import app.model3.SiteSelection

class VirtualWellnessStudioSelectionServiceImpl(
    private val getSelectedLocation: GetSelectedLocation,
    private val getWapGlobalSettings: GetWapGlobalSettings
) : ElapsedTimeSource {

    @Throws(ApiException::class)
    override suspend fun getElapsedSeconds(): Long {
        // Takes only the first settings emission, then maps each selection case to a site id.
        return when (val siteSelection =
            getWapGlobalSettings(Unit).first().videoTab) {
            SiteSelection.AllSites -> {
                throw ApiException("Video Tab is disabled")
            }

            is SiteSelection.SingleSite -> {
                siteSelection.siteId
            }

            // When the selection names no site, the currently selected location supplies the id.
            SiteSelection.NoSite -> getSelectedLocation.getSelectedLocation().siteId
        }
    }
}
