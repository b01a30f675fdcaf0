/*
 * Supplies a ReservationApi.ApiEnvironment by delegating to AppModule.createApiEnvironment with
 * one dependency resolved from the scope by type.
 */
package app.di

import app.icon.storage.ReservationApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiServiceDefinition : Function2<Scope, ParametersHolder, ReservationApi.ApiEnvironment> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): ReservationApi.ApiEnvironment =
		AppModule.createApiEnvironment(
			scope.get(),
		)
}
