/*
 * Pairs a class id with its site id; equality compares both.
 */
package app.params

data class GetClassDetailsStateParam(
    val classId: Long,
    val siteId: Long
)
