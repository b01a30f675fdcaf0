/*
 * Shows a contract package before purchase and leads the buyer through its checkout. On a fresh
 * start it binds the package from the intent using catalog pricing, then resets the server cart,
 * fetches the payment configuration and adds the package, binding again with cart pricing once the
 * cart arrives. Picking a new start date writes the dates into both the cart and catalog copies of
 * the contract template and resubmits the cart. Next runs terms (only when configured), then
 * signature, then checkout, and passes checkout's result back to the caller. The cart, catalog
 * package and payment configuration survive recreation, and saving state stops onDestroy from
 * abandoning the cart the new instance keeps using.
 */
package com.weldaza.fma.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldaza.fma.Application;
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity;
import com.weldaza.fma.model.LocationMBOSettings;
import com.weldaza.fma.views.fragments.dialogs.DateDialogFragment;
import com.weldaza.fma.views.listrow.SimplePricingListRowView;
import com.weldaza.fma.views.widgets.MiniContractSummaryView;
import com.weldaza.fma.views.widgets.custom.TotalsRowView;
import com.weldaza.horizonfitnesscenter.R;
import com.mindbodyonline.android.api.sales.model.HttpResponseMessage;
import com.mindbodyonline.android.api.sales.model.payments.PaymentConfiguration;
import com.mindbodyonline.android.api.sales.model.pos.AddPackageToCartRequest;
import com.mindbodyonline.android.api.sales.model.pos.cart.CartAbandonReason;
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItem;
import com.mindbodyonline.android.api.sales.model.pos.catalog.ContractItemMetadataTemplate;
import com.mindbodyonline.android.api.sales.model.pos.catalog.ItemMetadataTemplate;
import com.mindbodyonline.android.api.sales.model.pos.packages.CartPackage;
import com.mindbodyonline.android.api.sales.model.pos.packages.CatalogPackage;
import com.mindbodyonline.android.util.time.FastDateFormat;
import com.mindbodyonline.android.views.fragment.dialog.MaterialDialog;
import com.mindbodyonline.domain.pos.util.CartItemUtil;

import encoding.Base64Codec;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.Lazy;

import app.util.CalendarHelper;
import app.util.DialogFactory;
import app.util.DialogHelper;

import api.ErrorParser;
import api.PaymentUtils;

import org.koin.java.KoinJavaComponent;

import renmelix.interactor.GetSelectedRelatedUserId;

import app.location2.CredentialsManager;

import app.api3.SalesApi;

import metadata.CatalogMetadataUtil;

import serialization.BodySerializer;

public class ContractDetailsActivity extends BmaAppCompatActivity {

    /**
     * In the launch intent this key holds a Base64 serialized CatalogPackage, but in saved state
     * it holds a serialized CartPackage; onCreate reads saved state first, so the two uses do not
     * collide.
     */
    private static final String BUNDLE_KEY_CONTRACT = "BUNDLE_KEY_CONTRACT";
    /**
     * Unlike the two package keys, the payment configuration is stored serialized but not Base64
     * encoded, and it is read back the same way.
     */
    private static final String SAVED_INSTANCE_STATE_PAYMENT_CONFIGURATION = "SAVED_INSTANCE_STATE_PAYMENT_CONFIGURATION";
    private static final String BUNDLE_KEY_ORIGINAL_CATALOGPACKAGE = "BUNDLE_KEY_ORIGINAL_CATALOGPACKAGE";
    /**
     * The tag lets initTotalsDialog find a dialog fragment the FragmentManager restored instead of
     * building a second one.
     */
    private static final String TODAYS_TOTAL_DIALOG_TAG = "TODAYS_TOTAL_DIALOG_TAG";

    private TextView descriptionText;
    private View descriptionLabel;

    private ViewGroup itemsContainer;

    private TextView paymentStartDateText;
    private View changeDateButton;

