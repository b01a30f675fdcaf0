package app.di

import analytics.AnalyticsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TokenProviderDefinition : (Scope, ParametersHolder) -> AnalyticsService {
	override fun invoke(scope: Scope, parameters: ParametersHolder): AnalyticsService = AppModule3.logger()

	companion object {
		@JvmField
		val instance = TokenProviderDefinition()
	}
}
