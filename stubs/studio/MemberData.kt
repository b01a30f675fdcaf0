// Stand-in for the studio's backend (which can't be had): the studio's member accounts (identity users) and their clients at each site.
package studio

import com.google.gson.Gson
import java.util.Base64
import java.util.UUID

/**
 * A member: an identity user who signs in with [email] and [password] (password grant), with a profile (the connect
 * user profile, "rest/user/{identityUserId}") and, per site, the id of the client record linked to the account
 * ([clientIds], site id -> client id; a business link PUT links the account to a site, creating a client there if
 * the member has none yet).
 */
data class MemberAccount(
    val identityUserId: String,
    /** The account's numeric (legacy) id. */
    val legacyId: Long,
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String,
    val address: Address,
    val mobilePhone: String,
    val gender: String,
    /** MM/dd/yyyy */
    val birthday: String,
    val clientIds: MutableMap<Int, String>,
) {
    val account: Account get() = Account(email, password)
}

object MemberData {
    /** The studio's seeded members (README: "Seeded member accounts"), each a client at both sites. */
    fun seed(): List<MemberAccount> = listOf(
        MemberAccount(
            // the member whose visits HomeData seeds
            identityUserId = HomeData.MEMBER_IDENTITY_USER_ID, legacyId = 500001,
            email = HomeData.MEMBER_EMAIL, password = "Horizon-2024",
            firstName = "Alex", lastName = "Morgan",
            address = Address("12 Oak Street", "Springfield", "IL", "62701", "US", 39.80, -89.64),
            mobilePhone = "2175550111", gender = "Female", birthday = "03/14/1990",
            clientIds = mutableMapOf(40101 to "100001", 40102 to "200001"),
        ),
        MemberAccount(
            identityUserId = "a83d5f20-7c6e-4e0b-8f3a-1b9c2d4e6f22", legacyId = 500002,
            email = "jamie.chen@example.com", password = "Riverside-55",
            firstName = "Jamie", lastName = "Chen",
            address = Address("9 Elm Avenue", "Springfield", "IL", "62704", "US", 39.77, -89.68),
            mobilePhone = "2175550122", gender = "Male", birthday = "11/02/1985",
            clientIds = mutableMapOf(40101 to "100002", 40102 to "200002"),
        ),
    )

    /**
     * The access token the identity server issues to [member]: an unsigned JWT whose payload carries the claims the
     * app reads from it (com.weldaza.fma.core.data.remote.model.IdentityJwtPayload).
     */
    fun accessToken(member: MemberAccount, issuer: String, scope: String, issuedAtMs: Long, expiresInSeconds: Int): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        fun part(value: Any) = encoder.encodeToString(Gson().toJson(value).toByteArray(Charsets.UTF_8))
        val issuedAt = issuedAtMs / 1000
        val payload = linkedMapOf(
            "iss" to issuer,
            "sub" to member.identityUserId,
            "aud" to listOf("Mindbody.Api.Public.v6"),
            "exp" to issuedAt + expiresInSeconds,
            "nbf" to issuedAt,
            "auth_time" to issuedAt,
            "nameid" to member.email,
            "email" to member.email,
            "given_name" to member.firstName,
            "family_name" to member.lastName,
            "legacy_identifier" to member.legacyId.toString(),
            "scope" to scope,
            "jti" to UUID.randomUUID().toString(),
        )
        return part(mapOf("alg" to "none", "typ" to "JWT")) + "." + part(payload) + "."
    }
}
