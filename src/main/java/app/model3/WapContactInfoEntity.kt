package app.model3

// Contact details, opening hours and links of a location.
data class WapContactInfoEntity(
    val name: String,
    val address: String,
    val address2: String,
    val comments: String,
    val phone: String,
    val email: String,
    val website: String,
    val businessHourMonday: String,
    val businessHourTuesday: String,
    val businessHourWednesday: String,
    val businessHourThursday: String,
    val businessHourFriday: String,
    val businessHourSaturday: String,
    val businessHourSunday: String,
    val socialLinks: List<SocialLink>,
    val latitude: Double,
    val longitude: Double,
)
