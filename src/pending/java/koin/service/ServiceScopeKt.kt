/*
 * Gives an Android Service Koin scopes keyed by its describe() ID: create a new scope, look up an
 * existing one, or lazily reuse an existing one before creating it.
 */
package koin.service

import android.app.Service
import org.koin.android.ext.android.getKoin
import app.scope.describe
import app.scope.toKClassId
import org.koin.core.scope.Scope

public fun Service.getKoinScope(source: Any? = null): Scope {
    val owner = getKoin()
    return owner.createScope(describe(), toKClassId(), source)
}

public fun Service.getScopeOrNull(): Scope? {
    val owner = getKoin()
    return owner.getScopeOrNull(describe())
}

public fun Service.lazyScope(): Lazy<Scope> = lazy { getScopeOrNull() ?: getKoinScope() }
