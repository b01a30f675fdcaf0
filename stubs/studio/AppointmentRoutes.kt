// Stand-in for the studio's backend (which can't be had): the appointment and enrollment endpoints, answered from the
// Studio's appointment data (AppointmentData).
package studio

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Answers from [Studio.appointments]:
 * - POST .../0_5/DataService.asmx, FunctionDataXml FitnessMobile_GetSessionTypesFilteredID (app.xml.SessionTypesParser:
 *   FunctionDataXmlResult/Results/Row) the site's appointment types of the programs named @typegroup0, @typegroup1 ...
 * - POST .../0_5/AppointmentService.asmx: GetBookableItems (app.xml.BookableItemsParser) the free stretches of the
 *   staff's hours for SessionTypeIDs from StartDate to EndDate; GetActiveSessionTimes (ActiveSessionTimesParser) the
 *   half hours from StartTime to EndTime; AddOrUpdateAppointments (AddOrUpdateAppointmentsParser) cancels the
 *   appointment ID of the member whose bearer token the call carries.
 * - POST .../Consumer/Schedules/Location/{locationId}/Appointments  header SiteId, body BookAppointmentModel[]
 *   (AppointmentBookedResponse) books them for the token's member; a time no longer free is refused (400).
 * - GET  /rest/appointment/{visitId}  header SiteId (AppointmentTypeVisit) the member's appointment; DELETE cancels it
 *   (AppointmentRepository.checkAppointment, Profile's schedule).
 * - POST .../0_5/ClassService.asmx, GetEnrollments (app.xml.EnrollmentsParser: GetEnrollmentsResult/Enrollments/ClassSchedule)
 *   the site's workshops (of ProgramIDs, if given) not ended by StartDate.
 * - POST .../rest/user/{userId}/site/{siteId}/enrollment  (BookEnrollmentBody) enrolls the token's member: a visit
 *   of each session, which the class details routes serve and cancel.
 * Anything else: null.
 */
fun isAppointmentRoute(request: RecordedRequest): Boolean {
    val segments = request.requestUrl?.pathSegments.orEmpty().filter { it.isNotEmpty() }.map { it.lowercase() }
    return when {
        segments.takeLast(2) == listOf("0_5", "dataservice.asmx") ->
            soapField(request.body.clone().readUtf8(), "FunctionName") == "FitnessMobile_GetSessionTypesFilteredID"
        segments.takeLast(2) == listOf("0_5", "appointmentservice.asmx") -> true
        segments.size >= 5 && segments[segments.size - 5] == "consumer" && segments.last() == "appointments" -> true
        segments.size == 3 && segments[0] == "rest" && segments[1] == "appointment" -> true
        segments.takeLast(2) == listOf("0_5", "classservice.asmx") -> soapOperation(request, request.body.clone().readUtf8()) == "GetEnrollments"
        else -> isEnrollmentBooking(segments)
    }
}

fun appointmentRoutes(studio: Studio, request: RecordedRequest): MockResponse? {
    val url = request.requestUrl ?: return null
    val segments = url.pathSegments.filter { it.isNotEmpty() }.map { it.lowercase() }
    val data = studio.appointments
    return when {
        request.method == "POST" && segments.takeLast(2) == listOf("0_5", "dataservice.asmx") -> {
            val body = request.body.clone().readUtf8()
            val programIds = Regex("<ParamValue>(\\d+)</ParamValue>").findAll(body).map { it.groupValues[1].toInt() }.toSet()
            val rows = data.typesOf(soapSiteId(body) ?: 0, programIds).joinToString("") { "<Row>${sessionTypeFields(it)}</Row>" }
            soapResult("FunctionDataXml", success() + "<Results>$rows</Results>")
        }
        request.method == "POST" && segments.takeLast(2) == listOf("0_5", "appointmentservice.asmx") -> {
            val body = request.body.clone().readUtf8()
            when (soapOperation(request, body)) {
                "GetBookableItems" -> bookableItems(studio, body)
                "GetActiveSessionTimes" -> soapResult("GetActiveSessionTimes", success() + "<Times>" +
                    halfHours(soapField(body, "StartTime"), soapField(body, "EndTime")).joinToString("") {
                        "<DateTime>${XML_DATE_TIME.format(it)}</DateTime>"
                    } + "</Times>")
                "AddOrUpdateAppointments" -> studio.withMember(request) { member -> cancel(studio, member, body) }
                else -> null
            }
        }
        request.method == "POST" && segments.size >= 5 && segments.takeLast(5).let {
            it[0] == "consumer" && it[1] == "schedules" && it[2] == "location" && it[4] == "appointments"
        } -> studio.withMember(request) { member -> book(studio, member, request, segments[segments.size - 2].toInt()) }
        request.method == "GET" && segments.size == 3 && segments[0] == "rest" && segments[1] == "appointment" ->
            studio.withMember(request) { member ->
                data.appointment(segments[2].toLong())?.takeIf { it.memberEmail == member.email }
                    ?.let { json(appointmentVisit(studio, it)) } ?: json(mapOf("Message" to "No such appointment"), 404)
            }
        request.method == "DELETE" && segments.size == 3 && segments[0] == "rest" && segments[1] == "appointment" ->
            studio.withMember(request) { member ->
                data.appointment(segments[2].toLong())?.takeIf { it.memberEmail == member.email && !it.cancelled }
                    ?.let { it.cancelled = true; MockResponse().setResponseCode(204) } ?: json(mapOf("Message" to "No such appointment"), 404)
            }
        request.method == "POST" && segments.takeLast(2) == listOf("0_5", "classservice.asmx") -> enrollments(studio, request.body.clone().readUtf8())
        request.method == "POST" && isEnrollmentBooking(segments) ->
            studio.withMember(request) { member -> enroll(studio, member, request.body.clone().readUtf8()) }
        else -> null
    }
}

/** .../rest/user/{userId}/site/{siteId}/enrollment, under the connect base URL's prefix. */
private fun isEnrollmentBooking(segments: List<String>) =
    segments.takeLast(6).let { it.size == 6 && it[0] == "rest" && it[1] == "user" && it[5] == "enrollment" }

private val gson = Gson()

private fun json(body: Any, code: Int = 200): MockResponse = MockResponse().setResponseCode(code)
    .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

private fun success(count: Int = 0) = "<Status>Success</Status><ErrorCode>200</ErrorCode><XMLDetail>Full</XMLDetail>" +
    "<ResultCount>$count</ResultCount><CurrentPageIndex>0</CurrentPageIndex><TotalPageCount>1</TotalPageCount>"

private fun sessionTypeFields(type: AppointmentType) =
    "<ID>${type.id}</ID><Name>${xml(type.name)}</Name><Description>${xml(type.description)}</Description>" +
        "<DefaultTimeLength>${type.minutes}</DefaultTimeLength><ProgramID>${type.programId}</ProgramID>" +
        "<ProgramName>${xml(type.programName)}</ProgramName>"

private fun dateTime(text: String?): LocalDateTime? = text?.let { runCatching { LocalDateTime.parse(it.take(19)) }.getOrNull() }

private fun halfHours(from: String?, until: String?): List<LocalDateTime> {
    val end = dateTime(until) ?: return emptyList()
    return generateSequence(dateTime(from) ?: return emptyList()) { it.plusMinutes(30) }.takeWhile { !it.isAfter(end) }.toList()
}

private fun bookableItems(studio: Studio, body: String): MockResponse {
    val data = studio.appointments
    val siteId = soapSiteId(body)
    val type = Regex("<SessionTypeIDs><int>(\\d+)</int>").find(body)?.groupValues?.get(1)?.toInt()
        ?.let(data::type)?.takeIf { it.siteId == siteId }
    val staffIds = Regex("<long>\\s*(\\d+)\\s*</long>").findAll(body).map { it.groupValues[1].toLong() }.toSet()
    val from = soapField(body, "StartDate")?.let { LocalDate.parse(it.take(10)) } ?: LocalDate.now()
    val until = soapField(body, "EndDate")?.let { LocalDate.parse(it.take(10)) } ?: from
    val items = StringBuilder()
    var count = 0
    if (type != null) for (hours in data.hours.filter { type.id in it.typeIds && (staffIds.isEmpty() || it.staffId in staffIds) }) {
        val gym = studio.gym(hours.gymId)!!.takeIf { it.siteId == siteId } ?: continue
        for (day in generateSequence(from) { it.plusDays(1) }.takeWhile { !it.isAfter(until) }) {
            for ((start, end) in data.freeTimes(hours, day)) {
                val lastStart = end.minusMinutes(type.minutes.toLong())
                if (lastStart.isBefore(start)) continue
                count++
                items.append("<ScheduleItem><SessionType>${sessionTypeFields(type)}</SessionType>")
                    .append(locationXml(gym)).append(staffXml(studio.schedule.instructor(hours.staffId)))
                    .append("<StartDateTime>${XML_DATE_TIME.format(start)}</StartDateTime>")
                    .append("<EndDateTime>${XML_DATE_TIME.format(end)}</EndDateTime>")
                    .append("<BookableEndDateTime>${XML_DATE_TIME.format(lastStart)}</BookableEndDateTime></ScheduleItem>")
            }
        }
    }
    return soapResult("GetBookableItems", success(count) + "<ScheduleItems>$items</ScheduleItems>")
}

private fun appointmentXml(studio: Studio, a: BookedAppointment, status: String): String {
    val type = studio.appointments.type(a.typeId)!!
    return "<Appointment><ID>${a.id}</ID><Status>$status</Status><StartDateTime>${XML_DATE_TIME.format(a.start)}</StartDateTime>" +
        "<EndDateTime>${XML_DATE_TIME.format(a.end)}</EndDateTime><Notes>${xml(a.notes)}</Notes>" +
        "<SessionType>${sessionTypeFields(type)}</SessionType>" + locationXml(studio.gym(a.gymId)!!) +
        staffXml(studio.schedule.instructor(a.staffId)) + "</Appointment>"
}

private fun cancel(studio: Studio, member: MemberAccount, body: String): MockResponse {
    val appointment = Regex("<Appointment>\\s*<ID>(\\d+)</ID>").find(body)?.groupValues?.get(1)?.toLong()
        ?.let(studio.appointments::appointment)?.takeIf { it.memberEmail == member.email && !it.cancelled }
        ?: return soapResult("AddOrUpdateAppointments",
            "<Status>InvalidParameters</Status><ErrorCode>201</ErrorCode><Message>No such appointment</Message>")
    appointment.cancelled = true
    return soapResult("AddOrUpdateAppointments", success(1) + "<Appointments>${appointmentXml(studio, appointment, "Cancelled")}</Appointments>")
}

/** The Calendar fields Gson writes are the gym's local date and time. */
private fun JsonObject.localDateTime(): LocalDateTime = LocalDateTime.of(
    get("year").asInt, get("month").asInt + 1, get("dayOfMonth").asInt, get("hourOfDay").asInt, get("minute").asInt,
)

private fun calendar(t: LocalDateTime) = mapOf(
    "year" to t.year, "month" to t.monthValue - 1, "dayOfMonth" to t.dayOfMonth,
    "hourOfDay" to t.hour, "minute" to t.minute, "second" to t.second,
)

private fun book(studio: Studio, member: MemberAccount, request: RecordedRequest, locationId: Int): MockResponse {
    val siteId = request.getHeader("SiteId")?.toIntOrNull()
    val gym = studio.gyms.find { it.siteId == siteId && it.siteLocationId == locationId }
        ?: return json(mapOf("errorMessages" to listOf("Location $locationId not found")), 404)
    val booked = mutableMapOf<String, Any>()
    for ((index, element) in JsonParser.parseString(request.body.clone().readUtf8()).asJsonArray.withIndex()) {
        val model = element.asJsonObject
        val type = studio.appointments.type(model.get("sessionTypeId").asInt)
            ?: return json(mapOf("errorMessages" to listOf("Session type not found")), 400)
        val start = model.getAsJsonObject("timeRange").getAsJsonObject("start").localDateTime()
        val appointment = studio.appointments.book(member, gym, type, model.get("staffId").asLong, start,
            model.get("notes")?.asString.orEmpty())
            ?: return json(mapOf("errorMessages" to listOf("The selected time is not valid: slot already booked")), 400)
        booked["$index"] = mapOf(
            "id" to appointment.id, "programId" to type.programId, "appointmentTypeId" to type.id,
            "staffId" to appointment.staffId, "clientId" to member.clientIds[gym.siteId], "locationId" to gym.siteLocationId,
            "timeRange" to mapOf("start" to calendar(appointment.start), "end" to calendar(appointment.end)),
        )
    }
    return json(mapOf("errorMessages" to emptyList<String>(), "appointments" to booked))
}

/** Early cancellable until 24 hours before the start, late cancellable until the start. */
private fun appointmentVisit(studio: Studio, a: BookedAppointment): Map<String, Any?> {
    val gym = studio.gym(a.gymId)!!
    val type = studio.appointments.type(a.typeId)!!
    val staff = studio.schedule.instructor(a.staffId)
    val now = LocalDateTime.now(ZoneId.of(gym.timezoneId))
    val (code, status) = when {
        a.cancelled -> 0 to "Cancelled"
        now.isBefore(a.start.minusHours(24)) -> 6 to "EarlyCancellable"
        now.isBefore(a.start) -> 7 to "LateCancellable"
        else -> 8 to "NotCancellable"
    }
    return mapOf(
        "SiteID" to gym.siteId, "SiteLocationID" to gym.siteLocationId, "LocationName" to gym.name,
        "AppointmentTypeID" to type.id, "Name" to type.name, "ProgramType" to type.programName,
        "AppointmentTypeDescription" to type.description,
        "Staff" to staff?.let { mapOf("id" to it.id, "firstName" to it.firstName, "lastName" to it.lastName, "name" to it.name) },
        "VisitDataId" to a.id, "SiteVisitID" to a.id,
        "Statuses" to listOf(mapOf("AppointmentStatusCode" to 5, "AppointmentStatus" to "Booked"),
            mapOf("AppointmentStatusCode" to code, "AppointmentStatus" to status)),
        "Notes" to a.notes, "StartDateTime" to a.start.toString(), "EndDateTime" to a.end.toString(),
    )
}

private fun enrollments(studio: Studio, body: String): MockResponse {
    val siteId = soapSiteId(body)
    val programIds = Regex("<ProgramIDs>(.*?)</ProgramIDs>", RegexOption.DOT_MATCHES_ALL).find(body)?.groupValues?.get(1)
        ?.let { Regex("\\d+").findAll(it).map { m -> m.value.toInt() }.toSet() }.orEmpty()
    val from = soapField(body, "StartDate")?.let { LocalDate.parse(it.take(10)) } ?: LocalDate.now()
    val workshops = studio.appointments.workshops.filter { w ->
        studio.gym(w.gymId)!!.siteId == siteId && (programIds.isEmpty() || w.programId in programIds) && !w.endDate.isBefore(from)
    }.sortedBy { it.startDate }
    val items = workshops.joinToString("") { w ->
        fun day(d: java.time.DayOfWeek) = "<Day${d.name.lowercase().replaceFirstChar(Char::uppercase)}>${d in w.days}</Day${d.name.lowercase().replaceFirstChar(Char::uppercase)}>"
        "<ClassSchedule><ID>${w.id}</ID><IsAvailable>${w.enrolled.size < w.capacity}</IsAvailable>" +
            "<StartDate>${XML_DATE_TIME.format(w.startDate.atStartOfDay())}</StartDate><EndDate>${XML_DATE_TIME.format(w.endDate.atStartOfDay())}</EndDate>" +
            "<StartTime>${XML_DATE_TIME.format(w.startDate.atTime(w.start))}</StartTime><EndTime>${XML_DATE_TIME.format(w.startDate.atTime(w.end))}</EndTime>" +
            java.time.DayOfWeek.values().joinToString("") { day(it) } +
            "<ClassDescription><ID>${w.id}</ID><Name>${xml(w.name)}</Name><Description>${xml(w.description)}</Description>" +
            "<Program><ID>${w.programId}</ID><Name>Workshops</Name><ScheduleType>Enrollment</ScheduleType></Program></ClassDescription>" +
            staffXml(studio.schedule.instructor(w.staffId)) + locationXml(studio.gym(w.gymId)!!) + "</ClassSchedule>"
    }
    return soapResult("GetEnrollments", success(workshops.size) + "<Enrollments>$items</Enrollments>")
}

private fun enroll(studio: Studio, member: MemberAccount, body: String): MockResponse {
    val workshop = JsonParser.parseString(body).asJsonObject.get("classScheduleId")?.asString?.toIntOrNull()
        ?.let(studio.appointments::workshop) ?: return json(mapOf("message" to "Enrollment not found"), 404)
    return when {
        member.email in workshop.enrolled -> json(mapOf("message" to "The client is already enrolled"), 400)
        workshop.enrolled.size >= workshop.capacity -> json(mapOf("message" to "The enrollment is full"), 400)
        else -> json(mapOf("classScheduleId" to workshop.id).also { studio.appointments.enroll(member, workshop) })
    }
}

/**
 * The home screen's next-visit module for [memberEmail]'s next appointment at [gym] (module "upcoming-appointment-visit"),
 * when it starts before [classStart] (the member's next class visit there, if any); else null.
 */
internal fun nextAppointmentVisit(studio: Studio, memberEmail: String, gym: Gym, classStart: java.time.ZonedDateTime?): Map<String, Any?>? {
    val zone = ZoneId.of(gym.timezoneId)
    val next = studio.appointments.appointments
        .filter { !it.cancelled && it.memberEmail == memberEmail && it.gymId == gym.id && it.end.atZone(zone).isAfter(java.time.ZonedDateTime.now(zone)) }
        .minByOrNull { it.start }?.takeIf { classStart == null || it.start.atZone(zone).isBefore(classStart) } ?: return null
    val visit = appointmentVisit(studio, next)
    val staff = studio.schedule.instructor(next.staffId)
    return mapOf(
        "visitId" to next.id, "enrollmentStatus" to "Booked",
        "cancellabilityStatus" to (visit["Statuses"] as List<*>).filterIsInstance<Map<*, *>>().last()["AppointmentStatus"],
        "scheduleInstance" to mapOf(
            "appointmentId" to next.id, "name" to visit["Name"], "date" to next.start.toLocalDate().toString(),
            "startTime" to next.start.toLocalTime().withNano(0).toString().let { if (it.length == 5) "$it:00" else it },
            "durationInMinutes" to java.time.Duration.between(next.start, next.end).toMinutes().toInt(),
            "location" to mapOf("siteId" to gym.siteId, "locationId" to gym.siteLocationId, "siteName" to studio.site(gym.siteId)?.name,
                "locationName" to gym.name, "timeZoneId" to gym.timezoneId),
            "staff" to staff?.let { mapOf("id" to it.id, "firstName" to it.firstName, "lastName" to it.lastName, "bio" to it.bio) },
        ),
    )
}

/** [member]'s booked appointments as visits of the visits route (HomeRoutes' userVisit, with `appointmentDetails`), each with its start. */
internal fun appointmentVisits(studio: Studio, member: MemberAccount): List<Pair<java.time.ZonedDateTime, Map<String, Any?>>> =
    studio.appointments.appointments.filter { !it.cancelled && it.memberEmail.equals(member.email, ignoreCase = true) }.map { a ->
        val gym = studio.gym(a.gymId)!!
        val zone = ZoneId.of(gym.timezoneId)
        val type = studio.appointments.type(a.typeId)!!
        val staff = studio.schedule.instructor(a.staffId)
        a.start.atZone(zone) to userVisit(studio, member, a.id, gym, type.name, "Appointment", a.start.atZone(zone), a.end.atZone(zone),
            staff?.let { mapOf("id" to it.id, "firstName" to it.firstName, "lastName" to it.lastName, "bio" to it.bio) },
            "appointmentDetails" to mapOf("appointmentTypeId" to type.id, "visitDataId" to a.id, "typeGroup" to type.programId,
                "statuses" to appointmentVisit(studio, a)["Statuses"], "notes" to a.notes))
    }
