/*
 * Produces a LocationPickerViewModel for Koin, handing it three scoped use cases: one clears
 * location data, one lists locations and one initializes application data.
 */
package app.di

import app.more.LocationPickerViewModel
import app.navigation.locations.LocationListUseCase
import profile.interactor.ClearLocationData
import app.startup.InitializeApplicationData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginViewModelFactory : (Scope, ParametersHolder) -> LocationPickerViewModel {
    /**
     * LocationListUseCase is passed as getWapLocations; UploadFactory resolves the same type for
     * GetPelmeFenLocations, so both consumers receive whatever definition the module registers.
     */
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): LocationPickerViewModel = LocationPickerViewModel(
        clearLocationData = scope.get(ClearLocationData::class, null, null),
        getWapLocations = scope.get(LocationListUseCase::class, null, null),
        initializeApplicationData = scope.get(InitializeApplicationData::class, null, null),
    )
}
