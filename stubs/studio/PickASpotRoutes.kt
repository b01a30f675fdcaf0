// Stand-in for the studio's backend (which can't be had): the pick-a-spot (SyreNix) reservation API under
// `SyreNix/syrenix/v1/` (ReservationApi), answered from PickASpotData:
// - GET class/{classId}?siteId=&locationId=&isClassExternalId=   the class's room layout and its free spots
// - GET icon                                                    the room's icons (none: the studio's pictures can't be had)
// - GET reservation?ClassId= | ?ClassExternalIds=&MemberExternalId=   reservations of a class / of a member's classes, paged
// - GET reservation/{id}?isReservationExternalId=               one reservation, by its id or by the booking's visit id
// - POST reservation, PUT reservation/{id}                      hold a spot / move the reservation to another spot
// - PUT reservation/{id}/confirm?reservationExternalId=         confirm the hold for the booking's visit
// Errors are problem details (`{"code": ...}`), as the app's ErrorMapper reads them.
package studio

import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

fun isPickASpotRoute(request: RecordedRequest): Boolean =
    request.requestUrl?.pathSegments?.take(3) == listOf("SyreNix", "syrenix", "v1")

fun pickASpotRoutes(studio: Studio, request: RecordedRequest): MockResponse? {
    val url = request.requestUrl ?: return null
    val s = url.pathSegments.drop(3).filter { it.isNotEmpty() }
    val data = studio.pickASpot
    val q = { name: String -> url.queryParameter(name) ?: url.queryParameter(name.replaceFirstChar { it.uppercase() }) }
    fun siteOf(layout: RoomLayoutRecord) = studio.home.studioClass(layout.classInstanceId.toLong())?.let { studio.gym(it.gymId)?.siteId.toString() }
    fun byId(id: String) = if (q("isReservationExternalId") == "true") data.reservations.findLast { it.visitId == id }
        else data.reservations.find { it.id == id }
    return when {
        request.method == "GET" && s.size == 2 && s[0] == "class" -> {
            val layout = (if (q("isClassExternalId") == "true") s[1].toIntOrNull()?.let(data::layout) else data.layoutOf(s[1]))
                ?.takeIf { siteOf(it) == q("siteId") } ?: return problem("ClassNotFound", 404)
            json(mapOf("data" to mapOf(
                "id" to layout.classId, "roomLayout" to roomLayout(layout),
                "availableSpots" to mapOf("spots" to layout.spots.keys.filter { data.takenBy(layout.classInstanceId, it) == null }.map { spot(it) }),
            )))
        }
        request.method == "GET" && s == listOf("icon") -> json(mapOf("icons" to emptyList<Any>()))
        request.method == "GET" && s == listOf("reservation") -> {
            val classes = q("classId")?.let { listOfNotNull(data.layoutOf(it)?.classInstanceId) }
                ?: q("classExternalIds").orEmpty().split(",").mapNotNull { it.toIntOrNull() }
            val found = classes.flatMap(data::reservationsOf).filter { q("memberExternalId")?.equals(it.clientId) ?: true }
            val size = q("pageSize")?.toIntOrNull() ?: 10
            val page = q("pageNumber")?.toIntOrNull() ?: 1
            json(mapOf("reservations" to found.drop((page - 1) * size).take(size).map { reservation(data, it) }))
        }
        request.method == "GET" && s.size == 2 && s[0] == "reservation" ->
            byId(s[1])?.let { json(mapOf("data" to reservation(data, it))) } ?: problem("ReservationNotFound", 404)
        request.method == "PUT" && s.size == 3 && s[0] == "reservation" && s[2] == "confirm" -> {
            val hold = byId(s[1]) ?: return problem("ReservationNotFound", 404)
            when {
                hold.confirmed -> problem("ReservationHasAlreadyBeenConfirmed")
                !hold.standing -> problem("ReservationHasExpired")
                else -> {
                    hold.confirmed = true
                    q("reservationExternalId")?.let { hold.visitId = it }
                    json(mapOf("data" to reservation(data, hold)))
                }
            }
        }
        (request.method == "POST" && s == listOf("reservation")) || (request.method == "PUT" && s.size == 2 && s[0] == "reservation") -> {
            val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
            val layout = data.layoutOf(body["classId"].asString) ?: return problem("ClassNotFound", 404)
            val moving = if (request.method == "PUT") byId(s[1]) ?: return problem("ReservationNotFound", 404) else null
            val (hold, error) = data.reserve(layout, body["spotNumber"].asInt, moving?.clientId ?: body["clientId"].asString, moving)
            hold?.let { json(mapOf("data" to reservation(data, it))) } ?: problem(error!!)
        }
        else -> null
    }
}

private fun spot(number: Int) = mapOf("number" to number, "text" to null, "group" to null, "icon" to null, "isAvailable" to true)

private fun roomLayout(layout: RoomLayoutRecord) = mapOf(
    "id" to "room-${layout.classInstanceId}", "name" to layout.name, "description" to null, "groups" to null,
    "grid" to mapOf(
        "rowCount" to layout.rows, "columnCount" to layout.columns,
        "cells" to layout.spots.map { (n, at) -> mapOf("x" to at.second, "y" to at.first, "cellContent" to "SPOT", "spot" to spot(n)) } +
            mapOf("x" to layout.instructorAt.second, "y" to layout.instructorAt.first, "cellContent" to "INSTRUCTOR"),
    ),
)

private fun reservation(data: PickASpotData, hold: SpotHold) = mapOf(
    "id" to hold.id, "classExternalId" to hold.classInstanceId.toString(), "classId" to data.layout(hold.classInstanceId)!!.classId,
    "clientId" to hold.clientId, "visitId" to hold.visitId, "spot" to spot(hold.spotNumber), "isConfirmed" to hold.confirmed,
    "expirationTime" to hold.expires.toString(),
)

private fun problem(code: String, status: Int = 400): MockResponse = json(mapOf("code" to code), status)

private fun json(body: Any, code: Int = 200): MockResponse = MockResponse().setResponseCode(code)
    .setHeader("Content-Type", "application/json; charset=utf-8").setBody(Gson().toJson(body))
