/*
 * Supplies ClassRepository by building ClassRepositoryImpl, so callers asking for the declared
 * type get this implementation; its three arguments come from the scope by inferred type.
 */
package app.di

import app.checkin.ClassRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.ClassRepository

internal class AppStorageFactory : (Scope, ParametersHolder) -> ClassRepository {
    override fun invoke(
        scope: Scope, params: ParametersHolder,
    ): ClassRepository = ClassRepositoryImpl(
        scope.get(),
        scope.get(),
        scope.get(),
    )

    companion object {
        @JvmField
        val instance = AppStorageFactory()
    }
}
