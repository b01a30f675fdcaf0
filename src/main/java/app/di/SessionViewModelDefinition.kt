/*
 * Builds a BookViewModel for Koin, filling its four constructor parameters from the scope by the
 * type each position expects.
 */
package app.di

import app.booking.BookViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionViewModelDefinition : Function2<Scope, ParametersHolder, BookViewModel> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): BookViewModel =
		BookViewModel(
			scope.get(),
			scope.get(),
			scope.get(),
			scope.get(),
		)
}
