/*
 * Builds DashboardViewModel from GetPelmeFenLocations, LocationSelectionInteractor and SelectGym.
 * ReportFactory builds SelectGym from nine lookups, so this view model cannot be resolved if any
 * of those is missing.
 */
package app.di

import app.dashboard.DashboardViewModel
import app.navigation.locations.GetPelmeFenLocations
import app.navigation.locations.LocationSelectionInteractor
import app.navigation.locations.SelectGym
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DashboardViewModelFactory : (Scope, ParametersHolder) -> DashboardViewModel {
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): DashboardViewModel = DashboardViewModel(
        getPelmeFenLocations = scope.get(GetPelmeFenLocations::class, null, null),
        locationSelectionInteractor = scope.get(LocationSelectionInteractor::class, null, null),
        selectGym = scope.get(SelectGym::class, null, null),
    )
}
