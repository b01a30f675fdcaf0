/*
 * Produces a live list of profile dialog items: the selected location's payment methods, each
 * tagged with its studio name, followed by purchase history items mapped for presentation. Each
 * new selected location restarts both inner queries through flatMapLatest, and the two resulting
 * streams are merged with combine.
 */
package profile.interactor

import app.autocomplete.isZero
import app.logout.GetProfilePaymentMethodItemsRequestParam
import app.mapper.toPresentation
import app.mapper.toProfileItem
import app.mapper.withName
import profile.params.SiteForceUpdateParam
import com.weldaza.fma.feature.profile.presentation.ProfileDialogState
import feature.location.interactor.GetSelectedGymInfo
import app.model3.FlowUseCase
import app.model3.PaymentMethod2
import app.model3.SaleItemEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class GetProfilePaymentMethodItems(
    private val getSelectedGymInfo: GetSelectedGymInfo,
    private val getPaymentMethods: GetPaymentMethods,
    private val getPurchaseHistory: GetPurchaseHistory,
) : FlowUseCase<GetProfilePaymentMethodItemsRequestParam, List<ProfileDialogState>> {

    override operator fun invoke(param: GetProfilePaymentMethodItemsRequestParam?): Flow<List<ProfileDialogState>> {
        // A null param fails as soon as the use case is invoked, before any flow is built.
        if (param == null) throw IllegalArgumentException()
        val cardItems = getSelectedGymInfo().flatMapLatest { selectedLocation ->
            val studioName = selectedLocation.contactInfo.name
            val canAddNewCard = selectedLocation.settings.enableCCPayments
            getPaymentMethods(
                SiteForceUpdateParam(
                    siteId = selectedLocation.siteId,
                    forceUpdate = param.isForceRefresh,
                )
            ).map { methods ->
                // Accounts with a zero balance are not shown
                val itemsFromCards = methods
                    .filter { it !is PaymentMethod2.Account || !it.balance.isZero() }
                    .map { it.withName(studioName).toProfileItem() }
                when {
                    // This case is checked first, so if every method is filtered out (for example
                    // a lone zero-balance account), only EmptyState is shown and there is no
                    // add-card action, even when card payments are enabled.
                    itemsFromCards.isEmpty() -> listOf(ProfileDialogState.EmptyState)
                    canAddNewCard -> itemsFromCards + ProfileDialogState.ActionTextState.AddCardState
                    else -> itemsFromCards
                }
            }
        }
        // combine emits nothing until both streams have emitted at least once, then re-emits
        // whenever either changes, always placing payment items before purchase items.
        return combine(
            cardItems,
            getSelectedGymInfo().flatMapLatest { getPurchaseHistory(param.isForceRefresh) }
                .map { items -> items.map(SaleItemEntity::toPresentation) },
        ) { paymentItems, purchaseItems -> paymentItems + purchaseItems }
    }
}
