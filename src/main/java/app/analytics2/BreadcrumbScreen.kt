/*
 * Wraps a breadcrumb screen string in its own type; @JvmInline usually keeps it unboxed.
 */
package app.analytics2

@JvmInline
value class BreadcrumbScreen(val value: String)
