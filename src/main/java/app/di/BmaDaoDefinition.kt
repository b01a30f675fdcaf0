/*
 * Koin definition that hands out the WapLocationDao provided by the resolved BmaDatabase.
 */
package app.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import app.db.dao.WapLocationDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The DAO comes from whichever BmaDatabase the scope resolves, and is not built separately.
 */
val BmaDaoDefinition: (Scope, ParametersHolder) -> WapLocationDao = { scope, _ -> scope.get<BmaDatabase>().wapLocationDao() }
