package app.di

import app.profile.PassesListViewModel
import org.koin.core.definition.Definition

/**
 * Koin infers each of the four argument types from the constructor's parameter positions.
 */
internal val ReservationViewModelDefinition: Definition<PassesListViewModel> = {
    PassesListViewModel(get(), get(), get(), get())
}
