/*
 * Wraps a String as ClassSiteId, so it cannot be passed where another id is expected.
 */
package app.model

@JvmInline
value class ClassSiteId(val value: String)
