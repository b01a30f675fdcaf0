/*
 * Builds and enqueues the sales REST calls for carts, payments, packages, discounts and catalog
 * feeds. Most methods build one request against a URL from ApiUrls, add a BodySerializer body
 * where the call needs one, queue it on the shared GsonApiClient and return it to the caller.
 * Catalog search runs in two steps: a reference request first, then FeedReferenceListener starts a
 * cancelable task that fetches the feed, while fetchCatalogFeedWithPending calls retry on that
 * task as long as the server reports the feed as still pending. The build flavor is kept here and
 * copied into the client's config when that config is a ClientConfig.
 */
package app.api3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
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

import java.util.HashMap;
import java.util.Map;

import app.api.GsonApiClient;
import app.multipart.MultipartRequest;
import request.ApiRequest;
import network.Request2;
import app.sales.ApiUrls;
import config.BuildFlavor;
import config.ClientConfig;
import app.task.Cancelable;
import serialization.BodySerializer;
import app.util.RequestHolder;

final class SalesApiImpl implements SalesApi2 {
    /**
     * Shared client that every request built here is queued on; it is also where the OAuth access
     * params consulted for the build flavor come from.
     */
    private final GsonApiClient session;
    /**
     * Build flavor set by the constructor or by setAccessParams; while it is null, getAccessParams
     * falls back to the client's ClientConfig and then to PRODUCTION.
     */
    private BuildFlavor environment;

    /**
     * Sends the signature as a single multipart PUT part named contract_signature, with an empty
     * map of plain form fields; the part names and byte arrays passed to MultipartRequest pair up
     * by index.
     */
    @Override
    public Request2<Void> uploadPackageImage(int siteId, String userToken, String packageId, byte[] contractSignature, Response.Listener<Void> listener,
                                            Response.ErrorListener errorListener) {
        String url = ApiUrls.packageSignatureUrl(siteId, userToken, packageId);
        Map<String, String> parameters = new HashMap<>();

        final String packageImageParam = "contract_signature";
        byte[] packageImage = contractSignature;

        MultipartRequest multipartRequest = new MultipartRequest<>(Request.Method.PUT, url, Void.class, parameters, listener, errorListener, new String[]{packageImageParam}, new byte[][]{packageImage});

        session.enqueue(multipartRequest);

        return multipartRequest;
    }

    /**
     * With no flavor given, getAccessParams will resolve it from the client's config or default to
     * PRODUCTION.
     */
    public SalesApiImpl(GsonApiClient session) {
        this(session, null);
    }

    public SalesApiImpl(GsonApiClient session, BuildFlavor environment) {
        this.session = session;
        this.environment = environment;
    }

    /**
     * POST with no body: the item id is turned into a string and goes into the URL path, so the
     * server knows which product to add from the URL alone.
     */
    @Override
    public Request2<CartItem> addProductToCart(int siteId, String accessToken, int itemId,
                                              Response.Listener<CartItem> listener, Response.ErrorListener errorListener) {
        ApiRequest request = new ApiRequest<>(
                Request.Method.POST,
                ApiUrls.cartProductUrl(siteId, String.valueOf(itemId), accessToken),
                CartItem.class,
                new HashMap<String, String>(),
                listener, errorListener);
        session.enqueue(request);
        return request;
    }

    /**
     * Unlike addProductToCart, the whole catalog item is serialized as the POST body, and the URL
     * carries only the site and the token.
     */
    @Override
    @NonNull
    public Request2<CartItem> addCatalogItemToCart(int siteId, String accessToken, @NonNull CatalogItem scheduleItem,
                                              @NonNull Response.Listener<CartItem> listener, @NonNull Response.ErrorListener errorListener) {
        ApiRequest request = new ApiRequest<>(
                Request.Method.POST,
                ApiUrls.cartItemsUrl(siteId, accessToken),
                CartItem.class,
                new HashMap<String, String>(),
                BodySerializer.serialize(scheduleItem),
                listener, errorListener);
        session.enqueue(request);
        return request;
    }

