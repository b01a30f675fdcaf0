/*
 * A base screen for buying point-of-sale services: it reads navigation arguments (appointment,
 * class, schedule, category), exposes them to subclasses and passes them into checkout. The flow
 * starts when a subclass calls purchaseItem, which turns on loading and hands the item to the view
 * model. Each CheckoutAction the view model emits is handled in handleCheckoutState, which either
 * launches an activity through checkoutLauncher or opens a message dialog. Each dialog's answer
 * comes back through a fragment result listener keyed by one of the companion constants. An
 * accepted answer launches profile editing or card entry, and when that returns RESULT_OK the view
 * model is asked to refresh the selected item.
 */
package com.weldaza.fma.views.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.navArgs
import app.buy.PosServicesViewModel
import app.more.CallToCompleteProfileNavigator
import checkout.action.CheckoutAction
import com.weldaza.fma.core.data.remote.model.ServiceCategory
import com.weldaza.fma.feature.profile.CallToCompleteProfileFragment
import com.weldaza.fma.feature.profile.EditProfileActivity
import com.weldaza.fma.model.Appointment
import com.weldaza.fma.model.ClassSchedule
import com.weldaza.fma.views.AddPaymentCardActivity
import com.weldaza.fma.views.ContractDetailsActivity
import com.weldaza.fma.views.POSCheckoutActivity
import com.weldaza.horizonfitnesscenter.R
import com.google.android.material.snackbar.Snackbar
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer
import com.mindbodyonline.domain.ClassTypeObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import dorletec.AllowCreateSubscriberClientProfileResult

/**
 * Subclasses supply the loading and error UI; everything else, from item selection through dialog
 * results, is wired here.
 */
abstract class POSServicesFragmentParentKt : EngageRecyclerViewFragment() {
    /**
     * Set to true by purchaseItem and back to false as the first step of every emitted checkout
     * action.
     */
    protected abstract fun setLoading(isLoading: Boolean)
    /**
     * Called with no argument when the view model emits UnknownAction.
     */
    protected abstract fun showError(throwable: Throwable? = null)

    /**
     * Resolved through Koin and scoped to this fragment; its selectedItemState is what drives
     * handleCheckoutState.
     */
    private val viewModel: PosServicesViewModel by viewModel()
    /**
     * Resolved lazily from the fragment's arguments, so the getters below re-read these values on
     * each access.
     */
    private val args: POSServicesFragmentArgs by navArgs()

