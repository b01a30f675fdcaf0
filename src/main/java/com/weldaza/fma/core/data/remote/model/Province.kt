/*
 * Gson model of a province, read from PascalCase JSON keys that the companion constants define.
 * Only id is declared non-null.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class Province(
    @SerializedName(ID_KEY)
    val id: Int,
    @SerializedName(NAME_KEY)
    val name: String?,
    @SerializedName(CODE_KEY)
    val code: String?,
    @SerializedName(COUNTRY_CODE_KEY)
    val countryCode: String?
) {
    /**
     * These constants are private and feed only the annotations above, so renaming one changes
     * which JSON key is read.
     */
    companion object {
        private const val NAME_KEY = "Name"
        private const val ID_KEY = "ID"
        private const val CODE_KEY = "Code"
        private const val COUNTRY_CODE_KEY = "CountryCode"
    }
}
