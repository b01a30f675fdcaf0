/*
 * Flattens a location info entity into its cached form. Contact fields are copied one to one, the
 * Fmx state is collapsed into two plain strings, and the settings are converted through
 * toSettingsModel.
 */
package app.mapper

import app.cache.CachedWapLocationInfo
import app.model3.FmxState
import app.model3.WapLocationInfoEntity

fun WapLocationInfoEntity.toMembershipEntity(): CachedWapLocationInfo = CachedWapLocationInfo(
    id =  id,
    siteId =  siteId,
    locationId =  locationId,
    name =  contactInfo.name,
    address =  contactInfo.address,
    address2 =  contactInfo.address2,
    comments =  contactInfo.comments,
    phone =  contactInfo.phone,
    email =  contactInfo.email,
    website =  contactInfo.website,
    businessHourMonday =  contactInfo.businessHourMonday,
    businessHourTuesday =  contactInfo.businessHourTuesday,
    businessHourWednesday =  contactInfo.businessHourWednesday,
    businessHourThursday =  contactInfo.businessHourThursday,
    businessHourFriday =  contactInfo.businessHourFriday,
    businessHourSaturday =  contactInfo.businessHourSaturday,
    businessHourSunday =  contactInfo.businessHourSunday,
    latitude =  contactInfo.latitude,
    longitude =  contactInfo.longitude,
    fitmetrixButtonLabel =   when(fitmetrixInfo) {
        // Disabled is stored as empty strings for both the button label and the URL template; only
        // Enabled carries real values. This when has no else branch, so any new FmxState subtype
        // must be handled in both expressions.
        FmxState.Disabled -> ""
        is FmxState.Enabled -> fitmetrixInfo.buttonLabel
    },
    fitmetrixUrlTemplate = when(fitmetrixInfo) {
        FmxState.Disabled -> ""
        is FmxState.Enabled -> fitmetrixInfo.urlTemplate
    },
    settings=settings.toSettingsModel()
)
