// Stand-in for the studio's backend (which can't be had): the profile area's endpoints, answered from ProfileData:
// a client's class ranks (progress tracking), a user's passes (REST `rest/user/{id}/passes`, `active` query) and
// purchase history (`rest/user/{id}/site/{siteId}/purchasehistory`), the signed-in member's sites (`rest/user/sites`),
// a site's liability waiver (`api/Documents/LiabilityRelease?consumerId={siteId}`; a POST records a client's signature) and the SOAP ClientService's
// GetRequiredClientFields, GetClientReferralTypes and the member's GetClientAccountBalances at a site, a site's
// subscriber info (`v1/subscribers/{siteId}`), pick-a-spot's spot reservations (none), the member's reviews of visits and the ratings they send (`rest/reviews`). The REST paths
// are taken under any base (root, `api/` or `backend/`).
package studio

import com.google.gson.GsonBuilder
import java.time.LocalDate
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

private val gson = GsonBuilder().serializeNulls().create()

private fun json(body: Any, code: Int = 200): MockResponse =
    MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(gson.toJson(body))

/** Answers the profile area's requests, or null for a request that isn't one of them. */
fun profileRoutes(studio: Studio, request: RecordedRequest): MockResponse? {
    val url = request.requestUrl ?: return null
    val s = url.pathSegments.filter { it.isNotEmpty() }.let { p -> if (p.getOrNull(1) == "rest") p.drop(1) else p }
    val data = studio.profile
    if (request.method == "POST" && s.map { it.lowercase() }.takeLast(2) == listOf("0_5", "clientservice.asmx")) {
        val body = request.body.clone().readUtf8()
        val rules = soapSiteId(body)?.let(data::rulesOf) ?: return null
        // GetClientAccountBalances gives every client a balance of 0 in this stub, unlike the real
        // ClientService, which returns the client's account balance.
        return when (soapOperation(request, body)) {
            "GetRequiredClientFields" -> soapResult("GetRequiredClientFields", "<Status>Success</Status><ErrorCode>200</ErrorCode>" +
                "<RequiredClientFields>${rules.requiredFields.joinToString("") { "<string>${xml(it)}</string>" }}</RequiredClientFields>")
            "GetClientReferralTypes" -> soapResult("GetClientReferralTypes", "<Status>Success</Status><ErrorCode>200</ErrorCode>" +
                "<ReferralTypes>${rules.referralTypes.joinToString("") { "<string>${xml(it)}</string>" }}</ReferralTypes>")
            "GetClientAccountBalances" -> studio.withMember(request) { member ->
                soapResult("GetClientAccountBalances", "<Status>Success</Status><ErrorCode>200</ErrorCode><Clients><Client>" +
                    "<ID>${member.clientIds[rules.siteId]}</ID><AccountBalance>0</AccountBalance></Client></Clients>")
            }
            else -> null
        }
    }
    if (request.method == "POST" && s == listOf("rest", "reviews") || request.method == "PUT" && s.size == 3 && s[0] == "rest" && s[1] == "reviews" &&
        studio.reviews.review(s[2].toLongOrNull() ?: 0) == null) {
        // (an edit of a review the location's list holds is ReviewRoutes')
        return studio.withMember(request) { member -> saveReview(studio, member, request.body.clone().readUtf8()) }
    }
    if (request.method == "POST" && s == listOf("api", "Documents", "LiabilityRelease")) {
        // a signed waiver: the client's signature image (base64) for the site of the SiteId header
        return studio.withMember(request) { member ->
            @Suppress("UNCHECKED_CAST")
            val body = com.google.gson.Gson().fromJson(request.body.clone().readUtf8(), Map::class.java) as Map<String, Any?>
            val siteId = request.getHeader("SiteId")?.toIntOrNull() ?: 0
            val clientId = body["ClientId"]?.toString()
            // the member's own client, or the family member's they act for
            if (clientId == null || (listOf(member) + data.relatedOf(member.email)).none { it.clientIds[siteId] == clientId })
                json(mapOf("error" to "not your client"), 403)
            else {
                data.signedWaivers += SignedWaiver(clientId, siteId, java.util.Base64.getDecoder().decode(body["Signature"].toString()).size)
                MockResponse().setResponseCode(204)
            }
        }
    }
    if (request.method != "GET") return null
    val v1 = s.indexOf("v1")
    if (v1 >= 0 && s.size == v1 + 3 && s[v1 + 1] == "subscribers") {
        // a site's subscriber info: its clients have identity accounts, which can have family members
        return s[v1 + 2].toIntOrNull()?.let(studio::site)?.let { json(mapOf("hasConsumerIdentity" to true)) }
    }
    return when {
        s.size in 3..4 && s[0] == "rest" && s[1] == "user" && s.last() == "reviews" -> studio.withMember(request) { member ->
            json(studio.home.visits.filter { it.memberEmail.equals(member.email, ignoreCase = true) && it.review != null }
                .map { review(studio, it) })
        }
        s == listOf("rest", "user", "sites") -> studio.withMember(request) { member ->
            json(member.clientIds.map { (siteId, clientId) ->
                mapOf("id" to siteId, "userId" to member.legacyId, "siteId" to siteId, "siteName" to studio.site(siteId)?.name, "siteClientId" to clientId)
            })
        }
        s == listOf("api", "Documents", "LiabilityRelease") -> {
            val rules = url.queryParameter("consumerId")?.toIntOrNull()?.let(data::rulesOf) ?: return json(mapOf("error" to "unknown site"), 404)
            json(mapOf("isRequireInConsumerMode" to true, "text" to rules.waiverText))
        }
        s.size == 6 && s[0] == "progress-tracking" && s[1] == "sites" && s[3] == "clients" && s[5] == "ranks" ->
            json(mapOf("ranks" to data.ranks.filter { it.siteId.toString() == s[2] && it.clientId == s[4] }.map(::rank)))
        s.size == 4 && s[0] == "rest" && s[1] == "user" && s[3] == "passes" -> {
            val clientIds = clientIdsOf(studio, s[2]) ?: return json(mapOf("data" to emptyList<Any>()))
            val active = url.queryParameter("active")?.toBooleanStrictOrNull()
            val today = LocalDate.now()
            val passes = data.passes.filter { p -> clientIds[p.siteId] == p.clientId && (active == null || p.isActive(today) == active) }
            json(mapOf("data" to passes.map { pass(studio, it) }))
        }
        s.size == 6 && s[0] == "rest" && s[1] == "user" && s[3] == "site" && s[5] == "purchasehistory" -> {
            val siteId = s[4].toIntOrNull()
            val clientId = clientIdsOf(studio, s[2])?.get(siteId)
            json(data.purchases.filter { it.clientId == clientId && it.siteId == siteId }.sortedByDescending { it.date }
                .map { mapOf("id" to it.id, "sale" to mapOf("saleDateTime" to "${it.date}T10:00:00"), "price" to it.price) })
        }
        else -> null
    }
}

