/*
 * Exposes the CountryDao obtained from the scope's BmaDatabase, so consumers depend on the DAO
 * rather than the database.
 */
package app.di

import app.db.dao.CountryDao
import com.weldaza.fma.core.data.cache.BmaDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BmaDatabaseJoinFactory : Function2<Scope, ParametersHolder, CountryDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = scope.get<BmaDatabase>().countryDao()
}
