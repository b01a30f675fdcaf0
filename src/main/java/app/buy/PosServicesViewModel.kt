/*
 * Decides what checkout step follows when a catalog item or package is picked. itemSelected checks
 * the selected client's profile, then posts one CheckoutAction to a single-event LiveData that the
 * screen observes. refreshSelectedItem repeats the decision for the last posted action, so an
 * earlier selection can be checked again after the profile changes.
 */
package app.buy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.autocomplete.SingleEventLiveData2
import app.navigation.locations.GetSubscriberClientHasRequiredInfo
import checkout.action.CheckoutAction
import checkout.action.CheckoutAction.PromptForBilling
import checkout.action.CheckoutAction.PromptForCallToCompleteProfile
import checkout.action.CheckoutAction.PromptForEditProfile
import checkout.action.CheckoutAction.StartCatalogItemCheckout
import checkout.action.CheckoutAction.StartContractDetails
import checkout.action.CheckoutAction.StartPackageCheckout
import checkout.action.CheckoutAction.UnknownAction
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer
import kotlinx.coroutines.launch
import profile.params.GetSelectedSubscriberClientProfileEditorStateParam

internal class PosServicesViewModel(
        private val getSubscriberClientHasRequiredInfo: GetSubscriberClientHasRequiredInfo
) : ViewModel() {

    /**
     * Single-event holder, so an action is meant to be handled once by the observer.
     */
    val selectedItemState = SingleEventLiveData2<CheckoutAction>()

    fun refreshSelectedItem() {
        // Does nothing when no action has been posted yet or when the last action yields no
        // container.
        selectedItemState.value?.getItemContainer()?.let { itemSelected(it) }
    }

    /**
     * Runs in a coroutine and posts later, so the result reaches observers on the main thread
     * after the profile check returns.
     */
    fun itemSelected(item: CatalogItemOrPackageContainer) {
        viewModelScope.launch {
            val checkResult = getSubscriberClientHasRequiredInfo(GetSelectedSubscriberClientProfileEditorStateParam())
            val catalogItem = item.item
            val catalogPackage = item.`package`
            selectedItemState.postValue(
                when {
                    checkResult.mustCompleteFields ->
                        PromptForCallToCompleteProfile(item, checkResult.canCreateProfile)
                    checkResult.canOnlyCreateProfile -> PromptForEditProfile(item)
                    checkResult.needsBillingInfo -> PromptForBilling(item)
                    catalogItem != null -> StartCatalogItemCheckout(catalogItem)
                    // A package that is a contract opens contract details first; any other package
                    // goes straight to package checkout.
                    catalogPackage != null -> {
                        if (catalogPackage.isContract) {
                            StartContractDetails(catalogPackage)
                        } else {
                            StartPackageCheckout(catalogPackage)
                        }
                    }
                    else -> UnknownAction(item)
                }
            )
        }
    }
}
