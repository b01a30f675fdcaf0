/*
 * Supplies a SyreNixRepository through AppModule.createSyreNixRepository, passing a qualified
 * OkHttpClient and one further dependency resolved by type.
 */
package app.di

import okhttp3.OkHttpClient
import syrenix.SyreNixRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HttpClientDefinition : Function2<Scope, ParametersHolder, SyreNixRepository> {
	/**
	 * Without the qualifier, Koin would look for an unqualified OkHttpClient definition instead.
	 */
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): SyreNixRepository =
		AppModule.createSyreNixRepository(
			// The client is looked up under its qualifier.
			scope.get<OkHttpClient>(AppModules.getOkHttpAuthenticatedClient()),
			scope.get(),
		)
}
