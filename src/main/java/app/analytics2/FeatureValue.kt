/*
 * Wraps a feature string in its own type; @JvmInline usually keeps it unboxed.
 */
package app.analytics2

@JvmInline
value class FeatureValue(val value: String)
