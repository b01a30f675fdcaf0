/*
 * Koin definition that builds BuildUriWithNonce from one dependency resolved by type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.video.interactor.BuildUriWithNonce

val WrapperUseCaseDefinition: (Scope, ParametersHolder) -> BuildUriWithNonce = { scope, _ -> BuildUriWithNonce(scope.get()) }
