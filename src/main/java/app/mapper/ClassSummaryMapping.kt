/*
 * Maps site setting records into settings entities, choosing the entity factory by the setting's
 * variant.
 */
package app.mapper

import app.db.dao.SiteSetting2
import app.model3.SiteSettingsEntity

fun List<SiteSetting2>.toClassSummaries() = this.map { it.toClassSummary() }

/**
 * The when has no else branch, so each setting subclass must be listed here for the code to
 * compile.
 */
fun SiteSetting2.toClassSummary() = when (this) {
    is SiteSetting2.BooleanSetting -> SiteSettingsEntity.fromBoolean(siteId, name, value)
    is SiteSetting2.IntSetting -> SiteSettingsEntity.fromInt(siteId, name, value)
    is SiteSetting2.StringSetting -> SiteSettingsEntity.fromString(siteId, name, value)
}
