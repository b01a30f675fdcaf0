package app.cache2

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Represents an entity consisting of a category of videos as well as its aggregation type (number of videos).
 * This is a composite class defined by the range of a DAO query
 */
class CachedStudioCategory(
    @Embedded
    val studioCategory: CachedAggregatedCategory,
    @Relation(parentColumn = "category_id", entityColumn = "id")
    val category: CachedCategory?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedStudioCategory) return false

        if (studioCategory != other.studioCategory) return false
        if (category != other.category) return false

        return true
    }

    override fun hashCode(): Int {
        var result = studioCategory.hashCode()
        result = 31 * result + (category?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CachedStudioCategory(studioCategory=$studioCategory, category=$category)"
    }

}
