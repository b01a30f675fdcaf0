/*
 * Wraps a custom attribute name in its own type; @JvmInline usually keeps it unboxed.
 */
package app.analytics2

@JvmInline
value class CustomAttributeName(val value: String)
