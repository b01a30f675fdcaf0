package app.presentation

import app.model3.LocationEntity2

data class GetPelmeFenLocationsResult(
    val selectedLocation: LocationEntity2,
    val wapLocations: List<LocationEntity2>,
    val showOtherLocationsButton: Boolean
)
