/*
 * Drives the purchase flow for a booking screen: it searches the sales catalog for items that can
 * pay for a class, enrollment, appointment or service category, builds the cart, submits payment
 * and then polls the cart until the server reports an outcome. Each public method starts one or
 * more asynchronous Volley or interactor calls and routes the result to one of six listener
 * fields, and every notification checks for null, so callbacks arriving after onStop reach no one.
 * Catalog results accumulate in the shared catalogItems list. The class, enrollment and
 * appointment searches only start a request while that list is empty, so callers use resetCatalog
 * or clearCatalogItems between searches. Checkout runs submitCheckout, then a delayed
 * fetchCartState, then handleCartState, which repeats the poll while the cart is locked and
 * finishes through completeCheckout.
 */
package app.booking2;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldaza.fma.Application;
import com.weldaza.fma.core.data.remote.model.Gym;
import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.core.data.remote.model.ServiceCategory;
import com.weldaza.fma.model.Appointment;
import com.weldaza.fma.model.ClassSchedule;
import com.weldaza.fma.model.GetClientsResponse;
import com.weldaza.fma.model.enums.CatalogFeedItemPackageSortOrder;
import com.weldaza.horizonfitnesscenter.R;
import com.mindbodyonline.android.api.sales.model.HttpResponseMessage;
import com.mindbodyonline.android.api.sales.model.enums.CServiceCategoryType;
import com.mindbodyonline.android.api.sales.model.payments.BillingInfoItem;
import com.mindbodyonline.android.api.sales.model.payments.PaymentConfiguration;
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod;
import com.mindbodyonline.android.api.sales.model.pos.AddPackageToCartRequest;
import com.mindbodyonline.android.api.sales.model.pos.ConsumerCheckoutRequest;
import com.mindbodyonline.android.api.sales.model.pos.ODataFilters;
import com.mindbodyonline.android.api.sales.model.pos.cart.Cart;
import com.mindbodyonline.android.api.sales.model.pos.cart.CartAbandonReason;
import com.mindbodyonline.android.api.sales.model.pos.cart.CartDiscountItem;
import com.mindbodyonline.android.api.sales.model.pos.cart.CartState;
import com.mindbodyonline.android.api.sales.model.pos.catalog.AppointmentSearchDefinition;
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogFeedResponse;
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItem;
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer;
import com.mindbodyonline.android.api.sales.model.pos.odata.FilterGrouping;
import com.mindbodyonline.android.api.sales.model.pos.odata.FilterPair;
import com.mindbodyonline.android.api.sales.model.pos.packages.CartPackage;
import com.mindbodyonline.android.api.sales.model.pos.packages.CatalogFeedReference;
import com.mindbodyonline.android.api.sales.model.pos.packages.CatalogPackage;
import com.mindbodyonline.domain.ClassTypeObject;
import com.mindbodyonline.domain.Enrollment;
import com.mindbodyonline.domain.EnrollmentSchedule;
import com.mindbodyonline.domain.ProgramType;
import com.mindbodyonline.domain.WorldRegionCountry;
import com.mindbodyonline.domain.pos.util.CartItemUtil;

import app.task.Cancelable;
import network.Request2;
import logging.Logger;

import app.api3.SalesApi;
import feature.location.interactor.GetSelectedLocationSubscriberId;
import app.request.GetClientsRequest;
import app.util.VolleyRequestBatch;
import app.util.StringUtils;
import api.PaymentUtils;
import org.koin.java.KoinJavaComponent;
import app.data.ApiClient;
import app.data.DataCache;
import app.mapper2.GymSettingsMappingKt;
import feature.book.viewmodel.EnrollmentScheduleViewModel;
import renmelix.interactor.GetSelectedRelatedUserId;
import app.location2.CredentialsManager;

import java.time.format.DateTimeFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;

public class CheckoutPresenter extends BasePresenter2 {
    /**
     * Loads enrollment schedules. It is null when the presenter is built with the no-argument
     * constructor, in which case addCartItems adds the item directly and loadEnrollmentSchedules
     * does nothing.
     */
    private EnrollmentScheduleViewModel enrollmentLoader;
    /**
     * Catalog entries collected across feed pages and searches. publishCatalogItems only appends,
     * so the list grows until clearCatalogItems or resetCatalog empties it. This same instance is
     * handed to onCatalogLoaded, and an empty list is what lets loadAppointmentOptions and
     * addClassToCart start a new search.
     */
    private ArrayList<CatalogItemOrPackageContainer> catalogItems = new ArrayList<>();
    /**
     * Client lookup started by completeCheckout. It is kept so a repeat call can cancel it, and
     * set back to null once it answers.
     */
    private GetClientsRequest pendingClientRequest;
    private PaymentConfigListener paymentConfigListener;
    private PaymentListener paymentListener;
    private CatalogListener catalogListener;
    private CartListener cartListener;
    private CheckoutListener checkoutListener;
    private PackageListListener packageListListener;
    private ServiceCategory[] selectedServiceCategories;
    /**
     * Paging state for loadCatalogForCategory: the last feed page, the time after which it may no
     * longer be continued, and the server's feed id. fetchCatalogFeed continues this feed while
     * feedExpiration lies in the future, and resetCatalog clears all three.
     */
    private CatalogFeedResponse catalogFeed;
    private Calendar feedExpiration;
    private String catalogFeedId;

