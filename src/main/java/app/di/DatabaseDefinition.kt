/*
 * Hands out the PurchaseHistoryDao taken from the scope's BmaDatabase; ServiceWithStoreDefinition
 * in this package resolves this same DAO type for its repository.
 */
package app.di

import app.db.dao.PurchaseHistoryDao
import com.weldaza.fma.core.data.cache.BmaDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DatabaseDefinition : (Scope, ParametersHolder) -> PurchaseHistoryDao {
    override fun invoke(scope: Scope, params: ParametersHolder): PurchaseHistoryDao =
        scope.get<BmaDatabase>().purchaseHistoryDao()
}
