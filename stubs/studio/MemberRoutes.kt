// Stand-in for the studio's backend (which can't be had): the member account endpoints, answered from the Studio's members.
package studio

import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Member account routes (paths relative to the server root, see api.Environment / BuildConfig):
 * - GET /api/rest/user/{identityUserId}                                      connect user profile (RemoteConnectUserProfile)
 * - GET /{api|backend}/rest/user/{identityUserId}/site/{siteId}/profile     the member's client profile at a site (UserProfile)
 * - PUT (same path)                                                          saves it (kept in ProfileData.clientProfiles);
 *   a site's required client field left blank is refused (400)
 * - GET /identity/gateway/V2/Users/Me                                        user gateway: the signed-in user (UserAccount)
 * - PUT /identity/legacy/v2/BusinessLinks/users/{userId}/subscribers/{siteId} legacy gateway: links the user to a site
 *   (PutBusinessLinkResponse), creating a client at that site if the user has none
 * Each needs the member's bearer token (issued by the password grant); a user in a path is the member or a family member
 * V2/Users/Me lists for them. Returns null for other paths.
 */
fun memberRoutes(studio: Studio, request: RecordedRequest): MockResponse? {
    val segments = request.requestUrl?.pathSegments?.filter { it.isNotEmpty() } ?: return null
    return when (memberRoute(request)) {
        MemberRoute.PROFILE -> studio.withMember(request) { member ->
            val user = studio.userFor(member, segments[3]) ?: return@withMember memberJson(mapOf("Message" to "Not your profile"), 403)
            memberJson(connectProfile(user))
        }
        MemberRoute.SITE_PROFILE -> studio.withMember(request) { member ->
            val user = studio.userFor(member, segments[3]) ?: return@withMember memberJson(mapOf("Message" to "Not your profile"), 403)
            memberJson((studio.profile.clientProfiles["${segments[5]}/${user.identityUserId}"] ?: siteProfile(user)) +
                ("isLiabilityRelease" to studio.profile.signedWaivers.any { it.siteId.toString() == segments[5] && it.clientId == user.clientIds[it.siteId] }))
        }
        MemberRoute.SITE_PROFILE_UPDATE -> studio.withMember(request) { member ->
            val user = studio.userFor(member, segments[3])
            @Suppress("UNCHECKED_CAST")
            val profile = Gson().fromJson(request.body.clone().readUtf8(), Map::class.java) as Map<String, Any?>
            val blank = studio.profile.rulesOf(segments[5].toIntOrNull() ?: 0)?.requiredFields.orEmpty()
                .map { it.replaceFirstChar(Char::lowercase) }.filter { profile[it]?.toString().isNullOrBlank() }
            when {
                user == null -> memberJson(mapOf("Message" to "Not your profile"), 403)
                blank.isNotEmpty() -> memberJson(mapOf("Message" to "Required fields missing: $blank"), 400)
                else -> { studio.profile.clientProfiles["${segments[5]}/${user.identityUserId}"] = profile; MockResponse().setResponseCode(204) }
            }
        }
        MemberRoute.ME -> studio.withMember(request) { member ->
            memberJson(
                mapOf(
                    "id" to member.identityUserId,
                    "email" to member.email,
                    "firstName" to member.firstName,
                    "lastName" to member.lastName,
                    "relatedUsers" to studio.profile.relatedOf(member.email)
                        .map { mapOf("id" to it.identityUserId, "firstName" to it.firstName, "lastName" to it.lastName, "role" to "Dependent") },
                )
            )
        }
        MemberRoute.BUSINESS_LINK -> studio.withMember(request) { member -> businessLink(studio, member, segments[5], segments[7]) }
        null -> null
    }
}

/** Whether [memberRoutes] answers the request. */
fun isMemberRoute(request: RecordedRequest): Boolean = memberRoute(request) != null

private enum class MemberRoute { PROFILE, SITE_PROFILE, SITE_PROFILE_UPDATE, ME, BUSINESS_LINK }

