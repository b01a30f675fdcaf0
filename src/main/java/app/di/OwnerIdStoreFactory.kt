/*
 * Supplies a PositionHolder from preferenceStore, tied to the Android context and the key
 * "owner_id_key", and ignores Koin parameters.
 */
package app.di

import app.ticker.PositionHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OwnerIdStoreFactory : Function2<Scope, ParametersHolder, PositionHolder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            preferenceStore(scope.androidContext(), "owner_id_key")
}
