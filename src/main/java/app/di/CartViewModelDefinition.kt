/*
 * Builds a BookingConfirmedDialogViewModel for Koin, resolving each of its four constructor
 * arguments from the scope by type.
 */
package app.di

import feature.book.viewmodel.BookingConfirmedDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CartViewModelDefinition : Function2<Scope, ParametersHolder, BookingConfirmedDialogViewModel> {
	/**
	 * Each scope.get() takes its type from the constructor parameter it fills, so the argument
	 * order follows the constructor.
	 */
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): BookingConfirmedDialogViewModel =
		BookingConfirmedDialogViewModel(
			scope.get(),
			scope.get(),
			scope.get(),
			scope.get(),
		)
}