    @Override
    public Request2<HttpResponseMessage> checkout(int siteId, String accessToken, ConsumerCheckoutRequest requestBody,
                                                Response.Listener<HttpResponseMessage> listener, Response.ErrorListener errorListener) {
        ApiRequest request = new ApiRequest<>(
                Request.Method.POST,
                ApiUrls.checkoutUrl(siteId, accessToken),
                HttpResponseMessage.class,
                new HashMap<String, String>(),
                BodySerializer.serialize(requestBody),
                listener, errorListener);
        // Flags the request as returning an HttpResponseMessage; abandonCart and
        // deleteCartPaymentItem set the same flag, while removeCartDiscount, which expects Void,
        // does not.
        request.setReturnsMessage(true);
        session.enqueue(request);
        return request;
    }

    /**
     * A DELETE that still sends a body, the serialized abandon reason; userToken may be null and
     * is passed to cartUrl unchanged.
     */
    @Override
    @NonNull
    public Request2<HttpResponseMessage> abandonCart(int siteId, @NonNull CartAbandonReason reason,
                                                    @NonNull Response.Listener<HttpResponseMessage> listener,
                                                    @NonNull Response.ErrorListener errorListener,
                                                    @Nullable String userToken) {
        ApiRequest request = new ApiRequest<>(
                Request.Method.DELETE,
                ApiUrls.cartUrl(siteId, userToken),
                HttpResponseMessage.class,
                new HashMap<String, String>(),
                BodySerializer.serialize(reason),
                listener, errorListener);
        request.setReturnsMessage(true);
        session.enqueue(request);
        return request;
    }

    @Override
    @NonNull
    public Request2<Cart> getCart(int siteId, @NonNull Response.Listener<Cart> listener, @NonNull Response.ErrorListener errorListener, @Nullable String userToken) {
        ApiRequest request = new ApiRequest<>(Request.Method.GET, ApiUrls.cartUrl(siteId, userToken), Cart.class,
                new HashMap<String, String>(), listener, errorListener);
        session.enqueue(request);
        return request;
    }

    /**
     * POST with no body: the item id and the boxed quantity both go into the URL, so the new
     * quantity is taken from the path and not from a payload.
     */
    @Override
    public Request2<CartItem> updateCartItemQuantity(int siteId, String accessToken, int itemId,
                                                    Integer quantity,
                                                    Response.Listener<CartItem> listener, Response.ErrorListener errorListener) {
        ApiRequest request = new ApiRequest<>(
                Request.Method.POST,
                ApiUrls.cartProductQuantityUrl(siteId, String.valueOf(itemId), accessToken, quantity),
                CartItem.class,
                new HashMap<String, String>(),
                listener, errorListener);
        session.enqueue(request);
        return request;
    }

    @Override
    public Request2<PaymentConfiguration> getPaymentConfiguration(int siteId, String accessToken,
                                                                Response.Listener<PaymentConfiguration> listener,
                                                                Response.ErrorListener errorListener) {
        ApiRequest request = new ApiRequest<>(
                Request.Method.GET,
                ApiUrls.paymentConfigurationUrl(siteId, accessToken),
                PaymentConfiguration.class,
                new HashMap<String, String>(),
                listener, errorListener);
        session.enqueue(request);
        return request;
    }

    /**
     * The response class is the array type, so the JSON list is parsed straight into
     * PaymentMethod[] rather than a wrapper object.
     */
    @Override
    public Request2<PaymentMethod[]> getPaymentMethods(int siteId, String accessToken, Response.Listener<PaymentMethod[]> listener,
                                                      Response.ErrorListener errorListener) {
        ApiRequest request = new ApiRequest<>(
                Request.Method.GET,
                ApiUrls.paymentMethodsUrl(siteId, accessToken),
                PaymentMethod[].class,
                new HashMap<String, String>(),
                listener, errorListener);
        session.enqueue(request);
        return request;
    }

    /**
     * Takes no token argument: the URL is built from the site id alone, and all the card data
     * travels in the serialized request payload.
     */
    @Override
    public Request2<PaymentMethod> addCreditCardPayment(int siteId, ConnectCreditCardPaymentAddRequest requestPayload,
                                                       Response.Listener<PaymentMethod> listener,
                                                       Response.ErrorListener errorListener) {
        ApiRequest request = new ApiRequest<>(Request.Method.POST, ApiUrls.creditCardPaymentsUrl(siteId),
                PaymentMethod.class, new HashMap<String, String>(), BodySerializer.serialize(requestPayload), listener, errorListener);
        session.enqueue(request);
        return request;
    }

