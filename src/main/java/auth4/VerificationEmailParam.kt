package auth4

/** The email address a new verification email is requested for. */
data class VerificationEmailParam(
    val email: String,
)
