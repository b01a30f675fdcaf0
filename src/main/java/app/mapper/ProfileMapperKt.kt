/*
 * Turns cached location info into a contact entity, mapping the social links the caller supplies
 * through toSocialLink. It also decides whether the optional FMX button is shown.
 */
package app.mapper

import app.cache.CachedWapLocationInfo
import app.cache.CachedWapSocialLink
import app.model3.FmxState
import app.model3.WapContactInfoEntity

fun CachedWapLocationInfo.toProfile(
    socialLinks: List<CachedWapSocialLink>,
): WapContactInfoEntity {
    // Social links keep the caller's order; all other values are copied as they are.
    return WapContactInfoEntity(
        name = name,
        address = address,
        address2 = address2,
        comments = comments,
        phone = phone,
        email = email,
        website = website,
        businessHourMonday = businessHourMonday,
        businessHourTuesday = businessHourTuesday,
        businessHourWednesday = businessHourWednesday,
        businessHourThursday = businessHourThursday,
        businessHourFriday = businessHourFriday,
        businessHourSaturday = businessHourSaturday,
        businessHourSunday = businessHourSunday,
        socialLinks = socialLinks.map { it.toSocialLink() },
        latitude = latitude,
        longitude = longitude,
    )
}

/**
 * Enabled only when both the button label and the URL template are non-empty; if either is empty
 * the result is Disabled, so a label without a template shows no button.
 */
fun CachedWapLocationInfo.toOptionalContact(): FmxState {
    val buttonLabel = fitmetrixButtonLabel
    val urlTemplate = fitmetrixUrlTemplate
    return if (buttonLabel.isNotEmpty() && urlTemplate.isNotEmpty()) {
        FmxState.Enabled(
            buttonLabel = buttonLabel,
            urlTemplate = urlTemplate
        )
    } else {
        FmxState.Disabled
    }
}
