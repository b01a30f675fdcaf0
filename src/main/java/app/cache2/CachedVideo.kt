/*
 * Room entity row for one video of a studio, holding its text details, playback and thumbnail
 * addresses, frame size and the category and difficulty it belongs to. Category and difficulty are
 * stored flattened into this row's own columns rather than in separate tables, and a
 * construction-time stamp backs Expirable's lastUpdated. Equality and hashing cover every field,
 * the nested objects and all their stamps included.
 */
package app.cache2

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.dao.Expirable
import java.util.Date

/**
 * Room prepends each embedded prefix to the nested column names, so the category's id lands in
 * column category_id and the difficulty's diff_timestamp in difficulty_diff_timestamp; without the
 * prefixes both nested classes would claim the columns id, name and diff_timestamp. The video's
 * own timestamp property has no column annotation, so Room names its column after the property.
 */
@Entity(tableName = "videos")
class CachedVideo(

    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "studio_id")
    val studioId: Long,
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "description")
    val description: String,
    @ColumnInfo(name = "created")
    val created: Date,
    @ColumnInfo(name = "last_modified")
    val lastModified: Date,
    @ColumnInfo(name = "popularity")
    val popularity: Int,
    @ColumnInfo(name = "duration_seconds")
    val durationSeconds: Long,
    @ColumnInfo(name = "playback_url")
    val playbackUrl: String,
    @ColumnInfo(name = "thumbnail_url")
    val thumbnailUrl: String?,
    @ColumnInfo(name = "rotation")
    val rotation: String,
    @ColumnInfo(name = "width")
    val width: Int,
    @ColumnInfo(name = "height")
    val height: Int,
    @ColumnInfo(name = "aspect_ratio")
    val aspectRatio: Float,
    @ColumnInfo(name = "instructor")
    val instructor: String,
    @Embedded(prefix = "category_")
    val category: CachedCategory,
    @Embedded(prefix = "difficulty_")
    val difficulty: CachedDifficulty,
    private val timestamp: Long = System.currentTimeMillis()

) : Expirable {

    override val lastUpdated: Long
        get() = timestamp

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedVideo) return false

        if (id != other.id) return false
        if (studioId != other.studioId) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (created != other.created) return false
        if (lastModified != other.lastModified) return false
        if (popularity != other.popularity) return false
        if (durationSeconds != other.durationSeconds) return false
        if (playbackUrl != other.playbackUrl) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (rotation != other.rotation) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (aspectRatio != other.aspectRatio) return false
        if (instructor != other.instructor) return false
        // Nested comparison uses the embedded classes' own equals, which include their stamps, so
        // a video equals another only if its category and difficulty were also stamped at the same
        // millisecond.
        if (category != other.category) return false
        if (difficulty != other.difficulty) return false
        if (lastUpdated != other.lastUpdated) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + studioId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + lastModified.hashCode()
        result = 31 * result + popularity.hashCode()
        result = 31 * result + durationSeconds.hashCode()
        result = 31 * result + playbackUrl.hashCode()
        // A missing thumbnail contributes 0 to the hash, matching equals, where two null
        // thumbnails compare equal.
        result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + rotation.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + aspectRatio.hashCode()
        result = 31 * result + instructor.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + difficulty.hashCode()
        result = 31 * result + lastUpdated.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints the nested category and difficulty through their own toString, so one line shows
        // every stored value.
        return "CachedVideo(id=$id, studioId=$studioId, title=$title, description=$description, " +
                "created=$created, lastModified=$lastModified, popularity=$popularity, " +
                "durationSeconds=$durationSeconds, playbackUrl=$playbackUrl, thumbnailUrl=$thumbnailUrl, " +
                "rotation=$rotation, width=$width, height=$height, aspectRatio=$aspectRatio, " +
                "instructor=$instructor, category=$category, difficulty=$difficulty, timestamp=$timestamp)"
    }

    companion object

}
