/*
 * Builds a ProfileWalletViewModel by resolving five interactors from the given Koin scope and
 * passing them to its constructor; the parameters holder is not read.
 */
package app.di

import app.renmelix.GetSelectedSubscriberClientIdUseCase
import app.profile.ProfileWalletViewModel
import app.navigation.locations.GetSubscriberClientHasRequiredInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetProfilePaymentMethodItems
import profile.interactor.GetSubscriberCreditCard
import profile.interactor.DeletePaymentMethod

/**
 * The arguments are positional, so their order must match the constructor's, and each scope.get
 * call throws if its type has no definition in the scope.
 */
internal object ViewModelWithDefaultsDefinition : (Scope, ParametersHolder) -> ProfileWalletViewModel {
    // The constructor's last parameter keeps its default value.
    override fun invoke(scope: Scope, params: ParametersHolder): ProfileWalletViewModel =
        ProfileWalletViewModel(
            scope.get<GetProfilePaymentMethodItems>(),
            scope.get<DeletePaymentMethod>(),
            scope.get<GetSubscriberClientHasRequiredInfo>(),
            scope.get<GetSelectedSubscriberClientIdUseCase>(),
            scope.get<GetSubscriberCreditCard>(),
        )
}
