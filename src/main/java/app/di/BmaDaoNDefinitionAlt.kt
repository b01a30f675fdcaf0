/*
 * Koin definition that returns BmaDatabase's StaffDao for injection.
 */
package app.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import app.db.dao.StaffDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolution throws unless a BmaDatabase binding is reachable from the scope.
 */
val BmaDaoNDefinitionAlt: (Scope, ParametersHolder) -> StaffDao = { scope, _ -> scope.get<BmaDatabase>().staffDao() }