    /**
     * Koin resolves this on the first getValue, and it is shared by all instances. Each request
     * reads the currently selected identity user id from it at call time, so changing the selected
     * user affects later requests.
     */
    private static final Lazy<GetSelectedRelatedUserId> relatedUserIdLazy = KoinJavaComponent.inject(GetSelectedRelatedUserId.class);
    /**
     * When true, fetchCartState returns without a request. onCheckoutResponse sets it back to
     * false before polling.
     */
    private boolean cartLocked;

    public CheckoutPresenter() {
    }

    /**
     * Supplying a loader enables the enrollment-schedule paths in addCartItems and
     * loadEnrollmentSchedules.
     */
    public CheckoutPresenter(EnrollmentScheduleViewModel enrollmentLoader) {
        this.enrollmentLoader = enrollmentLoader;
    }

    /**
     * Builds the catch-all category, with id 0 and the localized pricing-options title. It is the
     * category reported with class, enrollment and appointment results.
     */
    public ServiceCategory buildDefaultServiceCategory() {
        return new ServiceCategory(0, Application.getInstance().getString(R.string.profile_myaccount_pricing_options), ProgramType.OTHER.name(), true);
    }

    public CatalogListener getCatalogListener() {
        return catalogListener;
    }

    public void setCatalogListener(CatalogListener listener) {
        catalogListener = listener;
    }

    /**
     * Returns true when catalog items are already loaded and nothing is requested, and false when
     * a search was started; the result then arrives through onCatalogLoaded or onCatalogError. The
     * appointment search yields a feed reference rather than items, so loadAppointmentFeed fetches
     * the actual page.
     */
    public boolean loadAppointmentOptions(Appointment appointment) {
        ServiceCategory defaultCategory = buildDefaultServiceCategory();
        this.selectedServiceCategories = new ServiceCategory[] { defaultCategory };

        if(catalogItems.size() == 0) {
            final Response.ErrorListener errorListener = this::notifyAppointmentError;
            int siteId = StringUtils.parseIntOrZero(Application.getInstance().getCredentialsManager().getSite().getSiteId());
            SalesApi.searchAppointments(siteId, null, buildAppointmentSearch(appointment),
                    feed -> loadAppointmentFeed(siteId, defaultCategory, errorListener, feed),
                    errorListener
            );
            return false;
        }
        return true;
    }

    private void loadAppointmentFeed(
            int siteId,
            ServiceCategory category,
            Response.ErrorListener errorListener,
            CatalogFeedReference reference) {
        // The Cancelable wraps the page fetch so that handleFeedResponse can call retry on it
        // while the server still marks the feed as pending. The task captures the Cancelable it
        // belongs to for that reason.
        final var cancelable = new Cancelable();
        cancelable.setTask(() -> loadAppointmentReference(cancelable, siteId, reference, category, errorListener));
        cancelable.start();
    }

    /**
     * Runs as the Cancelable's task: it fetches the first page of the referenced feed and applies
     * it with the default category.
     */
    private void loadAppointmentReference(
            Cancelable cancelable,
            int siteId,
            CatalogFeedReference reference,
            ServiceCategory category,
            Response.ErrorListener errorListener) {
        final Response.Listener<CatalogFeedResponse> response =
                feed -> applyAppointmentFeed(reference, category, feed);
        fetchFeedPage(
                cancelable,
                siteId,
                reference.getCatalogFeedId(),
                response,
                errorListener
        );
    }

    private void applyAppointmentFeed(
            CatalogFeedReference reference,
            ServiceCategory category,
            CatalogFeedResponse catalogFeed) {

        // Stamps the reference's feed id and expiry onto the page. A null page skips this step and
        // is still passed to CartItemUtil.
        if (catalogFeed != null) {
            catalogFeed.setCatalogFeedId(reference.getCatalogFeedId());
            catalogFeed.setExpirationTime(reference.getExpiresIn(), 30);
        }

        var list = CartItemUtil.getListFromCatalogFeedResponse(catalogFeed);

        publishCatalogItems(
                list,
                category,
                false
        );
    }

    public boolean addClassToCartDefault(ClassTypeObject classObject) {
        return addClassToCart(classObject, null);
    }

    /**
     * quantity is forwarded to the search as is: addClassToCartDefault passes null, and
     * onEnrollmentSchedules passes the number of schedules. Like loadAppointmentOptions, it
     * returns false when a search was started and true when items are already present.
     */
    public boolean addClassToCart(ClassTypeObject classObject, Integer quantity) {
        // An Enrollment instance searches enrollment services, and any other class object searches
        // classes. The type also decides, in applyEnrollmentFeed, whether packages are dropped
        // from the results.
        CServiceCategoryType searchType = classObject instanceof Enrollment ? CServiceCategoryType.Enrollment : CServiceCategoryType.Class;
        ServiceCategory defaultCategory = buildDefaultServiceCategory();
        this.selectedServiceCategories = new ServiceCategory[] { defaultCategory };

        if(catalogItems.size() == 0) {
            final Response.ErrorListener errorListener = this::notifyClassError;
            int siteId = StringUtils.parseIntOrZero(Application.getInstance().getCredentialsManager().getSite().getSiteId());
            // Unlike the appointment search, this one sends the selected identity user id.
            var identityUserId = relatedUserIdLazy.getValue().getSelectedIdentityUserIdValue();
            int searchId = classObject.getId();
            SalesApi.searchServices(siteId, identityUserId, searchId, quantity, searchType,
                    feed -> loadEnrollmentFeed(siteId, defaultCategory, searchType, errorListener, feed),
                    errorListener
            );
            return false;
        }
        return true;
    }

    private void notifyClassError(VolleyError error) {
        if (getCatalogListener() != null)
            getCatalogListener().onCatalogError(error);
    }

