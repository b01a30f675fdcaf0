package app.db.dao

import app.cache.CachedEntity

sealed class SiteSetting2(
    open val siteId: String,
    open val name: String
) : CachedEntity() {

    data class IntSiteSetting(
        override val siteId: String,
        override val name: String,
        val value: Int
    ) : SiteSetting2(siteId, name)

    data class StringSiteSetting(
        override val siteId: String,
        override val name: String,
        val value: String
    ) : SiteSetting2(siteId, name)

    data class BooleanSiteSetting(
        override val siteId: String,
        override val name: String,
        val value: Boolean
    ) : SiteSetting2(siteId, name)

    companion object {

        fun createInt(siteId: String, name: String, value: Int): IntSiteSetting {
            return IntSiteSetting(siteId, name, value)
        }

        fun createString(siteId: String, name: String, value: String): StringSiteSetting {
            return StringSiteSetting(siteId, name, value)
        }

        fun createBoolean(siteId: String, name: String, value: Boolean): BooleanSiteSetting {
            return BooleanSiteSetting(siteId, name, value)
        }
    }
}
