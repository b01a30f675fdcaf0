// Stand-in for the studio's backend (which can't be had): the class schedule's REST and SOAP endpoints.
package studio

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Answers from [Studio.schedule]:
 * - GET  /rest/class?locationId=&count=&ProgramIds=&Id=&startRange=&endRange=  header SiteId
 *   (Volley + Gson: com.mindbodyonline.domain.Enrollment[]; locationId is the site's location id, the ranges are
 *   local date-times of the location)
 * - POST /0_5/StaffService.asmx, SOAPAction GetStaff (app.xml.GetStaffResponseParser: GetStaffResult/StaffMembers):
 *   the instructors teaching at the site (and location, unless 0) named in the envelope from its StartDateTime on.
 * - POST /0_5/ClassService.asmx, SOAPAction GetClasses (app.xml.ClassesParser: GetClassesResult/Classes/Class) the
 *   site's classes between StartDateTime and EndDateTime (dates), narrowed to ClassIDs/ProgramIDs/LocationIDs if given;
 *   GetClassSchedules (app.xml.ClassSchedulesParser: GetClassSchedulesResult/ClassSchedules/ClassSchedule) the class
 *   schedules (recurring series) named in ClassScheduleIDs.
 * - GET  /Subscribers/Tabs?includeConsumerTabs=  header SiteId  (Gson: SubscriberTabsResponse) the site's schedule tabs
 * Anything else: null.
 */
fun scheduleRoute(studio: Studio, request: RecordedRequest): MockResponse? {
    val url = request.requestUrl ?: return null
    val segments = url.pathSegments.filter { it.isNotEmpty() }.map { it.lowercase() }
    return when {
        request.method == "GET" && segments == listOf("rest", "class") -> restClasses(studio, request)
        request.method == "GET" && segments == listOf("subscribers", "tabs") -> subscriberTabs(studio, request)
        request.method == "POST" && segments.takeLast(2) == listOf("0_5", "staffservice.asmx") -> {
            val body = request.body.clone().readUtf8()
            when (soapOperation(request, body)) {
                "GetStaff" -> soapGetStaff(studio, body)
                else -> null
            }
        }
        request.method == "POST" && segments.takeLast(2) == listOf("0_5", "classservice.asmx") -> {
            val body = request.body.clone().readUtf8()
            when (soapOperation(request, body)) {
                "GetClasses" -> soapGetClasses(studio, body)
                "GetClassSchedules" -> soapGetClassSchedules(studio, body)
                else -> null
            }
        }
        else -> null
    }
}

private val DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy")
private val TIME = DateTimeFormatter.ofPattern("HH:mm:ss")

private fun restClasses(studio: Studio, request: RecordedRequest): MockResponse {
    val url = request.requestUrl!!
    val siteId = request.getHeader("SiteId")?.toIntOrNull()
    val siteLocationId = url.queryParameter("locationId")?.toIntOrNull()?.takeIf { it != 0 }
    val gyms = studio.gyms.filter { it.siteId == siteId && (siteLocationId == null || it.siteLocationId == siteLocationId) }
    if (gyms.isEmpty()) return scheduleJson(mapOf("ErrorCode" to 404, "Message" to "Site $siteId not found"), 404)
    val count = url.queryParameter("count")?.toIntOrNull()
    val classId = url.queryParameter("Id")?.toIntOrNull()
    val programIds = url.queryParameterValues("ProgramIds").mapNotNull { it?.toIntOrNull() }.filter { it != 0 }.toSet()
    val site = studio.site(siteId!!)
    val result = gyms.flatMap { gym ->
        val zone = ZoneId.of(gym.timezoneId)
        val from = url.queryParameter("startRange")?.let { LocalDateTime.parse(it).atZone(zone) }
        val until = url.queryParameter("endRange")?.let { LocalDateTime.parse(it).atZone(zone) }
        studio.schedule.classesOf(gym, from, until, programIds)
            .filter { classId == null || it.id == classId }
            .map { gym to it }
    }.let { if (count != null && count > 0) it.take(count) else it }
    return scheduleJson(result.map { (gym, c) ->
        val instructor = studio.schedule.instructor(c.instructorId)
        val livestream = studio.home.studioClass(c.id.toLong())?.livestreamUrl
        mapOf(
            "id" to c.id,
            "programId" to c.type.programId,
            "classTypeId" to c.scheduleId,
            "classDescriptionId" to c.type.id,
            "name" to c.type.name,
            "description" to c.type.description,
            "dateString" to DATE.format(c.date),
            "startTimeString" to TIME.format(c.start),
            "endTimeString" to TIME.format(c.end),
            "staff" to instructor?.let {
                mapOf("id" to it.id, "firstName" to it.firstName, "lastName" to it.lastName, "name" to it.name, "bio" to it.bio,
                    "imageUrl" to staffPhotoUrl(url, it.id))
            },
            "location" to mapOf(
                "id" to gym.masterLocationId,
                "siteId" to gym.siteId,
                "siteLocationId" to gym.siteLocationId,
                "name" to gym.name,
                "studioName" to site?.name,
                "timezoneId" to gym.timezoneId,
            ),
            "status" to mapOf(
                "id" to if (c.booked >= c.capacity) 5 else 1,
                "status" to if (c.booked >= c.capacity) "OnlineCapacityFull" else "Bookable",
            ),
            "capacity" to c.capacity,
            "numberRegistered" to c.booked,
            "cancelled" to c.cancelled,
            "mindbodyLivestream" to (livestream != null),
            "livestreamMeetingLink" to livestream,
        ) + classForUser(studio, c, url.queryParameter("userid"))
    })
}

