/*
 * Defines the checkout steps a caller can be told to take for a catalog item or package. The three
 * Start variants carry the concrete CatalogItem or CatalogPackage to open. The prompt variants and
 * UnknownAction carry the CatalogItemOrPackageContainer they concern, and getItemContainer reads
 * it back uniformly, returning null for every Start variant.
 */
package checkout.action

import androidx.compose.runtime.internal.StabilityInferred

import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItem
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer
import com.mindbodyonline.android.api.sales.model.pos.packages.CatalogPackage

import dorletec.AllowCreateSubscriberClientProfileResult

sealed class CheckoutAction {

    @StabilityInferred(parameters = 0)
    data class StartCatalogItemCheckout(val catalogItem: CatalogItem) : CheckoutAction()

    @StabilityInferred(parameters = 0)
    data class StartContractDetails(val catalogPackage: CatalogPackage) : CheckoutAction()

    @StabilityInferred(parameters = 0)
    data class StartPackageCheckout(val catalogPackage: CatalogPackage) : CheckoutAction()

    @StabilityInferred(parameters = 0)
    data class PromptForEditProfile(val item: CatalogItemOrPackageContainer) : CheckoutAction()

    /**
     * Carries the AllowCreateSubscriberClientProfileResult with the item, so whoever handles this
     * prompt gets both together.
     */
    @StabilityInferred(parameters = 0)
    data class PromptForCallToCompleteProfile(
        val item: CatalogItemOrPackageContainer,
        val allowCreateSubscriberClientProfileResult: AllowCreateSubscriberClientProfileResult
    ) : CheckoutAction()

    @StabilityInferred(parameters = 0)
    data class PromptForBilling(val item: CatalogItemOrPackageContainer) : CheckoutAction()

    @StabilityInferred(parameters = 0)
    data class UnknownAction(val item : CatalogItemOrPackageContainer) : CheckoutAction()

    fun getItemContainer(): CatalogItemOrPackageContainer? {
        /**
         * The when is an expression over a sealed class, so it must be exhaustive, and a new
         * CheckoutAction subclass will not compile until it is listed here.
         */
        return when(this) {
            is StartCatalogItemCheckout, is StartContractDetails, is StartPackageCheckout -> null
            is PromptForEditProfile -> item
            is PromptForCallToCompleteProfile -> item
            is PromptForBilling -> item
            is UnknownAction -> item
        }
    }
}
