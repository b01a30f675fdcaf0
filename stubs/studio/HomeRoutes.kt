// Stand-in for the studio's backend (which can't be had): the gateway's home modules and user visits, answered from
// the Studio's home data (HomeData) and its booked appointments (AppointmentData).
package studio

import com.google.gson.GsonBuilder
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * - GET .../v1/home/modules/{gymId}?userId=   (app.appointments.VisitsApi.getHomeModules: HomeModulesResponse)
 *   the modules the gym's HomeSettings enable; the member's next and last visit only when userId names a member.
 * - GET .../v1/users/{userId}/visits?startDate=&endDate=&orderBy=   (VisitsApi.getUserVisits: PagedResponse<Visit>)
 *   the member's class visits and, unless includeAppointments=false, their booked appointments (AppointmentData).
 * Other requests: null (not a home route).
 */
fun homeRoutes(studio: Studio, request: RecordedRequest): MockResponse? {
    val url = request.requestUrl ?: return null
    if (request.method != "GET") return null
    val segments = url.pathSegments.filter { it.isNotEmpty() }
    val v1 = segments.indexOf("v1").takeIf { it >= 0 } ?: return null
    val path = segments.drop(v1 + 1)
    return when {
        path.size == 3 && path[0] == "home" && path[1] == "modules" ->
            homeModules(studio, path[2], url.queryParameter("userId"))
        path.size == 3 && path[0] == "users" && path[2] == "visits" ->
            userVisits(
                studio, path[1], url.queryParameter("startDate"), url.queryParameter("endDate"),
                url.queryParameterValues("orderBy").filterNotNull(),
                url.queryParameter("after"), url.queryParameter("before"), url.queryParameter("ascending"),
                url.queryParameter("includeAppointments"),
            )
        else -> null
    }
}

private val gson = GsonBuilder().serializeNulls().create()
private val isoDate = DateTimeFormatter.ISO_LOCAL_DATE
private val isoTime = DateTimeFormatter.ofPattern("HH:mm:ss")

private fun json(body: Any, code: Int = 200): MockResponse =
    MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(gson.toJson(body))

private fun homeModules(studio: Studio, gymIdText: String, userId: String?): MockResponse {
    val gym = gymIdText.toIntOrNull()?.let(studio::gym)
        ?: return json(mapOf("Message" to "Not found: gym $gymIdText"), 404)
    val home = studio.home
    val settings = home.settingsOf(gym.id)
    val now = ZonedDateTime.now(ZoneId.of(gym.timezoneId))
    val modules = mutableListOf<Map<String, Any?>>()
    fun module(type: String, data: Map<String, Any?>) {
        modules += mapOf("type" to type, "moduleData" to data)
    }

    settings.welcomeTitle?.let { title ->
        module("welcome-message", mapOf("title" to title, "body" to settings.welcomeBody))
    }
    val member = home.member(userId?.takeIf { it.isNotBlank() })
    if (member != null) {
        val atGym = home.visitsOf(member).filter { (_, c) -> c.gymId == gym.id }
        if (settings.nextVisit) {
            val next = atGym.filter { (_, c) -> c.end.isAfter(now) }.minByOrNull { (_, c) -> c.start }
            val appointment = nextAppointmentVisit(studio, member.email, gym, next?.second?.start) // AppointmentRoutes.kt
            if (appointment != null) module("upcoming-appointment-visit", appointment)
            else if (next != null) {
                val (visit, studioClass) = next
                module(
                    "upcoming-class-visit",
                    mapOf(
                        "visitId" to visit.visitId,
                        "enrollmentStatus" to if (visit.status == VisitStatus.SIGNED_IN) "SignedIn" else "Booked",
                        "cancellabilityStatus" to cancellability(studioClass, now),
                        "scheduleInstance" to classInstance(studio, studioClass),
                    ),
                )
            } else {
                module("no-upcoming-visits", emptyMap())
            }
        }
        if (settings.lastVisit) {
            atGym.filter { (_, c) -> !c.start.isAfter(now) }.maxByOrNull { (_, c) -> c.start }?.let { (visit, c) ->
                module(
                    "last-class-visit",
                    mapOf(
                        "visitId" to visit.visitId,
                        "review" to visit.review?.let {
                            mapOf("reviewId" to it.reviewId, "rating" to it.rating, "body" to it.body)
                        },
                        "scheduleInstance" to classInstance(studio, c),
                    ),
                )
            }
        }
    }
    if (settings.upcomingClasses) {
        val upcoming = home.classes.filter { it.gymId == gym.id && it.start.isAfter(now) }.sortedBy { it.start }
        if (upcoming.isNotEmpty()) {
            module(
                "upcoming-classes",
                mapOf(
                    "hasMoreClasses" to (upcoming.size > settings.upcomingClassCount),
                    "classes" to upcoming.take(settings.upcomingClassCount).map { classInstance(studio, it) },
                ),
            )
        }
    }
    return json(mapOf("homeModules" to modules))
}

