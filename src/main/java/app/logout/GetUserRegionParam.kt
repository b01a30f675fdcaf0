package app.logout

import app.model3.SubscriberClientProfile
import java.util.Locale

/** Input for looking up the user's country/state: the profile to read (selected one when null) and the fallback locale. */
class GetUserRegionParam(
    profile: SubscriberClientProfile?,
    val locale: Locale? = null,
) {
    val subscriberClientProfile: SubscriberClientProfile? = profile
}
