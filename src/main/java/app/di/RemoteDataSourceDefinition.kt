/*
 * Binds UserPassApi to UserPassesServiceImpl, passing it the connectV3Api dependency that Koin
 * resolves.
 */
package app.di

import api.remote.UserPassApi
import app.appointments.UserPassesServiceImpl
import org.koin.core.definition.Definition

internal val RemoteDataSourceDefinition: Definition<UserPassApi> = {
    UserPassesServiceImpl(
        connectV3Api = get(),
    )
}
