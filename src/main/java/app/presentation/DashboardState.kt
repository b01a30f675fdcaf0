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
    data class WhatsHot(val promosGroup: WapPromoGroupEntity) : DashboardState()
    data class Barcode(
        val code: SubscriberClientCheckInId,
        val barcodeFormat: String,
        val locationName: String? = null
    ) : DashboardState()
}