private fun subscriberTabs(studio: Studio, request: RecordedRequest): MockResponse {
    val site = request.getHeader("SiteId")?.toIntOrNull()?.let(studio::site)
        ?: return scheduleJson(mapOf("ErrorCode" to 404, "Message" to "Site ${request.getHeader("SiteId")} not found"), 404)
    return scheduleJson(mapOf("Tabs" to studio.schedule.tabs.filter { it.siteId == site.id }.map {
        mapOf(
            "TabId" to it.tabId,
            "ConsumerModeName" to it.name,
            "SortOrder" to it.sortOrder,
            "IsReservation" to (it.kind == "reservation"),
            "IsEnrollment" to (it.kind == "enrollment"),
            "IsAppointment" to (it.kind == "appointment"),
            "TypeGroupIds" to it.groupIds,
            "TabData" to it.tabData,
        )
    }))
}

private fun soapGetStaff(studio: Studio, body: String): MockResponse {
    val siteId = soapField(body, "int")?.toIntOrNull()
    val siteLocationId = soapField(body, "LocationID")?.toIntOrNull()?.takeIf { it != 0 }
    val from = soapField(body, "StartDateTime")?.take(10)?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
        ?: LocalDate.now()
    val gyms = studio.gyms.filter { it.siteId == siteId && (siteLocationId == null || it.siteLocationId == siteLocationId) }
    val staff = if (siteId == null) emptyList() else studio.schedule.instructorsTeaching(siteId, gyms, from)
    val members = staff.joinToString("") {
        "<Staff><ID>${it.id}</ID><FirstName>${xml(it.firstName)}</FirstName><LastName>${xml(it.lastName)}</LastName>" +
            "<Name>${xml(it.name)}</Name><Bio>${xml(it.bio)}</Bio><isMale>false</isMale></Staff>"
    }
    return soapResult(
        "GetStaff",
        "<Status>Success</Status><ErrorCode>200</ErrorCode><XMLDetail>Full</XMLDetail>" +
            "<ResultCount>${staff.size}</ResultCount><CurrentPageIndex>0</CurrentPageIndex><TotalPageCount>1</TotalPageCount>" +
            "<StaffMembers>$members</StaffMembers>"
    )
}

internal val XML_DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

internal fun soapSiteId(body: String): Int? =
    Regex("<SiteIDs>\\s*<int>(\\d+)</int>").find(body)?.groupValues?.get(1)?.toIntOrNull()

/** The ints listed in the element [name] (e.g. <ClassIDs><int>1</int></ClassIDs>, or "1,2" as its text). */
private fun soapInts(body: String, name: String): Set<Int> {
    val inner = Regex("<$name>(.*?)</$name>", RegexOption.DOT_MATCHES_ALL).find(body)?.groupValues?.get(1) ?: return emptySet()
    return Regex("\\d+").findAll(inner).map { it.value.toInt() }.toSet()
}

