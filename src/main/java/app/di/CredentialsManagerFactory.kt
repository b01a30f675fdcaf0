/*
 * Builds CredentialsManager through its create factory using the Android context held by Koin, and
 * androidContext() fails if Koin was started without one.
 */
package app.di

import app.location2.CredentialsManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CredentialsManagerFactory :
        Function2<Scope, ParametersHolder, CredentialsManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            CredentialsManager.create(scope.androidContext())
}
