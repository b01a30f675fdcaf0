// Stand-in for the studio's backend (which can't be had): the on-demand video endpoints, answered from the
// studio's VideoCatalog.
package studio

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Routes (paths relative to the server root; the video library's base URL is the root, the content management API's
 * is root + "api/", see api.Environment), or null for a request that isn't one of them:
 * - GET  /studios/{siteId}/categories                                 (VideoCategoriesResponse: count per category)
 * - GET  /studios/{siteId}/videos?pageOffset&pageSize&categoryId&sort (VideoListResponse; sort "-created", "title"..)
 * - GET  /studios/{siteId}/videos/facets?pageOffset&pageSize&categoryIds=..  (VideoFacetsResponse: a page per category)
 * - GET  /studios/{siteId}/videos/{videoId}                           (VideoResponse)
 * - POST /studios/{siteId}/playEvents                                 (kept in the catalog's playEvents)
 * - GET  /api/referenceData                                           (VideoReferenceDataResponse)
 * - POST /api/nonce {"ttl": seconds}                                  (NonceResponse)
 * - GET  /media/videos/{videoId}/index.m3u8, .../{n}.aac  a video's HLS stream: a VOD playlist of 10-second segments
 *   covering its length, each segment silent AAC audio (ADTS); the studio keeps no picture to stream
 */
/** Whether [request] is for the video library or the content management API (answered by [videoRoutes]). */
fun isVideoRoute(request: RecordedRequest): Boolean {
    val s = request.requestUrl?.pathSegments?.filter { it.isNotEmpty() } ?: return false
    return s.firstOrNull() == "studios" || s == listOf("api", "referenceData") || s == listOf("api", "nonce") ||
        s.take(2) == listOf("media", "videos")
}

fun videoRoutes(studio: Studio, request: RecordedRequest): MockResponse? {
    val url = request.requestUrl ?: return null
    val s = url.pathSegments.filter { it.isNotEmpty() }
    val method = request.method ?: "GET"
    val catalog = studio.videoCatalog
    return when {
        s.size >= 3 && s[0] == "studios" -> {
            val siteId = s[1].toIntOrNull() ?: return videoJson(mapOf("Message" to "Unknown studio ${s[1]}"), 404)
            when {
                method == "GET" && s.size == 3 && s[2] == "categories" -> categories(catalog, siteId)
                method == "GET" && s.size == 3 && s[2] == "videos" -> videos(catalog, siteId, url)
                method == "GET" && s.size == 4 && s[2] == "videos" && s[3] == "facets" -> facets(catalog, siteId, url)
                method == "GET" && s.size == 4 && s[2] == "videos" -> {
                    val video = catalog.video(siteId, s[3])
                        ?: return videoJson(details(false, "NotFound", "Video ${s[3]} not found"), 404)
                    videoJson(mapOf("video" to videoBody(video, url), "responseDetails" to details(true)))
                }
                method == "POST" && s.size == 3 && s[2] == "playEvents" -> playEvent(catalog, siteId, request)
                else -> null
            }
        }
        method == "GET" && s == listOf("api", "referenceData") -> videoJson(
            mapOf(
                "data" to mapOf(
                    "categories" to catalog.categories.map { mapOf("id" to it.id, "name" to it.name, "description" to it.description) },
                    "difficulties" to catalog.difficulties.map { mapOf("id" to it.id, "name" to it.name) },
                    "visibilities" to emptyList<Any>(),
                ),
                "responseDetails" to details(true),
            )
        )
        method == "POST" && s == listOf("api", "nonce") -> {
            val ttl = runCatching {
                JsonParser.parseString(request.body.readUtf8()).asJsonObject.get("ttl")?.asInt
            }.getOrNull() ?: 3600
            val nonce = catalog.issueNonce(ttl, studio.now())
            videoJson(mapOf("nonce" to nonce.value, "responseDetails" to mapOf("isSuccess" to true)))
        }
        method == "GET" && s.size == 4 && s.take(2) == listOf("media", "videos") -> {
            val video = catalog.videos.find { it.streamPath == "/media/videos/${s[2]}/index.m3u8" } ?: return null
            stream(video, s[3])
        }
        else -> null
    }
}

private const val SEGMENT_SECONDS = 10L

/** The playlist ("index.m3u8") or the segment "{n}.aac" of [video]'s stream, or null for another name. */
private fun stream(video: StudioVideo, name: String): MockResponse? {
    val segments = (video.durationSeconds + SEGMENT_SECONDS - 1) / SEGMENT_SECONDS
    fun length(n: Long) = minOf(SEGMENT_SECONDS, video.durationSeconds - n * SEGMENT_SECONDS)
    if (name == "index.m3u8") {
        val body = StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$SEGMENT_SECONDS\n")
            .append("#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n")
        (0 until segments).forEach { body.append("#EXTINF:${length(it)}.0,\n$it.aac\n") }
        body.append("#EXT-X-ENDLIST\n")
        return MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(body.toString())
    }
    val n = name.removeSuffix(".aac").toLongOrNull()?.takeIf { name.endsWith(".aac") && it in 0 until segments } ?: return null
    // AAC-LC, 44.1 kHz, mono: a 7-byte ADTS header (frame length 11) and a silent raw data block, 1024 samples each
    val frame = bytes(0xFF, 0xF1, 0x50, 0x40, 0x01, 0x7F, 0xFC, 0x01, 0x40, 0x20, 0x07)
    val frames = (length(n) * 44_100 + 1023) / 1024
    val body = okio.Buffer()
    repeat(frames.toInt()) { body.write(frame) }
    return MockResponse().setHeader("Content-Type", "audio/aac").setBody(body)
}

private fun bytes(vararg bytes: Int) = ByteArray(bytes.size) { bytes[it].toByte() }

private val gson = Gson()

private fun categories(catalog: VideoCatalog, siteId: Int): MockResponse {
    val counts = catalog.library(siteId).groupingBy { it.categoryId }.eachCount()
    return videoJson(
        mapOf(
            "aggregateVideoCategoryData" to catalog.categories.filter { (counts[it.id] ?: 0) > 0 }
                .map { mapOf("category" to it.id, "count" to counts[it.id]) },
            "responseDetails" to details(true),
        )
    )
}

/** The site's videos, in [categoryId] if given, sorted by the "sort" terms ("field" ascending, "-field" descending). */
private fun sorted(catalog: VideoCatalog, siteId: Int, categoryId: String?, sort: String?): List<StudioVideo> {
    var list = catalog.library(siteId).filter { categoryId == null || it.categoryId == categoryId }
    val terms = sort?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty().ifEmpty { listOf("-created") }
    terms.reversed().forEach { term ->
        val descending = term.startsWith("-")
        val comparator: Comparator<StudioVideo> = when (term.removePrefix("-").lowercase()) {
            "title" -> compareBy { it.title }
            "popularity" -> compareBy { it.favorites }
            "duration" -> compareBy { it.durationSeconds }
            else -> compareBy { it.createdMs } // created, modified
        }
        list = list.sortedWith(if (descending) comparator.reversed() else comparator)
    }
    return list
}

private fun libraryBody(page: List<StudioVideo>, total: Int, offset: Int, url: HttpUrl) =
    mapOf("videoList" to page.map { videoBody(it, url) }, "total" to total, "offset" to offset)

private fun videos(catalog: VideoCatalog, siteId: Int, url: HttpUrl): MockResponse {
    val offset = url.queryParameter("pageOffset")?.toIntOrNull() ?: 0
    val size = url.queryParameter("pageSize")?.toIntOrNull() ?: 10
    val all = sorted(catalog, siteId, url.queryParameter("categoryId"), url.queryParameter("sort"))
    return videoJson(
        mapOf(
            "library" to libraryBody(all.drop(offset).take(size), all.size, offset, url),
            "responseDetails" to details(true),
        )
    )
}

private fun facets(catalog: VideoCatalog, siteId: Int, url: HttpUrl): MockResponse {
    val offset = url.queryParameter("pageOffset")?.toIntOrNull() ?: 0
    val size = url.queryParameter("pageSize")?.toIntOrNull() ?: 5
    val categoryIds = url.queryParameterValues("categoryIds").filterNotNull()
        .flatMap { it.split(",") }.filter { it.isNotEmpty() }
    return videoJson(
        mapOf(
            "facetedVideoLibraries" to categoryIds.map { categoryId ->
                val all = sorted(catalog, siteId, categoryId, null)
                mapOf("category" to categoryId, "library" to libraryBody(all.drop(offset).take(size), all.size, offset, url))
            },
            "responseDetails" to details(true),
        )
    )
}

private fun playEvent(catalog: VideoCatalog, siteId: Int, request: RecordedRequest): MockResponse {
    val body = request.body.readUtf8()
    val json = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()
    val videoId = json?.get("videoId")?.takeIf { it.isJsonPrimitive }?.asString
    if (videoId != null && catalog.video(siteId, videoId) == null) {
        return videoJson(details(false, "NotFound", "Video $videoId not found"), 404)
    }
    val type = json?.get("playEventType")?.takeIf { it.isJsonPrimitive }?.asString
    catalog.playEvents += VideoPlayEventRecord(siteId, videoId, type, body)
    return MockResponse().setResponseCode(204)
}

/** A video as the library API writes it (app.api4.Video); its stream URL is on this server. */
private fun videoBody(video: StudioVideo, url: HttpUrl): Map<String, Any?> {
    val created = iso(video.createdMs)
    return mapOf(
        "id" to video.id,
        "status" to "Ready",
        "createDate" to created,
        "lastModified" to created,
        "userSuppliedMetaData" to mapOf(
            "videoId" to video.id,
            "title" to video.title,
            "description" to video.description,
            "categoryId" to video.categoryId,
            "difficultyId" to video.difficultyId,
            "instructor" to video.instructor,
            "visibilityId" to "public",
        ),
        "pipelineGeneratedMetaData" to mapOf(
            "hlsUrl" to url.newBuilder().encodedPath(video.streamPath).query(null).build().toString(),
            "thumbNailUrl" to emptyList<String>(),
            "inputRotate" to "0",
            "srcWidth" to video.width,
            "srcHeight" to video.height,
            "frameCaptureWidth" to video.width,
            "frameCaptureHeight" to video.height,
        ),
        "sourceMediaInfo" to mapOf("srcFile" to "${video.id}.mp4", "durationInSeconds" to video.durationSeconds),
        "favorites" to video.favorites,
    )
}

private fun iso(ms: Long): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date(ms))

private fun details(success: Boolean, code: String? = null, info: String? = null) =
    mapOf("isSuccess" to success, "errorCode" to code, "errorInformation" to info)

private fun videoJson(body: Any, code: Int = 200): MockResponse =
    MockResponse()
        .setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(gson.toJson(body))
