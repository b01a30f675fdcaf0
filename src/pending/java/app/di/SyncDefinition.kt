package app.di

import app.remote.DorleTecRepository
import org.koin.core.definition.Definition
import profile.interactor.CheckInIdResolver
import profile.interactor.GetConnectUserProfile
import profile.interactor.ResponseState
import renmelix.interactor.GetUserBusinessLink

internal val SyncDefinition: Definition<ResponseState> = {
    ResponseState(
        get<DorleTecRepository>(),
        get<GetUserBusinessLink>(),
        get<GetConnectUserProfile>(),
        get<CheckInIdResolver>(),
    )
}
