/*
 * Pairs a position with a duration, both as Long values.
 */
package valmelio

data class QuantizeDelayIntervalParam(
    val position: Long,
    val duration: Long,
)
