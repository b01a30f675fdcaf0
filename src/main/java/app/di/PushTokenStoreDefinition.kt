/*
 * Builds GetIdentityJwtValue around a single identity payload dependency that Koin resolves.
 */
package app.di

import org.koin.core.definition.Definition
import profile.interactor.GetIdentityJwtValue

internal val PushTokenStoreDefinition: Definition<GetIdentityJwtValue> = {
    GetIdentityJwtValue(
        getIdentityPayload = get(),
    )
}
