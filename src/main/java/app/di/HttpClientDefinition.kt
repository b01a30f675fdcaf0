/*
 * Builds BrandedCustomTabs around the scope's Android context, which requires Koin to have been
 * started with androidContext set, otherwise this throws.
 */
package app.di

import app.autocomplete.BrandedCustomTabs
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext

internal class HttpClientDefinition : (Scope, ParametersHolder) -> BrandedCustomTabs {
	override fun invoke(scope: Scope, parameters: ParametersHolder): BrandedCustomTabs = BrandedCustomTabs(scope.androidContext())

	companion object {
		@JvmField
		val instance = HttpClientDefinition()
	}
}