    /**
     * PUT on the cart payments URL with a CartPaymentItem body; addPaymentMethodToCart POSTs a
     * PaymentMethod body to the same URL.
     */
    @Override
    public Request2<CartPaymentItem> addCartPayment(int siteId, String accessToken, CartPaymentItem cartPaymentItem,
                                                   Response.Listener<CartPaymentItem> listener,
                                                   Response.ErrorListener errorListener) {
        ApiRequest request = new ApiRequest<>(
                Request.Method.PUT,
                ApiUrls.cartPaymentsUrl(siteId, accessToken),
                CartPaymentItem.class,
                new HashMap<String, String>(),
                BodySerializer.serialize(cartPaymentItem),
                listener, errorListener);
        session.enqueue(request);
        return request;
    }

    /**
     * Takes the token before the site id, unlike most methods here, and giftCardPaymentUrl
     * receives them in that same order.
     */
    @Override
    public Request2<PaymentMethod> getGiftCardPayment(String accessToken, int siteId, Response.Listener<PaymentMethod> listener,
                                                     Response.ErrorListener errorListener) {
        ApiRequest request = new ApiRequest<>(Request.Method.GET, ApiUrls.giftCardPaymentUrl(accessToken, siteId),
                PaymentMethod.class, new HashMap<String, String>(), listener, errorListener);
        session.enqueue(request);
        return request;
    }

    /**
     * Sends the given payment method, named giftCard here, as the POST body and gets back the cart
     * payment entry the server builds from it.
     */
    @Override
    public Request2<CartPaymentItem> addPaymentMethodToCart(int siteId, String accessToken,
                                                           PaymentMethod giftCard, Response.Listener<CartPaymentItem> listener,
                                                           Response.ErrorListener errorListener) {
        ApiRequest request = new ApiRequest<>(
                Request.Method.POST,
                ApiUrls.cartPaymentsUrl(siteId, accessToken),
                CartPaymentItem.class,
                new HashMap<String, String>(),
                BodySerializer.serialize(giftCard),
                listener, errorListener);
        session.enqueue(request);
        return request;
    }

    @Override
    public Request2<HttpResponseMessage> deleteCartPaymentItem(int siteId, String accessToken,
                                                              String cartPaymentId, Response.Listener<HttpResponseMessage> listener,
                                                              Response.ErrorListener errorListener) {
        // cartPaymentUrl takes the payment id first, then the site and the token; the DELETE
        // itself has no body.
        ApiRequest request = new ApiRequest<>(
                Request.Method.DELETE,
                ApiUrls.cartPaymentUrl(cartPaymentId, siteId, accessToken),
                HttpResponseMessage.class,
                new HashMap<String, String>(),
                listener, errorListener);
        request.setReturnsMessage(true);
        session.enqueue(request);
        return request;
    }

    /**
     * Single-step feed query: paging and the OData filter and ordering all go into the GET URL,
     * whereas searchCatalogFeedReference first obtains a reference and fetches the feed
     * afterwards.
     */
    @Override
    public Request2<CatalogFeedResponse> queryCatalogFeed(int siteId, String accessToken, int offset, int limit, ODataFilters filter,
                                                         ODataOrderBy orderBy, Response.Listener<CatalogFeedResponse> listener,
                                                         Response.ErrorListener errorListener) {
        ApiRequest request = new ApiRequest<>(
                Request.Method.GET,
                ApiUrls.catalogFeedQueryUrl(siteId, accessToken, offset, limit, filter, orderBy),
                CatalogFeedResponse.class,
                new HashMap<String, String>(),
                listener,
                errorListener);
        session.enqueue(request);
        return request;
    }

    /**
     * POST with no body: every selector, including the boxed id and the category type, goes into
     * the URL, and the reply is a reference to a feed, not the feed itself.
     */
    @Override
    public Request2<CatalogFeedReference> getScheduleItemReference(int siteId, String accessToken, int itemId,
                                                                  Integer id, CServiceCategoryType categoryType,
                                                                  Response.Listener<CatalogFeedReference> listener,
                                                                  Response.ErrorListener errorListener) {
        ApiRequest request = new ApiRequest<>(Request.Method.POST,
                ApiUrls.scheduleItemReferenceUrl(siteId, accessToken, itemId, id, categoryType),
                CatalogFeedReference.class,
                new HashMap<String, String>(),
                listener,
                errorListener);
        session.enqueue(request);
        return request;

    }

