// Stand-in for the studio's backend (which can't be had): answers the app's start-path requests from the Studio's data.
package studio

import com.google.gson.Gson
import java.net.URLDecoder
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Routes on the path relative to the server root (the app's base URLs are the root plus a suffix, see api.Environment):
 * - GET  /api2/check_user/{ownerId}?appVersion=&build=  (WAP API, Gson: CheckUser)
 * - GET  /api2/all_gym/{ownerId}                        (WAP API, Gson: GymData / Gym)
 * - GET  /api2/gym/{gymId}                              (WAP API, Gson: GymInfo)
 * - GET  /Settings?categories=..  header SiteId         (REST API, SiteSettingDeserializer: SiteSetting)
 * - GET  /rest/Location/          header SiteId         (REST API, Volley + Gson: com.mindbodyonline.domain.Location[])
 * - POST /identity/connect/token, /connect/token (form) (identity server: auth.TokenResponse / domain Token)
 * - GET  /api2/promos/{groupId}, /promos/{id}/image.png (PromoRoutes.kt: a gym's promo groups are in its /api2/gym)
 * - /perkville/... (PerkvilleRoutes.kt: Perkville's service)
 * - member account routes (MemberRoutes.kt): connect user profile, user gateway V2/Users/Me, business links
 * Anything else is 404.
 */
class StudioDispatcher(private val studio: Studio) : Dispatcher() {

    private val gson = Gson()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return notFound("no request URL")
        val segments = url.pathSegments.filter { it.isNotEmpty() }
        val method = request.method ?: "GET"
        return synchronized(studio) {
            // each request is answered once: what a route answers (null: not its request) is kept for its branch
            var answer: MockResponse? = null
            fun answers(route: MockResponse?) = route?.also { answer = it } != null
            when {
                answers(promoRoutes(studio, request)) -> answer!!
                method == "GET" && segments.size == 3 && segments[0] == "api2" -> when (segments[1]) {
                    "check_user" -> checkUser(segments[2], url)
                    "all_gym" -> allGyms(segments[2])
                    "gym" -> gym(segments[2])
                    else -> notFound(url.encodedPath)
                }
                method == "GET" && segments == listOf("Settings") ->
                    siteSettings(request.getHeader("SiteId"), url.queryParameterValues("categories"))
                method == "GET" && segments.map { it.lowercase() } == listOf("rest", "location") ->
                    locations(request.getHeader("SiteId"))
                method == "POST" && segments.takeLast(2) == listOf("connect", "token") ->
                    token(parseForm(request.body.readUtf8()))
                isPerkvilleRoute(request) -> perkvilleRoutes(studio, request)
                isPickASpotRoute(request) -> pickASpotRoutes(studio, request) ?: notFound("$method ${url.encodedPath}")
                isMemberRoute(request) -> memberRoutes(studio, request) ?: notFound("$method ${url.encodedPath}")
                isClassDetailRoute(request) -> classDetailRoutes(studio, request) ?: notFound("$method ${url.encodedPath}")
                answers(homeRoutes(studio, request)) -> answer!!
                answers(scheduleRoute(studio, request)) -> answer!!
                isAppointmentRoute(request) -> appointmentRoutes(studio, request) ?: notFound("$method ${url.encodedPath}")
                answers(metricsRoutes(studio, request)) -> answer!!
                answers(profileRoutes(studio, request)) -> answer!!
                isVideoRoute(request) -> videoRoutes(studio, request) ?: notFound("$method ${url.encodedPath}")
                isBuyRoute(request) -> buyRoutes(studio, request) ?: notFound("$method ${url.encodedPath}")
                isBackgroundRoute(request) -> backgroundRoutes(studio, request) ?: notFound("$method ${url.encodedPath}")
                isReviewRoute(request) -> reviewRoutes(studio, request) ?: notFound("$method ${url.encodedPath}")
                isIdentityRoute(request) -> identityRoutes(studio, request) ?: notFound("$method ${url.encodedPath}")
                isStaffRoute(request) -> staffRoutes(studio, request) ?: notFound("$method ${url.encodedPath}")
                else -> notFound("$method ${url.encodedPath}")
            }
        }
    }

    // --- WAP API ---

    private fun checkUser(ownerIdText: String, url: HttpUrl): MockResponse {
        val owner = ownerIdText.toIntOrNull()?.let(studio::owner) ?: return notFound("owner $ownerIdText")
        val build = url.queryParameter("build")?.toLongOrNull()
        val versionState = when {
            build != null && build < owner.minimumBuild -> "obsolete"
            build != null && build < owner.recommendedBuild -> "deprecated"
            else -> "active"
        }
        val s = owner.settings
        return json(
            mapOf(
                "enabled" to owner.enabled,
                "message" to owner.message,
                "studio_name" to owner.studioName,
                "version_state" to versionState,
                "settings" to mapOf(
                    "show_signedin_visits_only" to s.showSignedInVisitsOnly,
                    "show_visit_class_count" to s.showVisitClassCount,
                    "defer_add_user" to s.deferAddUser,
                    "hide_facebook_login" to s.hideFacebookLogin,
                    "hide_apple_login" to s.hideAppleLogin,
                    "hide_google_login" to s.hideGoogleLogin,
                    "hide_home_screen" to s.hideHomeScreen,
                    "video_tab" to s.videoTab,
                    "sync_credit_card_with_profile" to s.syncCreditCardWithProfile,
                ),
            )
        )
    }

    /** The owner's gyms; an entry is read as GymData (id, name) and as Gym (studioId is the gym id, siteId its site). */
    private fun allGyms(ownerIdText: String): MockResponse {
        val owner = ownerIdText.toIntOrNull()?.let(studio::owner) ?: return notFound("owner $ownerIdText")
        return json(studio.gymsOf(owner.id).map { gym ->
            mapOf(
                "id" to gym.id,
                "name" to gym.name,
                "studio" to gym.name,
                "studioId" to gym.id,
                "siteId" to gym.siteId.toString(),
                "country" to gym.address.country,
                "state" to gym.address.state,
                "city" to gym.address.city,
                "isFavorite" to false,
            )
        })
    }

    private fun gym(gymIdText: String): MockResponse {
        val gym = gymIdText.toIntOrNull()?.let(studio::gym) ?: return notFound("gym $gymIdText")
        val a = gym.address
        val days = listOf("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday")
        val contact = linkedMapOf<String, Any?>(
            "title" to gym.name,
            "address" to a.street,
            "address2" to "${a.city}, ${a.state} ${a.postalCode}",
            "latitude" to a.latitude,
            "longitude" to a.longitude,
            "phone" to gym.phone,
            "email" to gym.email,
            "website" to gym.website,
            "extraLinks" to emptyList<Any>(),
            "siteId" to gym.siteId.toString(),
            "stateId" to gym.siteLocationId.toString(),
        )
        days.zip(gym.hours).forEach { (day, hours) -> contact[day] = hours }
        return json(
            mapOf(
                "contacts" to mapOf("contact" to contact),
                "settings" to gym.settings,
                "promoGroups" to studio.promos.groupsOf(gym.id).map { mapOf("promoGroup" to mapOf("id" to it.id, "name" to it.name)) },
            )
        )
    }

    // --- REST API ---

    private fun siteSettings(siteIdText: String?, categories: List<String?>): MockResponse {
        val site = siteIdText?.toIntOrNull()?.let(studio::site) ?: return restError(404, "Site $siteIdText not found")
        val wanted = categories.filterNotNull().flatMap { it.split(",") }.map { it.trim() }.filter { it.isNotEmpty() }
        val settings = site.settings.filter { wanted.isEmpty() || wanted.any { c -> c.equals(it.category, true) } }
        return json(settings.map {
            mapOf("Category" to it.category, "Name" to it.name, "Value" to it.value, "ValueType" to it.valueType)
        })
    }

    private fun locations(siteIdText: String?): MockResponse {
        val site = siteIdText?.toIntOrNull()?.let(studio::site) ?: return restError(404, "Site $siteIdText not found")
        return json(studio.gymsOfSite(site.id).map { gym ->
            mapOf(
                "id" to gym.masterLocationId,
                "siteId" to gym.siteId,
                "siteLocationId" to gym.siteLocationId,
                "name" to gym.name,
                "studioName" to site.name,
                "address" to gym.address.street,
                "city" to gym.address.city,
                "stateProvCode" to gym.address.state,
                "postalCode" to gym.address.postalCode,
                "country" to gym.address.country,
                "phone" to gym.phone,
                "latitude" to gym.address.latitude,
                "longitude" to gym.address.longitude,
                "timezoneId" to gym.timezoneId,
                "exchangeApproved" to false,
            )
        })
    }

    // --- identity server ---

    private fun token(form: Map<String, String>): MockResponse {
        val scope = form["scope"].orEmpty()
        // No client id or secret is read from the form or headers, so a token is issued whoever
        // sends the form, even for client_credentials, whereas an OAuth 2.0 token endpoint
        // authenticates the client first.
        val issued = when (form["grant_type"]) {
            "client_credentials" -> studio.issueToken(null, scope)
            "password" -> {
                passwordGrantRefusal(studio, form)?.let { return it }
                val account = studio.account(form["username"].orEmpty(), form["password"].orEmpty())
                    // with the problem type the app reads from a refused login (LoginError.type, app.mapper2.toLoginErrorType)
                    ?: return json(mapOf("error" to "invalid_grant", "error_description" to "Invalid username or password",
                        "type" to "unauthorized", "detail" to "Invalid username or password"), 400)
                studio.issueToken(account.username, scope)
            }
            "authorization_code" -> authorizationCodeGrant(studio, form) ?: return oauthError("invalid_grant", "Unknown code")
            "refresh_token" -> studio.refresh(form["refresh_token"].orEmpty())
                ?: return oauthError("invalid_grant", "Unknown refresh token")
            null -> return oauthError("invalid_request", "grant_type is missing")
            else -> return oauthError("unsupported_grant_type", "Grant type ${form["grant_type"]} is not supported")
        }
        return json(
            mapOf(
                "access_token" to issued.accessToken,
                "token_type" to "Bearer",
                "expires_in" to issued.expiresInSeconds,
                "refresh_token" to issued.refreshToken,
                "scope" to issued.scope,
                // epoch millis, as auth.TokenResponse.authTime (AccessToken.authTime) is read
                "auth_time" to issued.issuedAtMs,
            )
        )
    }

    // --- helpers ---

    private fun parseForm(body: String): Map<String, String> =
        body.split("&").filter { it.isNotEmpty() }.associate { pair ->
            val name = pair.substringBefore("=")
            val value = pair.substringAfter("=", "")
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun json(body: Any, code: Int = 200): MockResponse =
        MockResponse()
            .setResponseCode(code)
            .setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(gson.toJson(body))

    private fun restError(code: Int, message: String): MockResponse =
        json(mapOf("ErrorCode" to code, "Message" to message), code)

    private fun oauthError(error: String, description: String): MockResponse =
        json(mapOf("error" to error, "error_description" to description), 400)

    private fun notFound(what: String): MockResponse = json(mapOf("Message" to "Not found: $what"), 404)
}
