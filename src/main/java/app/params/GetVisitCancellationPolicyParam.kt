/*
 * Wraps a single visit id as an immutable value with generated equality and copy.
 */
package app.params

data class GetVisitCancellationPolicyParam(
    val visitId: Long
)
