/*
 * Deletes every stored payment method on the default dispatcher and suspends until the deletion is
 * done; the Unit parameter is ignored, so null is fine.
 */
package profile.interactor

import app.autocomplete.DispatcherProvider
import app.db.dao.PaymentMethodDao
import app.model3.AsyncFunction
import kotlinx.coroutines.withContext

class ClearLocationData(
    private val paymentMethodDao: PaymentMethodDao,
    private val dispatchers: DispatcherProvider
) : AsyncFunction<Unit, Unit> {

    override suspend operator fun invoke(params: Unit?) {
        withContext(dispatchers.defaultDispatcher) {
            paymentMethodDao.deleteAll()
        }
    }
}
