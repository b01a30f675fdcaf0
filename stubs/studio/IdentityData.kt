// Stand-in for the studio's backend (which can't be had): the identity server's own records beyond its accounts: the
// mail it sent (password resets, email verifications), the accounts still to be verified, the countries it knows, and
// the studio logins from before identity accounts, which sign in once migrated; the third-party (OpenID) identities
// that sign members in, and the authorization codes issued to them.
package studio

/** A mail the identity server sent to [to]; [link] is the link it carries. */
data class SentMail(val to: String, val subject: String, val link: String? = null)

/** A country of the REST API's world regions. */
data class WorldCountry(val id: Int, val name: String, val code: String, val phoneCode: String)

/**
 * A client's login at a site from before identity accounts (a studio username); [migrationAsked] once the identity
 * server has answered it with "migration-required".
 */
data class LegacyLogin(
    val siteId: Int, val username: String, val password: String, val firstName: String, val lastName: String,
    val countryCode: String, val clientId: String, var migrationAsked: Boolean = false,
)

/** A member's identity at a third-party provider ([provider] as in acr_values, idp:[provider]); it signs in [email]'s account. */
data class ThirdPartyIdentity(val provider: String, val subject: String, val email: String)

class IdentityData(
    val outbox: MutableList<SentMail>,
    /** Verification token -> the email of the account it verifies, for accounts not verified yet. */
    val unverified: MutableMap<String, String>,
    val countries: List<WorldCountry>,
    val legacyLogins: MutableList<LegacyLogin>,
    val thirdPartyIdentities: List<ThirdPartyIdentity>,
    /** Authorization code -> the email of the account it signs in. */
    val codes: MutableMap<String, String>,
) {
    companion object {
        fun seed(): IdentityData = IdentityData(
            outbox = mutableListOf(),
            unverified = mutableMapOf(),
            countries = listOf(
                WorldCountry(1, "United States", "US", "1"),
                WorldCountry(2, "Canada", "CA", "1"),
                WorldCountry(3, "United Kingdom", "GB", "44"),
            ),
            // README: "Seeded member accounts" (the legacy login)
            legacyLogins = mutableListOf(LegacyLogin(40101, "pquinn", "Studio-1998", "Pat", "Quinn", "US", "100100")),
            // README: the seeded third-party identity (Google) of the second seeded member
            thirdPartyIdentities = listOf(ThirdPartyIdentity("Google", "google-oauth2|104817", "jamie.chen@example.com")),
            codes = mutableMapOf(),
        )
    }
}
