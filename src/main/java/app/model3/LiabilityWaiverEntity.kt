/*
 * Holds a waiver's text plus required and enabled flags as a value type.
 */
package app.model3

data class LiabilityWaiverEntity(
    val required: Boolean,
    val enabled: Boolean,
    val text: String,
)
