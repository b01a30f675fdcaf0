/*
 * Holds a location's studio settings as a serializable data class and builds a Locale from its
 * hyphenated studio locale string.
 */
package com.weldaza.fma.model

import java.io.Serializable
import java.util.Locale

data class LocationMBOSettings(
        var studioLocale: String? = null,
        var studioCountryCode: String? = null,
        var useRegionCurrency: Int? = null,
        var locationCountryCode: String? = null,
        var apptDirectConfirm: Boolean = true,
        var apptStartByBookTime: Boolean? = null,
        var subsInRed: Boolean = true,
) : Serializable {
    companion object {
        /**
         * Changing this value makes previously serialized instances fail to deserialize.
         */
        private const val serialVersionUID = 8111147009242023996L

        /**
         * A null settings object or null studioLocale yields null.
         */
        @JvmStatic
        fun getLocale(settings: LocationMBOSettings?): Locale? = getLocale(settings?.studioLocale)

        @JvmStatic
        fun getLocale(studioLocale: String?): Locale? {
            val splitLocale = studioLocale?.split("-")?.toTypedArray()
            // "en-US" gives Locale("en", "US"); "en" gives null; any parts after the second are
            // ignored.
            return if (splitLocale != null && splitLocale.size>1) Locale(splitLocale[0], splitLocale[1]) else null
        }
    }
}
