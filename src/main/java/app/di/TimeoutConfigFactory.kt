/*
 * Builds the AnalyticsClient through its create factory, running on the default dispatcher taken
 * from DispatcherProvider.
 */
package app.di

import app.autocomplete.AnalyticsClient
import app.autocomplete.DispatcherProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TimeoutConfigFactory : (Scope, ParametersHolder) -> AnalyticsClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AnalyticsClient =
        AnalyticsClient.create(
            defaultDispatcher = scope.get<DispatcherProvider>().defaultDispatcher,
            period = 30_000L
        )
}
