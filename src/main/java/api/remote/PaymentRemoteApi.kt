package api.remote

import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod
import java.math.BigDecimal

/** Account balance and stored payment methods on the studio's API. */
interface PaymentRemoteApi {
    suspend fun getBalance(): BigDecimal

    suspend fun deleteUser(id: Long): Boolean

    suspend fun getPaymentMethods(siteId: Int): List<PaymentMethod>
}
