package app.model.entity

data class ColorEntity(
    val expandedHexColor: String?,
    private val name: String?
)
