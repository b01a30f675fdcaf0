package app.di

import app.booking2.LocationLoadTask
import app.navigation.locations.GetSubscriberLocationInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthFactory : (Scope, ParametersHolder) -> GetSubscriberLocationInfo {
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): GetSubscriberLocationInfo = GetSubscriberLocationInfo(
        locationLoadTask = scope.get(LocationLoadTask::class, null, null),
    )
}
