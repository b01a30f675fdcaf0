/*
 * Converts gym info between the remote model and the domain location entity in both directions,
 * handing each nested part to its own mapper.
 */
package app.mapper

import com.weldaza.fma.core.data.remote.model.GymInfo
import app.model3.WapLocationInfoEntity

/**
 * The gym id comes from the caller; live edit counts as enabled only when settings exist with
 * enableLiveEdit true, and null promo groups become an empty list.
 */
internal fun GymInfo.toDomainGym(gymId: Int): WapLocationInfoEntity {
    return WapLocationInfoEntity(
        id = gymId,
        siteId = siteId,
        locationId = siteLocationId,
        contactInfo = contacts.toContactInfo(),
        settings = settings.toSettingsEntity(),
        fitmetrixInfo = liveEdit.toLiveEditConfig(settings?.enableLiveEdit == true),
        promos = promoGroups?.map { it.toPromoGroupDomain() }.orEmpty(),
    )
}

// Reverse mapping from the domain model back to the remote model.
internal fun WapLocationInfoEntity.toGymInfo(): GymInfo {
    return GymInfo(
        contacts = this.contactInfo.toContacts(siteId, locationId),
        settings = this.settings.toGymSettings(this.fitmetrixInfo),
        liveEdit = this.fitmetrixInfo.toGymLiveEdit(),
        promoGroups = this.promos.map { it.toPromoGroupRemote() }
    )
}
