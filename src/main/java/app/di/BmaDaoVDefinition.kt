/*
 * Koin definition that exposes BmaDatabase's WapGlobalSettingsDao, the type LocationRepositoryImpl
 * takes as wapGlobalSettingsDao.
 */
package app.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import app.db.dao.WapGlobalSettingsDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are ignored.
 */
val BmaDaoVDefinition: (Scope, ParametersHolder) -> WapGlobalSettingsDao = { scope, _ -> scope.get<BmaDatabase>().wapGlobalSettingsDao() }
