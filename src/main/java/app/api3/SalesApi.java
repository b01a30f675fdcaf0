/*
 * Exposes a static facade over one shared SalesApi2 instance, so callers can reach cart, catalog,
 * payment and checkout calls without holding a client. init builds that instance once through
 * SalesApiFactoryKt and records the Application, and setClient can replace it directly. Every
 * other method forwards its arguments to the stored client and returns the Request2 that the
 * client produces. Results arrive through the Volley listener and error listener passed in. The
 * client is static and stays null until init or setClient runs, so one of those must come first;
 * otherwise dereferencing the null field throws NullPointerException.
 */
package app.api3;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.mindbodyonline.android.api.sales.model.HttpResponseMessage;
import com.mindbodyonline.android.api.sales.model.enums.CServiceCategoryType;
import com.mindbodyonline.android.api.sales.model.payments.CartPaymentItem;
import com.mindbodyonline.android.api.sales.model.payments.PaymentConfiguration;
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod;
import com.mindbodyonline.android.api.sales.model.pos.AddPackageToCartRequest;
import com.mindbodyonline.android.api.sales.model.pos.ConnectCreditCardPaymentAddRequest;
import com.mindbodyonline.android.api.sales.model.pos.ConsumerCheckoutRequest;
import com.mindbodyonline.android.api.sales.model.pos.ODataFilters;
import com.mindbodyonline.android.api.sales.model.pos.ODataOrderBy;
import com.mindbodyonline.android.api.sales.model.pos.cart.Cart;
import com.mindbodyonline.android.api.sales.model.pos.cart.CartAbandonReason;
import com.mindbodyonline.android.api.sales.model.pos.cart.CartDiscountItem;
import com.mindbodyonline.android.api.sales.model.pos.cart.CartItem;
import com.mindbodyonline.android.api.sales.model.pos.catalog.AppointmentSearchDefinition;
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogFeedResponse;
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItem;
import com.mindbodyonline.android.api.sales.model.pos.packages.CartPackage;
import com.mindbodyonline.android.api.sales.model.pos.packages.CatalogFeedReference;

import config.BuildFlavor;
import config.ClientConfig;
import com.mindbodyonline.domain.Token;

import network.Request2;
import session.ConfigObserver;

@Deprecated
public class SalesApi {

    /**
     * Shared by every static method; null until init or setClient assigns it, and replaced
     * outright by any later setClient call.
     */
    private static SalesApi2 client;
    /**
     * Assigned only inside init, on the call that finds no client yet; setClient does not touch
     * it, so it stays null if the client was supplied that way.
     */
    private static Application application;

    @Deprecated
    public static void init(Application application, RequestQueue queue, ClientConfig configuration) {
        // The null check makes init run once: a second call, even with a different application,
        // queue or configuration, is ignored, and the first Application stays recorded.
        if (client == null) {
            setClient(SalesApiFactoryKt.createSalesApi(application, configuration, queue));
            SalesApi.application = application;
        }
    }

    @Deprecated
    public static void addListener(ConfigObserver observer) {
        // Adds the observer to the request executor of whichever client is stored at the moment of
        // the call.
        client.getRequestExecutor().addConfigObserver(observer);
    }

    @Deprecated
    public static Request2<PaymentMethod> addCreditCardPayment(int siteId, ConnectCreditCardPaymentAddRequest request, Response.Listener<PaymentMethod> listener, Response.ErrorListener errorListener) {
        return client.addCreditCardPayment(siteId, request, listener, errorListener);
    }

    /**
     * Forwards to the client's addCartPayment, passing paymentId as the second argument.
     */
    @Deprecated
    public static Request2<CartPaymentItem> updateCartPayment(int siteId, String paymentId, CartPaymentItem cartPaymentItem, Response.Listener<CartPaymentItem> listener, Response.ErrorListener errorListener) {
        return client.addCartPayment(siteId, paymentId, cartPaymentItem, listener, errorListener);
    }

    @Deprecated
    public static Request2<CartPackage> addCartPackage(int siteId, CartPackage cartPackage, Response.Listener<CartPackage> response, Response.ErrorListener errorListener) {
        // Forwards to the client's saveCartPackage with the arguments in the same order.
        return client.saveCartPackage(siteId, cartPackage, response, errorListener);
    }

    @Deprecated
    public static Request2<CartPackage> updateCartPackage(int siteId, CartPackage cartPackage, String cartPackageId, Response.Listener<CartPackage> response, Response.ErrorListener errorListener) {
        // cartPackageId is forwarded after the package itself, matching the client's
        // updateCartPackage order.
        return client.updateCartPackage(siteId, cartPackage, cartPackageId, response, errorListener);
    }

