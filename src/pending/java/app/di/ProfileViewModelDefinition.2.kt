package app.di

import app.profile.LiabilityWaiverViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetLiabilityWaiver

internal object ProfileViewModelDefinition : (Scope, ParametersHolder) -> LiabilityWaiverViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LiabilityWaiverViewModel =
        LiabilityWaiverViewModel(
            scope.get<GetLiabilityWaiver>()
        )
}
