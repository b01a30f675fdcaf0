package app.di

import app.autocomplete.BrandedCustomTabs
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import qn.b

internal class HttpClientDefinition : (Scope, ParametersHolder) -> BrandedCustomTabs {
	override fun invoke(scope: Scope, parameters: ParametersHolder): BrandedCustomTabs = BrandedCustomTabs(b(scope))

	companion object {
		@JvmField
		val instance = HttpClientDefinition()
	}
}
