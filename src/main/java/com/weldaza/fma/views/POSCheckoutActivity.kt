/*
 * Runs a single-purchase checkout through CheckoutPresenter, whose cart, checkout and batch
 * callbacks this activity implements. On start it either adds a decoded catalog item or package to
 * the cart, with this activity as the batch callback whose completion reloads the cart, or it just
 * loads a cart that already holds a contract package. Each onCartLoaded renders the lines and the
 * total, then fetches payment methods, which picks the card and sets Buy's state. Buy sets
 * checkingOut, so the next onCartChanged submits the checkout instead of reloading.
 * onCheckoutComplete purges cached passes and finishes with RESULT_PURCHASED.
 */
package com.weldaza.fma.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import api.PaymentUtils
import app.api3.SalesApi
import app.booking2.CheckoutPresenter
import app.buy.PosCheckoutViewModel
import app.util.VolleyRequestBatch
import com.android.volley.VolleyError
import com.weldaza.fma.Application
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.model.Appointment
import com.weldaza.fma.model.ClassSchedule
import com.weldaza.horizonfitnesscenter.R
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod
import com.mindbodyonline.android.api.sales.model.pos.cart.Cart
import com.mindbodyonline.android.api.sales.model.pos.cart.CartAbandonReason
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItem
import com.mindbodyonline.android.api.sales.model.pos.packages.CartPackage
import com.mindbodyonline.android.api.sales.model.pos.packages.CatalogPackage
import com.mindbodyonline.domain.ClassTypeObject
import encoding.Base64Codec
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent
import renmelix.interactor.GetSelectedRelatedUserId
import serialization.BodySerializer
import java.text.NumberFormat

/**
 * The cart of one purchase: puts the chosen item or package in the cart, lists the cart's lines and total with the
 * member's card, removes the purchase or checks out. A completed sale ends with result 555 (the product's name in the data), a cancel
 * with 667.
 */
