package jwt

/** The registered claims every Jwt payload carries (IdentityJwtPayload implements it). */
interface SpotReservationState {
    /** "iss": who issued the token. */
    val issuer: String

    /** "sub": whom the token is about. */
    val subject: String

    /** "aud": who the token is meant for. */
    val audience: List<String>

    /** "exp": when the token expires. */
    val expiresAt: String

    /** "nbf": the token is not valid before this time. */
    val notBefore: String

    /** When the token was issued. */
    val issuedAt: String?

    /** The token's id. */
    val id: String?
}
