package api.remote

/** A gender option a site offers for client profiles, as the studio's API sends it. */
data class GenderOption(
    val id: Int,
    val name: String,
    val isActive: Boolean,
    val isSystem: Boolean,
)

/** A site's gender options, as the studio's API sends them. */
data class GenderOptionsResponse(@com.google.gson.annotations.SerializedName("GenderOptions") val locations: List<GenderOption> = emptyList())
