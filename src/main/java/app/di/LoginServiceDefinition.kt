/*
 * Builds GetConnectUserId from a connect user profile repository and a selected-identity lookup,
 * both supplied by Koin.
 */
package app.di

import org.koin.core.definition.Definition
import profile.interactor.GetConnectUserId

internal val LoginServiceDefinition: Definition<GetConnectUserId> = {
    GetConnectUserId(
        connectUserProfileRepository = get(),
        getSelectedUserIdentityInfo = get(),
    )
}