    private void loadEnrollmentFeed(
            int siteId,
            ServiceCategory category,
            CServiceCategoryType searchType,
            Response.ErrorListener errorListener,
            CatalogFeedReference reference) {
        final var cancelable = new Cancelable();
        cancelable.setTask(() -> loadEnrollmentReference(cancelable, siteId, reference, category, searchType, errorListener));
        cancelable.start();
    }

    /**
     * Same steps as applyAppointmentFeed, except that enrollment results are published with
     * enrollmentItems true, which filters out every package.
     */
    private void applyEnrollmentFeed(
            CatalogFeedReference reference,
            ServiceCategory category,
            CServiceCategoryType searchType,
            CatalogFeedResponse catalogFeed) {

        if (catalogFeed != null) {
            catalogFeed.setCatalogFeedId(reference.getCatalogFeedId());
            catalogFeed.setExpirationTime(reference.getExpiresIn(), 30);
        }

        var list = CartItemUtil.getListFromCatalogFeedResponse(catalogFeed);

        publishCatalogItems(
                list,
                category,
                searchType == CServiceCategoryType.Enrollment
        );
    }

    private void loadEnrollmentReference(
            Cancelable cancelable,
            int siteId,
            CatalogFeedReference reference,
            ServiceCategory category,
            CServiceCategoryType searchType,
            Response.ErrorListener errorListener) {
        final Response.Listener<CatalogFeedResponse> response =
                feed -> applyEnrollmentFeed(reference, category, searchType, feed);
        fetchFeedPage(
                cancelable,
                siteId,
                reference.getCatalogFeedId(),
                response,
                errorListener
        );
    }

    /**
     * Clears the paging state as well as the items, so the next loadCatalogForCategory starts a
     * fresh feed query instead of continuing the old one.
     */
    public void resetCatalog() {
        this.selectedServiceCategories = null;
        this.catalogFeed = null;
        this.feedExpiration = null;
        this.catalogFeedId = null;

        clearCatalogItems();
    }

    /**
     * Empties only the item list. The stored feed stays, so a following loadCatalogForCategory may
     * still continue its paging.
     */
    public void clearCatalogItems() {
        catalogItems.clear();
    }

    /**
     * Builds OData filters for the category and, when one is known, for the gym's location. It
     * then resolves the location's subscriber id, which serves as the site id for the query.
     * Results arrive through applyCatalogFeed or the catalog listener's error callback.
     */
    public void loadCatalogForCategory(ServiceCategory category) {

        final var filters = new ODataFilters();

        var categoryId = category.getId();
        // Id 42096 takes the package branch, which filters on package items that have a contract
        // instead of on the category id. categoryId is checked for null first because comparing
        // the Integer with an int unboxes it. A null id falls to the else branch and filters on a
        // null category id.
        if (categoryId != null && categoryId == 42096) { // Packages
            filters.addOrSet(
                    new FilterGrouping(ODataFilters.Operator.AND)
                            .add(new FilterPair("ItemType", ODataFilters.FilterType.EQ, "Package"))
                            .add(new FilterPair("HasContract", ODataFilters.FilterType.EQ, true))
            );
        } else
            filters.addOrSet(
                    new FilterPair("ServiceCategoryId", ODataFilters.FilterType.EQ, categoryId)
            );

        final Gym gym = Application.getInstance().getGym();
        final Integer locationId = gym != null ? gym.getLocationId() : null;
        // A missing gym, a null location or location 0 adds no location filter.
        if (locationId != null && locationId != 0) {
            filters.addOrSet(
                    new FilterPair(
                            "UsedAtLocationId",
                            ODataFilters.FilterType.EQ,
                            locationId
                    )
            );
        }

        // Read before the asynchronous subscriber lookup, so the request uses the user selected
        // when this method was called.
        String identityUserId = relatedUserIdLazy.getValue().getSelectedIdentityUserIdValue();

        KoinJavaComponent.<GetSelectedLocationSubscriberId>inject(GetSelectedLocationSubscriberId.class).getValue().forJava(
                siteId -> fetchCatalogFeed(
                        category,
                        identityUserId,
                        filters,
                        siteId
                ),
                this::notifyFilterError
        );
    }

    /**
     * Returns Unit so it can serve as the success callback of forJava; the site id arrives as a
     * Long and is narrowed to int.
     */
    private Unit fetchCatalogFeed(
            ServiceCategory category,
            String identityUserId,
            ODataFilters filters,
            Long siteId
    ) {
        final var response = (Response.Listener<CatalogFeedResponse>) catalogFeed -> applyCatalogFeed(category, catalogFeed);
        final Response.ErrorListener errorListener = this::notifyCatalogError;

        // Continue the cached feed while it has not expired, otherwise start a new query
        if (this.catalogFeed != null && feedExpiration != null && feedExpiration.after(Calendar.getInstance())) {
            // Continuation sends only the stored feed id and an offset 50 past the stored page's
            // skip, with page size 50; the filters are not sent. For example, a stored page with
            // skip 50 requests items from offset 100.
            SalesApi.queryCatalog(
                    siteId.intValue(),
                    identityUserId,
                    this.catalogFeedId,
                    this.catalogFeed.getSkip() + 50,
                    50,
                    response,
                    errorListener
            );
        } else {
            // A fresh query sends the filters with offset 0 and page size 50. Its response
            // supplies the feed id and expiry that later pages use.
            SalesApi.queryCatalogFeed(
                    siteId.intValue(),
                    identityUserId,
                    filters,
                    null,
                    0,
                    50,
                    response,
                    errorListener
            );
        }

        return Unit.INSTANCE;
    }

