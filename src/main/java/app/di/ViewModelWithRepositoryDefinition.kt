/*
 * Creates VerificationLinkViewModel with the RequestNewVerificationLink use case resolved from the
 * scope, ignoring any parameters supplied at injection time.
 */
package app.di

import app.profile.VerificationLinkViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.RequestNewVerificationLink

internal object ViewModelWithRepositoryDefinition : (Scope, ParametersHolder) -> VerificationLinkViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): VerificationLinkViewModel =
        VerificationLinkViewModel(scope.get<RequestNewVerificationLink>())
}
