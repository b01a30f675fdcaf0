/*
 * Carries whether a subscriber client profile may be created, plus optional raw and display phone
 * numbers.
 */
package dorletec

data class AllowCreateSubscriberClientProfileResult(
    val allowCreateSubscriberClientProfile: Boolean,
    val rawPhoneNumber: String?,
    val displayPhoneNumber: String?,
) {
    /**
     * Read-only aliases that return the constructor values unchanged, null included.
     */
    val rawPhone: String? get() = rawPhoneNumber
    val displayPhone: String? get() = displayPhoneNumber
}
