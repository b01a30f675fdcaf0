/*
 * Holds two Koin definitions. One builds a ClassDetailViewModel from twenty-two dependencies
 * resolved from the scope by type, and the other builds a LiabilityWaiverViewModel from a single
 * GetLiabilityWaiver.
 */
package app.di

import app.profile.LiabilityWaiverViewModel
import feature.book.viewmodel.ClassDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetLiabilityWaiver

internal object ProfileViewModelDefinition : Function2<Scope, ParametersHolder, ClassDetailViewModel> {
	/**
	 * Adding or reordering a constructor parameter only changes which type a get() infers, and a
	 * type with no Koin definition fails at resolution.
	 */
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

internal object LiabilityWaiverViewModelDefinition : (Scope, ParametersHolder) -> LiabilityWaiverViewModel {
    /**
     * The lookup type is named explicitly here rather than inferred from the constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LiabilityWaiverViewModel =
        LiabilityWaiverViewModel(
            scope.get<GetLiabilityWaiver>()
        )
}
