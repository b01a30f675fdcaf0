/*
 * Maps typed site-setting entities to SiteSetting2 records, picking the int, string or boolean
 * factory by the entity's subtype. The list form keeps the input order.
 */
package app.mapping3

import app.db.dao.SiteSetting2
import app.model3.SiteSettingsEntity

fun SiteSettingsEntity.toReservation(): SiteSetting2 {
    return when (this) {
        is SiteSettingsEntity.IntSiteSettingsEntity -> SiteSetting2.createInt(siteId, name, value)
        is SiteSettingsEntity.StringSiteSettingsEntity -> SiteSetting2.createString(siteId, name, value)
        is SiteSettingsEntity.BooleanSiteSettingsEntity -> SiteSetting2.createBoolean(siteId, name, value)
    }
}

fun List<SiteSettingsEntity>.toReservations(): List<SiteSetting2> {
    return map {
        it.toReservation()
    }
}
