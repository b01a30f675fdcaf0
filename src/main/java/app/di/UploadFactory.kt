/*
 * Builds GetPelmeFenLocations from the selected location, the location list use case and an
 * IdListStore passed as favoriteLocationIdRepository. DashboardViewModelFactory resolves this
 * type, so changes to this wiring reach the dashboard view model.
 */
package app.di

import app.remote.IdListStore
import app.navigation.locations.GetPelmeFenLocations
import app.navigation.locations.LocationListUseCase
import feature.location.interactor.GetSelectedLocation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UploadFactory : (Scope, ParametersHolder) -> GetPelmeFenLocations {
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): GetPelmeFenLocations = GetPelmeFenLocations(
        getSelectedLocation = scope.get(GetSelectedLocation::class, null, null),
        getWapLocations = scope.get(LocationListUseCase::class, null, null),
        favoriteLocationIdRepository = scope.get(IdListStore::class, null, null),
    )
}
