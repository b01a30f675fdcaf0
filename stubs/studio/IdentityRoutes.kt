// Stand-in for the studio's backend (which can't be had): the identity server's account pages and endpoints,
// answered from the Studio's accounts and IdentityData.
package studio

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.net.URLDecoder
import java.util.UUID
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * - GET /forgotpassword: the page (a browser's) asking for the account's email; POST /forgotpassword (form email):
 *   mails a reset link to the account with that email, and answers the same confirmation whether or not one exists.
 * - GET /users?email= (REST API): 200 if an account has that email, else 404.
 * - GET /api/rest/worldregions/country (connect API): the countries (com.weldaza.fma.core.data.remote.model.Country).
 * - POST /identity/gateway/V2/Users (CreateIdentityUserRequest): creates the member's account, not verified yet, and
 *   mails the verification link; an email in use is refused as an invalid parameter (Problem). 
 * - POST /identity/gateway/V2/Users/VerificationRequests (email): mails the link again.
 * - GET /identity/verify?token=: the mail's link (a browser's page): verifies the account.
 * The password grant of an account not verified yet is refused (passwordGrantRefusal, type account-unverified).
 */
fun isIdentityRoute(request: RecordedRequest): Boolean = identityRoute(request) != null

private fun identityRoute(request: RecordedRequest): String? {
    val path = request.requestUrl?.pathSegments?.filter { it.isNotEmpty() }?.joinToString("/")?.lowercase() ?: return null
    return path.takeIf {
        it in setOf("forgotpassword", "users", "api/rest/worldregions/country", "identity/verify") ||
            request.method == "POST" && it in setOf("identity/gateway/v2/users", "identity/gateway/v2/users/verificationrequests")
    }
}

fun identityRoutes(studio: Studio, request: RecordedRequest): MockResponse? {
    val url = request.requestUrl!!
    val identity = studio.identity
    return when (identityRoute(request)) {
        "forgotpassword" -> {
            if (request.method == "GET") return page("<form method=\"post\"><input name=\"email\" type=\"email\"><button>Send</button></form>")
            val email = form(request.body.readUtf8())["email"].orEmpty()
            if (studio.accounts.any { it.username.equals(email, ignoreCase = true) }) identity.outbox += SentMail(email, "Reset your password")
            page("<p>If an account exists for $email, we have sent it a link to reset its password.</p>")
        }
        "users" -> if (studio.accounts.any { it.username.equals(url.queryParameter("email"), ignoreCase = true) }) json(emptyMap<String, Any>())
            else json(mapOf("Message" to "No user with that email"), 404)
        "api/rest/worldregions/country" -> json(identity.countries)
        "identity/gateway/v2/users" -> createUser(studio, Gson().fromJson(request.body.readUtf8(), JsonObject::class.java), url)
        "identity/gateway/v2/users/verificationrequests" -> {
            val email = Gson().fromJson(request.body.readUtf8(), JsonObject::class.java)["email"]?.asString
            identity.unverified.entries.find { it.value.equals(email, ignoreCase = true) }?.let { mailVerification(studio, it.value, it.key, url) }
            json("sent")
        }
        "identity/verify" -> identity.unverified.remove(url.queryParameter("token"))
            ?.let { page("<p>Thank you, $it is verified. You can now sign in.</p>") } ?: page("<p>This link has expired.</p>")
        else -> null
    }
}

private fun createUser(studio: Studio, body: JsonObject, url: okhttp3.HttpUrl): MockResponse {
    fun field(name: String) = body[name]?.takeIf { !it.isJsonNull }?.asString.orEmpty()
    val email = field("email")
    if (studio.accounts.any { it.username.equals(email, ignoreCase = true) }) return json(
        mapOf("type" to "invalid-parameter", "title" to "Invalid parameters",
            "invalidParameters" to listOf(mapOf("name" to "Email", "reason" to "The email is already taken."))), 400)
    val member = MemberAccount(
        identityUserId = UUID.randomUUID().toString(), legacyId = studio.members.maxOf { it.legacyId } + 1,
        email = email, password = field("password"), firstName = field("firstName"), lastName = field("lastName"),
        address = Address("", "", "", "", field("countryCode"), 0.0, 0.0), mobilePhone = "", gender = "", birthday = "",
        clientIds = mutableMapOf(),
    )
    studio.members += member
    studio.accounts += member.account
    mailVerification(studio, email, UUID.randomUUID().toString(), url)
    return json(mapOf("id" to member.identityUserId, "email" to email, "firstName" to member.firstName,
        "lastName" to member.lastName, "country" to field("countryCode")), 201)
}

private fun mailVerification(studio: Studio, email: String, token: String, url: okhttp3.HttpUrl) {
    studio.identity.unverified[token] = email
    val link = url.newBuilder().encodedPath("/identity/verify").query(null).addQueryParameter("token", token).build()
    studio.identity.outbox += SentMail(email, "Verify your email", link.toString())
}

/** The identity server's refusal of a password grant ([form]) that needs more than a password: an unverified account. */
fun passwordGrantRefusal(studio: Studio, form: Map<String, String>): MockResponse? {
    val username = form["username"].orEmpty()
    if (studio.account(username, form["password"].orEmpty()) != null && username in studio.identity.unverified.values)
        return json(mapOf("error" to "invalid_grant", "type" to "account-unverified", "detail" to "The account is not verified"), 400)
    return null
}

internal fun form(body: String): Map<String, String> =
    body.split("&").filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
    }

private fun json(body: Any, code: Int = 200): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(Gson().toJson(body))

private fun page(body: String): MockResponse =
    MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body>$body</body></html>")
