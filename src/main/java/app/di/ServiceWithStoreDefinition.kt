/*
 * Satisfies ProductRepository requests with a PurchaseHistoryRepository built from the scope's
 * ConnectUserService and PurchaseHistoryDao, the DAO type that DatabaseDefinition takes from
 * BmaDatabase.
 */
package app.di

import app.checkin.PurchaseHistoryRepository
import connect.ConnectUserService
import app.db.dao.PurchaseHistoryDao
import app.remote.ProductRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceWithStoreDefinition : (Scope, ParametersHolder) -> ProductRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): ProductRepository =
        PurchaseHistoryRepository(scope.get<ConnectUserService>(), scope.get<PurchaseHistoryDao>())
}
