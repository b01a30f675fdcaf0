/*
 * Wraps a breadcrumb name string in its own type; @JvmInline usually keeps it unboxed.
 */
package app.analytics2

@JvmInline
value class BreadcrumbName(val value: String)
