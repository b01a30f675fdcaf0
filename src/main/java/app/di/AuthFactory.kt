/*
 * Holds three Koin definitions for booking and identity interactors. AuthFactory builds
 * AddClassesToCalendar from two scope lookups. The two objects each build one interactor from a
 * single dependency.
 */
package app.di

import book.interactor.AddClassesToCalendar
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.booking2.LocationLoadTask
import app.navigation.locations.GetSubscriberLocationInfo
import app.auth.identity.GetIdentityTokenPayload
import profile.interactor.GetPrimaryUserIdentityInfo

internal class AuthFactory : (Scope, ParametersHolder) -> AddClassesToCalendar {
    override fun invoke(
        scope: Scope, params: ParametersHolder,
    ): AddClassesToCalendar = AddClassesToCalendar(
        scope.get(),
        scope.get(),
    )

    companion object {
        @JvmField
        val instance = AuthFactory()
    }
}

/**
 * Looks up LocationLoadTask by explicit class, with no qualifier or parameters, and passes it as
 * locationInfoViewDomain, so the bound type does not depend on inference.
 */
internal object SubscriberLocationInfoDefinition : (Scope, ParametersHolder) -> GetSubscriberLocationInfo {
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): GetSubscriberLocationInfo = GetSubscriberLocationInfo(
        locationInfoViewDomain = scope.get(LocationLoadTask::class, null, null),
    )
}

/**
 * As an object it is already a single instance, so it needs no companion field.
 */
internal object PrimaryUserIdentityInfoDefinition : Function2<Scope, ParametersHolder, GetPrimaryUserIdentityInfo> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetPrimaryUserIdentityInfo =
        GetPrimaryUserIdentityInfo(getIdentityTokenPayload = p1.get<GetIdentityTokenPayload>())
}
