// Stand-in for the studio's backend (which can't be had): the class details screen's calls (booking, waitlist,
// cancelling, check-in, payment status), answered from the Studio's data (ClassDetailData.kt).
package studio

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.time.ZonedDateTime
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * The REST API's user paths name the member (bearer token) or a family member they act for, by identity user id:
 * - GET    /rest/class/{id}/PaymentStatus/?userid=   (ClassPaymentStatus: HAS_PAYMENT_METHOD with a pass at the
 *   class's site, else REQUIRES_PAYMENT)
 * - POST   /rest/user/{id}/visits  {"ClassId"}        books the class (400 with the reason when it can't)
 * - DELETE /rest/user/{id}/visits/{visitId}           cancels the visit (400 once the class has started)
 * - GET    /rest/user/{id}/isvisitcancellable/{visitId}  (BelvaRaModel.isCancellable)
 * - POST   /rest/user/{id}/waitlist  {"ClassId"}      joins the waitlist of a full class that keeps one
 * - DELETE /rest/user/{id}/waitlist/{entryId}         leaves it
 * - PUT    /Users/Visits/{visitId}/Classes            checks the bearer token's member in, from the site's sign-in
 *   window (ClassSignInWindowInMinutes) before the class until its end (else 400, ErrorCode 622)
 * - POST   /0_5/ClassService.asmx, SOAPAction AddClientsToClasses (app.xml.AddClientsToClassesParser): books the
 *   bearer token's member into each of ClassIDs (a recurring series), each class with its Messages when it can't
 * - POST   /api/sales/sites/{siteId}/catalog/feeds/scheduleitems/{classId}  (CatalogFeedReference) the feed of the
 *   passes that pay for a class: the sales routes' feed of the site's class-pass category
 * The class list (ScheduleRoutes' /rest/class) shows each class as the member named by `userid` has it ([classForUser]).
 */
fun isClassDetailRoute(request: RecordedRequest): Boolean = classDetailRoute(request) != null

private fun classDetailRoute(request: RecordedRequest): String? {
    val s = request.requestUrl?.pathSegments?.filter { it.isNotEmpty() }?.map { it.lowercase() } ?: return null
    return when {
        s.size == 4 && s[0] == "rest" && s[1] == "class" && s[3] == "paymentstatus" -> "payment"
        s.size in 4..5 && s.take(2) == listOf("rest", "user") && s[3] in setOf("visits", "waitlist", "isvisitcancellable") -> s[3]
        s.size == 4 && s[0] == "users" && s[1] == "visits" && s[3] == "classes" -> "checkin"
        s.takeLast(2) == listOf("0_5", "classservice.asmx") && soapOperation(request, "") == "AddClientsToClasses" -> "series"
        s.size == 8 && s.take(3) == listOf("api", "sales", "sites") && s.subList(4, 7) == listOf("catalog", "feeds", "scheduleitems") -> "passes"
        else -> null
    }
}

fun classDetailRoutes(studio: Studio, request: RecordedRequest): MockResponse? {
    val url = request.requestUrl ?: return null
    val s = url.pathSegments.filter { it.isNotEmpty() }
    val bookings = studio.classBookings
    fun classOfBody() = JsonParser.parseString(request.body.readUtf8()).asJsonObject.get("ClassId")?.asInt
        ?.let(bookings::scheduledClass)
    return when (val route = classDetailRoute(request)) {
        "payment" -> {
            val c = bookings.scheduledClass(s[2].toInt()) ?: return answer(404, "Class ${s[2]} not found")
            val m = studio.home.member(url.queryParameter("userid")) ?: return answer(404, "User not found")
            answer(200, null, mapOf("paymentRequirement" to
                if (bookings.hasPass(m, bookings.gymOf(c).siteId)) "HAS_PAYMENT_METHOD" else "REQUIRES_PAYMENT"))
        }
        "checkin" -> studio.withMember(request) { m -> checkIn(studio, m, s[2].toLong()) }
        "series" -> studio.withMember(request) { m -> bookSeries(studio, m, request.body.readUtf8()) }
        "passes" -> answer(200, null, mapOf("catalogFeedId" to "ServiceCategoryId eq ${studio.buy.categories.first { it.programType == "Class" }.id}", "expiresIn" to 600))
        else -> studio.withMember(request) { signedIn ->
            val m = studio.userFor(signedIn, s[2]) ?: return@withMember answer(404, "User ${s[2]} not found")
            val id = s.getOrNull(4)?.toLongOrNull()
            when {
                route == "isvisitcancellable" -> answer(200, null, mapOf("isCancellable" to bookings.cancellability(m, id ?: 0).code))
                request.method == "POST" && route == "visits" ->
                    classOfBody()?.let { bookings.book(m, it) }.let { error -> if (error == null) answer(200) else answer(400, error) }
                request.method == "POST" ->
                    classOfBody()?.let { bookings.joinWaitlist(m, it) }.let { error -> if (error == null) answer(200) else answer(400, error) }
                request.method == "DELETE" && route == "visits" ->
                    if (bookings.cancel(m, id ?: 0)) answer(200) else answer(400, "The visit can't be cancelled.")
                request.method == "DELETE" && bookings.waitlist.removeIf { it.id == id && it.memberEmail == m.email } -> answer(200)
                else -> answer(404, "Not found")
            }
        }
    }
}

/** Signs the member in to the visit within the class's sign-in window. */
private fun checkIn(studio: Studio, member: MemberAccount, visitId: Long): MockResponse {
    val bookings = studio.classBookings
    val visit = studio.home.visits.find { it.visitId == visitId && it.memberEmail == member.email && it.status == VisitStatus.BOOKED }
    val c = visit?.let { bookings.scheduledClass(it.classInstanceId.toInt()) } ?: return answer(404, "Visit $visitId not found")
    val window = studio.site(bookings.gymOf(c).siteId)?.settings?.find { it.name == "ClassSignInWindowInMinutes" }?.value as? Int ?: 0
    val start = bookings.start(c)
    val now = ZonedDateTime.now()
    val end = start.with(c.end).let { if (it.isBefore(start)) it.plusDays(1) else it } // a class past midnight ends the next day
    if (now.isBefore(start.minusMinutes(window.toLong())) || !now.isBefore(end))
        return answer(400, "Sign-in window is closed", mapOf("ErrorCode" to 622, "Message" to "Sign-in window is closed"))
    visit.status = VisitStatus.SIGNED_IN
    return answer(200)
}

/** Books the member into each class the envelope's ClassIDs name; a class that can't be booked carries the reason. */
private fun bookSeries(studio: Studio, member: MemberAccount, body: String): MockResponse {
    val bookings = studio.classBookings
    val ids = Regex("<int>(\\d+)</int>").findAll(body.substringAfter("<ClassIDs>").substringBefore("</ClassIDs>")).map { it.groupValues[1].toInt() }
    val classes = ids.mapNotNull(bookings::scheduledClass).map { it to bookings.book(member, it) }.toList()
    val items = classes.joinToString("") { (c, error) ->
        "<Class><ID>${c.id}</ID><ClassScheduleID>${c.scheduleId}</ClassScheduleID>" +
            "<StartDateTime>${XML_DATE_TIME.format(c.date.atTime(c.start))}</StartDateTime><EndDateTime>${XML_DATE_TIME.format(c.date.atTime(c.end))}</EndDateTime>" +
            "<ClassDescription><ID>${c.type.id}</ID><Name>${xml(c.type.name)}</Name></ClassDescription>" +
            staffXml(studio.schedule.instructor(c.instructorId)) + locationXml(bookings.gymOf(c)) +
            (error?.let { "<Messages><string>${xml(it)}</string></Messages>" } ?: "") + "</Class>"
    }
    val status = if (classes.all { it.second == null }) "Success" else "FailedAction"
    return soapResult("AddClientsToClasses", "<Status>$status</Status><ErrorCode>200</ErrorCode><Classes>$items</Classes>")
}

/** The class [c] in its room, as the member named by [userId] has it: booked (with the visit), on its waitlist, or full. */
internal fun classForUser(studio: Studio, c: ScheduledClass, userId: String?): Map<String, Any?> {
    val bookings = studio.classBookings
    val member = studio.home.member(userId)
    val visit = member?.let { bookings.visitOf(it, c.id) }
    val entry = member?.let { bookings.waitlistEntryOf(it, c.id) }
    fun status(id: Int, name: String) = mapOf("status" to mapOf("id" to id, "status" to name))
    return mapOf("room" to mapOf("id" to c.type.id, "name" to bookings.room(c))) + when {
        visit != null -> status(if (visit.status == VisitStatus.SIGNED_IN) 16 else 2, "Booked") + mapOf(
            "visits" to listOf(mapOf("id" to visit.visitId, "siteVisitId" to visit.visitId, "signedIn" to (visit.status == VisitStatus.SIGNED_IN)))
        )
        entry != null -> status(13, "OnWaitlist") + mapOf("waitlistID" to entry.id)
        bookings.isFull(c) && c.id in bookings.noWaitlist -> status(19, "ClassFull")
        bookings.isFull(c) -> status(6, "Waitlistable")
        else -> emptyMap()
    }
}

private fun answer(code: Int, message: String? = null, body: Any? = message?.let { mapOf("Message" to it) }): MockResponse =
    MockResponse()
        .setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(if (body == null) "" else Gson().toJson(body))
