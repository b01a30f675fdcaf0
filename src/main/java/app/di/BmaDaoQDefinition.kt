/*
 * Module-internal Koin definition that exposes the SubscriberTabDao from the resolved BmaDatabase.
 */
package app.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import app.db.dao.SubscriberTabDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are unused, and the database must be registered for this to resolve.
 */
internal val BmaDaoQDefinition: (Scope, ParametersHolder) -> SubscriberTabDao = { scope, _ -> scope.get<BmaDatabase>().subscriberTabDao() }
