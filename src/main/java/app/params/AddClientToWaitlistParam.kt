/*
 * Carries the id of the class whose waitlist a client joins.
 */
package app.params

data class AddClientToWaitlistParam(
    val classId: Long
)
