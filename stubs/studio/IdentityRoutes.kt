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
 * - GET /identity/.well-known/openid-configuration: the OpenID discovery document (its token endpoint on the https
 *   server, StudioBackend.secureUrl).
 * - GET /identity/connect/authorize (a browser's): the provider named in acr_values (idp:Google ...) signs in its
 *   member, whose seeded third-party identity it is, and redirects to redirect_uri with a code and the state; a
 *   provider without a seeded identity redirects with error=access_denied. The code grant (authorizationCodeGrant)
 *   exchanges the code for the member's token.
 * The password grant of an account not verified yet is refused (passwordGrantRefusal, type account-unverified), and a
 * legacy login at the site (SubscriberId) is answered "migration-required" with its client's details; an account then
 * created with that site and those names takes over the legacy client (the legacy login is retired).
 */
fun isIdentityRoute(request: RecordedRequest): Boolean = identityRoute(request) != null

private fun identityRoute(request: RecordedRequest): String? {
    val path = request.requestUrl?.pathSegments?.filter { it.isNotEmpty() }?.joinToString("/")?.lowercase() ?: return null
    return path.takeIf {
        it in setOf("forgotpassword", "users", "api/rest/worldregions/country", "identity/verify",
            "identity/.well-known/openid-configuration", "identity/connect/authorize") ||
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
        "identity/.well-known/openid-configuration" -> {
            val identityUrl = url.resolve("/identity/")!!
            json(mapOf(
                "issuer" to identityUrl.toString(),
                "authorization_endpoint" to identityUrl.resolve("connect/authorize").toString(),
                "token_endpoint" to "${StudioBackend.secureUrl}identity/connect/token",
                "jwks_uri" to identityUrl.resolve(".well-known/openid-configuration/jwks").toString(),
                "response_types_supported" to listOf("code"),
                "subject_types_supported" to listOf("public"),
                "id_token_signing_alg_values_supported" to listOf("RS256"),
            ))
        }
        "identity/connect/authorize" -> {
            val provider = url.queryParameter("acr_values").orEmpty().removePrefix("idp:")
            val redirect = url.queryParameter("redirect_uri").orEmpty() + "?state=" + url.queryParameter("state")
            val identity3 = identity.thirdPartyIdentities.find { it.provider.equals(provider, ignoreCase = true) }
                ?: return MockResponse().setResponseCode(302).setHeader("Location", "$redirect&error=access_denied")
            val code = UUID.randomUUID().toString()
            identity.codes[code] = identity3.email
            MockResponse().setResponseCode(302).setHeader("Location", "$redirect&code=$code")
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
    studio.identity.legacyLogins.find {
        it.migrationAsked && it.siteId.toString() == field("siteId") && it.firstName == member.firstName && it.lastName == member.lastName
    }?.let { member.clientIds[it.siteId] = it.clientId; studio.identity.legacyLogins.remove(it) }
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

/** The authorization code grant ([form]): the token of the account the code was issued for (a code is used once). */
fun authorizationCodeGrant(studio: Studio, form: Map<String, String>): IssuedToken? =
    studio.identity.codes.remove(form["code"])?.let { studio.issueToken(it, "openid profile email offline_access") }

/** The identity server's refusal of a password grant ([form]) that needs more: a legacy login, an unverified account. */
fun passwordGrantRefusal(studio: Studio, form: Map<String, String>): MockResponse? {
    val username = form["username"].orEmpty()
    studio.identity.legacyLogins.find {
        it.siteId.toString() == form["SubscriberId"] && it.username.equals(username, ignoreCase = true) && it.password == form["password"]
    }?.let {
        it.migrationAsked = true
        return json(mapOf("error" to "invalid_grant", "type" to "migration-required", "username" to it.username,
            "firstName" to it.firstName, "lastName" to it.lastName, "countryCode" to it.countryCode), 400)
    }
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
