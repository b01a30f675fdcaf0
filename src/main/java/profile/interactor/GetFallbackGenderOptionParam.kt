/*
 * Holds a gender option's name, numeric id and active/system flags, all defaulted.
 */
package profile.interactor

data class GenderOptionParams(
    val name: String = "",
    val id: Int = 0,
    val isActive: Boolean = true,
    val isSystem: Boolean = false
)
