/*
 * Builds an EnrollmentScheduleViewModel from two dependencies that Koin looks up in the given
 * scope by their inferred types.
 */
package app.di

import feature.book.viewmodel.EnrollmentScheduleViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderViewModelDefinition : Function2<Scope, ParametersHolder, EnrollmentScheduleViewModel> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): EnrollmentScheduleViewModel =
		EnrollmentScheduleViewModel(
			scope.get(),
			scope.get(),
		)
}
