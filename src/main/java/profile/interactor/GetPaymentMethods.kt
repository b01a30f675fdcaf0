/*
 * Gives payment methods for one site from the repository, either as an observed flow or through
 * one suspending fetch. Both build the same search from the site id, with TYPE paired with true
 * and STUDIO_NAME with false. Both request a network-only source when forceUpdate is set and pass
 * null otherwise.
 */
package profile.interactor

import app.model3.FlowUseCase
import app.model3.PaymentMethod2
import app.model3.ProfileSearchField
import app.remote.FetchSource
import app.remote.PaymentMethodRepository
import app.search.FindPaymentMethodsParam
import kotlinx.coroutines.flow.Flow
import profile.params.SiteForceUpdateParam

class GetPaymentMethods(
    private val paymentMethodRepository: PaymentMethodRepository
): FlowUseCase<SiteForceUpdateParam, List<PaymentMethod2>> {

    override fun invoke(param: SiteForceUpdateParam?): Flow<List<PaymentMethod2>> {
        // A null param throws as soon as invoke is called, before any flow exists.
        return param?.let {
            paymentMethodRepository.observePaymentMethods(
                FindPaymentMethodsParam(
                    it.siteId.toInt(),
                    listOf(ProfileSearchField.TYPE to true, ProfileSearchField.STUDIO_NAME to false)
                ),
                if (it.forceUpdate) FetchSource.NetworkOnlySource else null
            )
        } ?:
        throw IllegalArgumentException("Missing param")
    }

    suspend fun fetchPaymentMethods(param: SiteForceUpdateParam): List<PaymentMethod2> {
        return paymentMethodRepository.getPaymentMethods(
            FindPaymentMethodsParam(
                param.siteId.toInt(),
                listOf(ProfileSearchField.TYPE to true, ProfileSearchField.STUDIO_NAME to false)
            ),
            if (param.forceUpdate) FetchSource.NetworkOnlySource else null
        )
    }
}
