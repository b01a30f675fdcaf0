/*
 * Records whether a subscriber client has billing info and required fields, and derives flags from
 * these plus the create-profile permission. The shared empty instance has neither but allows
 * creation, so its canOnlyCreateProfile is true.
 */
package app.presentation

import dorletec.AllowCreateSubscriberClientProfileResult

data class SubscriberClientRequiredInfoResult(
        val hasBillingInfo: Boolean,
        val hasRequiredFields: Boolean,
        val canCreateProfile: AllowCreateSubscriberClientProfileResult
) {
    companion object {
        private val DEFAULT = SubscriberClientRequiredInfoResult(
                false, false, AllowCreateSubscriberClientProfileResult(true, null, null)
        )

        @JvmStatic
        val empty: SubscriberClientRequiredInfoResult
            get() = DEFAULT
    }

    val needsBillingInfo = !hasBillingInfo

    val canOnlyCreateProfile = !hasRequiredFields &&
            canCreateProfile.allowCreateSubscriberClientProfile

    /**
     * When hasRequiredFields is true, both creation flags are false; otherwise exactly one of them
     * is true.
     */
    val mustCompleteFields = !hasRequiredFields &&
            !canCreateProfile.allowCreateSubscriberClientProfile
}
