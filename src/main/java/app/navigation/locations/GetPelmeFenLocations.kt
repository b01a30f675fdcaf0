/*
 * Turns each emission of the location list use case into a result for display, reading the
 * selected location and the stored favorite ids again on every emission. The selected location is
 * removed from the list and returned on its own, flagged as favorite if its id is stored. The
 * remaining locations are flagged, sorted, and cut to 30.
 */
package app.navigation.locations

import app.model3.FlowUseCase
import app.model3.WapLocationEntity
import app.model3.LocationField
import app.presentation.GetPelmeFenLocationsResult
import app.remote.IdListStore
import feature.location.interactor.GetSelectedLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import request.params.WapLocationsParam

class GetPelmeFenLocations(
  private val getSelectedLocation: GetSelectedLocation,
  private val getWapLocations: LocationListUseCase,
  private val favoriteLocationIdRepository: IdListStore
) : FlowUseCase<Unit, GetPelmeFenLocationsResult> {
  override fun invoke(param: Unit?): Flow<GetPelmeFenLocationsResult> {
    // Int.MAX_VALUE is the first argument here; the list is only capped after sorting, by
    // take(30).
    val wapLocationsParam = WapLocationsParam(
      Int.MAX_VALUE,
      listOf(
        LocationField.NAME to true,
        LocationField.STATE to true,
        LocationField.COUNTRY to true
      )
    )
    return getWapLocations(wapLocationsParam).map { locations ->
      val selectedLocationEntity = getSelectedLocation.getSelectedLocation()
      val favoriteLocationIds = favoriteLocationIdRepository.getAllIds()
      // Favorites first, then locations sharing the selected location's state
      val allLocations = locations.filter { it.id != selectedLocationEntity.id }.map {
        it.copy(
          isFavorite = it.id in favoriteLocationIds
        )
      }.sortedWith(compareByDescending<WapLocationEntity> { it.isFavorite }.thenBy {
        it.state != selectedLocationEntity.state
      })

      // The flag is true when at least 30 locations remain, so exactly 30 also gives true.
      GetPelmeFenLocationsResult(
        selectedLocationEntity.copy(
          isFavorite = selectedLocationEntity.id in favoriteLocationIds
        ),
        allLocations.take(30),
        allLocations.size >= 30,
      )
    }
  }

  companion object
}
