// Stand-in for the studio's backend (which can't be had): the identity server's own records beyond its accounts: the
// mail it sent (password resets, email verifications), the accounts still to be verified, and the countries it knows.
package studio

/** A mail the identity server sent to [to]; [link] is the link it carries. */
data class SentMail(val to: String, val subject: String, val link: String? = null)

/** A country of the REST API's world regions. */
data class WorldCountry(val id: Int, val name: String, val code: String, val phoneCode: String)

class IdentityData(
    val outbox: MutableList<SentMail>,
    /** Verification token -> the email of the account it verifies, for accounts not verified yet. */
    val unverified: MutableMap<String, String>,
    val countries: List<WorldCountry>,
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
        )
    }
}
