/*
 * Koin definition that supplies the FirebaseRemoteConfig returned by remoteConfig(), ignoring the
 * scope and parameters.
 */
package app.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RemoteConfigDefinition: (Scope, ParametersHolder) -> FirebaseRemoteConfig = { scope, _ -> remoteConfig() }