/** Early cancellable until 12 hours before the start, late cancellable until the start, then not cancellable. */
private fun cancellability(studioClass: StudioClass, now: ZonedDateTime): String = when {
    now.isBefore(studioClass.start.minusHours(12)) -> "EarlyCancellable"
    now.isBefore(studioClass.start) -> "LateCancellable"
    else -> "NotCancellable"
}

/** The spots taken in the class, as the schedule counts them (a timetable class's, the home data's visits that stand). */
private fun booked(studio: Studio, studioClass: StudioClass): Int =
    studio.classBookings.scheduledClass(studioClass.instanceId.toInt())?.booked ?: 0

private fun classInstance(studio: Studio, c: StudioClass): Map<String, Any?> {
    val gym = studio.gym(c.gymId)!!
    return mapOf(
        "classInstanceId" to c.instanceId,
        "name" to c.name,
        "date" to c.start.toLocalDate().format(isoDate),
        "startTime" to c.start.toLocalTime().format(isoTime),
        "durationInMinutes" to c.durationMinutes,
        "programType" to "Class",
        "bookabilityStatus" to if (booked(studio, c) < c.capacity) "Bookable" else "Full",
        "livestreamUrl" to c.livestreamUrl,
        "location" to mapOf(
            "siteId" to gym.siteId,
            "locationId" to gym.siteLocationId,
            "siteName" to studio.site(gym.siteId)?.name,
            "locationName" to gym.name,
            "timeZoneId" to gym.timezoneId,
        ),
        "staff" to staff(c.staff),
        "isSubstitute" to false,
        "waitlisting" to null,
    )
}

private fun staff(s: StaffMember): Map<String, Any?> = mapOf(
    "id" to s.id, "firstName" to s.firstName, "lastName" to s.lastName,
    "imageUrl" to s.imageUrl, "bio" to s.bio, "isAssistant" to false,
)

private fun userVisits(
    studio: Studio, userId: String, startDate: String?, endDate: String?, orderBy: List<String>,
    after: String? = null, before: String? = null, ascending: String? = null, includeAppointments: String? = null,
): MockResponse {
    val member = studio.home.member(userId) ?: return json(mapOf("resultCount" to 0, "results" to emptyList<Any>()))
    val from = startDate?.let { LocalDate.parse(it.take(10)) }
    val to = endDate?.let { LocalDate.parse(it.take(10)) }
    val classVisits = studio.home.visitsOf(member).map { (visit, c) ->
        val gym = studio.gym(c.gymId)!!
        c.start to userVisit(studio, member, visit.visitId, gym, c.name, "Class", c.start, c.end, staff(c.staff), "classVisitDetails" to mapOf(
            "classId" to c.classId,
            "classInstanceId" to c.instanceId,
            "capacity" to c.capacity,
            "numberRegistered" to booked(studio, c),
            "signedIn" to (visit.status == VisitStatus.SIGNED_IN),
            "hasSubstituteStaff" to false,
            "cancellabilityStatus" to cancellability(c, ZonedDateTime.now(ZoneId.of(gym.timezoneId))),
            "contentFormats" to listOf(if (c.livestreamUrl != null) "Livestream:Mindbody" else "InPerson"),
            "livestreamMeetingLink" to c.livestreamUrl,
        ))
    }
    // an unset includeAppointments includes them (AppointmentRoutes.kt)
    val appointments = if (includeAppointments == "false") emptyList() else appointmentVisits(studio, member)
    var visits = (classVisits + appointments).filter { (start, _) ->
        val day = start.toLocalDate()
        (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to)) &&
            (after == null || start.toInstant().isAfter(Instant.parse(after))) &&
            (before == null || start.toInstant().isBefore(Instant.parse(before)))
    }.sortedBy { (start, _) -> start }
    if (ascending == "false" || orderBy.any { it.startsWith("-") || it.contains("desc", ignoreCase = true) }) visits = visits.reversed()
    val results = visits.map { (_, visit) -> visit }
    return json(mapOf("resultCount" to results.size, "results" to results))
}

/** One of [member]'s visits at [gym] as the visits route answers it, with its class or appointment [details]. */
internal fun userVisit(
    studio: Studio, member: MemberAccount, visitId: Long, gym: Gym, name: String, programType: String,
    start: ZonedDateTime, end: ZonedDateTime, staff: Map<String, Any?>?, details: Pair<String, Map<String, Any?>>,
): Map<String, Any?> = mapOf(
    "siteVisitId" to visitId,
    "userId" to member.clientIds[gym.siteId]?.toLong(),
    "name" to name,
    "programType" to programType,
    "date" to start.toLocalDate().format(isoDate),
    "startTime" to start.toLocalTime().format(isoTime),
    "endTime" to end.toLocalTime().format(isoTime),
    "maskStaff" to false,
    "staff" to staff,
    "location" to mapOf(
        "siteId" to gym.siteId,
        "siteLocationId" to gym.siteLocationId,
        "masterLocationId" to gym.masterLocationId,
        "siteName" to studio.site(gym.siteId)?.name,
        "locationName" to gym.name,
        "timeZoneId" to gym.timezoneId,
        "phoneNumber" to gym.phone,
    ),
    details,
)
