/*
 * Converts site settings into typed entities for one site, dropping any setting that has no name
 * or no value.
 */
package app.mapper

import app.model3.SiteSettingsEntity
import com.weldaza.fma.core.data.remote.model.SiteSetting

/** Maps the REST API's site settings of [siteId] to the typed entities the app keeps, after each one's valueType. */
object GetUserSiteIds {
    /**
     * Static, so Java callers can call it on the class.
     */
    @JvmStatic
    fun getUserSiteIds(settings: List<SiteSetting<*>>, siteId: String): List<SiteSettingsEntity> =
        settings.mapNotNull { setting ->
            val name = setting.name ?: return@mapNotNull null
            // A value that is already Boolean or Number is used as it is, whatever valueType says,
            // and numbers are truncated (2.7 becomes 2). Other values follow valueType: an
            // unparsable Int32 is dropped, and a Boolean string is true only for "true" in any
            // case.
            when (val value = setting.value) {
                null -> null
                is Boolean -> SiteSettingsEntity.fromBoolean(siteId, name, value)
                is Number -> SiteSettingsEntity.fromInt(siteId, name, value.toInt())
                else -> when (setting.valueType) {
                    "Int32" -> value.toString().toIntOrNull()?.let { SiteSettingsEntity.fromInt(siteId, name, it) }
                    "Boolean" -> SiteSettingsEntity.fromBoolean(siteId, name, value.toString().toBoolean())
                    else -> SiteSettingsEntity.fromString(siteId, name, value.toString())
                }
            }
        }
}
