/*
 * Wraps a tag string in its own type; @JvmInline usually keeps it unboxed.
 */
package app.analytics2

@JvmInline
value class TagValue(val value: String)