private fun soapDate(body: String, name: String): LocalDate? =
    soapField(body, name)?.take(10)?.let { runCatching { LocalDate.parse(it) }.getOrNull() }

internal fun staffXml(it: Instructor?): String = if (it == null) "" else
    "<Staff><ID>${it.id}</ID><FirstName>${xml(it.firstName)}</FirstName><LastName>${xml(it.lastName)}</LastName>" +
        "<Name>${xml(it.name)}</Name></Staff>"

private fun descriptionXml(type: ClassType): String =
    "<ClassDescription><ID>${type.id}</ID><Name>${xml(type.name)}</Name><Description>${xml(type.description)}</Description>" +
        "<Program><ID>${type.programId}</ID><Name>Classes</Name><ScheduleType>DropIn</ScheduleType></Program></ClassDescription>"

internal fun locationXml(gym: Gym): String =
    "<Location><ID>${gym.siteLocationId}</ID><SiteID>${gym.siteId}</SiteID><Name>${xml(gym.name)}</Name>" +
        "<Address>${xml(gym.address.street)}</Address><City>${xml(gym.address.city)}</City>" +
        "<StateProvCode>${gym.address.state}</StateProvCode><PostalCode>${gym.address.postalCode}</PostalCode>" +
        "<Latitude>${gym.address.latitude}</Latitude><Longitude>${gym.address.longitude}</Longitude><HasClasses>true</HasClasses></Location>"

private fun soapGetClasses(studio: Studio, body: String): MockResponse {
    val siteId = soapSiteId(body)
    val from = soapDate(body, "StartDateTime") ?: LocalDate.now()
    val until = soapDate(body, "EndDateTime") ?: from
    val classIds = soapInts(body, "ClassIDs")
    val programIds = soapInts(body, "ProgramIDs")
    val locationIds = soapInts(body, "LocationIDs")
    val descriptionIds = soapInts(body, "ClassDescriptionIDs")
    val hideCancelled = soapField(body, "HideCanceledClasses") == "true"
    val gyms = studio.gyms.filter { it.siteId == siteId && (locationIds.isEmpty() || it.siteLocationId in locationIds) }
    val classes = studio.schedule.classes
        .filter { c -> gyms.any { it.id == c.gymId } }
        .filter { classIds.isNotEmpty() || (!it.date.isBefore(from) && !it.date.isAfter(until)) }
        .filter { classIds.isEmpty() || it.id in classIds }
        .filter { programIds.isEmpty() || it.type.programId in programIds }
        .filter { descriptionIds.isEmpty() || it.type.id in descriptionIds }
        .filter { !(hideCancelled && it.cancelled) }
        .sortedWith(compareBy({ it.date }, { it.start }))
    val items = classes.joinToString("") { c ->
        val gym = gyms.first { it.id == c.gymId }
        "<Class><ID>${c.id}</ID><ClassScheduleID>${c.scheduleId}</ClassScheduleID>" +
            "<MaxCapacity>${c.capacity}</MaxCapacity><WebCapacity>${c.capacity}</WebCapacity>" +
            "<TotalBooked>${c.booked}</TotalBooked><WebBooked>${c.booked}</WebBooked><TotalBookedWaitlist>0</TotalBookedWaitlist>" +
            "<IsWaitlistAvailable>false</IsWaitlistAvailable><IsEnrolled>false</IsEnrolled><IsCanceled>${c.cancelled}</IsCanceled>" +
            "<Substitute>false</Substitute><Active>true</Active><IsAvailable>${!c.cancelled && c.booked < c.capacity}</IsAvailable>" +
            "<StartDateTime>${XML_DATE_TIME.format(c.date.atTime(c.start))}</StartDateTime>" +
            "<EndDateTime>${XML_DATE_TIME.format(c.date.atTime(c.end))}</EndDateTime>" +
            descriptionXml(c.type) + staffXml(studio.schedule.instructor(c.instructorId)) + locationXml(gym) + "</Class>"
    }
    // Every result here comes back as one page (CurrentPageIndex 0, TotalPageCount 1), whatever
    // PageSize or CurrentPageIndex the request sends, unlike the real 0_5 API, which pages its
    // results by those fields; GetStaff and GetClassSchedules answer the same way.
    return soapResult(
        "GetClasses",
        "<Status>Success</Status><ErrorCode>200</ErrorCode><XMLDetail>Full</XMLDetail><ResultCount>${classes.size}</ResultCount>" +
            "<CurrentPageIndex>0</CurrentPageIndex><TotalPageCount>1</TotalPageCount><Classes>$items</Classes>"
    )
}

