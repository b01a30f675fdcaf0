package auth4

/** Credentials and name details a legacy user enters to move their account to an identity account. */
data class MigrationRequest(
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String,
    val countryCode: String?,
)
