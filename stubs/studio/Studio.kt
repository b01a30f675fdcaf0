// Stand-in for the studio's backend (which can't be had): the data of the small in-memory studio that StudioBackend serves.
package studio

import java.util.UUID

/** The studio's global (owner) settings, as the WAP API's check_user reports them. */
data class OwnerSettings(
    val showSignedInVisitsOnly: Boolean = false,
    val showVisitClassCount: Boolean = true,
    val deferAddUser: Boolean = false,
    val hideFacebookLogin: Boolean = false,
    val hideAppleLogin: Boolean = false,
    val hideGoogleLogin: Boolean = false,
    val hideHomeScreen: Boolean = false,
    /** "disabled", "all" or a site id. */
    val videoTab: String = "all",
    val syncCreditCardWithProfile: Boolean = false,
)

/**
 * The owner of the branded app. Builds below [minimumBuild] are obsolete, builds below [recommendedBuild]
 * are deprecated.
 */
data class Owner(
    val id: Int,
    val studioName: String,
    val enabled: Boolean = true,
    val message: String? = null,
    val minimumBuild: Long = 0,
    var recommendedBuild: Long = 0,
    val settings: OwnerSettings = OwnerSettings(),
)

data class Address(
    val street: String,
    val city: String,
    val state: String,
    val postalCode: String,
    val country: String,
    val latitude: Double,
    val longitude: Double,
)

/**
 * A gym (location) of an owner in the WAP API. It belongs to the Mindbody site [siteId], where it is the location
 * [siteLocationId]; [masterLocationId] is its id across all sites (the REST API's location id).
 * [settings] are its WAP settings under their API names.
 */
data class Gym(
    val id: Int,
    val ownerId: Int,
    val name: String,
    val address: Address,
    val phone: String,
    val email: String,
    val website: String,
    /** Business hours, Monday first. */
    val hours: List<String>,
    val siteId: Int,
    val siteLocationId: Int,
    val masterLocationId: Int,
    val timezoneId: String,
    val settings: Map<String, Any>,
)

/** One setting of a site: its value is an Int32, a Boolean or a String. */
data class SiteSetting(val category: String, val name: String, val value: Any) {
    val valueType: String
        get() = when (value) {
            is Int -> "Int32"
            is Boolean -> "Boolean"
            else -> "String"
        }
}

data class Site(val id: Int, val name: String, @Volatile var settings: List<SiteSetting>) {
    /** Sets the site's setting [name] to [value]: a test's own call (the seed stays as it is). */
    fun set(name: String, value: Any) {
        settings = settings.map { if (it.name == name) it.copy(value = value) else it }
    }
}

/** An account the identity server signs in with a password grant. */
data class Account(val username: String, val password: String)

/** A token the identity server issued; [subject] is the account's username, null for an anonymous token. */
data class IssuedToken(
    val accessToken: String,
    val refreshToken: String?,
    val subject: String?,
    val scope: String,
    val issuedAtMs: Long,
    val expiresInSeconds: Int,
) {
    fun expired(nowMs: Long): Boolean = nowMs >= issuedAtMs + expiresInSeconds * 1000L
}

