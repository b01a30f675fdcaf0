/*
 * Holds the selected location, all listed locations and an other-locations button flag.
 */
package app.presentation

import app.model3.WapLocationEntity

data class GetPelmeFenLocationsResult(
    val selectedLocation: WapLocationEntity,
    val wapLocations: List<WapLocationEntity>,
    val showOtherLocationsButton: Boolean
)
