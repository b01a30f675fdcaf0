/*
 * Builds a LocationLoadTask from the scoped CredentialsManager and a Handler on the main looper.
 */
package app.di

import android.os.Handler
import android.os.Looper
import app.booking2.LocationLoadTask
import app.location2.CredentialsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainHandlerFactory : (Scope, ParametersHolder) -> LocationLoadTask {
    /**
     * A new Handler is created on every invocation; because it is bound to Looper.getMainLooper(),
     * work posted to it runs on the main thread whatever thread calls this.
     */
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): LocationLoadTask = LocationLoadTask(
        scope.get(CredentialsManager::class, null, null),
        Handler(
            Looper.getMainLooper(),
        ),
    )
}
