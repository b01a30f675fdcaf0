package auth4

/** The login screen's name for the verification email request. */
typealias VerificationEmailRequest = VerificationEmailParam
