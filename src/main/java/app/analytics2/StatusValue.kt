/*
 * Wraps a status string in its own type; @JvmInline usually keeps it unboxed.
 */
package app.analytics2

@JvmInline
value class StatusValue(val value: String)
