// Stand-in for the studio's backend (which can't be had): the calls of the app's background jobs (geofences, quick
// check-in, push registration), answered from the Studio's data.
package studio

import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * - POST /0_5/SiteService.asmx, GetLocations (app.xml.LocationsParser): the locations of the site in the envelope,
 *   with their coordinates.
 * - POST /0_5/ClientService.asmx, GetClientSchedule (app.xml.ClientScheduleParser): the visits of the member whose
 *   bearer token the call carries, at the site, from StartDate to EndDate (the gym's dates); UpdateClientVisits
 *   (app.xml.UpdateClientVisitsParser): signs the member in to the visit, within the site's sign-in window before
 *   the class starts (setting ClassSignInWindowInMinutes) and until it ends.
 * - POST /api2/register_device (form gym_id, user_id, registration_id): keeps the device's push token.
 * - GET /api2/android_messages?registration_id=&page= (app.api.parser.GetAndroidMessagesResponseParser): the page
 *   (from 0, 20 a page, newest first) of the messages to the member whose bearer token the call carries.
 */
fun isBackgroundRoute(request: RecordedRequest): Boolean {
    val lower = request.requestUrl?.pathSegments?.filter { it.isNotEmpty() }?.map { it.lowercase() } ?: return false
    if (request.method == "GET") return lower == listOf("api2", "android_messages")
    if (request.method != "POST") return false
    if (lower == listOf("api2", "register_device")) return true
    val body = request.body.clone().readUtf8()
    return when (lower.takeLast(2)) {
        listOf("0_5", "siteservice.asmx") -> soapOperation(request, body) == "GetLocations"
        listOf("0_5", "clientservice.asmx") -> soapOperation(request, body) in setOf("GetClientSchedule", "UpdateClientVisits")
        else -> false
    }
}

fun backgroundRoutes(studio: Studio, request: RecordedRequest): MockResponse? {
    val body = request.body.readUtf8()
    if (request.requestUrl!!.encodedPath.endsWith("register_device")) return registerDevice(studio, body)
    if (request.method == "GET") return studio.withMember(request) { member -> messages(studio, member, request) }
    val siteId = soapSiteId(body)
    return when (soapOperation(request, body)) {
        "GetLocations" -> soapResult("GetLocations", success(studio.gymsOfSite(siteId ?: 0).size) +
            "<Locations>${studio.gymsOfSite(siteId ?: 0).joinToString("") { locationXml(it) }}</Locations>")
        "GetClientSchedule" -> studio.withMember(request) { member ->
            val from = soapField(body, "StartDate")?.let(LocalDate::parse)
            val until = soapField(body, "EndDate")?.let(LocalDate::parse)
            val visits = memberVisits(studio, member, siteId).filter { (_, c, gym) ->
                val day = c.start.withZoneSameInstant(ZoneId.of(gym.timezoneId)).toLocalDate()
                (from == null || !day.isBefore(from)) && (until == null || !day.isAfter(until))
            }
            soapResult("GetClientSchedule", success(visits.size) + "<Visits>${visits.joinToString("") { visitXml(it) }}</Visits>")
        }
        "UpdateClientVisits" -> studio.withMember(request) { member ->
            val id = soapField(body, "ID")?.toLongOrNull()
            val found = memberVisits(studio, member, siteId).find { it.first.visitId == id }
            val window = studio.site(siteId ?: 0)?.settings?.find { it.name == "ClassSignInWindowInMinutes" }?.value as? Int ?: 0
            val now = ZonedDateTime.now()
            when {
                found == null -> soapResult("UpdateClientVisits", "<Status>InvalidParameters</Status><ErrorCode>201</ErrorCode><Message>Visit $id not found</Message>")
                now.isBefore(found.second.start.minusMinutes(window.toLong())) || now.isAfter(found.second.end) ->
                    soapResult("UpdateClientVisits", "<Status>InvalidParameters</Status><ErrorCode>602</ErrorCode><Message>Sign-in window is closed</Message>")
                else -> {
                    found.first.status = VisitStatus.SIGNED_IN
                    soapResult("UpdateClientVisits", success(1) + "<Visits>${visitXml(found)}</Visits>")
                }
            }
        }
        else -> null
    }
}

private fun success(count: Int) = "<Status>Success</Status><ErrorCode>200</ErrorCode><XMLDetail>Full</XMLDetail>" +
    "<ResultCount>$count</ResultCount><CurrentPageIndex>0</CurrentPageIndex><TotalPageCount>1</TotalPageCount>"

/** The member's visits that stand (booked or signed in) at the gyms of [siteId], with their class and gym. */
private fun memberVisits(studio: Studio, member: MemberAccount, siteId: Int?): List<Triple<MemberVisit, StudioClass, Gym>> =
    studio.home.visitsOf(member).map { (v, c) -> Triple(v, c, studio.gym(c.gymId)!!) }
        .filter { it.third.siteId == siteId }

private fun visitXml(visit: Triple<MemberVisit, StudioClass, Gym>): String {
    val (v, c, gym) = visit
    val zone = ZoneId.of(gym.timezoneId)
    val s = c.staff
    return "<Visit><ID>${v.visitId}</ID><ClassID>${c.instanceId}</ClassID><Name>${xml(c.name)}</Name>" +
        "<StartDateTime>${XML_DATE_TIME.format(c.start.withZoneSameInstant(zone))}</StartDateTime>" +
        "<EndDateTime>${XML_DATE_TIME.format(c.end.withZoneSameInstant(zone))}</EndDateTime>" +
        "<LateCancelled>false</LateCancelled><WebSignup>true</WebSignup><MakeUp>false</MakeUp>" +
        "<SignedIn>${v.status == VisitStatus.SIGNED_IN}</SignedIn>" +
        staffXml(Instructor(s.id, s.firstName, s.lastName, s.bio)) + locationXml(gym) + "</Visit>"
}

private fun registerDevice(studio: Studio, body: String): MockResponse {
    val form = body.split("&").associate { java.net.URLDecoder.decode(it.substringBefore("="), "UTF-8") to
        java.net.URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") }
    val gymId = form["gym_id"]?.toIntOrNull()?.takeIf { studio.gym(it) != null }
    val token = form["registration_id"].orEmpty()
    if (gymId == null || token.isEmpty()) return MockResponse().setResponseCode(400).setBody("""{"success":false}""")
    studio.background.registrations.removeAll { it.token == token }
    studio.background.registrations += DeviceRegistration(gymId, form["user_id"].orEmpty(), token)
    return MockResponse().setHeader("Content-Type", "application/json").setBody("""{"success":true}""")
}

private fun messages(studio: Studio, member: MemberAccount, request: RecordedRequest): MockResponse {
    val page = request.requestUrl!!.queryParameter("page")?.toIntOrNull() ?: 0
    val all = studio.background.messages.filter { it.memberEmail.equals(member.email, true) }.sortedByDescending { it.sent }
    val dateCreated = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
    val body = mapOf(
        "total" to all.size, "page_count" to (all.size + 19) / 20, "offset" to page * 20, "page" to page,
        "messages" to all.drop(page * 20).take(20).map {
            mapOf("id" to it.id, "read" to it.read, "text" to it.text,
                "location" to mapOf("location" to studio.gym(it.gymId)?.name), "date_created" to dateCreated.format(it.sent))
        },
    )
    return MockResponse().setHeader("Content-Type", "application/json").setBody(com.google.gson.Gson().toJson(body))
}