    @Deprecated
    public static Request2<CartItem> fetchCartItem(int siteId, String cartId, int cartItemId, Response.Listener<CartItem> response, Response.ErrorListener errorListener) {
        // Forwards to addProductToCart with the given cart item id; no quantity is passed, unlike
        // fetchCartItemWithQuantity below.
        return client.addProductToCart(siteId, cartId, cartItemId, response, errorListener);
    }

    @Deprecated
    public static Request2<CartItem> fetchCartItemWithQuantity(int siteId, String cartId, int cartItemId, Integer quantity, Response.Listener<CartItem> response, Response.ErrorListener errorListener) {
        // Forwards to updateCartItemQuantity; quantity is a boxed Integer, so a null value reaches
        // the client unchanged.
        return client.updateCartItemQuantity(siteId, cartId, cartItemId, quantity, response, errorListener);
    }


    @Deprecated
    public static Request2<CartItem> addCatalogItemToCart(int siteId, String cartId, CatalogItem catalogItem, Response.Listener<CartItem> response, Response.ErrorListener errorListener) {
        return client.addCatalogItemToCart(siteId, cartId, catalogItem, response, errorListener);

    }

    @Deprecated
    public static Request2<CartPackage> addPackageToCart(int siteId, String cartId, AddPackageToCartRequest addPackageRequest, Response.Listener<CartPackage> response, Response.ErrorListener errorListener) {
        return client.addPackageToCart(siteId, cartId, addPackageRequest, response, errorListener);
    }

    @Deprecated
    public static Request2<CartPaymentItem> addPaymentToCart(int siteId, String cartId, PaymentMethod paymentMethod, Response.Listener<CartPaymentItem> responseListener, Response.ErrorListener errorListener) {
        return client.addPaymentMethodToCart(siteId, cartId, paymentMethod, responseListener, errorListener);
    }

    @Deprecated
    public static Request2<CartDiscountItem> fetchCartDiscount(int siteId, String accessToken, String discountCode, Response.Listener<CartDiscountItem> discountListener, Response.ErrorListener errorListener) {
        // Forwards to applyPromoCode, sending the access token and discount code rather than a
        // cart id.
        return client.applyPromoCode(siteId, accessToken, discountCode, discountListener, errorListener);
    }

    @Deprecated
    public static Application getApplication() {
        // Returns the Application that init recorded, or null if init never ran.
        return application;
    }

    /**
     * Not deprecated; forwards the raw bytes and the relative path to the client's
     * uploadPackageImage along with the access token.
     */
    public static Request2<Void> sendBytes(int siteId, String accessToken, String oDataRelativePath, byte[] bytes, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        return client.uploadPackageImage(siteId, accessToken, oDataRelativePath, bytes, listener, errorListener);
    }

    @Deprecated
    public static Request2<CatalogFeedReference> searchAppointments(int siteId, String cartId, AppointmentSearchDefinition appointmentSearchDefinition, Response.Listener<CatalogFeedReference> feedReferenceResponseListener, Response.ErrorListener errorListener) {
        return client.getAppointmentSearchFeed(siteId, cartId, appointmentSearchDefinition, feedReferenceResponseListener, errorListener);
    }

    @Deprecated
    public static Request2<CatalogFeedReference> searchServices(int siteId, String cartId, int siteResourceId, Integer reservedRVCount, CServiceCategoryType serviceCategory, Response.Listener<CatalogFeedReference> feedReferenceResponseListener, Response.ErrorListener errorListener) {
        // Forwards to getScheduleItemReference; reservedRVCount is boxed and may be null, while
        // siteResourceId is a primitive and always carries a value.
        return client.getScheduleItemReference(siteId, cartId, siteResourceId, reservedRVCount, serviceCategory, feedReferenceResponseListener, errorListener);
    }

    @Deprecated
    public static Request2<HttpResponseMessage> abandonCart(int siteId, CartAbandonReason cartAbandonReason, Response.Listener<HttpResponseMessage> responseListener2, Response.ErrorListener errorListener, String cartId) {
        // cartId comes last in the parameter list and is forwarded in that same trailing position.
        return client.abandonCart(siteId, cartAbandonReason, responseListener2, errorListener, cartId);
    }

    public static Request2<Cart> fetchCart(int siteId, Response.Listener<Cart> cartResponseListener, Response.ErrorListener errorListener, String cartId) {
        return client.getCart(siteId, cartResponseListener, errorListener, cartId);
    }

