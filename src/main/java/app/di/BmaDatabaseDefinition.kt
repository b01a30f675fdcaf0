/*
 * Koin definition that opens the BmaDatabase which the DAO definitions here draw from.
 */
package app.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs an Android context registered with Koin, and bmaDatabase builds the instance from that
 * context.
 */
val BmaDatabaseDefinition: (Scope, ParametersHolder) -> BmaDatabase = { scope, _ -> bmaDatabase(scope.androidContext()) }
