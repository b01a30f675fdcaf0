/*
 * Wraps a metric string in its own type; @JvmInline usually keeps it unboxed.
 */
package app.analytics2

@JvmInline
value class MetricValue(val value: String)
