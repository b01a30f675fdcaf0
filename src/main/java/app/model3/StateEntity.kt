/*
 * State record linked to its country by code and id; toString uses toTitleCase.
 */
package app.model3

import text.toTitleCase

data class StateEntity(
    val id: Int,
    val name: String,
    val code: String,
    val countryCode: String,
    val countryId: Int,
) {
    override fun toString(): String {
        return toTitleCase()
    }
}
