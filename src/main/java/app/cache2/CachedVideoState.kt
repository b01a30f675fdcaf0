/*
 * Room entity row holding the watch state and progress of one video, keyed by the video's id so
 * each video has at most one state row. Without column annotations, Room names the columns after
 * the properties: videoId, videoState, progress and timestamp. A construction-time stamp feeds
 * Expirable's lastUpdated, and equality and hashing cover all four values.
 */
package app.cache2

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.dao.Expirable

/**
 * Represents the database bearer of a video's state
 */
@Entity(tableName = "video_state")
class CachedVideoState(

    @PrimaryKey
    val videoId: String,
    val videoState: ProgressState,
    val progress: Long,
    private val timestamp: Long = System.currentTimeMillis()

) : Expirable {

    override val lastUpdated: Long
        get() = timestamp

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedVideoState) return false

        if (videoId != other.videoId) return false
        if (videoState != other.videoState) return false
        if (progress != other.progress) return false
        if (lastUpdated != other.lastUpdated) return false

        return true
    }

    override fun hashCode(): Int {
        var result = videoId.hashCode()
        result = 31 * result + videoState.hashCode()
        result = 31 * result + progress.hashCode()
        // Hashing the timestamp field agrees with equals, which compares lastUpdated, since that
        // getter returns the same field.
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "CachedVideoState(videoId=$videoId, videoState=$videoState, progress=$progress, " +
                "timestamp=$timestamp)"
    }

    /**
     * The three states a stored row can record, kept in the videoState column.
     */
    enum class ProgressState {
        UNWATCHED,
        IN_PROGRESS,
        COMPLETED,
    }

}
