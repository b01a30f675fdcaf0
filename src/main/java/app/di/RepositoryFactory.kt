/*
 * Builds SubscriberTabs from three dependencies resolved from the scope; each lookup uses no
 * qualifier, so only the default binding of each type is used.
 */
package app.di

import book.interactor.SubscriberTabs
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RepositoryFactory : (Scope, ParametersHolder) -> SubscriberTabs {
    override fun invoke(
        scope: Scope, params: ParametersHolder,
    ): SubscriberTabs = SubscriberTabs(
        scope.get(),
        scope.get(),
        scope.get(),
    )

    companion object {
        @JvmField
        val instance = RepositoryFactory()
    }
}
