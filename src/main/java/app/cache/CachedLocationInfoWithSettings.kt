package app.cache

import androidx.room.Embedded
import androidx.room.Relation
import app.dao.Expirable

data class CachedLocationInfoWithSettings(
    @Embedded val info: CachedWapLocationInfo,
    @Relation(
        parentColumn = "id", entityColumn = "promo_group_gym_id"
    )
    val promoGroups: List<CachedPromoGroup>,
    @Relation(
        parentColumn = "id", entityColumn = "id"
    )
    val socialLinks: List<CachedWapSocialLink>
) : Expirable {

    // Only the timestamp comes from the embedded info; the other members use Expirable's defaults.
    override val lastUpdated: Long
        get() = info.lastUpdated
}
