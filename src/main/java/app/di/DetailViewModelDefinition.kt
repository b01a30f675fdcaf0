/*
 * Creates LiabilityWaiverSignatureViewModel for Koin, taking its three collaborators from the
 * scope.
 */
package app.di

import app.profile.LiabilityWaiverSignatureViewModel
import feature.location.interactor.GetSelectedLocation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetLiabilityWaiver
import profile.interactor.StoreOrUploadPendingLiabilityWaiverSignature

internal object DetailViewModelDefinition : (Scope, ParametersHolder) -> LiabilityWaiverSignatureViewModel {
    /**
     * The explicit type arguments fix which bindings are looked up. They are passed by position in
     * this order: selected location, liability waiver, then the store-or-upload use case. This
     * order must match the view model's constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LiabilityWaiverSignatureViewModel =
        LiabilityWaiverSignatureViewModel(
            scope.get<GetSelectedLocation>(),
            scope.get<GetLiabilityWaiver>(),
            scope.get<StoreOrUploadPendingLiabilityWaiverSignature>(),
        )
}
