/*
 * Pairs a details record with its settings as one serializable metrics value.
 */
package fitness.metrics

data class MetricsEntity(
    val details: MetricsDetailsEntity,
    val settings: MetricsSettingsEntity,
) : java.io.Serializable
