package app.model3

// A site's client referral type ("referred by" option); the server sends only its name.
data class ReferralType(val name: String) {
    val id: String get() = name
    val code: String get() = name
    val label: String get() = name
}
