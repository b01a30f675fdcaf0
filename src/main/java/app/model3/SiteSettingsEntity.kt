/*
 * Typed site settings. Each subclass overrides the base siteId and name with its own constructor
 * properties and adds a value of one type. The companion factories return the concrete subtype, so
 * callers keep the typed value without a cast.
 */
package app.model3

// A single named site setting; the value is an int, a string or a boolean.
sealed class SiteSettingsEntity(
    open val siteId: String,
    open val name: String
) {

    data class IntSiteSettingsEntity(
        override val siteId: String,
        override val name: String,
        val value: Int
    ) : SiteSettingsEntity(siteId, name)

    data class StringSiteSettingsEntity(
        override val siteId: String,
        override val name: String,
        val value: String
    ) : SiteSettingsEntity(siteId, name)

    data class BooleanSiteSettingsEntity(
        override val siteId: String,
        override val name: String,
        val value: Boolean
    ) : SiteSettingsEntity(siteId, name)

    companion object {
        fun fromInt(siteId: String, name: String, value: Int): IntSiteSettingsEntity {
            return IntSiteSettingsEntity(siteId, name, value)
        }

        fun fromString(siteId: String, name: String, value: String): StringSiteSettingsEntity {
            return StringSiteSettingsEntity(siteId, name, value)
        }

        fun fromBoolean(siteId: String, name: String, value: Boolean): BooleanSiteSettingsEntity {
            return BooleanSiteSettingsEntity(siteId, name, value)
        }
    }
}
