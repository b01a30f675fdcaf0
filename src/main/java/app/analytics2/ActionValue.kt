/*
 * Wraps an action string in its own type; @JvmInline usually keeps it unboxed at runtime.
 */
package app.analytics2

@JvmInline
value class ActionValue(val value: String)
