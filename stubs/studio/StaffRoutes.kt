// Stand-in for the studio's backend (which can't be had): the REST API's staff members (the schedule's instructors).
package studio

import com.google.gson.Gson
import java.util.Base64
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/**
 * - GET /rest/staff?staffIds=&siteId=   (Gson: core.data.remote.model.Staff[]) the instructors named, each with its
 *   bio and the URL of its photo
 * - GET /staff/{id}/photo.png           the photo: a blank placeholder (the studio's pictures can't be had)
 */
fun isStaffRoute(request: RecordedRequest): Boolean {
    val s = request.requestUrl?.pathSegments?.filter { it.isNotEmpty() }?.map { it.lowercase() } ?: return false
    return request.method == "GET" && (s.takeLast(2) == listOf("rest", "staff") || s.size == 3 && s[0] == "staff" && s[2] == "photo.png")
}

fun staffRoutes(studio: Studio, request: RecordedRequest): MockResponse? {
    val url = request.requestUrl ?: return null
    if (url.pathSegments.last() == "photo.png") {
        return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(Base64.getDecoder().decode(BLANK_PNG)))
    }
    val ids = url.queryParameterValues("staffIds").mapNotNull { it?.toLongOrNull() }
    val staff = ids.mapNotNull(studio.schedule::instructor).map {
        mapOf(
            "id" to it.id, "firstName" to it.firstName, "lastName" to it.lastName, "bio" to it.bio, "isAssistant" to false,
            "imageUrl" to staffPhotoUrl(url, it.id),
        )
    }
    return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(Gson().toJson(staff))
}

/** The URL of the instructor [id]'s photo on the server that [url] reached. */
internal fun staffPhotoUrl(url: HttpUrl, id: Long): String = url.newBuilder().encodedPath("/staff/$id/photo.png").query(null).build().toString()

/** A 1x1 white PNG. */
internal const val BLANK_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg=="
