/*
 * Enumerates dashboard screen states: eight payload-free singletons plus two data states, one
 * carrying a promo group and one carrying a barcode's check-in id, code and location name, which
 * is null when omitted.
 */
package app.presentation

import app.model3.WapPromoGroupEntity
import com.weldaza.fma.core.domain.SubscriberClientCheckInId

sealed class DashboardState {
    object SuccessState : DashboardState()
    object ClosedState : DashboardState()
    object LoadingState : DashboardState()
    object SkeletonState : DashboardState()
    object EmptyState : DashboardState()
    object ErrorState : DashboardState()
    object OfflineState : DashboardState()
    object RetryState : DashboardState()
    data class WhatsHotState(val promosGroup: WapPromoGroupEntity) : DashboardState()
    data class BarcodeState(
        val checkInId: SubscriberClientCheckInId,
        val code: String,
        val locationName: String? = null
    ) : DashboardState()
}