    /**
     * Stays null until the server returns a cart; onNextClicked ignores taps while it is null.
     */
    private CartPackage cartPackage;
    private CatalogPackage catalogPackage;
    /**
     * Null until fetched; bindContract passes it to the summary and totals views whether or not it
     * has arrived yet.
     */
    private PaymentConfiguration paymentConfiguration;

    private View nextButton;

    private TotalsRowView totalsRow;
    private DialogHelper dialogHelper;
    private MaterialDialog todaysTotalDialog;
    private MiniContractSummaryView miniSummary;

    /**
     * Set true in onCreate and false in onSaveInstanceState; onDestroy abandons the server cart
     * only while it is true.
     */
    private boolean cartAbandonable;

    /**
     * Resolved through Koin when getValue is first called; supplies the user id for every cart
     * call.
     */
    private final Lazy<GetSelectedRelatedUserId> sessionLazy = KoinJavaComponent.inject(GetSelectedRelatedUserId.class);

    /**
     * Runs abandon, fetch configuration and add package as a chain of callbacks; the loading
     * dialog shown here is dismissed by onCartCreated or by errorListener if any step fails.
     */
    private void initializeCart(CatalogPackage catalogPackage) {
        getDialogHelper().showLoadingDialog();
        final int siteId = Application.getInstance().getSessionManager().getSelectedSiteId();
        AddPackageToCartRequest request = new AddPackageToCartRequest();
        request.setCatalogPackage(catalogPackage);

        // Reset the cart first, then load the payment configuration and add this package.
        CartAbandonReason reason = new CartAbandonReason().setAsReset("Contract details initialization");
        String userId = sessionLazy.getValue().getSelectedIdentityUserIdValue();
        // A failure at any step goes to errorListener, which ends the chain with no cart.
        SalesApi.abandonCart(siteId, reason, msg -> loadPaymentConfiguration(siteId, userId, request, msg), errorListener, userId);
    }

    /**
     * Adds a row for a CatalogItem of the Package.
     */
    private void addItemRow(ViewGroup parent, CatalogItem item) {
        // add a Divider between rows
        if (parent.getChildCount() != 0) {
            // The divider goes in only when a row already exists, so three items give five
            // children: row, divider, row, divider, row.
            parent.addView(DialogFactory.createDivider(this));
        }

        SimplePricingListRowView row = new SimplePricingListRowView(parent.getContext());

        ItemMetadataTemplate contractItem = CatalogMetadataUtil.findMetadataTemplate(item, "ContractItem");
        String subtext;
        // Items without ContractItem metadata, or with no IsAutoPayItem value, count as one-time.
        String autoPayItem = contractItem == null ? null : CatalogMetadataUtil.getMetadataValue(contractItem, "IsAutoPayItem");
        // The match ignores case, so "true" and "TRUE" also give the recurring subtext; any other
        // value gives the one-time subtext.
        if (autoPayItem != null && "True".equalsIgnoreCase(autoPayItem)) {
            subtext = getString(R.string.recurring_subtext);
        } else {
            subtext = getString(R.string.onetime_subtext);
        }

        // The price argument is null, so each row shows only the item name and whether it recurs.
        row.setPricingData(item.getName(), null, subtext);
        parent.addView(row);
    }

    private void onConfigurationLoaded(int siteId, String userId, AddPackageToCartRequest request, PaymentConfiguration paymentConfiguration) {
        // Stored before the package is added so the bindContract call in onCartCreated already
        // sees the configuration.
        this.paymentConfiguration = paymentConfiguration;
        SalesApi.addPackageToCart(siteId, userId, request, this::onCartCreated, this::onCartError);
    }

    private void onCartCreated(CartPackage cart) {
        // Binds the new cart together with the catalog package the activity already holds, not the
        // copy inside the cart.
        bindContract(cart, catalogPackage);
        getDialogHelper().dismissProgressDialog();
    }