    /**
     * The page always replaces catalogFeed, and that page's skip drives the next offset. The
     * previous expiry and feed id are kept when the response omits them, so paging stays on the
     * known feed.
     */
    private void applyCatalogFeed(ServiceCategory category, CatalogFeedResponse catalogFeed) {
        this.catalogFeed = catalogFeed;
        if (catalogFeed.getExpirationDate() != null) {
            this.feedExpiration = catalogFeed.getExpirationDate();
        }

        if (catalogFeed.getCatalogFeedId() != null) {
            this.catalogFeedId = catalogFeed.getCatalogFeedId();
        }

        var list = CartItemUtil.getListFromCatalogFeedResponse(catalogFeed);

        publishCatalogItems(
                list,
                category,
                false
        );
    }

    private Unit notifyFilterError(Exception e) {
        if (getCatalogListener() != null)
            getCatalogListener().onCatalogError(e);

        return Unit.INSTANCE;
    }

    private void notifyCatalogError(VolleyError error) {
        if (getCatalogListener() != null)
            getCatalogListener().onCatalogError(error);
    }

    /**
     * Sorts the page in place, appends the kept entries to catalogItems, and reports the whole
     * accumulated list rather than just this page.
     */
    private void publishCatalogItems(
            List<CatalogItemOrPackageContainer> list,
            ServiceCategory category,
            boolean enrollmentItems
    ) {

        final GymSettings gymSettings = Application.getInstance().getCredentialsManager().getGymSettings();

        // Gym settings choose the secondary order; without settings, price ascending is used.
        final CatalogFeedItemPackageSortOrder sortOrder1 =
                gymSettings == null ?
                        CatalogFeedItemPackageSortOrder.PRICE_ASC :
                        GymSettingsMappingKt.toCatalogSortOrder(gymSettings);

        final CatalogFeedItemPackageSortOrder sortOrder =
                CatalogFeedItemPackageSortOrder.DEALS_FIRST;

        // DEALS_FIRST builds the comparator, taking the secondary order's comparator as its
        // argument.
        Collections.sort(list, sortOrder.getComparator(sortOrder1.getComparator()));

        // Packages are only listed when they are contracts and the items are not enrollments
        for (CatalogItemOrPackageContainer container : list) {
            // Plain catalog items are always kept. A package is kept only when it is a contract
            // and enrollmentItems is false, so enrollment results never list packages.
            if (container.getPackage() == null) {
                catalogItems.add(container);
            } else if (!enrollmentItems && container.getPackage().isContract()) {
                catalogItems.add(container);
            }
        }

        if (getCatalogListener() != null)
            getCatalogListener().onCatalogLoaded(category, catalogItems);
    }

    private void notifyAppointmentError(VolleyError error) {
        if (getCatalogListener() != null)
            getCatalogListener().onCatalogError(error);
    }

