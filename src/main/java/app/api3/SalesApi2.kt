package app.api3

import app.api.GsonApiClient
import com.android.volley.Response
import com.mindbodyonline.android.api.sales.model.HttpResponseMessage
import com.mindbodyonline.android.api.sales.model.enums.CServiceCategoryType
import com.mindbodyonline.android.api.sales.model.payments.CartPaymentItem
import com.mindbodyonline.android.api.sales.model.payments.PaymentConfiguration
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod
import com.mindbodyonline.android.api.sales.model.pos.AddPackageToCartRequest
import com.mindbodyonline.android.api.sales.model.pos.ConnectCreditCardPaymentAddRequest
import com.mindbodyonline.android.api.sales.model.pos.ConsumerCheckoutRequest
import com.mindbodyonline.android.api.sales.model.pos.ODataFilters
import com.mindbodyonline.android.api.sales.model.pos.ODataOrderBy
import com.mindbodyonline.android.api.sales.model.pos.cart.Cart
import com.mindbodyonline.android.api.sales.model.pos.cart.CartAbandonReason
import com.mindbodyonline.android.api.sales.model.pos.cart.CartDiscountItem
import com.mindbodyonline.android.api.sales.model.pos.cart.CartItem
import com.mindbodyonline.android.api.sales.model.pos.catalog.AppointmentSearchDefinition
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogFeedResponse
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItem
import com.mindbodyonline.android.api.sales.model.pos.packages.CartPackage
import com.mindbodyonline.android.api.sales.model.pos.packages.CatalogFeedReference
import config.BuildFlavor
import network.Request2

interface SalesApi2 {
    fun addCartPayment(
            siteID: Int,
            userId: String,
            paymentMethod: CartPaymentItem,
            listener: Response.Listener<CartPaymentItem>,
            errorListener: Response.ErrorListener
    ): Request2<CartPaymentItem>

    fun addPaymentMethodToCart(
            siteID: Int,
            userId: String,
            paymentMethod: PaymentMethod,
            listener: Response.Listener<CartPaymentItem>,
            errorListener: Response.ErrorListener
    ): Request2<CartPaymentItem>

    fun getPaymentMethods(
            siteID: Int,
            userId: String,
            listener: Response.Listener<Array<PaymentMethod>>,
            errorListener: Response.ErrorListener
    ): Request2<Array<PaymentMethod>>

    /**
     * Retrieve the cart
     * @param siteID Site identifier
     * @param listener Callback for success
     * @param errorListener Callback for failure
     */
    fun getCart(
            siteID: Int, listener: Response.Listener<Cart>,
            errorListener: Response.ErrorListener,
            userId: String?
    ): Request2<Cart>

    /**
     * Remove the discount from the cart
     * @param subscriberID Site identifier
     * @param userId User token
     * @param discountItemID Identifier of the discount to remove
     */
    fun removeCartDiscount(subscriberID: Int, userId: String, discountItemID: String,
                           listener: Response.Listener<Void>, errorListener: Response.ErrorListener): Request2<Void>

    fun deleteCartPaymentItem(siteID: Int, userId: String, cartPaymentItemId: String, listener: Response.Listener<HttpResponseMessage>, errorListener: Response.ErrorListener): Request2<HttpResponseMessage>

    fun abandonCart(siteID: Int, cartAbandonReason: CartAbandonReason, listener: Response.Listener<HttpResponseMessage>, errorListener: Response.ErrorListener, userId: String?): Request2<HttpResponseMessage>


    /**
     * Retrieve a packages feed.
     * @param siteId Site identifier
     * @param userId User token
     * @param filters See [ODataFilters]
     * @param orderBy See [ODataOrderBy]
     * @param skip Number of items to skip
     * @param top Number of items to query
     * @param listener The [CatalogFeedResponse] returned
     * @param errorListener Error callback on failure
     */
    fun searchCatalogFeedReference(siteId: Int, userId: String, filters: ODataFilters, orderBy: ODataOrderBy, skip: Int, top: Int, listener: Response.Listener<CatalogFeedResponse>, errorListener: Response.ErrorListener): Request2<CatalogFeedReference>

    /**
     * Adds an item from a product catalog to the shopping cart.
     * @param siteID Site identifier
     * @param userId User token
     * @param catalogItem The item to add to the cart
     * @param listener Callback on success
     * @param errorListener Callback on failure
     */
    fun addCatalogItemToCart(siteID: Int, userId: String, catalogItem: CatalogItem, listener: Response.Listener<CartItem>, errorListener: Response.ErrorListener): Request2<CartItem>

    /***
     * Adds a package to the shopping cart.
     * @param subscriberID Site identifier
     * @param userId User token
     * @param addRequest The CartPackage to add to the cart
     * @param listener Callback on success
     * @param errorListener Callback on failure
     */
    fun addPackageToCart(subscriberID: Int, userId: String, addRequest: AddPackageToCartRequest, listener: Response.Listener<CartPackage>, errorListener: Response.ErrorListener): Request2<CartPackage>

