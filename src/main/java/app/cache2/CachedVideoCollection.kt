package app.cache2

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A particular "page view" category, consisting of an aggregated category as well as a set of videos that comprise
 * the category's view
 */
class CachedVideoCollection(
    @Embedded
    val category: CachedStudioCategory,
    @Relation(parentColumn = "category_id", entityColumn = "category_id")
    val videos: List<CachedVideo>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedVideoCollection) return false

        if (category != other.category) return false
        if (videos != other.videos) return false

        return true
    }

    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + videos.hashCode()
        return result
    }

    override fun toString(): String {
        return "CachedVideoCollection(category=$category, videos=$videos)"
    }
}