private fun memberRoute(request: RecordedRequest): MemberRoute? {
    val lower = request.requestUrl?.pathSegments?.filter { it.isNotEmpty() }?.map { it.lowercase() } ?: return null
    return when (request.method ?: "GET") {
        "GET" -> when {
            lower.size == 4 && lower.subList(0, 3) == listOf("api", "rest", "user") -> MemberRoute.PROFILE
            lower.size == 7 && lower[0] in setOf("api", "backend") && lower.subList(1, 3) == listOf("rest", "user") && lower[6] == "profile" -> MemberRoute.SITE_PROFILE
            lower == listOf("identity", "gateway", "v2", "users", "me") -> MemberRoute.ME
            else -> null
        }
        "PUT" -> if (lower.size == 7 && lower[0] in setOf("api", "backend") && lower.subList(1, 3) == listOf("rest", "user") && lower[6] == "profile") {
            MemberRoute.SITE_PROFILE_UPDATE
        } else MemberRoute.BUSINESS_LINK.takeIf {
            lower.size == 8 && lower[6] == "subscribers" &&
                lower.subList(0, 5) == listOf("identity", "legacy", "v2", "businesslinks", "users")
        }
        else -> null
    }
}

private fun businessLink(studio: Studio, member: MemberAccount, userId: String, siteIdText: String): MockResponse {
    val user = studio.userFor(member, userId) ?: return memberJson(mapOf("Message" to "Not your account"), 403)
    val site = siteIdText.toIntOrNull()?.let(studio::site)
        ?: return memberJson(mapOf("Message" to "Site $siteIdText not found"), 404)
    // A user without a client at the site gets a new one there (the next id in the site's numbering).
    val clientId = user.clientIds.getOrPut(site.id) {
        val taken = (studio.members + studio.profile.related.map { it.user }).mapNotNull { it.clientIds[site.id]?.toLongOrNull() }
        ((taken.maxOrNull() ?: (site.id % 100) * 100_000L) + 1).toString()
    }
    return memberJson(
        mapOf(
            "identityUserId" to user.identityUserId,
            "subscriberClientId" to clientId,
            // the app reads this field as the site (subscriber) id of the link (app.mapper2.toLinkedClientIds)
            "businessLinkId" to site.id.toString(),
        )
    )
}

private fun connectProfile(member: MemberAccount): Map<String, Any?> = mapOf(
    "id" to member.legacyId,
    "username" to member.email,
    "firstname" to member.firstName,
    "lastname" to member.lastName,
    "address" to member.address.street,
    "city" to member.address.city,
    "state" to member.address.state,
    "zip" to member.address.postalCode,
    "country" to member.address.country,
    "gender" to member.gender,
    "isMarketingOptIn" to false,
    "mobilePhone" to member.mobilePhone,
    "profileImageUrl" to "",
    "corporationNames" to emptyList<String>(),
    "birthday" to member.birthday,
)

private fun siteProfile(member: MemberAccount): Map<String, Any?> = mapOf(
    "firstName" to member.firstName, "lastName" to member.lastName, "email" to member.email,
    "mobilePhone" to member.mobilePhone, "birthDate" to member.birthday, "gender" to member.gender,
    "addressLine1" to member.address.street, "city" to member.address.city, "state" to member.address.state,
    "postalCode" to member.address.postalCode, "country" to member.address.country,
)

/**
 * The user [userId] (identity user id or legacy id) names, if [member] may act for them: the member, or a family member
 * V2/Users/Me lists for them (the member switched to them); else null.
 */
internal fun Studio.userFor(member: MemberAccount, userId: String?): MemberAccount? =
    (listOf(member) + profile.relatedOf(member.email)).find { it.identityUserId == userId || it.legacyId.toString() == userId }

/** The member whose unexpired access token the request carries (Authorization: Bearer ...), else 401. */
internal fun Studio.withMember(request: RecordedRequest, answer: (MemberAccount) -> MockResponse): MockResponse {
    val bearer = request.getHeader("Authorization")?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()
    val token = tokens.find { it.accessToken == bearer && !it.expired(now()) }
    val member = token?.subject?.let { subject -> members.find { it.email == subject } }
        ?: return memberJson(mapOf("Message" to "Authorization has been denied for this request."), 401)
    return answer(member)
}

private fun memberJson(body: Any, code: Int = 200): MockResponse =
    MockResponse()
        .setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(Gson().toJson(body))
