/*
 * Koin definition function that builds a UserIdentityInfoFlow from the related-identity flow and
 * the primary-identity getter already registered in the resolving scope.
 */
package app.di

import renmelix.interactor.GetRelatedUserIdentityInfoFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetPrimaryUserIdentityInfo
import profile.interactor.UserIdentityInfoFlow

internal object CatalogServiceFactory : Function2<Scope, ParametersHolder, UserIdentityInfoFlow> {
    /**
     * Each get resolves from p1 and throws if no definition for that type exists.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): UserIdentityInfoFlow =
        UserIdentityInfoFlow(
            relatedUserIdentityInfoFlow = p1.get<GetRelatedUserIdentityInfoFlow>(),
            getPrimaryUserIdentityInfo = p1.get<GetPrimaryUserIdentityInfo>()
        )
}
