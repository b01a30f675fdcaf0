/*
 * Resolves UserSiteDao by asking the scope's BmaDatabase for its userSiteDao, so a BmaDatabase
 * definition must already be registered.
 */
package app.di

import app.db.dao.UserSiteDao
import com.weldaza.fma.core.data.cache.BmaDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DatabaseDaoDefinition : (Scope, ParametersHolder) -> UserSiteDao {
    override fun invoke(scope: Scope, params: ParametersHolder): UserSiteDao =
        scope.get<BmaDatabase>().userSiteDao()
}
