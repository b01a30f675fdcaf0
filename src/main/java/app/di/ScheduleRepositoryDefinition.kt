package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.video.interactor.ExchangeNonce

val ScheduleRepositoryDefinition: (Scope, ParametersHolder) -> ExchangeNonce = { scope, _ -> ExchangeNonce(scope.get(), scope.get(), scope.get()) }
