package profile.interactor

import app.model3.FlowUseCase
import app.model3.PaymentMethod
import app.model3.ProfileSearchField
import app.remote.FetchSource
import app.remote.PaymentMethodRepository
import app.search.FindPaymentMethodsParam
import kotlinx.coroutines.flow.Flow
import profile.params.SiteForceUpdateParam

class GetPaymentMethods(
    private val paymentMethodRepository: PaymentMethodRepository
): FlowUseCase<SiteForceUpdateParam, List<PaymentMethod>> {

    override fun invoke(param: SiteForceUpdateParam?): Flow<List<PaymentMethod>> {
        return param?.let {
            paymentMethodRepository.observePaymentMethods(
                FindPaymentMethodsParam(
                    it.siteId.toInt(),
                    mapOf(ProfileSearchField.TYPE to true, ProfileSearchField.STUDIO_NAME to false)
                ),
                if (it.forceUpdate) FetchSource.NetworkOnlySource else null
            )
        } ?:
        throw IllegalArgumentException("Missing param")
    }

    suspend fun fetchPaymentMethods(param: SiteForceUpdateParam): List<PaymentMethod> {
        return paymentMethodRepository.getPaymentMethods(
            FindPaymentMethodsParam(
                param.siteId.toInt(),
                mapOf(ProfileSearchField.TYPE to true, ProfileSearchField.STUDIO_NAME to false)
            ),
            if (param.forceUpdate) FetchSource.NetworkOnlySource else null
        )
    }
}