    /**
     * The start date and the session type are read without null checks, while the end, staff and
     * location are set only when present. Dates are sent as ISO local date-times, with no zone or
     * offset, and the staff id is narrowed to int.
     */
    private AppointmentSearchDefinition buildAppointmentSearch(Appointment appointment) {
        var definition = new AppointmentSearchDefinition();

        definition.setStart(appointment.getLocalStartDateTime().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        if (appointment.getLocalEndDateTime() != null)
            definition.setEnd(appointment.getLocalEndDateTime().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        if (appointment.getStaff() != null)
            definition.setStaffId(appointment.getStaff().getId().intValue());
        if (appointment.getLocation() != null)
            definition.setLocationId(appointment.getLocation().getId());
        definition.setSessionTypeId(appointment.getSessionType().getId());

        return definition;
    }

    /**
     * Replaces the cart's contents: the current cart is abandoned first, and the given item, price
     * and package are added only after the abandon succeeds. Any of item, itemPriceId and pkg may
     * be null to skip that addition. The requests that are added share one VolleyRequestBatch
     * built with batchLoader. If the abandon fails, nothing is added and the cart listener gets
     * onCartError.
     */
    public void addCatalogItemToCart(
            CatalogItem item,
            Long itemPriceId,
            CatalogPackage pkg,
            ClassSchedule enrollmentSchedule,
            VolleyRequestBatch.BatchCallback batchLoader
    ) {
        // Integer.parseInt throws NumberFormatException on a non-numeric site id, unlike the
        // parseIntOrZero used by the catalog searches.
        int siteId = Integer.parseInt(Application.getInstance().getCredentialsManager().getSite().getSiteId());
        String identityUserId = relatedUserIdLazy.getValue().getSelectedIdentityUserIdValue();

        SalesApi.abandonCart(
                siteId,
                new CartAbandonReason(),
                message -> addCartItems(
                        batchLoader,
                        item,
                        enrollmentSchedule,
                        siteId,
                        identityUserId,
                        itemPriceId,
                        pkg,
                        message
                ),
                this::notifyAddError,
                identityUserId
        );
    }

    private void addCartItems(VolleyRequestBatch.BatchCallback batchLoader, CatalogItem item, ClassSchedule enrollmentSchedule, int siteId, String identityUserId, Long itemPriceId, CatalogPackage pkg, HttpResponseMessage message) {
        final var batch = new VolleyRequestBatch(batchLoader);
        if (item != null) {
            // With both an enrollment schedule and a loader, the item's request joins the batch
            // only after the schedules arrive, so it is added later than the price and package
            // requests below. A schedule failure is wrapped in a VolleyError for the cart
            // listener.
            if (enrollmentLoader != null && enrollmentSchedule != null) {
                enrollmentLoader.fetchEnrollmentSchedule(
                        enrollmentSchedule,
                        schedule -> addScheduledItems(item, batch, siteId, identityUserId, schedule),
                        error -> {
                            notifyAddError(new VolleyError(error));
                            return Unit.INSTANCE;
                        }
                );
            } else {
                batch.add(
                        SalesApi.addCatalogItemToCart(
                                siteId,
                                identityUserId,
                                item,
                                batch.getSuccessListener(),
                                batch.getErrorListener()
                        )
                );
            }
        }

        // itemPriceId is narrowed to int for the request.
        if (itemPriceId != null)
            batch.add(
                    SalesApi.fetchCartItem(
                            siteId,
                            identityUserId,
                            itemPriceId.intValue(),
                            batch.getSuccessListener(),
                            batch.getErrorListener()
                    )
            );

        if (pkg != null) {
            final var request = new AddPackageToCartRequest();
            request.setCatalogPackage(pkg);

            batch.add(
                    SalesApi.addPackageToCart(
                            siteId,
                            identityUserId,
                            request,
                            batch.getSuccessListener(),
                            batch.getErrorListener()
                    )
            );
        }
    }

    /**
     * Asks for the item with a quantity equal to the number of items needed to cover all scheduled
     * sessions. The item id is parsed with Integer.parseInt, so a non-numeric id throws.
     */
    private Unit addScheduledItems(
            CatalogItem item,
            VolleyRequestBatch batch,
            int siteId,
            String identityUserId,
            List<EnrollmentSchedule> schedule) {

        int totalEnrollments = schedule.size();
        int currentQuantity = item.getSessionCount();
        int total = computePageCount(totalEnrollments, currentQuantity);

        batch.add(
                SalesApi.fetchCartItemWithQuantity(
                        siteId,
                        identityUserId,
                        Integer.parseInt(item.getId()),
                        total,
                        batch.getSuccessListener(),
                        batch.getErrorListener()
                )
        );
        return Unit.INSTANCE;
    }

    /**
     * Rounds up the division of schedules by sessions per item: for example, 10 schedules with 4
     * sessions each gives 2.5, which becomes 3. The division is done in double, so a session count
     * of 0 with a positive schedule count yields infinity, which the int cast turns into
     * Integer.MAX_VALUE, while 0/0 gives NaN, which becomes 0.
     */
    private int computePageCount(int enrollmentScheduleCount, int sessionCount) {
        return (int) Math.ceil((double)enrollmentScheduleCount / sessionCount);
    }

    private static Unit ignoreError(String s) {
        return Unit.INSTANCE;
    }

    /**
     * Drops every listener, so responses arriving after the screen stops are not reported to it.
     */
    @Override
    public void onStop() {
        super.onStop();
        setCatalogListener(null);
        setCheckoutListener(null);
        setPackageListListener(null);
        setPaymentListener(null);
        setPaymentConfigListener(null);
        setCartListener(null);
    }

    /**
     * Loads a cart discount by item id. Success only signals onCartChanged, and failure uses
     * onCartUpdateError, the one path that reports through that callback.
     */
    public void loadItemById(String itemId) {
        SalesApi.fetchCartDiscount(Integer.parseInt(Application.getInstance().getCredentialsManager().getSite().getSiteId()),
                relatedUserIdLazy.getValue().getSelectedIdentityUserIdValue(),
                itemId,
                this::notifyDiscountApplied,
                this::notifyLoadError
        );
    }

    private void notifyDiscountApplied(CartDiscountItem item) {
        if (cartListener != null)
            cartListener.onCartChanged();
    }

    private void notifyLoadError(VolleyError error) {
        if (cartListener != null)
            cartListener.onCartUpdateError(error);
    }

    /**
     * Resolves the location's subscriber id first and uses it as the site id for checkout. A
     * failure of that lookup is logged and reported as a checkout error.
     */
    public void submitCheckout(String paymentMethodId) {
        String identityUserId = relatedUserIdLazy.getValue().getSelectedIdentityUserIdValue();
        KoinJavaComponent.<GetSelectedLocationSubscriberId>inject(GetSelectedLocationSubscriberId.class).getValue().forJava(
                siteId -> submitConsumerCheckout(identityUserId, paymentMethodId, siteId),
                this::notifyCheckoutException);
    }

    private Unit notifyCheckoutException(Exception error) {
        Logger.error(error);
        if (checkoutListener != null)
            checkoutListener.onCheckoutError(error);
        return Unit.INSTANCE;
    }

    private Unit submitConsumerCheckout(String identityUserId, String paymentMethodId, Long siteId) {
        // The subscriber id is used both as the request's site and, as text, inside the checkout
        // body.
        SalesApi.checkout(
                siteId.intValue(),
                identityUserId,
                new ConsumerCheckoutRequest(
                        null,
                        true,
                        paymentMethodId,
                        siteId.toString()
                ),
                this::onCheckoutResponse,
                this::notifyCheckoutFailure
        );

        return Unit.INSTANCE;
    }

    /**
     * A successful checkout response does not settle the outcome. After 500 ms the cart is fetched
     * again, and handleCartState decides; the Handler posts to the looper of the thread running
     * this callback.
     */
    private void onCheckoutResponse(HttpResponseMessage response) {
        cartLocked = false;
        new Handler().postDelayed(
                this::retryCheckoutCart, 500
        );
    }

    private void retryCheckoutCart() {
        fetchCartState();
    }

    private void notifyCheckoutFailure(VolleyError error) {
        if (checkoutListener != null)
            checkoutListener.onCheckoutError(error);
    }

    /**
     * No success or error listener is passed, so the outcome of the abandon is not reported.
     */
    public void abandonCart() {
        int siteId = Integer.parseInt(Application.getInstance().getCredentialsManager().getSite().getSiteId());
        String identityUserId = relatedUserIdLazy.getValue().getSelectedIdentityUserIdValue();
        SalesApi.abandonCart(siteId, new CartAbandonReason(), null, null, identityUserId);
    }

    /**
     * The identity user id given here is passed on to onPaymentMethodSelected as its clientId.
     */
    public void loadPaymentMethod(String identityUserId) {
        SalesApi.fetchPaymentMethod(
                identityUserId,
                Integer.parseInt(Application.getInstance().getCredentialsManager().getSite().getSiteId()),
                paymentMethod -> notifyPaymentMethodSelected(identityUserId, paymentMethod),
                this::notifyPaymentError
        );
    }

    private void notifyPaymentMethodSelected(String identityUserId, PaymentMethod paymentMethod) {
        if (paymentListener != null)
            paymentListener.onPaymentMethodSelected(paymentMethod, identityUserId);
    }

    private void notifyPaymentError(VolleyError error) {
        if (paymentListener != null)
            paymentListener.onPaymentError(error);
    }

    public void loadCart() {
        int siteId = Integer.parseInt(Application.getInstance().getCredentialsManager().getSite().getSiteId());
        String identityUserId = relatedUserIdLazy.getValue().getSelectedIdentityUserIdValue();
        SalesApi.fetchCart(siteId, this::notifyCartLoaded, this::notifyCartError, identityUserId);
    }

    private void notifyCartLoaded(Cart cart) {
        if (cartListener != null)
            cartListener.onCartLoaded(cart);
    }

    private void notifyCartError(VolleyError error) {
        if (cartListener != null)
            cartListener.onCartError(error);
    }

    /**
     * Unlike most cart calls, this sends the given clientId and no selected identity user id.
     * Success signals onCartChanged.
     */
    public void addPackageToCart(CartPackage cartPackage, String clientId) {
        int siteId = Integer.parseInt(Application.getInstance().getCredentialsManager().getSite().getSiteId());

        SalesApi.updateCartPackage(
                siteId,
                cartPackage,
                clientId,
                this::notifyPackageAdded,
                this::notifyPackageError
        );
    }

    private void notifyPackageAdded(CartPackage cartPackage) {
        if (cartListener != null)
            cartListener.onCartChanged();
    }

    private void notifyPackageError(VolleyError error) {
        if (cartListener != null)
            cartListener.onCartError(error);
    }

    private void notifyAddError(VolleyError error) {
        if (cartListener != null)
            cartListener.onCartError(error);
    }

    /**
     * A null discount sends no request and still signals onCartChanged, so the caller refreshes
     * either way.
     */
    public void removeDiscount(CartDiscountItem discountItem) {
        if (discountItem != null) {
            int siteId = Integer.parseInt(Application.getInstance().getCredentialsManager().getSite().getSiteId());
            String identityUserId = relatedUserIdLazy.getValue().getSelectedIdentityUserIdValue();

            SalesApi.removeItem(
                    siteId,
                    identityUserId,
                    discountItem.getId(),
                    this::notifyDiscountRemoved,
                    this::notifyDiscountError
            );
        }
        else if (cartListener != null)
            cartListener.onCartChanged();
    }

    private void notifyDiscountRemoved(Void notUsed) {
        if (cartListener != null)
            cartListener.onCartChanged();
    }

    private void notifyDiscountError(VolleyError error) {
        if (cartListener != null)
            cartListener.onCartError(error);
    }

    /**
     * When the cart holds a contract package, that package is added through addCartPackage first,
     * and the payments are then submitted with ClientSettingCallback. Otherwise the payments go
     * straight out with ClientFlagCallback. A failure to add the package stops the flow and
     * reaches onCartError.
     */
    public void checkoutWithPayments(Cart cart, Map<PaymentMethod, BigDecimal> paymentMethodMap) {
        int siteId = Integer.parseInt(Application.getInstance().getCredentialsManager().getSite().getSiteId());

        var contractPackage = PaymentUtils.findContractPackage(cart);
        if (contractPackage != null) {
            SalesApi.addCartPackage(
                    siteId,
                    contractPackage,
                    cartPackage -> addCartPackages(
                            cart,
                            paymentMethodMap,
                            siteId,
                            cartPackage
                    ),
                    this::notifyAddPackageError
            );
        } else {
            PaymentUtils.submitCartPayments(
                    cart,
                    paymentMethodMap,
                    siteId,
                    new ClientFlagCallback(this)
            );
        }
    }

    private void notifyAddPackageError(VolleyError error) {
        if (cartListener != null)
            cartListener.onCartError(error);
    }

    private void addCartPackages(Cart cart, Map<PaymentMethod, BigDecimal> paymentMethodMap, int siteId, CartPackage cartPackage) {
        PaymentUtils.submitCartPayments(
                cart,
                paymentMethodMap,
                siteId,
                new ClientSettingCallback(this)
        );
    }

    /**
     * Static entry points that let code holding a presenter trigger onCartChanged. The Boolean
     * result is not inspected.
     */
    public static void notifyCartChanged(CheckoutPresenter presenter, Boolean result) {
        presenter.onCartChangedResult(result);
    }

    public static void notifyCartUpdated(CheckoutPresenter presenter, Boolean result) {
        presenter.onCartUpdatedResult(result);
    }

    private void onCartChangedResult(Boolean result) {
        if (cartListener != null)
            cartListener.onCartChanged();
    }

    private void onCartUpdatedResult(Boolean result) {
        if (cartListener != null)
            cartListener.onCartChanged();
    }

    public void setPaymentConfigListener(PaymentConfigListener listener) {
        this.paymentConfigListener = listener;
    }

    public void setPaymentListener(PaymentListener listener) {
        this.paymentListener = listener;
    }

    /**
     * Chains two requests: the payment configuration, then the billing info items whose ids are
     * assigned into it. onPaymentConfigLoaded fires only after both succeed, and a failure in
     * either reaches onPaymentConfigError.
     */
    public void loadPaymentConfiguration() {
        PaymentUtils.fetchPaymentConfiguration(
                Integer.parseInt(
                        Application.getInstance().getCredentialsManager().getSite().getSiteId()),
                this::requestBillingItems,
                this::notifyPaymentConfigError
        );
    }

    private void requestBillingItems(PaymentConfiguration config) {
        ApiClient.getInstance().getReferralManager().fetchBillingInfoItems(
                items -> handleBillingItems(config, items),
                this::notifyBillingError
        );
    }

    private void notifyBillingError(VolleyError error) {
        if (paymentConfigListener != null)
            paymentConfigListener.onPaymentConfigError(error);
    }

    private void handleBillingItems(PaymentConfiguration config, BillingInfoItem[] infoItems) {
        config.assignBillingInfoItemIds(infoItems);

        if (paymentConfigListener != null)
            paymentConfigListener.onPaymentConfigLoaded(config);
    }

    private void notifyPaymentConfigError(VolleyError error) {
        if (paymentConfigListener != null)
            paymentConfigListener.onPaymentConfigError(error);
    }

    public void setCartListener(CartListener listener) {
        cartListener = listener;
    }

    public void setCheckoutListener(CheckoutListener listener) {
        checkoutListener = listener;
    }

    public void setPackageListListener(PackageListListener listener) {
        packageListListener = listener;
    }

    private void reportPackageListError(VolleyError error) {
        if (packageListListener != null)
            packageListListener.onPackageListError(error);
    }

    /**
     * Loads the country list from DataCache and reports it to the package-list listener, with the
     * index from findStudioCountryIndex as the default selection.
     */
    public void fetchClients() {
        DataCache.getInstance().getCountries(
                this::notifyWorldRegions,
                this::reportPackageListError
        );
    }

    private void notifyWorldRegions(List<WorldRegionCountry> countryList) {
        if (packageListListener != null) {
            int defaultSelection = DataCache.findStudioCountryIndex(countryList);
            packageListListener.onPackageListLoaded(countryList, defaultSelection);
        }
    }

    /**
     * Polls the cart and lets handleCartState act on its state. Both the post-checkout delay and
     * the Locked or OrderCreated retry come back here, and cartLocked makes it return early.
     */
    public void fetchCartState() {
        if (cartLocked)
            return;

        final int siteId = Integer.parseInt(Application.getInstance().getCredentialsManager().getSite().getSiteId());
        var identityUserId = relatedUserIdLazy.getValue().getSelectedIdentityUserIdValue();
        SalesApi.fetchCart(siteId,
                CheckoutPresenter.this::handleCartState,
                CheckoutPresenter.this::notifyCheckoutError,
                identityUserId
        );
    }

    private void notifyCheckoutError(VolleyError error) {
        if (checkoutListener != null)
            checkoutListener.onCheckoutError(error);
    }

    /**
     * Maps the cart state to a checkout outcome. Finalized, Created and Creating complete the
     * checkout, and PaymentAuthenticationRequired sends a failure's redirect URL.
     * PaymentAuthenticationFailed is reported as such, while Locked and OrderCreated poll again
     * after 500 ms for as long as the server keeps reporting them. Any other state, a null state
     * or a null cart becomes a VolleyError for onCheckoutError.
     */
    private void handleCartState(Cart cart) {
        if (cart != null) {
            final CartState cartState = cart.getState();
            if (cartState != null) {
                // Logs both the state name and its ordinal.
                Logger.debug("State of cart: %s (%d)",
                        cartState.name(),
                        cart.getState().ordinal()
                );
                switch (cartState) {
                    default:
                        if (checkoutListener != null)
                            checkoutListener.onCheckoutError(new VolleyError("Cart state: " + cart.getState().toString()));
                        break;

                    case Finalized:
                    case Created:
                    case Creating:
                        completeCheckout();
                        break;

                    case PaymentAuthenticationRequired:
                        // The break inside the loop leaves it at the first failure that carries a
                        // redirect URL, so at most one onAuthenticationRequired is sent. Failures
                        // without a URL are skipped, and with no listener the loop sends nothing.
                        for (final var failure : cart.getPaymentProcessingFailures().values()) {
                            if (checkoutListener != null)
                                if (failure.getAuthenticationRedirectUrl() != null) {
                                    checkoutListener.onAuthenticationRequired(
                                            failure.getAuthenticationRedirectUrl()
                                    );
                                    break;
                                }
                        }
                        break;

                    case PaymentAuthenticationFailed:
                        if (checkoutListener != null)
                            checkoutListener.onAuthenticationFailed();
                        break;
                    case Locked:
                    case OrderCreated:
                        new Handler().postDelayed(
                                this::retryCartLoad, 500
                        );
                        break;
                }
            } else if (checkoutListener != null)
                checkoutListener.onCheckoutError(new VolleyError("Cart State is [null]"));
        } else if (checkoutListener != null)
            checkoutListener.onCheckoutError(new VolleyError("Null cart returned"));
    }

    // Makes sure the client's unique id is known before reporting the completed checkout
    private void completeCheckout() {
        final CredentialsManager credentials = Application.getInstance().getCredentialsManager();
        // A lookup still running from an earlier completion is cancelled, so only the newest one
        // reports.
        if (pendingClientRequest != null)
            pendingClientRequest.cancel();

        // When the id is already stored, completion is reported at once.
        if (credentials.getClientUniqueId() == null) {
            pendingClientRequest = new GetClientsRequest(
                    this::onClientLookupError,
                    response -> onClientLoaded(credentials, response),
                    false
            );
            pendingClientRequest.execute();
        } else if (checkoutListener != null)
            checkoutListener.onCheckoutComplete();
    }

    /**
     * A failed lookup still reports the checkout as complete, because the cart state already led
     * here; the id simply stays unknown.
     */
    private void onClientLookupError(VolleyError error) {
        pendingClientRequest = null;
        if (checkoutListener != null)
            checkoutListener.onCheckoutComplete();
    }

    private void onClientLoaded(CredentialsManager credentials, GetClientsResponse response) {
        pendingClientRequest = null;
        // Stores the looked-up unique id so that later completions skip the lookup.
        credentials.setClientUniqueId(Long.valueOf(response.getClient().getUniqueId().getValue()));
        if (checkoutListener != null)
            checkoutListener.onCheckoutComplete();
    }

    private void retryCartLoad() {
        fetchCartState();
    }

    /**
     * Receives the country list and the default index from fetchClients.
     */
    public interface PackageListListener {
        void onPackageListLoaded(List<WorldRegionCountry> countryList, int defaultSelection);
        void onPackageListError(Exception error);
    }

    /**
     * Error callback shared with CatalogListener, so catalog searches and the subscriber lookup
     * report failures through one method.
     */
    public interface ErrorListener {
        void onCatalogError(Exception error);
    }

    public interface CatalogListener extends ErrorListener {
        void onCatalogLoaded(ServiceCategory category, List<CatalogItemOrPackageContainer> catalogItems);
    }

    public interface PaymentConfigListener {
        void onPaymentConfigLoaded(PaymentConfiguration configuration);
        void onPaymentConfigError(Exception error);
    }

    /**
     * Outcomes of the checkout flow: errors from checkout, polling or state handling; the
     * authentication redirect and its failure; and completion after the client id lookup.
     */
    public interface CheckoutListener {
        void onCheckoutError(Exception error);
        void onAuthenticationFailed();
        void onCheckoutComplete();
        void onAuthenticationRequired(String redirectUrl);
    }

    /**
     * Cart events. onCartChanged is signalled after discounts, packages and payments change the
     * cart, and onCartUpdateError only for loadItemById failures.
     */
    public interface CartListener {
        void onCartLoaded(Cart cart);
        void onCartError(Exception error);
        void onCartUpdateError(Exception error);
        void onCartChanged();
    }

    public interface PaymentListener {
        void onPaymentError(Exception error);
        void onPaymentMethodSelected(PaymentMethod selectedPaymentMethod, String clientId);
    }

    /**
     * Fetches the enrollment's schedules and, when any exist, starts addClassToCart with their
     * count as the quantity. Errors are ignored, and nothing happens without an enrollmentLoader.
     */
    public void loadEnrollmentSchedules(ClassSchedule enrollmentSchedule) {
        if(enrollmentLoader != null) {
            enrollmentLoader.fetchEnrollmentSchedule(
                    enrollmentSchedule,
                    this::onEnrollmentSchedules,
                    CheckoutPresenter::ignoreString
            );
        }
    }

    private static Unit ignoreString(String ignored) {
        return Unit.INSTANCE;
    }

    private Unit onEnrollmentSchedules(List<EnrollmentSchedule> enrollmentSchedules) {
        if(!enrollmentSchedules.isEmpty()) {
            final var clazz = new Enrollment();
            // The first schedule's class instance id becomes the enrollment id, parsed with
            // parseIntOrZero. The search still runs only while catalogItems is empty.
            clazz.setId(StringUtils.parseIntOrZero(enrollmentSchedules.get(0).getClassInstanceId()));
            addClassToCart(clazz, enrollmentSchedules.size());
        }
        return Unit.INSTANCE;
    }

    /**
     * Always requests the first 50 items of the referenced feed for the currently selected
     * identity user.
     */
    private static Request2<CatalogFeedResponse> fetchFeedPage(
            Cancelable cancelable,
            int siteId,
            String catalogFeedId,
            Response.Listener<CatalogFeedResponse> listener,
            Response.ErrorListener errorListener) {
        return SalesApi.queryCatalog(
                siteId,
                relatedUserIdLazy.getValue().getSelectedIdentityUserIdValue(),
                catalogFeedId,
                0,
                50,
                response -> handleFeedResponse(cancelable, listener, response),
                errorListener
        );
    }

    private static void handleFeedResponse(
            Cancelable cancelable,
            Response.Listener<CatalogFeedResponse> listener,
            CatalogFeedResponse response) {
        // While the server still marks the feed as pending, the page is not delivered; instead,
        // retry is called on the Cancelable whose task issued this query.
        if (response.requestPending())
            cancelable.retry();
        else
            listener.onResponse(response);
    }

}
