/*
 * Models one typed site setting. The sealed base carries siteId and name, and each data subclass
 * adds an Int, String or Boolean value, so a when over the type has just three cases. The
 * companion factories return the concrete subtype.
 */
package app.db.dao

import app.cache.CachedEntity

sealed class SiteSetting2(
    open val siteId: String,
    open val name: String
) : CachedEntity() {

    /** Row id of the setting in the site settings cache (0 until it is cached). */
    var id: Long = 0

    /**
     * Since id sits in the base body and not in a constructor, equals, hashCode and copy ignore
     * it, and a copy starts again at 0.
     */
    data class IntSetting(
        override val siteId: String,
        override val name: String,
        val value: Int
    ) : SiteSetting2(siteId, name)

    data class StringSetting(
        override val siteId: String,
        override val name: String,
        val value: String
    ) : SiteSetting2(siteId, name)

    data class BooleanSetting(
        override val siteId: String,
        override val name: String,
        val value: Boolean
    ) : SiteSetting2(siteId, name)

    companion object {

        fun createInt(siteId: String, name: String, value: Int): IntSetting {
            return IntSetting(siteId, name, value)
        }

        fun createString(siteId: String, name: String, value: String): StringSetting {
            return StringSetting(siteId, name, value)
        }

        fun createBoolean(siteId: String, name: String, value: Boolean): BooleanSetting {
            return BooleanSetting(siteId, name, value)
        }
    }
}