    /**
     * Registered as a property initializer so it exists at construction, which the Activity Result
     * API requires. Catalog checkout, package checkout and contract details all share it.
     */
    private val checkoutLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handlePaymentResult(result)
    }

    private fun handlePaymentResult(result: ActivityResult) {
        // Result code 555 is forwarded, with its data, to the host activity before it finishes.
        // Code 667 only shows a snackbar, and any other code is ignored.
        when (result.resultCode) {
            555 -> {
                // close the host activity passing along the result
                activity?.setResult(result.resultCode, result.data)
                activity?.finish()
            }
            667 -> {
                // The view is null once the view is destroyed, and in that case no snackbar is
                // shown.
                view?.let { v ->
                    Snackbar.make(v, R.string.payment_canceled, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * These nullable values are null when the screen was opened without the matching argument.
     */
    protected val appointment: Appointment? get() = args.posServicesFragmentARGAPPOINTMENT
    protected val classTypeObject: ClassTypeObject? get() = args.posServicesFragmentARGCLASS
    protected val isFlagEnabled: Boolean get() = args.posServicesFragmentARGCLEARITEMS
    protected val classSchedule: ClassSchedule? get() = args.posServicesFragmentARGENROLLMENT
    protected val serviceCategory: ServiceCategory? get() = args.posServicesFragmentARGCATEGORY

    /**
     * Loading stays on until the view model emits an action and handleCheckoutState turns it off.
     */
    fun purchaseItem(item: CatalogItemOrPackageContainer) {
        setLoading(true)
        viewModel.itemSelected(item)
    }

    private fun handleCheckoutState(action: CheckoutAction) {
        // Loading is cleared before the context check, so the spinner stops even when the fragment
        // is detached and the action is then dropped.
        setLoading(false)

        val context = context ?: return

        when (action) {
            is CheckoutAction.StartCatalogItemCheckout -> {
                // The class, appointment and schedule from the arguments travel with the item, so
                // checkout keeps the booking context; each may be null.
                checkoutLauncher.launch(
                    POSCheckoutActivity.createIntent(
                        context,
                        action.catalogItem,
                        classTypeObject,
                        appointment,
                        classSchedule
                    )
                )
            }

            is CheckoutAction.StartContractDetails -> {
                // Only the package is passed here, unlike the two checkout intents.
                checkoutLauncher.launch(
                    ContractDetailsActivity.createIntent(
                        context,
                        action.catalogPackage
                    )
                )
            }

            is CheckoutAction.StartPackageCheckout -> {
                checkoutLauncher.launch(
                    POSCheckoutActivity.createPackageIntent(
                        context,
                        action.catalogPackage,
                        classTypeObject,
                        appointment,
                        classSchedule
                    )
                )
            }

            is CheckoutAction.PromptForEditProfile -> {
                showRequiredFieldsDialog()
            }

            is CheckoutAction.PromptForCallToCompleteProfile -> {
                // Both the raw and the display form of the phone number are handed to the
                // complete-profile screen.
                showCompleteProfileDialog(action.allowCreateSubscriberClientProfileResult)
            }

            is CheckoutAction.PromptForBilling -> {
                showBillingInfoDialog()
            }

            is CheckoutAction.UnknownAction -> {
                showError()
            }
        }
    }

    /**
     * Opens the complete-profile destination in its BUY mode for this fragment.
     */
    private fun showCompleteProfileDialog(allowCreateSubscriberClientProfileResult: AllowCreateSubscriberClientProfileResult) {
        CallToCompleteProfileNavigator.navigateToCallToCompleteProfile(
            this,
            allowCreateSubscriberClientProfileResult.rawPhone,
            allowCreateSubscriberClientProfileResult.displayPhone,
            CallToCompleteProfileFragment.Action.BUY
        )
    }

    private fun showBillingInfoDialog() {
        // The last argument also serves as the fragment-result request key that
        // registerResultListeners listens on, which routes the dialog's answer to
        // handleBillingInfoResult.
        CallToCompleteProfileNavigator.navigateToMessageDialog(
            this,
            getString(R.string.profile_missing_billing_info_title),
            getString(R.string.profile_missing_billing_info),
            getString(R.string.profile_missing_billing_info_button),
            getString(R.string.not_now),
            DIALOG_TYPE_UPDATE_BILLING_INFO
        )
    }

    private fun showRequiredFieldsDialog() {
        // This is the same dialog pattern as above, keyed by DIALOG_TYPE_UPDATE_PROFILE so that
        // the answer reaches handleProfileUpdateResult.
        CallToCompleteProfileNavigator.navigateToMessageDialog(
            this,
            getString(R.string.profile_missing_required_fields_title),
            getString(R.string.profile_missing_required_fields),
            getString(R.string.profile_missing_required_fields_button),
            getString(R.string.not_now),
            DIALOG_TYPE_UPDATE_PROFILE
        )
    }

    private fun registerResultListeners() {
        // Listeners are tied to this fragment's lifecycle. Registering again for the same key on a
        // later view creation replaces the earlier listener.
        parentFragmentManager.setFragmentResultListener(DIALOG_TYPE_UPDATE_PROFILE, this) { requestKey, result -> handleProfileUpdateResult(requestKey, result) }
        parentFragmentManager.setFragmentResultListener(DIALOG_TYPE_UPDATE_BILLING_INFO, this) { requestKey, result -> handleBillingInfoResult(requestKey, result) }
    }

    private fun handleProfileUpdateResult(requestKey: String, data: Bundle) {
        // getInt yields 0 when the key is absent, so a missing action does nothing; only the value
        // 3 launches profile editing.
        val resultAction = data.getInt("book.info.dialog.result.action")
        if (resultAction == 3) {
            //launch Edit Profile
            activity?.let {
                val editProfileIntent = Intent(it, EditProfileActivity::class.java)
                editProfileLauncher.launch(editProfileIntent)
            }
        }
    }

    private fun handleBillingInfoResult(requestKey: String, data: Bundle) {
        val resultAction = data.getInt("book.info.dialog.result.action")
        if (resultAction == 3) {
            //Launch Billing Info (Add Payment Card)
            val addPaymentCardIntent = AddPaymentCardActivity.createIntent(requireContext(), null, true)
            addCardLauncher.launch(addPaymentCardIntent)
        }
    }

    /**
     * Although declared below the handlers that use it, this is initialized at construction with
     * the other properties, before any listener can fire.
     */
    private val editProfileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleReloadResult(result)
        }

    private val addCardLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleRefreshResult(result)
        }

    /**
     * A cancelled or failed edit leaves the flow stopped; loading was already cleared when the
     * prompt action arrived.
     */
    private fun handleReloadResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                //Refresh the selected pos item to go through the process again
                viewModel.refreshSelectedItem()
            }
        }
    }

    /**
     * This behaves the same as handleReloadResult, but for the add-card screen.
     */
    private fun handleRefreshResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                //Refresh the selected pos item to go through the process again
                viewModel.refreshSelectedItem()
            }
        }
    }

    /**
     * Falls back to the sign_up_buy string when there is no category or its name is null.
     */
    protected val serviceCategoryOrDefaultTitle: String get() = serviceCategory?.name ?: getString(R.string.sign_up_buy)

    /**
     * Each constant names both a dialog type and its fragment-result request key.
     */
    companion object {
        const val DIALOG_TYPE_UPDATE_PROFILE = "buy.info.dialog.update.profile"
        const val DIALOG_TYPE_UPDATE_BILLING_INFO = "buy.info.dialog.update.billing.info"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set again on every view creation from the current category argument.
        activity?.setTitle(serviceCategoryOrDefaultTitle)
        registerResultListeners()
        // Bound to viewLifecycleOwner so the observer is removed when the view is destroyed and is
        // not duplicated when the view is recreated.
        viewModel.selectedItemState.observe(viewLifecycleOwner, ::handleCheckoutState)
    }
}
