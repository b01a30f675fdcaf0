package app.di

import feature.book.viewmodel.ClassDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileViewModelDefinition : Function2<Scope, ParametersHolder, ClassDetailViewModel> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): ClassDetailViewModel =
		ClassDetailViewModel(
			scope.get(),
			scope.get(),
			scope.get(),
			scope.get(),
			scope.get(),
			scope.get(),
			scope.get(),
			scope.get(),
			scope.get(),
			scope.get(),
			scope.get(),
			scope.get(),
			scope.get(),
			scope.get(),
			scope.get(),
			scope.get(),
			scope.get(),
			scope.get(),
			scope.get(),
			scope.get(),
			scope.get(),
			scope.get(),
		)
}
