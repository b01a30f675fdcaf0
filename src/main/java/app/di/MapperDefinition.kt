/*
 * Creates GetClientLiabilityWaiverAgreementState around the GetSelectedSubscriberClientProfile
 * resolved from the scope; SubscriberClientProfileViewModel in this package also receives that
 * profile use case type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetClientLiabilityWaiverAgreementState
import profile.interactor.GetSelectedSubscriberClientProfile

internal object MapperDefinition : (Scope, ParametersHolder) -> GetClientLiabilityWaiverAgreementState {
    override fun invoke(scope: Scope, params: ParametersHolder): GetClientLiabilityWaiverAgreementState =
        GetClientLiabilityWaiverAgreementState(scope.get<GetSelectedSubscriberClientProfile>())
}
