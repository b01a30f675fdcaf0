/*
 * Koin definition that binds ClassRemoteApi to ClassServiceImpl. It wraps a class service with the
 * selected location's subscriber id, the login status, the user identity and Gson.
 */
package app.di

import api.remote.ClassRemoteApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.appointments.ClassServiceImpl

val SyncRepositoryDefinition: (Scope, ParametersHolder) -> ClassRemoteApi = { scope, _ ->
    ClassServiceImpl(
        classService = scope.get(),
        getSelectedLocationSubscriberId = scope.get(),
        getUserLoginStatus = scope.get(),
        getSelectedUserIdentityInfo = scope.get(),
        gson = scope.get()
    )
}
