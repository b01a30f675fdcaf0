/*
 * Bundles a class id with a site id as one immutable value; equality compares both fields.
 */
package app.params

data class GetClassDetailsParam(
    val classId: Long,
    val siteId: Long
)