    @Deprecated
    public static Request2<CatalogFeedReference> queryCatalogFeed(int siteId, String cartId, ODataFilters odataFilters, ODataOrderBy orderBy, final int skip, final int top, Response.Listener<CatalogFeedResponse> catalogFeedResponseListener, Response.ErrorListener errorListener) {
        // The returned request is typed CatalogFeedReference while the listener receives
        // CatalogFeedResponse, matching searchCatalogFeedReference; skip and top are forwarded as
        // given, after filters and ordering.
        return client.searchCatalogFeedReference(siteId, cartId, odataFilters, orderBy, skip, top, catalogFeedResponseListener, errorListener);
    }

    @Deprecated
    public static Request2<PaymentMethod> fetchPaymentMethod(String paymentMethod, int siteId, Response.Listener<PaymentMethod> paymentMethodResponseListener, Response.ErrorListener errorListener) {
        // The string argument comes first here, before siteId, and is forwarded to
        // getGiftCardPayment in that order.
        return client.getGiftCardPayment(paymentMethod, siteId, paymentMethodResponseListener, errorListener);
    }

    @Deprecated
    public static Request2<PaymentConfiguration> fetchPaymentConfiguration(int siteId, Response.Listener<PaymentConfiguration> response, Response.ErrorListener errorListener) {
        // Passes null as the client's second argument, so callers cannot supply that value through
        // this facade.
        return client.getPaymentConfiguration(siteId, null, response, errorListener);
    }

    @Deprecated
    public static Request2<PaymentMethod[]> fetchPaymentMethods(int siteId, String cartId, Response.Listener<PaymentMethod[]> response, Response.ErrorListener errorListener) {
        return client.getPaymentMethods(siteId, cartId, response, errorListener);
    }

    @Deprecated
    public static BuildFlavor getStore() {
        // Returns the client's access params as a BuildFlavor; configureStore writes the value
        // that this reads back.
        return client.getAccessParams();
    }

    @Deprecated
    public static Request2<Void> removeItem(int siteId, String cartId, String itemId, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        // Forwards itemId to the client's removeCartDiscount as its third argument.
        return client.removeCartDiscount(siteId, cartId, itemId, listener, errorListener);
    }

    @Deprecated
    public static Request2<HttpResponseMessage> sendRequest(int siteId, String orderId, String request, Response.Listener<HttpResponseMessage> responseListener, Response.ErrorListener errorListener) {
        // Forwards to deleteCartPaymentItem, with orderId and the request string in the second and
        // third positions unchanged.
        return client.deleteCartPaymentItem(siteId, orderId, request, responseListener, errorListener);
    }

    @Deprecated
    public static Request2<CatalogFeedResponse> queryCatalog(int siteId, String cartId, String pageUrl, final int pageSize, final int pageIndex, Response.Listener<CatalogFeedResponse> catalogFeedResponseListener, Response.ErrorListener errorListener) {
        // pageSize precedes pageIndex both here and in the call to getCatalogFeedById.
        return client.getCatalogFeedById(siteId, cartId, pageUrl, pageSize, pageIndex, catalogFeedResponseListener, errorListener);
    }

    @Deprecated
    public static Request2<HttpResponseMessage> checkout(int siteId, String cartId, ConsumerCheckoutRequest checkoutRequest, Response.Listener<HttpResponseMessage> listener, Response.ErrorListener errorListener) {
        // Forwards the checkout request for the given cart; the outcome arrives as an
        // HttpResponseMessage through the listener.
        return client.checkout(siteId, cartId, checkoutRequest, listener, errorListener);
    }

    @Deprecated
    public static Request2<CatalogFeedResponse> queryCatalogItems(int siteId, String cartId, final int skip, final int top, ODataFilters filters, ODataOrderBy orderBy, Response.Listener<CatalogFeedResponse> catalogFeedResponseListener, Response.ErrorListener errorListener) {
        // Unlike queryCatalogFeed above, skip and top precede the filters and ordering, and the
        // call goes to the client's queryCatalogFeed rather than searchCatalogFeedReference,
        // returning a request typed CatalogFeedResponse.
        return client.queryCatalogFeed(siteId, cartId, skip, top, filters, orderBy, catalogFeedResponseListener, errorListener);
    }

    @Deprecated
    public static void addObserver(Token model) {
        // Hands the token to the current client's request executor through addTokenModel.
        client.getRequestExecutor().addTokenModel(model);
    }

    @Deprecated
    public static void setClient(SalesApi2 sdk) {
        // Replaces the client unconditionally, bypassing init's null check and leaving the stored
        // Application unchanged; calling it before init makes a later init do nothing.
        client = sdk;
    }

    @Deprecated
    public static void configureStore(final BuildFlavor buildFlavor) {
        // Sets access params on the client stored at call time; getStore reads them back from the
        // same client.
        client.setAccessParams(buildFlavor);
    }

}
