package app.di

import org.koin.core.definition.Definition
import profile.interactor.GetFallbackGenderOption

/**
 * Koin definition for [GetFallbackGenderOption].
 */
internal val SettingsStoreDefinition: Definition<GetFallbackGenderOption> = {
    GetFallbackGenderOption(
        subscriberId = get(),
    )
}
