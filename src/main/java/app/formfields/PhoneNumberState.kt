/*
 * A phone number in raw and display forms, or no number.
 */
package app.formfields

sealed class PhoneNumberState {
    data class PhoneNumberAvailable(
        val rawPhoneNumber: String,
        val displayPhoneNumber: String,
    ) : PhoneNumberState()

    object PhoneNumberNone : PhoneNumberState()
}
