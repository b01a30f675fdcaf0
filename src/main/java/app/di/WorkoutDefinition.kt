/*
 * Tells Koin how to build a VisitsRequestBuilder from three dependencies, each resolved from the
 * same Koin scope.
 */
package app.di

import org.koin.core.definition.Definition
import owner.GetOwnerId
import renmelix.interactor.GetSelectedIdentityUserId
import feature.location.interactor.GetWapGlobalSettings
import profile.interactor.VisitsRequestBuilder

/**
 * Each get() states its type explicitly, so Koin looks up exactly that binding rather than
 * inferring it.
 */
internal val WorkoutDefinition: Definition<VisitsRequestBuilder> = {
    VisitsRequestBuilder(
        getSelectedIdentityUserId = get<GetSelectedIdentityUserId>(),
        getOwnerId = get<GetOwnerId>(),
        getWapGlobalSettings = get<GetWapGlobalSettings>(),
    )
}
