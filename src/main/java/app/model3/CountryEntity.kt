/*
 * Country record with id, name, code and an optional phone code; its string form is whatever
 * toTitleCase returns.
 */
package app.model3

import text.toTitleCase

data class CountryEntity(
    val id: Int,
    val name: String,
    val code: String,
    val phoneCode: String?,
) {
    override fun toString(): String {
        return toTitleCase()
    }

    companion object {
        /**
         * Lowercase word keys paired with the exact casing to keep, e.g. "mcdonald" with
         * "McDonald".
         */
        val wordOverrides: Map<String, String> = mapOf(
            "of" to "of",
            "and" to "and",
            "the" to "the",
            "part" to "part",
            "former" to "former",
            "mcdonald" to "McDonald",
            "u.s." to "U.S.",
            "d'ivoire" to "d'Ivoire",
        )
    }
}
