// Stand-in for the studio's backend (which can't be had): the identity server's account pages and endpoints,
// answered from the Studio's accounts and IdentityData.
package studio

import java.net.URLDecoder
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * - GET /forgotpassword: the page (a browser's) asking for the account's email; POST /forgotpassword (form email):
 *   mails a reset link to the account with that email, and answers the same confirmation whether or not one exists.
 */
fun isIdentityRoute(request: RecordedRequest): Boolean =
    request.requestUrl?.pathSegments?.filter { it.isNotEmpty() } == listOf("forgotpassword")

fun identityRoutes(studio: Studio, request: RecordedRequest): MockResponse? {
    if (request.method == "GET") return page("<form method=\"post\"><input name=\"email\" type=\"email\"><button>Send</button></form>")
    val email = form(request.body.readUtf8())["email"].orEmpty()
    if (studio.accounts.any { it.username.equals(email, ignoreCase = true) }) studio.identity.outbox += SentMail(email, "Reset your password")
    return page("<p>If an account exists for $email, we have sent it a link to reset its password.</p>")
}

internal fun form(body: String): Map<String, String> =
    body.split("&").filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
    }

private fun page(body: String): MockResponse =
    MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body>$body</body></html>")
