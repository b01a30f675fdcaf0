/*
 * Yields an empty site-settings list whenever invoked, without any I/O.
 */
package app.checkin

import app.model3.SiteSettingsEntity

class SiteSettingsFlowFallback : suspend () -> List<SiteSettingsEntity> {
    override suspend fun invoke(): List<SiteSettingsEntity> {
        return emptyList()
    }
}