    /**
     * Sends the search definition as the body and, like getScheduleItemReference, gets back a feed
     * reference rather than the feed.
     */
    @Override
    public Request2<CatalogFeedReference> getAppointmentSearchFeed(int siteId, String accessToken,
                                                                  AppointmentSearchDefinition definition,
                                                                  Response.Listener<CatalogFeedReference> listener,
                                                                  Response.ErrorListener errorListener) {
        ApiRequest request = new ApiRequest<>(Request.Method.POST,
                ApiUrls.appointmentSearchUrl(siteId, accessToken),
                CatalogFeedReference.class,
                new HashMap<String, String>(),
                BodySerializer.serialize(definition),
                listener,
                errorListener);
        session.enqueue(request);
        return request;
    }

    /**
     * Still called by searchCatalogFeedReference, which passes a null token to it; the filter and
     * ordering go into the reference URL, not a body.
     */
    @Deprecated
    public Request2<CatalogFeedReference> fetchCatalogFeedReference(int siteId, String accessToken, ODataFilters filter, ODataOrderBy orderBy,
                                                                   Response.Listener<CatalogFeedReference> listener, Response.ErrorListener errorListener) {
        ApiRequest request = new ApiRequest<>(Request.Method.POST,
                ApiUrls.catalogFeedReferenceUrl(siteId, accessToken, filter, orderBy),
                CatalogFeedReference.class,
                new HashMap<String, String>(),
                listener,
                errorListener);
        session.enqueue(request);
        return request;
    }

    // A still pending feed goes back to the task instead of the delegate.
    final Request2<CatalogFeedResponse> fetchCatalogFeedWithPending(final Cancelable cancelable, int siteId, String userToken, String catalogFeedId, int offset, int limit,
                                                                    final Response.Listener<CatalogFeedResponse> delegate, Response.ErrorListener errorListener) {
        // Only successful responses pass through the wrapper: requestPending true leads to
        // cancelable.retry() and the delegate is not called, otherwise the delegate gets the
        // response. Errors go directly to errorListener, and offset and limit are passed to
        // getCatalogFeedById unchanged.
        return getCatalogFeedById(siteId, userToken, catalogFeedId, offset, limit,
                new Response.Listener<CatalogFeedResponse>() {
                    @Override
                    public void onResponse(CatalogFeedResponse catalogFeedResponse) {
                        if (catalogFeedResponse.requestPending()) {
                            cancelable.retry();
                        } else {
                            delegate.onResponse(catalogFeedResponse);
                        }
                    }
                },
                errorListener);
    }

    /**
     * Two steps: the first request asks for a feed reference, and its listener,
     * FeedReferenceListener, carries the offset, limit, token, final listener and holder into the
     * feed fetch. An error in the first step goes straight to errorListener; the value returned is
     * the reference request.
     */
    @Override
    public Request2<CatalogFeedReference> searchCatalogFeedReference(int siteId,
                                                                    String userToken,
                                                                    ODataFilters filter,
                                                                    ODataOrderBy orderBy,
                                                                    int offset,
                                                                    int limit,
                                                                    final Response.Listener<CatalogFeedResponse> listener,
                                                                    Response.ErrorListener errorListener) {

        // Shared with FeedReferenceListener so the later step can reach the request kept here
        // through the same holder object.
        final RequestHolder holder = new RequestHolder<>();
        // The reference URL gets a null token, while userToken is only stored in the listener and
        // used later for the feed fetch.
        Request2<CatalogFeedReference> request = fetchCatalogFeedReference(siteId,
                null, filter, orderBy,
                new FeedReferenceListener(this, siteId, userToken, offset, limit, listener, errorListener, holder), errorListener);

        // Filled only after fetchCatalogFeedReference has built and queued the request, since the
        // holder had to be handed to the listener before the request existed.
        holder.set(request);

        // Returns the reference request read back from the holder; the raw cast only adapts the
        // untyped holder to the declared Request2 type.
        return (Request2) holder.get();
    }

