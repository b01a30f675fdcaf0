package app.di

import org.koin.core.definition.Definition
import profile.interactor.GenderOptionsInteractor

/**
 * Koin definition for [GenderOptionsInteractor].
 */
internal val SessionStoreDefinition2: Definition<GenderOptionsInteractor> = {
    GenderOptionsInteractor(
        getSelectedLocation = get(),
        availabilityRepository = get(),
        getFallbackGenderOption = get(),
        clock = get(),
        getRequiredDorleTecFields = get(),
    )
}
