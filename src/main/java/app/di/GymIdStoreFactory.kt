/*
 * Supplies a TickSource from secureStore, bound to the Android context and the key "gym_id_key",
 * and leaves the ParametersHolder unused.
 */
package app.di

import app.ticker.TickSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GymIdStoreFactory : Function2<Scope, ParametersHolder, TickSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            secureStore(scope.androidContext(), "gym_id_key")
}
