package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetSelectedSubscriberClientCheckInId

internal object SessionStoreDefinition : (Scope, ParametersHolder) -> GetSelectedSubscriberClientCheckInId {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSelectedSubscriberClientCheckInId =
        GetSelectedSubscriberClientCheckInId(
            getReviewAction = scope.get(),
            getSelectedSubscriberClientId = scope.get()
        )
}
