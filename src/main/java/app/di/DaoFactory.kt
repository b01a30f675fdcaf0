/*
 * Koin definition function that supplies PaymentMethodDao by asking the BmaDatabase resolved from
 * the scope for it.
 */
package app.di

import app.db.dao.PaymentMethodDao
import com.weldaza.fma.core.data.cache.BmaDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DaoFactory : Function2<Scope, ParametersHolder, PaymentMethodDao> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PaymentMethodDao =
        p1.get<BmaDatabase>().paymentMethodDao()
}