class POSCheckoutActivity : BmaAppCompatActivity(), CheckoutPresenter.CartListener, CheckoutPresenter.CheckoutListener,
    VolleyRequestBatch.BatchCallback {

    /**
     * Obtained through Koin and used only to purge cached passes after a completed sale.
     */
    private val viewModel: PosCheckoutViewModel by viewModel()
    /**
     * Issues every cart request. Its listeners are set in onCreate, and it is stopped in
     * onDestroy.
     */
    private val presenter = CheckoutPresenter()
    /**
     * A getter, so the selected identity is read again on each request instead of once.
     */
    private val userId get() = KoinJavaComponent.get<GetSelectedRelatedUserId>(GetSelectedRelatedUserId::class.java)
        .getSelectedIdentityUserIdValue()
    private val siteId get() = Application.instance.credentialsManager.getSiteId()

    private lateinit var itemsText: TextView
    private lateinit var totalText: TextView
    private lateinit var cardText: TextView
    private lateinit var buyButton: Button
    private lateinit var removeButton: Button
    /**
     * Stays null until the first onCartLoaded, and onBuyClicked does nothing before then.
     */
    private var cart: Cart? = null
    /**
     * The card picked by the latest payment-method fetch. When it is null, Buy opens the add-card
     * screen instead of paying.
     */
    private var paymentMethod: PaymentMethod? = null
    /**
     * Switches onCartChanged from reloading to submitting. It is cleared again by onCheckoutError.
     */
    private var checkingOut = false
    /**
     * The card returned by the add-card screen, passed to findCreditCard on every fetch. A result
     * without data keeps the previous value.
     */
    private var addedCard: String? = null

    private val addCardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // a card just added becomes the cart's card
        addedCard = it.data?.getStringExtra(AddPaymentCardActivity.EXTRA_PAYMENT_METHOD) ?: addedCard
        // Methods are fetched again after every return, even a canceled one, so the card text and
        // Buy's state refresh.
        loadPaymentMethods()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pos_checkout)
        requireViewById<Toolbar>(R.id.toolbar).apply {
            setTitle(R.string.buy)
            setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
        itemsText = requireViewById(R.id.checkout_items)
        totalText = requireViewById(R.id.checkout_total)
        cardText = requireViewById(R.id.checkout_card)
        buyButton = requireViewById(R.id.checkout_buy_button)
        buyButton.setOnClickListener { onBuyClicked() }
        removeButton = requireViewById(R.id.checkout_remove)
        // the cart holds one purchase: removing it empties the cart
        removeButton.setOnClickListener {
            // After abandoning, the cart is reloaded so the lines, the total and both buttons
            // reflect the now-empty cart.
            SalesApi.abandonCart(siteId, CartAbandonReason(), { presenter.loadCart() }, { onCartError(it) }, userId)
        }
        cardText.setOnClickListener { addCardLauncher.launch(AddPaymentCardActivity.createIntent(this, null, true)) }
        // Set first so that every exit short of a completed sale (back, navigation or error)
        // reports RESULT_CANCELED_PAYMENT. onCheckoutComplete overwrites it.
        setResult(RESULT_CANCELED_PAYMENT)

        presenter.setCartListener(this)
        presenter.setCheckoutListener(this)
        // Both extras are Base64 text of BodySerializer output written by the companion's
        // intent(). That helper writes at most one of the two keys, so at most one of them
        // decodes.
        val item = intent.getStringExtra(EXTRA_ITEM)?.let { decode(it, CatalogItem::class.java) }
        val pkg = intent.getStringExtra(EXTRA_PACKAGE)?.let { decode(it, CatalogPackage::class.java) }
        if (item != null || pkg != null) {
            // The class schedule is optional and may be null here.
            presenter.addCatalogItemToCart(item, null, pkg, intent.getSerializableExtra(EXTRA_SCHEDULE) as ClassSchedule?, this)
        } else {
            // a contract's package is in the cart already, with its signature
            presenter.loadCart()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onStop()
    }

    /**
     * Fires when the add-to-cart batch finishes, and reloads the cart so the added purchase shows.
     */
    override fun onBatchComplete() = presenter.loadCart()

    override fun onBatchError(error: VolleyError) = onCartError(error)

    override fun onCartLoaded(cart: Cart) {
        this.cart = cart
        val format = NumberFormat.getCurrencyInstance()
        // Items and packages get one line each, as the name, two spaces, then the price in the
        // device locale's currency, e.g. "10 Class Pack  $120.00" in a US locale.
        itemsText.text = (cart.items.orEmpty().map { "${it.item.name}  ${format.format(it.item.salePrice)}" } +
            cart.packages.orEmpty().map { "${it.catalogPackage.name}  ${format.format(it.pricing.purchasingPrice)}" })
            .joinToString("\n")
        totalText.text = getString(R.string.checkout_total, format.format(cart.cartTotal))
        // Remove is enabled only when the cart holds at least one item or package.
        removeButton.isEnabled = !cart.items.isNullOrEmpty() || !cart.packages.isNullOrEmpty()
        loadPaymentMethods()
    }

    private fun loadPaymentMethods() {
        SalesApi.fetchPaymentMethods(siteId, userId, { methods ->
            paymentMethod = PaymentUtils.findCreditCard(null, methods.filter { !it.isExpired }, addedCard)
            cardText.text = paymentMethod?.let { getString(R.string.pos_card_format, it.cardLastFour) }
                ?: getString(R.string.please_add_payment_method)
            // Buy mirrors Remove, so an empty cart can't be bought even when a card is on file.
            buyButton.isEnabled = removeButton.isEnabled
        }, ::onCartError)
    }

    private fun onBuyClicked() {
        val cart = cart ?: return
        val method = paymentMethod
        if (method == null) {
            // The launcher's result refetches methods, and the member then taps Buy again.
            addCardLauncher.launch(AddPaymentCardActivity.createIntent(this, null, true))
            return
        }
        // Disabled to prevent a double submission. Only onCheckoutError re-enables it.
        buyButton.isEnabled = false
        checkingOut = true
        // The whole cart total is charged to the single chosen card.
        presenter.checkoutWithPayments(cart, mapOf(method to cart.cartTotal))
    }

    override fun onCartChanged() {
        if (checkingOut) {
            // This is the cart change caused by checkoutWithPayments, so the checkout is now
            // submitted with that card's identifier.
            presenter.submitCheckout(paymentMethod?.uniqueIdentifier)
        } else {
            presenter.loadCart()
        }
    }

    override fun onCartError(error: Exception) = showError(error.message)

    override fun onCartUpdateError(error: Exception) = showError(error.message)

    /**
     * Clearing the flag makes later cart changes reload again instead of submitting.
     */
    override fun onCheckoutError(error: Exception) {
        checkingOut = false
        buyButton.isEnabled = true
        showError(getString(R.string.checkout_payment_failed))
    }

    /**
     * Authentication failures take the same path as checkout errors, so the member sees the fixed
     * payment-failed message.
     */
    override fun onAuthenticationFailed() = onCheckoutError(VolleyError())

    /**
     * The redirect URL is only wrapped in the error and is not opened.
     */
    override fun onAuthenticationRequired(redirectUrl: String) = onCheckoutError(VolleyError(redirectUrl))

    override fun onCheckoutComplete() {
        viewModel.purgeCachedPasses()
        // Names are joined with ", " by default, e.g. "Drop-in, Towel", and put under the
        // "ShoppingCart.ARG_PRODUCT_NAME" key of the result.
        val names = cart?.items.orEmpty().map { it.item.name } + cart?.packages.orEmpty().map { it.catalogPackage.name }
        setResult(RESULT_PURCHASED, Intent().putExtra("ShoppingCart.ARG_PRODUCT_NAME", names.joinToString()))
        finish()
    }

    private fun showError(message: String?) {
        // A null message falls back to the generic payment-failed text.
        AlertDialog.Builder(this).setMessage(message ?: getString(R.string.checkout_payment_failed))
            .setPositiveButton(android.R.string.ok, null).show()
    }

    companion object {
        const val RESULT_PURCHASED = 555
        const val RESULT_CANCELED_PAYMENT = 667
        private const val EXTRA_ITEM = "POSCheckoutActivity.ITEM"
        private const val EXTRA_PACKAGE = "POSCheckoutActivity.PACKAGE"
        private const val EXTRA_SCHEDULE = "POSCheckoutActivity.SCHEDULE"

        /**
         * Inverse of the encoding in intent(): decode Base64, then deserialize into the requested
         * type.
         */
        private fun <T> decode(text: String, type: Class<T>): T = BodySerializer.deserialize(Base64Codec.decode(text), type)

        private fun intent(context: Context, key: String?, value: Any?, schedule: ClassSchedule?) =
            Intent(context, POSCheckoutActivity::class.java).apply {
                // With a null key no catalog extra is written, so onCreate takes its
                // load-the-existing-cart branch.
                if (key != null) putExtra(key, Base64Codec.encode(BodySerializer.serialize(value)))
                // The schedule is always put, possibly as null. The cast selects the Serializable
                // overload of putExtra.
                putExtra(EXTRA_SCHEDULE, schedule as java.io.Serializable?)
            }

        @JvmStatic
        fun createIntent(
            context: Context, item: CatalogItem, classTypeObject: ClassTypeObject?, appointment: Appointment?,
            classSchedule: ClassSchedule?,
        ): Intent = intent(context, EXTRA_ITEM, item, classSchedule)

        @JvmStatic
        fun createPackageIntent(
            context: Context, catalogPackage: CatalogPackage, classTypeObject: ClassTypeObject?, appointment: Appointment?,
            classSchedule: ClassSchedule?,
        ): Intent = intent(context, EXTRA_PACKAGE, catalogPackage, classSchedule)

        @JvmStatic
        fun createContractIntent(context: Context, cartPackage: CartPackage): Intent = intent(context, null, cartPackage, null)
    }
}
