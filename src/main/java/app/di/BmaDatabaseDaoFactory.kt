/*
 * Exposes the ProvinceDao taken from the BmaDatabase in scope, so consumers inject the DAO without
 * touching the database object.
 */
package app.di

import app.db.dao.ProvinceDao
import com.weldaza.fma.core.data.cache.BmaDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BmaDatabaseDaoFactory : Function2<Scope, ParametersHolder, ProvinceDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = scope.get<BmaDatabase>().provinceDao()
}
