/*
 * Holds a nullable hex color and a private name, and both count in equality.
 */
package app.model.entity

data class ColorEntity(
    val colorHex: String?,
    private val name: String?
)