/** The studio: its owner(s), gyms, sites, accounts, and the tokens issued so far. Callers synchronize on it. */
class Studio(
    val owners: List<Owner>,
    val gyms: List<Gym>,
    val sites: List<Site>,
    val accounts: MutableList<Account>,
    /** The member accounts (MemberData.kt); each one's email and password is also in [accounts]. */
    val members: MutableList<MemberAccount> = mutableListOf(),
    val tokenLifetimeSeconds: Int = 3600,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    val tokens = mutableListOf<IssuedToken>()

    /** The on-demand video catalog: each site's library (VideoData.kt). */
    val videoCatalog: VideoCatalog = VideoCatalog.seed(sites.map { it.id })

    /** The home screen settings, class schedule and members' visits (HomeData.kt). */
    val home: HomeData by lazy { HomeData.seed(this) }
    /** The class schedule of the studio's locations (ScheduleData.kt). */
    val schedule: ScheduleData by lazy { ScheduleData.seed(this) }
    /** The catalog, the members' carts, cards and sales, and the payment service (BuyData.kt). */
    val buy: BuyData by lazy { BuyData.seed() }
    /** The members' workout results (MetricsData.kt). */
    val metrics: MetricsData by lazy { MetricsData.seed(this) }
    /** Ranks, passes, cards, purchases, family members and the sites' profile rules (ProfileData.kt). */
    val profile: ProfileData by lazy { ProfileData.seed() }
    /** The member's class about to start, push registrations and messages (BackgroundData.kt). */
    val background: BackgroundData = BackgroundData.seed(this)
    /** The identity server's records: the mail it sent (IdentityData.kt). */
    val identity: IdentityData = IdentityData.seed()
    /** Appointment types, staff hours, booked appointments and workshops (AppointmentData.kt). */
    val appointments: AppointmentData by lazy { AppointmentData.seed(this) }

    /** The members' reviews of their visits and the votes on them (ReviewData.kt). */
    val reviews: ReviewData by lazy { ReviewData.seed(this) }
    /** Each gym's promo groups and their promos (PromoData.kt). */
    val promos: PromoData by lazy { PromoData.seed() }
    /** Perkville's perks, the members on it with their points, vouchers and invites (PerkvilleData.kt). */
    val perkville: PerkvilleData by lazy { PerkvilleData.seed() }
    /** Waitlists and the booking rules of the class details screen (ClassDetailData.kt). */
    val classBookings: ClassBookings by lazy { ClassBookings(this) }
    /** The room layouts of the classes that have one and the spot reservations in them (PickASpotData.kt). */
    val pickASpot: PickASpotData by lazy { PickASpotData.seed() }

    fun owner(id: Int): Owner? = owners.find { it.id == id }

    fun gym(id: Int): Gym? = gyms.find { it.id == id }

    fun gymsOf(ownerId: Int): List<Gym> = gyms.filter { it.ownerId == ownerId }

    fun site(id: Int): Site? = sites.find { it.id == id }

    fun gymsOfSite(siteId: Int): List<Gym> = gyms.filter { it.siteId == siteId }

    fun account(username: String, password: String): Account? =
        accounts.find { it.username == username && it.password == password }

    /** Issues a token (with a refresh token when it is for an account) and keeps it. */
    fun issueToken(subject: String?, scope: String): IssuedToken =
        IssuedToken(
            accessToken = members.find { it.email == subject }
                ?.let { MemberData.accessToken(it, "studio-identity", scope, clock(), tokenLifetimeSeconds) }
                ?: UUID.randomUUID().toString(),
            refreshToken = subject?.let { UUID.randomUUID().toString() },
            subject = subject,
            scope = scope,
            issuedAtMs = clock(),
            expiresInSeconds = tokenLifetimeSeconds,
        ).also { tokens += it }

    /** Replaces the token holding [refreshToken] by a new one for the same account; null if none holds it. */
    fun refresh(refreshToken: String): IssuedToken? {
        val old = tokens.find { it.refreshToken == refreshToken } ?: return null
        tokens.remove(old)
        return issueToken(old.subject, old.scope)
    }

    fun now(): Long = clock()

    companion object {
        /** The owner id the app is built with (config.AppConfig.defaultOwnerId()). */
        const val OWNER_ID = 7

        /**
         * The credentials the app's build sends for its anonymous (app-level) token with a password grant
         * (app.checkin.BasicAuthorizationRepository).
         */
        val APP_ACCOUNT = Account("YOUR_USERNAME", "YOUR_PASSWORD")

        /** The studio in its plainest form: one owner with two gyms, each on its own site. */
        fun seed(): Studio {
            val weekdays = "6:00 AM - 10:00 PM"
            val weekend = "8:00 AM - 6:00 PM"
            val hours = List(5) { weekdays } + List(2) { weekend }
            fun gymSettings(feedbackEmail: String): Map<String, Any> = mapOf(
                "android_enabled" to "1",
                "enable_classes" to "1",
                "enable_appointments" to "1",
                "enable_workshops" to "1",
                "allow_workshops_sign_up" to "1",
                "allow_mobile_signup" to "1",
                "allow_appointment_signup" to "1",
                "enable_create_account" to "1",
                "allow_edit_profile" to "1",
                "enable_buy_services_tab" to "1",
                "enable_live_edit" to "0",
                "feedback_email" to feedbackEmail,
                "barcode_type" to "code39",
                "get_services_sort_order" to "alphabetically",
                "classes_days_ahead" to 14,
                "appointments_days_ahead" to 14,
                "self_checkin_radius" to 100,
                "self_checkin_alarm_min" to 10,
            )
            fun siteSettings() = listOf(
                SiteSetting("General", "StudioLocale", "en-US"),
                SiteSetting("General", "StudioCountryCode", "US"),
                SiteSetting("General", "LocationCountryCode", "US"),
                SiteSetting("General", "UseRegionCurrency", 0),
                SiteSetting("Appointments", "AppointmentRequestsOnly", false),
                SiteSetting("Appointments", "AppointmentStartByBookTime", false),
                SiteSetting("Classes", "SubstituteInRed", false),
                SiteSetting("Classes", "ClassSignInWindowInMinutes", 20),
                SiteSetting("Classes", "ClassSelfSignInLookAheadWindowInMinutes", 0),
                SiteSetting("Clients", "ClientDocumentsEnabled", false),
                SiteSetting("Clients", "AllowNewClientsToCreateAccounts", true),
            )
            val members = MemberData.seed()
            return Studio(
                owners = listOf(Owner(id = OWNER_ID, studioName = "Horizon Fitness Center")),
                gyms = listOf(
                    Gym(
                        id = 101, ownerId = OWNER_ID, name = "Horizon Fitness Center Downtown",
                        address = Address("120 Main Street", "Springfield", "IL", "62701", "US", 39.8017, -89.6437),
                        phone = "(217) 555-0120", email = "downtown@horizon-fitness.example",
                        website = "https://horizon-fitness.example/downtown", hours = hours,
                        siteId = 40101, siteLocationId = 1, masterLocationId = 9101,
                        timezoneId = "America/Chicago", settings = gymSettings("downtown@horizon-fitness.example"),
                    ),
                    Gym(
                        id = 102, ownerId = OWNER_ID, name = "Horizon Fitness Center Riverside",
                        address = Address("45 River Road", "Springfield", "IL", "62704", "US", 39.7725, -89.6820),
                        phone = "(217) 555-0145", email = "riverside@horizon-fitness.example",
                        website = "https://horizon-fitness.example/riverside", hours = hours,
                        siteId = 40102, siteLocationId = 1, masterLocationId = 9102,
                        timezoneId = "America/Chicago", settings = gymSettings("riverside@horizon-fitness.example"),
                    ),
                ),
                sites = listOf(
                    Site(40101, "Horizon Fitness Center Downtown", siteSettings()),
                    Site(40102, "Horizon Fitness Center Riverside", siteSettings()),
                ),
                accounts = (listOf(APP_ACCOUNT) + members.map { it.account }).toMutableList(),
                members = members.toMutableList(),
            )
        }
    }
}
