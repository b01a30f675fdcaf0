/*
 * Koin definition, internal to the module, that exposes BmaDatabase's SiteSettingsDao.
 */
package app.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import app.db.dao.SiteSettingsDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creation parameters are ignored, and the DAO is read straight from the resolved database.
 */
internal val BmaDaoMDefinition: (Scope, ParametersHolder) -> SiteSettingsDao = { scope, _ -> scope.get<BmaDatabase>().siteSettingsDao() }
