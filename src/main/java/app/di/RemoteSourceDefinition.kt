/*
 * Binds the AuthSessionManager interface to MBAuthWrapperImpl, built from the Android Application
 * and one dependency resolved by type from the scope.
 */
package app.di

import app.auth.session.AuthSessionManager
import app.auth.session.MBAuthWrapperImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidApplication

object RemoteSourceDefinition : (Scope, ParametersHolder) -> AuthSessionManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthSessionManager {
        // androidApplication() reads the Application that Koin was started with and throws if no
        // Android context was registered.
        return MBAuthWrapperImpl(
            scope.androidApplication(),
            scope.get()
        )
    }
}
