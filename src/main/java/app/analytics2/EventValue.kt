/*
 * Wraps an event string in its own type; @JvmInline usually keeps it unboxed.
 */
package app.analytics2

@JvmInline
value class EventValue(val value: String)
