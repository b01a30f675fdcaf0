package app.di

import org.koin.core.definition.Definition
import profile.interactor.GetConnectUserId

internal val LoginServiceDefinition: Definition<GetConnectUserId> = {
    GetConnectUserId(
        connectUserRepository = get(),
        userIdentityInfoFlow = get(),
    )
}