    private void onCartError(VolleyError error) {
        // Without a cart there is nothing to check out, so Next is hidden before the shared
        // handler dismisses the loading dialog and shows the error.
        nextButton.setVisibility(View.GONE);
        errorListener.onErrorResponse(error);
    }

    private void onCheckoutResult(ActivityResult result) {
        int code = result.getResultCode();
        Intent data = result.getData();
        // Forwards checkout's result code and data unchanged to whoever started this screen, then
        // closes it.
        setResult(code, data);
        finish();
    }

    private void onSignatureResult(ActivityResult result) {
        // If they didn't bail...
        if (result.getResultCode() != RESULT_CANCELED) {
            checkoutLauncher.launch(POSCheckoutActivity.createContractIntent(this, cartPackage));
        }
    }

    private void onTermsResult(ActivityResult result) {
        // If they didn't bail...
        if (result.getResultCode() != RESULT_CANCELED) {
            signatureLauncher.launch(ContractSignatureActivity.createIntent(this, cartPackage));
        }
    }

    private void onCartUpdated(CartPackage cart) {
        bindContract(cart, catalogPackage);
        dialogHelper.dismissProgressDialog();
    }

    private void onStartDateSelected(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Get the proration date
        Calendar calendar = Calendar.getInstance();
        // Clearing the time first means the chosen date carries midnight, so the equality test
        // with the adjusted start date below compares whole days.
        CalendarHelper.setToStartOfDay(calendar);
        // monthOfYear is zero-based, as Calendar expects.
        calendar.set(year, monthOfYear, dayOfMonth);
        Date proratedDate = ((Calendar) calendar.clone()).getTime();

        // Get the adjusted effective start date based on this proration date
        Date contractStartDate = CatalogMetadataUtil.getAdjustedStartDate(cartPackage.getCatalogPackage().getContractTemplate(), proratedDate);
        // When the template accepts the picked day as a start, no proration is needed and the
        // prorate date is cleared; when it shifts the picked day to another date, both dates are
        // kept, the picked one as the prorate date.
        if (contractStartDate.equals(proratedDate)) {
            proratedDate = null;
        }

        // Save the proration date and contract start dates on both the cart and the catalog package.
        cartPackage.getCatalogPackage().getContractTemplate().setProrateDate(proratedDate);
        cartPackage.getCatalogPackage().getContractTemplate().setStartDate(contractStartDate);
        // The catalog copy is updated too, because bindContract reads the template from
        // catalogPackage and saved state serializes it.
        catalogPackage.getContractTemplate().setProrateDate(proratedDate);
        catalogPackage.getContractTemplate().setStartDate(contractStartDate);

        // Start the call
        final int siteId = Application.getInstance().getSessionManager().getSelectedSiteId();
        dialogHelper.showLoadingDialog();
        // Sends the updated cart; the reply is bound by onCartUpdated, and a failure leaves the
        // local dates changed but unconfirmed.
        SalesApi.addCartPackage(siteId, cartPackage, this::onCartUpdated, errorListener);
    }

    private void onChangeDateClicked(View v) {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the prorate date, else the start date, else today.
        Date proratedDate = cartPackage.getCatalogPackage().getContractTemplate().getProrateDate();
        if (proratedDate == null) {
            proratedDate = cartPackage.getCatalogPackage().getContractTemplate().getStartDate();
        }
        if (proratedDate != null) {
            calendar.setTime(proratedDate);
        }

        // The flags ask for day, month and year fields, and the picked date is handled by
        // onStartDateSelected.
        getDialogHelper().showDatePickerWithRange(R.string.contract_select_start_date, 0, 1, calendar,
                DateDialogFragment.FLAG_DAY | DateDialogFragment.FLAG_MONTH | DateDialogFragment.FLAG_YEAR,
                this::onStartDateSelected);
    }

