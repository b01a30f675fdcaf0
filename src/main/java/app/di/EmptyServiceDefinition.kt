/*
 * Koin definition that returns a new SubscriberInfoCache with no injected dependencies.
 */
package app.di

import app.db.dao.SubscriberInfoCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val EmptyServiceDefinition: (Scope, ParametersHolder) -> SubscriberInfoCache = { scope, _ -> SubscriberInfoCache() }
