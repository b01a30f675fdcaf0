/*
 * Koin factory that resolves GetOwnerId by building an OwnerIdProvider.
 */
package app.di

import owner.id.OwnerIdProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import owner.GetOwnerId

/**
 * Storage is fetched under the ownerIdStorageName qualifier, and parameters are ignored.
 */
val AuthInterceptorDefinition: (Scope, ParametersHolder) -> GetOwnerId = { scope, _ -> OwnerIdProvider(ownerIdStorage = scope.get(qualifier = ownerIdStorageName)) }
