/*
 * Immutable value record for one gender option tied to a site, carrying active and system flags.
 */
package app.model3

data class GenderOptionEntity(
    val id: Int,
    val siteId: Int,
    val name: String,
    val isActive: Boolean,
    val isSystem: Boolean,
)