private fun soapGetClassSchedules(studio: Studio, body: String): MockResponse {
    val siteId = soapSiteId(body)
    val ids = soapInts(body, "ClassScheduleIDs")
    val gyms = studio.gyms.filter { it.siteId == siteId }
    val series = studio.schedule.classes
        .filter { c -> gyms.any { it.id == c.gymId } && (ids.isEmpty() || c.scheduleId in ids) }
        .groupBy { it.scheduleId }
    val items = series.entries.sortedBy { it.key }.joinToString("") { (id, classes) ->
        val first = classes.minWith(compareBy({ it.date }, { it.start }))
        val last = classes.maxWith(compareBy({ it.date }, { it.start }))
        val gym = gyms.first { it.id == first.gymId }
        val days = classes.map { it.date.dayOfWeek }.toSet()
        fun day(d: java.time.DayOfWeek) = (d in days).toString()
        "<ClassSchedule><ID>$id</ID>" +
            "<StartDate>${XML_DATE_TIME.format(first.date.atStartOfDay())}</StartDate>" +
            "<EndDate>${XML_DATE_TIME.format(last.date.atStartOfDay())}</EndDate>" +
            "<StartTime>${XML_DATE_TIME.format(first.date.atTime(first.start))}</StartTime>" +
            "<EndTime>${XML_DATE_TIME.format(first.date.atTime(first.end))}</EndTime>" +
            "<DaySunday>${day(java.time.DayOfWeek.SUNDAY)}</DaySunday><DayMonday>${day(java.time.DayOfWeek.MONDAY)}</DayMonday>" +
            "<DayTuesday>${day(java.time.DayOfWeek.TUESDAY)}</DayTuesday><DayWednesday>${day(java.time.DayOfWeek.WEDNESDAY)}</DayWednesday>" +
            "<DayThursday>${day(java.time.DayOfWeek.THURSDAY)}</DayThursday><DayFriday>${day(java.time.DayOfWeek.FRIDAY)}</DayFriday>" +
            "<DaySaturday>${day(java.time.DayOfWeek.SATURDAY)}</DaySaturday><IsAvailable>true</IsAvailable>" +
            descriptionXml(first.type) + staffXml(studio.schedule.instructor(first.instructorId)) + locationXml(gym) +
            "</ClassSchedule>"
    }
    return soapResult(
        "GetClassSchedules",
        "<Status>Success</Status><ErrorCode>200</ErrorCode><XMLDetail>Full</XMLDetail><ResultCount>${series.size}</ResultCount>" +
            "<CurrentPageIndex>0</CurrentPageIndex><TotalPageCount>1</TotalPageCount><ClassSchedules>$items</ClassSchedules>"
    )
}

/** The SOAP operation: the last part of the SOAPAction header, else the first element inside the Body. */
internal fun soapOperation(request: RecordedRequest, body: String): String? =
    request.getHeader("SOAPAction")?.trim('"')?.substringAfterLast('/')?.takeIf { it.isNotEmpty() }
        ?: Regex("<(?:\\w+:)?Body>\\s*<(?:\\w+:)?(\\w+)").find(body)?.groupValues?.get(1)

/** The text of the first element named [name] (any prefix) in [body]. */
internal fun soapField(body: String, name: String): String? =
    Regex("<(?:\\w+:)?$name>([^<]*)</(?:\\w+:)?$name>").find(body)?.groupValues?.get(1)?.trim()

internal fun soapResult(operation: String, result: String): MockResponse =
    MockResponse()
        .setResponseCode(200)
        .setHeader("Content-Type", "text/xml; charset=utf-8")
        .setBody(
            "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">" +
                "<soap:Body><${operation}Response xmlns=\"http://clients.mindbodyonline.com/api/0_5\">" +
                "<${operation}Result>$result</${operation}Result></${operation}Response></soap:Body></soap:Envelope>"
        )

internal fun xml(text: String): String =
    text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

private fun scheduleJson(body: Any, code: Int = 200): MockResponse =
    MockResponse()
        .setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(com.google.gson.Gson().toJson(body))
