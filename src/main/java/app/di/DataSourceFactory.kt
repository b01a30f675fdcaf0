/*
 * Supplies Koin with a TooltipVisibilityInteractor wired to the scope's GetUserLoginStatus and to
 * the Switchable definition, which fills the tooltipStorage slot.
 */
package app.di

import app.navigation.locations.TooltipVisibilityInteractor
import profile.interactor.GetUserLoginStatus
import app.toggle.Switchable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataSourceFactory : (Scope, ParametersHolder) -> TooltipVisibilityInteractor {
    /**
     * Both lookups are unqualified, so each needs an unnamed definition of its type; if one is
     * missing, Koin throws before the constructor runs.
     */
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): TooltipVisibilityInteractor = TooltipVisibilityInteractor(
        getUserLoginStatus = scope.get(GetUserLoginStatus::class, null, null),
        tooltipStorage = scope.get(Switchable::class, null, null),
    )
}
