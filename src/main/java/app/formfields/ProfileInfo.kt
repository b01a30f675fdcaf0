package app.formfields

/** A purchase row in the profile wallet. */
data class ProfileInfo(
    val name: String,
    val date: String,
    val price: String
)
