/*
 * Wraps a single client ID in a data class with value equality.
 */
package profile.params

data class GetClientLiabilityWaiverAgreementStateParam(
    val clientId: String
)
