/*
 * Builds a ScheduleEnrollmentViewModel whose single constructor argument Koin resolves from the
 * scope by the parameter's declared type.
 */
package app.di

import feature.book.viewmodel.ScheduleEnrollmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WalletViewModelDefinition : Function2<Scope, ParametersHolder, ScheduleEnrollmentViewModel> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): ScheduleEnrollmentViewModel =
		ScheduleEnrollmentViewModel(
			scope.get(),
		)
}