/** The client ids (site id -> client id) of the member or family member whose identity user id is [userId]. */
private fun clientIdsOf(studio: Studio, userId: String): Map<Int, String>? =
    (studio.members + studio.profile.related.map { it.user }).find { it.identityUserId == userId }?.clientIds

private fun rank(r: ClientRankRecord): Map<String, Any?> = mapOf(
    "id" to "${r.clientId}-${r.program}", "programId" to r.program, "rankId" to r.rank,
    "classCount" to r.classCount, "classLevelIds" to emptyList<String>(), "creationDate" to null, "dateAchieved" to null,
    "programInfo" to mapOf("name" to r.program),
    "rankInfo" to mapOf("id" to r.rank, "name" to r.rank, "order" to r.order, "programId" to r.program, "classesAtRank" to r.classCount),
    "requiredClassCount" to r.requiredClassCount, "status" to "Active",
)

private fun pass(studio: Studio, p: MemberPass): Map<String, Any?> = mapOf(
    "id" to p.id, "productId" to p.id, "name" to p.name,
    "expirationDate" to "${p.expires}T23:59:59", "activatedDate" to "${p.activated}T00:00:00", "paymentDate" to "${p.bought}T10:00:00",
    "isUnlimited" to p.unlimited, "sessionsRemaining" to p.remaining, "totalSessions" to p.total,
    "programId" to 1, "programType" to "Class", "siteName" to studio.site(p.siteId)?.name, "siteId" to p.siteId,
    "clientId" to p.clientId.toLong(),
)

/** A member's review of their visit (the Rating the app reads). */
private fun review(studio: Studio, visit: MemberVisit): Map<String, Any?> {
    val studioClass = studio.home.visitClass(visit.classInstanceId)
    val review = visit.review!!
    return mapOf(
        "id" to review.reviewId, "rating" to review.rating, "reviewTypeId" to 1, "reviewText" to review.body,
        "createdDate" to java.util.Date(), "visitId" to visit.visitId, "visitName" to studioClass?.name,
        "siteId" to studioClass?.let { studio.gym(it.gymId)?.siteId },
    )
}

/** Keeps the rating sent for one of the member's visits (a new review, or the edit of the visit's review). */
private fun saveReview(studio: Studio, member: MemberAccount, body: String): MockResponse {
    val sent = com.google.gson.JsonParser.parseString(body).asJsonObject
    val visitId = sent.get("visitId")?.asLong
    val visit = studio.home.visits.find { it.visitId == visitId && it.memberEmail.equals(member.email, ignoreCase = true) }
        ?: return json(mapOf("Message" to "No such visit"), 404)
    val reviewId = visit.review?.reviewId
        ?: ((studio.home.visits.mapNotNull { it.review?.reviewId } + studio.reviews.reviews.map { it.id }).maxOrNull() ?: 8000) + 1
    visit.review = VisitReview(reviewId, sent.get("rating")?.asInt ?: 0, sent.get("reviewText")?.asString.orEmpty())
    return json(review(studio, visit))
}
