/*
 * Immutable value holding a location's three ids, contact info, settings, state and promo groups,
 * compared by all fields.
 */
package app.model3

data class WapLocationInfoEntity(
    val id: Int,
    val siteId: Long,
    val locationId: Int,
    val contactInfo: WapContactInfoEntity,
    val settings: WapLocationSettingsEntity,
    val fitmetrixInfo: FmxState,
    val promos: List<WapPromoGroupEntity>
)
