/*
 * Carries the id of the class a client is added to.
 */
package app.params

data class AddClientToClassParam(
    val classId: Long
)
