package app.di

import app.navigation.locations.TooltipDismisser
import app.toggle.Switchable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TokenStoreFactory : (Scope, ParametersHolder) -> TooltipDismisser {
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): TooltipDismisser = TooltipDismisser(
        switchable = scope.get(Switchable::class, null, null),
    )
}
