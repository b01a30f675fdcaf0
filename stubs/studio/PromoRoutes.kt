// Stand-in for the studio's backend (which can't be had): the WAP API's promos of a promo group
// (`GET /api2/promos/{groupId}`, read by requests.PromosRequest as com.weldaza.fma.model.Promo) and each promo's
// picture (`GET /promos/{id}/image.png`, a blank placeholder: the studio's pictures can't be had).
package studio

import com.google.gson.Gson
import java.util.Base64
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

fun promoRoutes(studio: Studio, request: RecordedRequest): MockResponse? {
    val url = request.requestUrl ?: return null
    val s = url.pathSegments.filter { it.isNotEmpty() }
    if (request.method != "GET" || s.size != 3) return null
    return when {
        s[0] == "api2" && s[1] == "promos" -> {
            val group = s[2].toLongOrNull()?.let(studio.promos::group)
                ?: return MockResponse().setResponseCode(404).setBody("{\"Message\":\"No such promo group\"}")
            MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(Gson().toJson(group.promos.map {
                mapOf("url" to url.newBuilder().encodedPath("/promos/${it.id}/image.png").query(null).build().toString(),
                    "link" to it.link, "title" to it.title, "flurryIdentifier" to group.name)
            }))
        }
        s[0] == "promos" && s[2] == "image.png" ->
            MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(Base64.getDecoder().decode(BLANK_PNG)))
        else -> null
    }
}
