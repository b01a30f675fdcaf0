/*
 * Koin definition that exposes the WapLocationInfoDao taken from the resolved BmaDatabase.
 */
package app.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import app.db.dao.WapLocationInfoDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are ignored, and a BmaDatabase binding must be reachable from the scope.
 */
val BmaDaoNDefinition: (Scope, ParametersHolder) -> WapLocationInfoDao = { scope, _ -> scope.get<BmaDatabase>().wapLocationInfoDao() }