    /**
     * Adds an item from a product catalog to the shopping cart.
     * @param siteID Site identifier
     * @param userId User token
     * @param productID The unique id of the product to add to cart
     * @param listener Callback on success
     * @param errorListener Callback on failure
     */
    fun addProductToCart(siteID: Int, userId: String, productID: Int, listener: Response.Listener<CartItem>, errorListener: Response.ErrorListener): Request2<CartItem>

    /**
     * Applies a discount to the cart.
     * @param subscriberID Site identifier
     * @param userId User token
     * @param promoCode The promo code to apply
     * @param listener Callback on success
     * @param errorListener Callback on failure
     */
    fun applyPromoCode(subscriberID: Int, userId: String, promoCode: String, listener: Response.Listener<CartDiscountItem>, errorListener: Response.ErrorListener): Request2<CartDiscountItem>


    /**
     * Performs a checkout using the cart’s contents.
     * @param siteID Site identifier
     * @param userId User token
     * @param checkoutRequest The [ConsumerCheckoutRequest] representing the cart to checkout
     * @param listener Callback on success
     * @param errorListener Callback on failure
     */
    fun checkout(siteID: Int, userId: String, checkoutRequest: ConsumerCheckoutRequest, listener: Response.Listener<HttpResponseMessage>, errorListener: Response.ErrorListener): Request2<HttpResponseMessage>


    /**
     * Searches the product data catalog.
     * @param siteId Site identifier
     * @param userId User token
     * @param skip Paging: number of items to skip
     * @param top Paging: number of items to retrieve
     * @param filters OData representation of filters
     * @param orderBy OData representation of ordering
     * @param listener Callback on success
     * @param errorListener Callback on failure
     */
    fun queryCatalogFeed(siteId: Int, userId: String, skip: Int, top: Int, filters: ODataFilters, orderBy: ODataOrderBy, listener: Response.Listener<CatalogFeedResponse>, errorListener: Response.ErrorListener): Request2<CatalogFeedResponse>

    /**
     * Retrieves details for the specified product catalog feed ID.
     * @param siteID Site identifier
     * @param userId User token
     * @param catalogFeedId CatalogFeed identifier
     * @param skip Paging: number of items to skip
     * @param top Paging: number of items to retrieve
     * @param listener Callback on success
     * @param errorListener Callback on failure
     */
    fun getCatalogFeedById(siteID: Int, userId: String, catalogFeedId: String, skip: Int, top: Int, listener: Response.Listener<CatalogFeedResponse>, errorListener: Response.ErrorListener): Request2<CatalogFeedResponse>


    /**
     * Retrieves CatalogFeedReference from AppointmentSearchDefinition
     * @param searchDefinition AppointmentSearchDefinition search criteria for appointment
     * @param listener Callback on success
     * @param errorListener Callback on failure
     * @param siteId Site identifier
     */
    fun getAppointmentSearchFeed(siteId: Int, userId: String, searchDefinition: AppointmentSearchDefinition, listener: Response.Listener<CatalogFeedReference>, errorListener: Response.ErrorListener): Request2<CatalogFeedReference>

    fun getAccessParams(): BuildFlavor

    fun getRequestExecutor(): GsonApiClient

    fun setAccessParams(params: BuildFlavor)

    fun updateCartItemQuantity(siteID: Int, userId: String, productID: Int, quantity: Int?, listener: Response.Listener<CartItem>, errorListener: Response.ErrorListener): Request2<CartItem>

    fun getScheduleItemReference(siteId: Int,
                                 userId: String,
                                 scheduleItemId: Int,
                                 quantity: Int?,
                                 serviceCategoryType: CServiceCategoryType?,
                                 listener: Response.Listener<CatalogFeedReference>,
                                 errorListener: Response.ErrorListener): Request2<CatalogFeedReference>

    fun saveCartPackage(
            subscriberID: Int,
            cartPackage: CartPackage,
            listener: Response.Listener<CartPackage>,
            errorListener: Response.ErrorListener
    ): Request2<CartPackage>

    fun updateCartPackage(
            subscriberID: Int,
            cartPackage: CartPackage,
            userId: String,
            listener: Response.Listener<CartPackage>,
            errorListener: Response.ErrorListener): Request2<CartPackage>

    fun uploadPackageImage(
            subscriberID: Int,
            packageID: String,
            userId: String,
            image: ByteArray,
            listener: Response.Listener<Void>,
            errorListener: Response.ErrorListener): Request2<Void>

    fun getGiftCardPayment(
            giftCardExternalId: String,
            siteID: Int,
            listener: Response.Listener<PaymentMethod>,
            errorListener: Response.ErrorListener
    ): Request2<PaymentMethod>

    fun addCreditCardPayment(siteID: Int,
                             creditCardInfo: ConnectCreditCardPaymentAddRequest,
                             listener: Response.Listener<PaymentMethod>,
                             errorListener: Response.ErrorListener
    ): Request2<PaymentMethod>

    fun getPaymentConfiguration(
            siteID: Int,
            userId: String,
            listener: Response.Listener<PaymentConfiguration>,
            errorListener: Response.ErrorListener
    ): Request2<PaymentConfiguration>
}
