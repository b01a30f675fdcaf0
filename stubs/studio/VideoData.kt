// Stand-in for the studio's backend (which can't be had): the studio's on-demand video catalog.
package studio

import java.util.UUID

/** A category of the content management reference data. */
data class VideoCategoryData(val id: String, val name: String, val description: String)

/** A difficulty of the content management reference data ("all_levels", "beginner", "intermediate", "advanced"). */
data class VideoDifficultyData(val id: String, val name: String)

/**
 * A video of the library of the Mindbody site [siteId]. [streamPath] is the path of its HLS stream on the studio's
 * server; [createdMs] orders the "new videos"; [favorites] is its popularity.
 */
data class StudioVideo(
    val id: String,
    val siteId: Int,
    val title: String,
    val description: String,
    val instructor: String,
    val categoryId: String,
    val difficultyId: String,
    val durationSeconds: Long,
    val streamPath: String,
    val width: Int,
    val height: Int,
    val createdMs: Long,
    var favorites: Int = 0,
)

/** A play event the app posted for a video (start, progress, stop), kept as the app sent it. */
data class VideoPlayEventRecord(val siteId: Int, val videoId: String?, val eventType: String?, val body: String)

/** A nonce handed out for signed media URLs, valid until [expiresMs]. */
data class VideoNonce(val value: String, val expiresMs: Long)

/** The studio's video catalog: reference data and each site's library. Callers synchronize on the Studio. */
class VideoCatalog(
    val categories: List<VideoCategoryData>,
    val difficulties: List<VideoDifficultyData>,
    val videos: MutableList<StudioVideo>,
) {
    val playEvents = mutableListOf<VideoPlayEventRecord>()
    val nonces = mutableListOf<VideoNonce>()

    fun category(id: String): VideoCategoryData? = categories.find { it.id == id }

    fun library(siteId: Int): List<StudioVideo> = videos.filter { it.siteId == siteId }

    fun video(siteId: Int, id: String): StudioVideo? = videos.find { it.siteId == siteId && it.id == id }

    fun issueNonce(ttlSeconds: Int, nowMs: Long): VideoNonce =
        VideoNonce(UUID.randomUUID().toString(), nowMs + ttlSeconds * 1000L).also { nonces += it }

    companion object {
        /** Four categories and a small library on each of [siteIds], newest first by [createdMs]. */
        fun seed(siteIds: List<Int>, nowMs: Long = 1_790_000_000_000L): VideoCatalog {
            val categories = listOf(
                VideoCategoryData("yoga", "Yoga", "Flows and stretches for every body"),
                VideoCategoryData("hiit", "HIIT", "Short, intense interval workouts"),
                VideoCategoryData("strength", "Strength", "Build muscle with weights and bodyweight"),
                VideoCategoryData("pilates", "Pilates", "Core work on the mat"),
            )
            val difficulties = listOf(
                VideoDifficultyData("all_levels", "All Levels"),
                VideoDifficultyData("beginner", "Beginner"),
                VideoDifficultyData("intermediate", "Intermediate"),
                VideoDifficultyData("advanced", "Advanced"),
            )
            // title, instructor, category, difficulty, minutes, description
            val titles = listOf(
                listOf("Sunrise Vinyasa Flow", "Maya Patel", "yoga", "all_levels", "30", "A gentle flow to wake up the body."),
                listOf("Power Yoga Burn", "Maya Patel", "yoga", "intermediate", "45", "Strong standing sequences and holds."),
                listOf("Evening Yin Stretch", "Lena Park", "yoga", "beginner", "20", "Long, quiet holds to unwind."),
                listOf("20-Minute Tabata", "Jordan Reyes", "hiit", "advanced", "20", "Eight rounds of all-out intervals."),
                listOf("Low-Impact HIIT", "Jordan Reyes", "hiit", "beginner", "25", "Intervals without the jumping."),
                listOf("Full Body Dumbbells", "Sam Okafor", "strength", "intermediate", "40", "Push, pull and squat with two dumbbells."),
                listOf("Core Foundations", "Ava Chen", "pilates", "beginner", "15", "The basics of a strong center."),
            )
            val videos = mutableListOf<StudioVideo>()
            siteIds.forEach { siteId ->
                titles.forEachIndexed { i, t ->
                    val id = "v$siteId-${i + 1}"
                    videos += StudioVideo(
                        id = id, siteId = siteId, title = t[0], description = t[5], instructor = t[1],
                        categoryId = t[2], difficultyId = t[3], durationSeconds = t[4].toLong() * 60,
                        streamPath = "/media/videos/$id/index.m3u8", width = 1920, height = 1080,
                        // the first video is the newest
                        createdMs = nowMs - i * 86_400_000L, favorites = 10 - i,
                    )
                }
            }
            return VideoCatalog(categories, difficulties, videos)
        }
    }
}
