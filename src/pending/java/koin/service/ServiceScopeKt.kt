package koin.service

import android.app.Service
import app.di.scopeRegistry
import app.scope.describe
import app.scope.toKClassId
import org.koin.core.scope.Scope

public fun Service.getKoinScope(source: Any? = null): Scope {
    val owner = scopeRegistry()
    return owner.createScope(describe(), toKClassId(), source)
}

public fun Service.getScopeOrNull(): Scope? {
    val owner = scopeRegistry()
    return owner.findScope(describe())
}

public fun Service.lazyScope(): Lazy<Scope> = lazy { getScopeOrNull() ?: getKoinScope() }
