/*
 * Suspending supplier that always returns an empty site-settings list.
 */
package app.checkin

import app.model3.SiteSettingsEntity

class SiteSettingsFallback : suspend () -> List<SiteSettingsEntity> {
    override suspend fun invoke(): List<SiteSettingsEntity> {
        return emptyList()
    }
}