    private void onNextClicked(View v) {
        if (cartPackage == null) {
            return;
        }

        // Contracts without configured text skip the terms screen and go straight to signature.
        if (cartPackage.getCatalogPackage().getContractTemplate().isContractTextConfigured()) {
            termsLauncher.launch(ContractTermsConditionsActivity.createIntent(this, cartPackage));
        } else {
            signatureLauncher.launch(ContractSignatureActivity.createIntent(this, cartPackage));
        }
    }

    private void initTotalsDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the earlier dialog comes back from the FragmentManager; a new one is
        // built only when none is found.
        todaysTotalDialog = (MaterialDialog) fm.findFragmentByTag(TODAYS_TOTAL_DIALOG_TAG);
        if (todaysTotalDialog == null) {
            todaysTotalDialog = new MaterialDialog<>()
                    .setDialogTag(TODAYS_TOTAL_DIALOG_TAG)
                    .setMessage(R.string.total_dialog_message)
                    .setPositiveButton(android.R.string.ok);
        }
    }

    public static Intent createIntent(Context context, CatalogPackage contract) {
        Intent intent = new Intent(context, ContractDetailsActivity.class);
        // The package is serialized and then Base64 encoded; onCreate decodes and deserializes in
        // the reverse order.
        intent.putExtra(BUNDLE_KEY_CONTRACT, Base64Codec.encode(BodySerializer.serialize(contract)));
        return intent;
    }

    public DialogHelper getDialogHelper() {
        // Created on first use so the loading dialog can be shown before any other path has made
        // the helper.
        if (dialogHelper == null) {
            dialogHelper = new DialogHelper(this);
        }

        return dialogHelper;
    }

    /**
     * Called with a null cart for the first, catalog-priced display and again with each cart the
     * server returns; every call rebuilds the views from scratch.
     */
    public void bindContract(CartPackage cartPackage, CatalogPackage catalogPackage) {
        this.cartPackage = cartPackage;
        this.catalogPackage = catalogPackage;

        Locale locale = LocationMBOSettings.getLocale(CredentialsManager.getInstance(this).getLocationMBOSettings());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(catalogPackage.getName());
        }

        ContractItemMetadataTemplate contractTemplate = catalogPackage.getContractTemplate();
        if (contractTemplate != null) {
            String description = contractTemplate.getDescription();
            // An empty description falls back to the package name, so the description is hidden
            // only when both are empty.
            if (TextUtils.isEmpty(description)) {
                description = catalogPackage.getName();
            }

            descriptionText.setText(description);
            descriptionLabel.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
            descriptionText.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);

            // The autopay price comes from the cart when there is one, otherwise from the catalog.
            miniSummary.setContractTemplate(contractTemplate, cartPackage == null ? catalogPackage.getPricing().getAutopayPrice() : cartPackage.getPricing().getAutopayPrice(), locale, paymentConfiguration);

            // The shown date prefers the prorate date over the start date; with neither, the text
            // gets an empty date.
            Date proratedDate = contractTemplate.getProrateDate() != null ? contractTemplate.getProrateDate() : contractTemplate.getStartDate();
            String dateText = "";
            if (proratedDate != null) {
                dateText = FastDateFormat.getInstance("MM/dd/yyyy").format(proratedDate);
            }

            paymentStartDateText.setText(getString(R.string.contract_starts, dateText));
            // The template object belongs to catalogPackage, so this flag is carried into saved
            // state and into later binds.
            contractTemplate.setAgreementTermsAccepted(true);
        }

        boolean show = PaymentUtils.canChangeStartDate(catalogPackage.getItems());

        String startType;
        if (cartPackage != null) {
            startType = cartPackage.getCatalogPackage().getContractTemplate().getStartType();
        } else {
            startType = "";
        }

        // The button shows only when the items allow a date change and the start type is not
        // "SpecificDate"; before the cart exists the start type is empty, so the items alone
        // decide.
        changeDateButton.setVisibility((show && !"SpecificDate".equals(startType)) ? View.VISIBLE : View.GONE);

        BigDecimal discountAmount;
        BigDecimal totalAmount;
        BigDecimal taxTotal;
        BigDecimal netTotal;


        // Cart pricing comes from the server; without a cart, totals are derived from the catalog.
        if (cartPackage != null) {
            taxTotal = cartPackage.getPricing().getTax();
            netTotal = cartPackage.getPricing().getPurchasingPrice();
            discountAmount = cartPackage.getPricing().getDiscount();
            totalAmount = cartPackage.getPricing().getAskingPrice();
        } else {
            taxTotal = BigDecimal.ZERO;
            netTotal = catalogPackage.getPricing().getDiscountPrice();
            BigDecimal basePrice = catalogPackage.getPricing().getBasePrice();
            // With base 100 and discount price 80 the discount is 20, the net 80 and the total
            // 100; a discount price of 120 gives -20, which is clamped to 0 below; a null discount
            // price makes the whole base price the discount.
            discountAmount = basePrice != null ? basePrice.subtract(netTotal == null ? BigDecimal.ZERO : netTotal) : BigDecimal.ZERO;
            if (discountAmount.compareTo(BigDecimal.ZERO) <= 0) {
                discountAmount = BigDecimal.ZERO;
            }
            totalAmount = basePrice;
        }

        // Null net or total amounts are shown as zero, and tax is zero whenever there is no cart.
        totalsRow.setTotals(netTotal == null ? BigDecimal.ZERO : netTotal, totalAmount == null ? BigDecimal.ZERO : totalAmount,
                taxTotal, discountAmount, BigDecimal.ZERO, BigDecimal.ZERO, paymentConfiguration);

        boolean hasOneTimeItems = false;
        // The one-time items info is offered only once a cart exists.
        if (cartPackage != null) {
            hasOneTimeItems = CartItemUtil.hasOneTimeItems(catalogPackage);
        }

        totalsRow.setInfoIcon(hasOneTimeItems);
        if (hasOneTimeItems) {
            totalsRow.getTodaysTotalLabel().setOnClickListener(this::onInfoIconClicked);
        }
        // Old rows are cleared so repeated binds don't stack duplicate item lists.
        itemsContainer.removeAllViews();
        LinearLayout itemsList = new LinearLayout(this);
        itemsList.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemsList.setOrientation(LinearLayout.VERTICAL);
        for (CatalogItem item : catalogPackage.getItems()) {
            addItemRow(itemsList, item);
        }

        itemsContainer.addView(itemsList);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every view must be found before bindContract runs at the end of onCreate, since it
        // writes to them.
        setContentView(R.layout.activity_contract_details);
        cartAbandonable = true;

        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        descriptionLabel = findViewById(R.id.contract_details_description_label);
        descriptionText = findViewById(R.id.contract_description);

        paymentStartDateText = findViewById(R.id.contract_details_payment_start_date);

        totalsRow = findViewById(R.id.contract_details_totals_row);
        initTotalsDialog();

        changeDateButton = findViewById(R.id.contract_details_button_change_date);
        changeDateButton.setOnClickListener(this::onChangeDateClicked);

        miniSummary = findViewById(R.id.contract_details_mini_summary);
        itemsContainer = findViewById(R.id.contract_details_items_list);

        nextButton = findViewById(R.id.contract_details_button_next);
        nextButton.setOnClickListener(this::onNextClicked);

        CartPackage cartPackage = null;
        CatalogPackage catalogPackage = null;
        // The restore path uses only saved state and ignores the intent extra.
        if (savedInstanceState != null) {
            cartPackage = BodySerializer.deserialize(
                Base64Codec.decode(savedInstanceState.getString(BUNDLE_KEY_CONTRACT, null)),
                CartPackage.class);
            catalogPackage = BodySerializer.deserialize(
                Base64Codec.decode(savedInstanceState.getString(BUNDLE_KEY_ORIGINAL_CATALOGPACKAGE, null)),
                CatalogPackage.class);
            paymentConfiguration = BodySerializer.deserialize(savedInstanceState.getString(
                SAVED_INSTANCE_STATE_PAYMENT_CONFIGURATION, null), PaymentConfiguration.class);
        } else if (getIntent().hasExtra(BUNDLE_KEY_CONTRACT)) {
            catalogPackage = BodySerializer.deserialize(
                Base64Codec.decode(getIntent().getStringExtra(BUNDLE_KEY_CONTRACT)),
                CatalogPackage.class);
        }

        // Three cases: no cart but a catalog package with a contract template binds catalog
        // pricing and builds a new cart; both restored binds them with no server call; anything
        // else, such as a package without a contract template, is rejected.
        if (cartPackage == null && catalogPackage !=null && catalogPackage.getContractTemplate() != null) {
            bindContract(null, catalogPackage);
            initializeCart(catalogPackage);
        } else if (cartPackage != null && catalogPackage != null) {
            bindContract(cartPackage, catalogPackage);
        } else {
            throw new IllegalArgumentException("You must pass a valid contract to the intent");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Abandon the cart unless the instance state has been saved.
        if (cartAbandonable) {
            // The cart is abandoned with a default reason and no callbacks, so its outcome is not
            // reported.
            String siteId = String.valueOf(Application.getInstance().getSessionManager().getSelectedLocation().getSiteId());
            if (siteId != null) {
                SalesApi.abandonCart(Integer.parseInt(siteId), new CartAbandonReason(), null, null,
                        sessionLazy.getValue().getSelectedIdentityUserIdValue());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow behaves exactly like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // A null cart is not saved, so after restore onCreate takes the branch that builds a new
        // cart.
        if (cartPackage != null) {
            outState.putString(BUNDLE_KEY_CONTRACT, Base64Codec.encode(BodySerializer.serialize(cartPackage)));
        }
        outState.putString(BUNDLE_KEY_ORIGINAL_CATALOGPACKAGE, Base64Codec.encode(BodySerializer.serialize(catalogPackage)));
        outState.putString(SAVED_INSTANCE_STATE_PAYMENT_CONFIGURATION, BodySerializer.serialize(paymentConfiguration));

        // The saved cart will be reused by the recreated instance, so this instance must not
        // abandon it in onDestroy.
        cartAbandonable = false;
        super.onSaveInstanceState(outState);
    }

    private void loadPaymentConfiguration(int siteId, String userId, AddPackageToCartRequest request,
                                          HttpResponseMessage msg) {
        // The payment configuration must arrive before the package is added to the cart; a failure
        // here stops the chain at errorListener.
        SalesApi.fetchPaymentConfiguration(siteId, paymentConfig -> onConfigurationLoaded(siteId,
                userId, request, paymentConfig), errorListener);
    }

    private void onInfoIconClicked(View v) {
        todaysTotalDialog.show(getSupportFragmentManager());
    }

    /**
     * The launchers are registered as fields, during construction, so they exist before the
     * activity starts, as the Activity Result API requires.
     */
    private final ActivityResultLauncher<Intent> checkoutLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        this::onCheckoutResult
    );

    private final ActivityResultLauncher<Intent> signatureLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        this::onSignatureResult
    );

    private final ActivityResultLauncher<Intent> termsLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        this::onTermsResult
    );

    private final Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError e) {
            // The progress dialog is dismissed first so the error dialog is not hidden behind it.
            dialogHelper.dismissProgressDialog();
            // The exception message is used first, then the error detail parsed from the server
            // response, and only without either a generic error.
            if (e.getMessage() != null) {
                dialogHelper.showErrorMessage(e.getMessage(), e.getCause());
            } else if (e.networkResponse != null) {
                dialogHelper.showErrorMessage(ErrorParser.parseApiErrorResponse(e).getDetail(), e.fillInStackTrace());
            } else {
                dialogHelper.showError(e.fillInStackTrace());
            }
        }
    };

}
