package app.model3

// A labelled web link of a location (social media page etc.).
data class SocialLink(
    val label: String,
    val url: String,
)
