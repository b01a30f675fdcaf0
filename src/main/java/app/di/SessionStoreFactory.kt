package app.di

import book.interactor.GetClassDetails
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SessionStoreFactory : (Scope, ParametersHolder) -> GetClassDetails {
    override fun invoke(
        scope: Scope, params: ParametersHolder,
    ): GetClassDetails = GetClassDetails(scope.get())

    companion object {
        @JvmField
        val instance = SessionStoreFactory()
    }
}
