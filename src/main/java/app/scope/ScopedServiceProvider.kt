/*
 * Adds a Koin Scope to the Koin access inherited from ServiceProvider.
 */
package app.scope

import org.koin.core.scope.Scope

interface ScopedServiceProvider : ServiceProvider {
    val scope: Scope
}