    /**
     * Fetches one page of an existing feed by its id, with offset and limit in the URL;
     * fetchCatalogFeedWithPending calls this with its wrapping listener.
     */
    @Override
    public Request2<CatalogFeedResponse> getCatalogFeedById(int siteId, String userToken, String catalogFeedId, int offset,
                                                           int limit, Response.Listener<CatalogFeedResponse> listener, Response.ErrorListener errorListener) {
        ApiRequest request = new ApiRequest<>(Request.Method.GET,
                ApiUrls.catalogFeedUrl(siteId, userToken, catalogFeedId, offset, limit),
                CatalogFeedResponse.class,
                new HashMap<String, String>(),
                listener,
                errorListener);

        session.enqueue(request);
        return request;
    }

    /**
     * POST creates a cart package from the serialized request; updateCartPackage and
     * saveCartPackage PUT to the same URL.
     */
    @Override
    public Request2<CartPackage> addPackageToCart(int siteId, String userToken, AddPackageToCartRequest subscriptionRequest,
                                                 Response.Listener<CartPackage> listener, Response.ErrorListener errorListener) {
        ApiRequest request = new ApiRequest<>(Request.Method.POST,
                ApiUrls.cartPackagesUrl(siteId, userToken), CartPackage.class,
                new HashMap<String, String>(), BodySerializer.serialize(subscriptionRequest), listener, errorListener);
        session.enqueue(request);
        return request;
    }

    /**
     * Same URL and verb as saveCartPackage, but with the caller's token instead of null.
     */
    @Override
    public Request2<CartPackage> updateCartPackage(int siteId, CartPackage cartPackage, String userToken,
                                                  Response.Listener<CartPackage> listener, Response.ErrorListener errorListener) {
        ApiRequest request = new ApiRequest<>(Request.Method.PUT,
                ApiUrls.cartPackagesUrl(siteId, userToken), CartPackage.class,
                new HashMap<String, String>(), BodySerializer.serialize(cartPackage), listener, errorListener);
        session.enqueue(request);
        return request;
    }

    /**
     * Builds the URL with a null token, so it is the same PUT as updateCartPackage but without a
     * user token in the URL.
     */
    @Override
    public Request2<CartPackage> saveCartPackage(int siteId, CartPackage cartPackageToSave, Response.Listener<CartPackage> listener,
                                                Response.ErrorListener errorListener) {
        ApiRequest request = new ApiRequest<>(Request.Method.PUT,
                ApiUrls.cartPackagesUrl(siteId, null), CartPackage.class,
                new HashMap<String, String>(), BodySerializer.serialize(cartPackageToSave), listener, errorListener);
        session.enqueue(request);
        return request;
    }

    /**
     * The promo code string itself is serialized as the POST body, so the server reads the code
     * from the payload and not from the URL.
     */
    @Override
    public Request2<CartDiscountItem> applyPromoCode(int siteId, String userToken, String promoCode,
                                                    Response.Listener<CartDiscountItem> listener, Response.ErrorListener errorListener) {
        ApiRequest request = new ApiRequest<>(Request.Method.POST,
                ApiUrls.cartDiscountsUrl(siteId, userToken), CartDiscountItem.class,
                new HashMap<String, String>(), BodySerializer.serialize(promoCode), listener, errorListener);
        session.enqueue(request);
        return request;
    }

    /**
     * The response type is Void and, unlike the other deletes, the request is not flagged as
     * returning a message.
     */
    @Override
    public Request2<Void> removeCartDiscount(int siteId, String userToken, String discountId,
                                            Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        ApiRequest request = new ApiRequest<>(Request.Method.DELETE, ApiUrls.cartDiscountUrl(siteId, discountId, userToken), Void.class,
                new HashMap<String, String>(), listener, errorListener);
        session.enqueue(request);
        return request;
    }

    @Override
    public void setAccessParams(BuildFlavor buildFlavor) {
        environment = buildFlavor;
        if (session.getOAuthAccessParams() != null && session.getOAuthAccessParams() instanceof ClientConfig) {
            ((ClientConfig) session.getOAuthAccessParams()).setBuildFlavor(buildFlavor);
        }
    }

    @Override
    public GsonApiClient getRequestExecutor() {
        return session;
    }

    @Override
    public BuildFlavor getAccessParams() {
        if (environment != null) {
            return environment;
        }
        if (session.getOAuthAccessParams() != null && session.getOAuthAccessParams() instanceof ClientConfig) {
            return ((ClientConfig) session.getOAuthAccessParams()).getBuildFlavor();
        }
        return BuildFlavor.PRODUCTION;
    }

}
