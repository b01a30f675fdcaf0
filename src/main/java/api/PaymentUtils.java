package api;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.content.res.AppCompatResources;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.weldaza.fma.Application;
import com.weldaza.fma.model.LocationMBOSettings;
import com.weldaza.horizonfitnesscenter.R;
import com.google.gson.reflect.TypeToken;
import com.mindbodyonline.android.api.sales.model.MBApiErrorResponse;
import com.mindbodyonline.android.api.sales.model.payments.CartPaymentItem;
import com.mindbodyonline.android.api.sales.model.payments.PaymentConfiguration;
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod;
import com.mindbodyonline.android.api.sales.model.pos.cart.Cart;
import com.mindbodyonline.android.api.sales.model.pos.cart.CartDiscountItem;
import com.mindbodyonline.android.api.sales.model.pos.cart.CartItem;
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItem;
import com.mindbodyonline.android.api.sales.model.pos.catalog.ContractItemMetadataTemplate;
import com.mindbodyonline.android.api.sales.model.pos.packages.CartPackage;
import com.mindbodyonline.android.util.TaskCallback;
import com.mindbodyonline.domain.Location;
import com.mindbodyonline.domain.dataModels.GiftCard;
import com.mindbodyonline.domain.pos.util.CartItemUtil;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;

import app.model3.ConnectUserProfile;
import feature.auth.model.NumericId;
import card.CardUtils;
import app.util.ConsumptionMap;
import app.util.CurrencyFormatter;
import app.data.DataCache;
import org.koin.java.KoinJavaComponent;
import renmelix.interactor.GetSelectedRelatedUserId;
import network.Request2;
import profile.interactor.GetSelectedConnectUserProfile;
import app.api3.SalesApi;
import serialization.BodySerializer;
import app.location2.CredentialsManager;

/**
 * Contains utility methods for Cart payments
 */
public class PaymentUtils {

    /**
     * These Lazy values resolve their dependencies on the first getValue(), not when the class
     * loads.
     */
    private static final Lazy<CredentialsManager> siteManager = KoinJavaComponent.inject(CredentialsManager.class);
    private static final Lazy<GetSelectedRelatedUserId> sessionProvider = KoinJavaComponent.inject(GetSelectedRelatedUserId.class);
    private static final Lazy<GetSelectedConnectUserProfile> checkoutSource = KoinJavaComponent.inject(GetSelectedConnectUserProfile.class);

    /**
     * validateCard returns 0, 2 and 3 with these same meanings, and the comparator switch in
     * createPaymentComparator compares those raw numbers. These values have to stay as they are.
     */
    public static final int PAYMENT_STATUS_VALID = 0;
    public static final int PAYMENT_STATUS_EXCESS = 2;
    public static final int PAYMENT_STATUS_DUE = 1;
    public static final int PAYMENT_STATUS_INSUFFICIENT_BALANCE = 3;
    public static final int PAYMENT_STATUS_NO_PAYMENT_ADDED = 4;
    public static final int PAYMENT_STATUS_INVALID_METHOD = 5;
    public static final int PAYMENT_STATUS_NO_CONTRACT_PAYMENT_SELECTED = 6;

    // The currency format is returned from the locale settings of the site.
    public static NumberFormat getNumberFormat() {
        LocationMBOSettings siteSettings = getSiteManager().getSettings();
        return CurrencyFormatter.getCurrencyFormat(siteSettings.getStudioLocale(), siteSettings.getUseRegionCurrency());
    }

    /**
     * Builds a payment error message based on the consumed payment methods. If gift cards or account credit are
     * in use, the message names them; otherwise it states the amount still owed.
     */
    public static String buildPaymentErrorMessage(Context context, ConsumptionMap consumptionMap) {
        List<String> unpaidMethodTypes = new ArrayList<>();
        List<PaymentMethod> giftCards = filterGiftCards(consumptionMap.getPaymentMethods());
        if (!giftCards.isEmpty()) {
            // Gift cards are always listed before account credit, and the labels are lower-cased
            // with Locale.ROOT so they fit mid-sentence on any device locale.
            unpaidMethodTypes.add(context.getString(R.string.gift_card_label).toLowerCase(Locale.ROOT));
        }

        PaymentMethod accountCredit = findAccountMethod(consumptionMap.getPaymentMethods());
        if (accountCredit != null) {
            unpaidMethodTypes.add(context.getString(R.string.account_credit_label).toLowerCase(Locale.ROOT));
        }

        if (!unpaidMethodTypes.isEmpty()) {
            if (unpaidMethodTypes.size() == 1)
                return context.getResources().getString(R.string.pay_multiple_error_message_one, unpaidMethodTypes.get(0));
            else
                return context.getResources().getString(R.string.pay_multiple_error_message_two, unpaidMethodTypes.get(0), unpaidMethodTypes.get(1));
        } else {
            // The amount shown is the total minus everything except credit cards (see
            // getRemainingDue).
            return context.getString(R.string.still_owe_error, PaymentUtils.getNumberFormat().format(PaymentUtils.getRemainingDue(consumptionMap)));
        }
    }

    /**
     * Returns the card type used to pick a card drawable, or 0 if there is no method.
     */
    public static int getCardType(PaymentMethod method) {
        // The exchange card check runs before the card type lookup. 5 and 0 line up with
        // getCardDrawable, where 0 gives no drawable.
        if (method != null) {
            if (method.isExchangeCard()) {
                return 5;
            }
            return CardUtils.getCardType(method.getCardType(true));
        }
        return 0;
    }

    /**
     * Returns the first method whose amount doesn't satisfy isRewardsSatisfied.
     */
    public static PaymentMethod findUnpaidMethod(Map<PaymentMethod, BigDecimal> payments) {
        // A null or empty map gives null. Otherwise the map's iteration order decides which method
        // is returned first.
        if (payments != null) {
            for (Map.Entry<PaymentMethod, BigDecimal> entry : payments.entrySet()) {
                PaymentMethod method = entry.getKey();
                BigDecimal amount = entry.getValue();
                if (!isRewardsSatisfied(method, amount)) {
                    return method;
                }
            }
        }
        return null;
    }

    public static boolean isRewardsSatisfied(PaymentMethod rewardsCard, BigDecimal amount) {
        // A null method or amount is never satisfied, so findUnpaidMethod reports entries with a
        // null amount. Non-rewards methods are always satisfied. Example: with a minimum of 10, an
        // amount of 10 passes and 9.99 fails.
        if ((rewardsCard != null) && (amount != null)) {
            if (rewardsCard.isRewards()) {
                return (rewardsCard.getMinimumConsumptionAmount().compareTo(amount) <= 0);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true if at least one item of the cart is not an auto pay item.
     */
    public static boolean hasNonAutoPayItem(Cart cart) {
        // A null or empty cart leaves allAutoPay true and returns false. The result is true only
        // if some item is not auto pay.
        boolean allAutoPay = true;
        if (cart != null && cart.getItems() != null) {
            for (CartItem cartItem : cart.getItems()) {
                allAutoPay &= cartItem.getItem().isAutoPayItem();
            }
        }
        return !allAutoPay;
    }

    public static boolean cartHasAutoPay(Cart cart) {
        return (cart != null) && hasAutoPayCartItems(cart.getItems());
    }

    /**
     * Null gives false. The loop doesn't stop early, so getItem() is called on every item.
     */
    public static boolean hasAutoPayCartItems(CartItem[] cartItems) {
        boolean autoPay = false;
        if (cartItems != null) {
            for (CartItem cartItem : cartItems) {
                autoPay |= cartItem.getItem().isAutoPayItem();
            }
        }
        return autoPay;
    }

    /** The start date of a package can be chosen when it has items that pay automatically. */
    public static boolean canChangeStartDate(CatalogItem[] catalogItems) {
        return hasAutoPayCatalogItems(catalogItems);
    }

    public static boolean hasAutoPayCatalogItems(CatalogItem[] catalogItems) {
        boolean autoPay = false;
        if (catalogItems != null) {
            for (CatalogItem catalogItem : catalogItems) {
                autoPay |= catalogItem.isAutoPayItem();
            }
        }
        return autoPay;
    }

    /**
     * Returns true if any of the methods is a subscriber card.
     */
    public static boolean hasSubscriberCard(List<PaymentMethod> methods) {
        if (methods != null) {
            for (PaymentMethod method : methods) {
                if (CartItemUtil.isSubscriberCard(method)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the string resource describing the prorated payment of the cart's contract,
     * or the default total message if there is none.
     */
    @StringRes
    public static int getProrateMessageRes(Cart cart) {
        // Only the last contract package decides. A template without a prorate date falls back to
        // the default total message.
        CartPackage contractPackage = findContractPackage(cart);

        if (contractPackage != null) {
            ContractItemMetadataTemplate contractItemTemplate = contractPackage.getCatalogPackage().getContractTemplate();
            if (contractItemTemplate.getProrateDate() != null) {
                if (contractItemTemplate.isProratePayNow()) {
                    return hasNonAutoPayItem(cart) ? R.string.prorate_message_one_time_due_today : R.string.prorate_message_due_today;
                } else {
                    return hasNonAutoPayItem(cart) ? R.string.prorate_message_one_time_due_later : R.string.prorate_message_due_later;
                }

            }
        }
        return R.string.total_dialog_message;
    }

    /**
     * Returns the last package of the cart that has a contract template.
     */
    public static CartPackage findContractPackage(Cart cart) {
        // The loop keeps overwriting, so the last package with a contract template wins.
        CartPackage contractPackage = null;
        if (cart != null && cart.getPackages() != null) {
            for (CartPackage cartPackage : cart.getPackages()) {
                if (cartPackage.getCatalogPackage().getContractTemplate() != null) {
                    contractPackage = cartPackage;
                }
            }
        }
        return contractPackage;
    }

    /**
     * Returns a localized string resource id corresponding to a promo code error from the server, or 0
     */
    @StringRes
    public static int getPromoErrorMessage(Exception error) {
        @StringRes int messageId = 0;
        if( error instanceof ServerError ) {
            ServerError serverError = (ServerError) error;
            NetworkResponse response = serverError.networkResponse;
            if (response != null && response.data != null) {
                // The bytes are decoded with the platform default charset. Only the first error in
                // the list decides. Any other code leaves 0, which callers must treat as having no
                // specific message.
                String json = new String(serverError.networkResponse.data);
                Type type = new TypeToken<List<MBApiErrorResponse>>() {
                }.getType();
                List<MBApiErrorResponse> availabilityErrorResponse = (List<MBApiErrorResponse>) BodySerializer.fromJson(json, type);
                if (availabilityErrorResponse != null) {
                    MBApiErrorResponse errorResponse = availabilityErrorResponse.get(0);
                    if (errorResponse != null) {
                        switch (errorResponse.getCode()) {
                            case "CartInvalidDiscounts" :
                                messageId = R.string.shoppingcart_promo_code_no_matched;
                                break;
                            case "NotFound":
                                messageId = R.string.shoppingcart_promo_code_not_found;
                                break;
                        }
                    }
                }
            }
        }
        return messageId;
    }

    /**
     * Finds uncovered or unhandled payment method errors and returns a mapped error code if any exist.
     */
    public static int getPaymentErrorCode(Cart cart) {
        ConsumptionMap paymentMethodConsumption = new ConsumptionMap(cart);
        CartPackage contractPackage = PaymentUtils.findContractPackage(cart);
        return PaymentUtils.computePaymentState(paymentMethodConsumption, contractPackage, cart);
    }

    /**
     * Computes a value representing the status of payment method consumption, returns one of:
     * <ul>
     *     <li>PAYMENT_STATUS_VALID - The transaction can be performed</li>
     *     <li>PAYMENT_STATUS_DUE - The consumed amounts are less than the total</li>
     *     <li>PAYMENT_STATUS_EXCESS - The consumed amounts are more than the total</li>
     *     <li>PAYMENT_STATUS_INSUFFICIENT_BALANCE - One or more payment method has insufficient balance</li>
     *     <li>PAYMENT_STATUS_NO_PAYMENT_ADDED - There are no payment methods consumed</li>
     *     <li>PAYMENT_STATUS_INVALID_METHOD - A rewards method is below its minimum consumption amount</li>
     *     <li>PAYMENT_STATUS_NO_CONTRACT_PAYMENT_SELECTED - The contract of an auto pay cart has no payment method</li>
     * </ul>
     */
    public static int computePaymentState(ConsumptionMap consumptionMap, CartPackage contractPackage, Cart cart) {
        // The checks run in this order and the first hit wins. So an insufficient balance is
        // reported even when the sums also differ from the total, and an invalid rewards method is
        // only reported once the amounts add up exactly to the total. With no payment methods and
        // a zero total, the first check is skipped and the empty amounts sum to zero, giving
        // PAYMENT_STATUS_VALID. compareTo is used, so 40.0 and 40.00 count as equal. Example: a
        // total of 40 with amounts of 45 gives EXCESS, and 35 gives DUE.
        BigDecimal total = consumptionMap.getTotal();

        if (consumptionMap.getPaymentMethods().isEmpty() && total.compareTo(BigDecimal.ZERO) > 0) {
            return PAYMENT_STATUS_NO_PAYMENT_ADDED;
        } else if (contractPackage != null && contractPackage.getContractPaymentMethod() == null && cartHasAutoPay(cart)) {
            return PAYMENT_STATUS_NO_CONTRACT_PAYMENT_SELECTED;
        } else if (findInsufficientMethod(consumptionMap.getAmounts()) != null) {
            return PAYMENT_STATUS_INSUFFICIENT_BALANCE;
        } else if (total.compareTo(sumPaymentAmounts(consumptionMap.getAmounts())) < 0) {
            return PAYMENT_STATUS_EXCESS;
        } else if (total.compareTo(sumPaymentAmounts(consumptionMap.getAmounts())) > 0) {
            return PAYMENT_STATUS_DUE;
        } else if (findUnpaidMethod(consumptionMap.getAmounts()) != null) {
            return PAYMENT_STATUS_INVALID_METHOD;
        } else {
            return PAYMENT_STATUS_VALID;
        }
    }

    /**
     * Finds the discount of promo code type from the cart
     */
    public static CartDiscountItem findPromoCodeDiscount(Cart cart) {
        CartDiscountItem promoCodeDiscount = null;

        if (cart != null && cart.getDiscounts() != null) {
            for (CartDiscountItem discount : cart.getDiscounts()) {
                // The first promotion-code discount wins, and the type is compared
                // case-insensitively.
                if (discount.getCatalogDiscountItem().getDiscountType().equalsIgnoreCase("PromotionCode")) {
                    promoCodeDiscount = discount;
                    break;
                }
            }
        }

        return promoCodeDiscount;
    }

    /**
     * Returns the first usable credit card
     *
     * @param preferredCard If this card is present in the collection, it will be moved into the first slot to use the matching card as the primary card.
     */
    public static PaymentMethod findCreditCard(PaymentConfiguration configuration, Collection<PaymentMethod> methods, String preferredCard) {
        List<PaymentMethod> cardMethods = findPaymentMethods(configuration, methods, "CreditCard", preferredCard);
        // The preferred card comes first if it is usable. Otherwise the first usable card in input
        // order is returned.
        return !cardMethods.isEmpty() ? cardMethods.get(0) : null;
    }

    /**
     * Returns a comparator which can be used to sort payment methods
     * @param configuration a PaymentConfiguration object with config data
     */
    public static Comparator<PaymentMethod> getPaymentComparator(PaymentConfiguration configuration) {
        return createPaymentComparator(isExchangeAllowed(), configuration);
    }

    /**
     * Returns the payment methods of a type
     * @param configuration a PaymentConfiguration object with config data, or null if all cards are valid.
     * @param methods a list of PaymentMethod objects to filter and sort
     * @param uniqueId the uniqueIdentifier of the entry to prioritize (or null if none)
     */
    public static List<PaymentMethod> findPaymentMethods(PaymentConfiguration configuration, Collection<PaymentMethod> methods,
                                                         String type, String uniqueId) {
        return filterPaymentMethods(configuration, methods, type, uniqueId, isExchangeAllowed());
    }

    /**
     * Filters/sorts a list of payment methods for display/processing.
     * @param configuration a PaymentConfiguration object with config data, or null if all cards are valid.
     * @param methods a list of PaymentMethod objects to filter and sort
     * @param canUseTransferFunds passed on to the configuration's card acceptance check
     */
    @VisibleForTesting
    public static List<PaymentMethod> filterPaymentMethods(PaymentConfiguration configuration, Collection<PaymentMethod> methods,
                                                     String type, String uniqueId, boolean canUseTransferFunds) {
        // A null type returns an empty list. A null configuration adds every method of the type
        // without validation. uniqueId is compared case-insensitively. If several methods share
        // it, the last one is moved to the front, and the rest keep their input order.
        List<PaymentMethod> list = new ArrayList<>();
        if (methods != null) {
            PaymentMethod selected = null;
            for (PaymentMethod method : methods) {
                if (method != null && type != null && method.getType().equalsIgnoreCase(type)) {
                    if (configuration == null || PaymentUtils.validateCard(canUseTransferFunds, configuration, method) == PAYMENT_STATUS_VALID) {
                        list.add(method);
                        if ((uniqueId != null) && (method.getUniqueIdentifier().equalsIgnoreCase(uniqueId))) {
                            selected = method;
                        }
                    }
                }
            }

            if (selected != null) {
                list.remove(selected);
                list.add(0, selected);
            }
        }
        return list;
    }

    /**
     * Returns a comparator with the currently-configured payment priority.
     */
    private static Comparator<PaymentMethod> createPaymentComparator(final boolean canUseTransferFunds, final PaymentConfiguration config) {
        // Valid methods (0) sort first, then expired cards (2), then cards not accepted (3). Equal
        // statuses compare as 0, so a stable sort such as Collections.sort keeps their input
        // order.
        return (lhs, rhs) -> {
            int lValid = validateCard(canUseTransferFunds, config, lhs);
            int rValid = validateCard(canUseTransferFunds, config, rhs);

            // Make invalid items appear last (0 valid, 2 expired, 3 not accepted).
            switch (lValid) {
                case 0:
                    return (rValid == 0) ? 0 : -1;

                case 1:
                    return (rValid == 0 || rValid == 2) ? 1 :
                            ((rValid == 3) ? -1 : 0);

                case 2:
                    return (rValid == 0) ? 1 :
                            ((rValid == 2) ? 0 : -1);

                default:
                    return (rValid == 3) ?  0 : 1;
            }
        };
    }

    /**
     * Puts the gift cards of $rawMethods, lowest balance first, into the consumption map,
     * or removes the gift cards from it if it already has some.
     * @param rawMethods A list of methods returned from the API.
     */
    public static void applyGiftCards(List<PaymentMethod> rawMethods, ConsumptionMap consumptionMap) {
        // This toggles. If the map already holds gift cards they are all removed, otherwise all
        // gift cards from the API are added. Calling it twice leaves the map without gift cards.
        // They are sorted lowest balance first so the map receives them in that order.
        List<PaymentMethod> rawGiftCards = filterGiftCards(rawMethods);
        Collections.sort(rawGiftCards, PaymentSort.LOWEST_BALANCE);

        List<PaymentMethod> paymentGiftCards = filterGiftCards(consumptionMap.getPaymentMethods());
        if (paymentGiftCards.isEmpty()) {
            consumptionMap.resetAmounts(rawGiftCards);
        } else {
            consumptionMap.removeByType("GiftCard");
        }
    }

    /**
     * Assigns the account credit of $rawMethods to the consumption map,
     * or removes it if the map already has an account method.
     * @param rawMethods A list of methods returned from the API.
     */
    public static void applyAccountCredit(List<PaymentMethod> rawMethods, ConsumptionMap consumptionMap) {
        // This also toggles, and does nothing when the API list has no account method.
        PaymentMethod rawAccount = findAccountMethod(rawMethods);
        PaymentMethod accountMethod = findAccountMethod(consumptionMap.getPaymentMethods());
        if (rawAccount != null) {
            if (accountMethod == null) {
                consumptionMap.assignFullAmount(rawAccount);
            } else {
                consumptionMap.removePaymentMethod(rawAccount);
            }
        }
    }

    /**
     * Returns the first account credit card in a list of cards
     */
    public static PaymentMethod findAccountMethod(Collection<PaymentMethod> paymentMethods) {
        if (paymentMethods != null) {
            for (PaymentMethod method : paymentMethods) {
                if ((method != null) && method.isAccount()) {
                    return method;
                }
            }
        }
        return null;
    }

    public static PaymentMethod findInsufficientMethod(Map<PaymentMethod, BigDecimal> paymentMethods) {
        if (paymentMethods != null) {
            for (Map.Entry<PaymentMethod, BigDecimal> entry : paymentMethods.entrySet()) {
                PaymentMethod method = entry.getKey();
                BigDecimal balance = method.getBalance();

                // A null balance never counts as insufficient. Example: a balance of 20 with 25
                // consumed returns this method, while 20 consumed does not.
                if ((balance != null) && (balance.compareTo(entry.getValue()) < 0)) {
                    return method;
                }
            }
        }
        return null;
    }

    /**
     * Returns the total amount left after the payments that are not credit cards.
     */
    public static BigDecimal getRemainingDue(ConsumptionMap consumptionList) {
        // Credit card amounts are not subtracted, since matchType true sums every other type.
        // Example: a total of 100, a gift card of 30 and a credit card of 50 leave 70.
        BigDecimal paymentTotal = sumMethodsOfType(consumptionList.getAmounts(), "CreditCard", true);
        return consumptionList.getTotal().subtract(paymentTotal);
    }

    /**
     * Returns the sum of all payment amounts in a payment map.
     */
    public static BigDecimal sumPaymentAmounts(Map<PaymentMethod, BigDecimal> paymentMap) {
        BigDecimal total = BigDecimal.ZERO;
        if (paymentMap != null) {
            for (Map.Entry<PaymentMethod, BigDecimal> entry : paymentMap.entrySet()) {
                total = total.add(entry.getValue());
            }
        }
        return total;
    }

    /**
     * Returns the sum of all balances for all cards of a certain type.
     * @param methods The list of all payment methods in the configuration.
     * @param targetType The type of card to search for.
     */
    public static BigDecimal sumBalancesForType(Collection<PaymentMethod> methods, String targetType) {
        return sumBalancesOfType(methods, targetType, false);
    }

    /**
     * Returns the sum of all balances of cards, selected by their type.
     * @param methods The list of all payment methods in the configuration.
     * @param targetType The type of card to search for.
     * @param matchType if false, ONLY $targetType will be summed. If true, all types except $targetType will be summed.
     */
    public static BigDecimal sumBalancesOfType(Collection<PaymentMethod> methods, String targetType, boolean matchType) {
        BigDecimal total = BigDecimal.ZERO;
        if (methods != null) {
            for (PaymentMethod method : methods) {
                boolean isOfType = ((method != null) && method.getType().equalsIgnoreCase(targetType));
                // The result is true when matchType differs from isOfType. With false only
                // $targetType is summed, and with true every other type is summed. Null methods
                // and null balances are skipped.
                boolean isValid = (method != null) && (method.getBalance() != null) && (matchType != isOfType);
                if (isValid) {
                    total = total.add(method.getBalance());
                }
            }
        }
        return total;
    }

    /**
     * Sums the consumed amounts of the cart's payments, selected by type as in sumMethodsOfType.
     */
    public static BigDecimal sumCartPayments(Cart cart, String type, boolean match) {
        ConsumptionMap consumptionMap = new ConsumptionMap(cart);
        return sumMethodsOfType(consumptionMap.getAmounts(), type, match);
    }

    /**
     * Sums the consumed amounts, selected by the type of their method.
     * @param consumptionMap     Map provides methods and corresponding amount.
     * @param type      the method type used for comparison, or null to sum all amounts
     * @param canMatch  if true, all methods except $type are summed; if false, only methods of $type are summed
     * @return consumption total for method
     */
    public static BigDecimal sumMethodsOfType(Map<PaymentMethod, BigDecimal> consumptionMap, String type, boolean canMatch) {
        BigDecimal remaining = BigDecimal.ZERO;

        if (consumptionMap != null) {
            for (Map.Entry<PaymentMethod, BigDecimal> e : consumptionMap.entrySet()) {

                PaymentMethod pm = e.getKey();
                BigDecimal amount = e.getValue();

                // A null type sums every amount whatever canMatch is. Example: with canMatch true
                // and type "CreditCard", a gift card of 30 and account credit of 10 sum to 40.
                // Types compare case-insensitively, and a null amount is skipped.
                boolean match = (type == null) || (canMatch != pm.getType().equalsIgnoreCase(type));
                if ((amount != null) && match) {
                    remaining = remaining.add(amount);
                }
            }
        }

        return remaining;
    }

    /**
     * Returns true if $giftCard is contained in a list of $methods.
     */
    @VisibleForTesting
    public static boolean containsGiftCard(GiftCard giftCard, List<PaymentMethod> methods) {
        for (PaymentMethod iter : methods) {
            // Gift card numbers match external ids case-insensitively. methods must not be null.
            if ((iter.isGiftCard()) && iter.getExternalId().equalsIgnoreCase(giftCard.getNumber())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns the small, enabled drawable for the given card type.
     */
    public static Drawable getCardDrawableDefault(int cardType, Context context) {
        return getCardDrawable(cardType, context, false, false);
    }


    /**
     * Returns the drawable for the given card type, or null for an unknown type.
     */
    public static Drawable getCardDrawable(int cardType, Context context, boolean disabled, boolean largeDrawable) {
        // Card types: 1 Visa, 2 American Express, 3 Mastercard, 4 Discover, 5 exchange card
        switch (cardType) {
            case 1:
                // disabled takes precedence over the size choice.
                return AppCompatResources.getDrawable(context, disabled ? R.drawable.cc_visa_disabled : (largeDrawable ? R.drawable.cc_visa_lg : R.drawable.cc_visa_sm));

            case 3:
                return AppCompatResources.getDrawable(context, disabled ? R.drawable.cc_mc_disabled : (largeDrawable ? R.drawable.cc_mc_lg : R.drawable.cc_mc_sm));

            case 2:
                return AppCompatResources.getDrawable(context, disabled ? R.drawable.cc_amex_disabled : (largeDrawable ? R.drawable.cc_amex_lg : R.drawable.cc_amex_sm));

            case 4:
                return AppCompatResources.getDrawable(context, disabled ? R.drawable.cc_disc_disabled : (largeDrawable ? R.drawable.cc_disc_lg : R.drawable.cc_disc_sm));

            case 5:
                return AppCompatResources.getDrawable(context, disabled ? R.drawable.ic_mb_card_disabled : (largeDrawable ? R.drawable.ic_mb_card_large : R.drawable.ic_mb_card_small));
        }
        return null;
    }

    public static boolean requiresPayment(Cart cart) {
        ConsumptionMap consumptionMap = new ConsumptionMap(cart);
        // Payment is required whenever the cart's consumption map is not settled.
        return !consumptionMap.isSettled();
    }


    /**
     * Returns the desired comparator to arrange payment methods.
     */
    public enum PaymentSort implements Comparator<PaymentMethod> {

        /**
         * Sort the Gift cards by balance (lowest first)
         */
        LOWEST_BALANCE {
            @Override
            public int compare(PaymentMethod lhs, PaymentMethod rhs) {
                // Null balances sort after non-null ones, and two null balances compare as equal.
                int diff = 0;
                if ((lhs.getBalance() != null) && (rhs.getBalance() != null)) {
                    diff = lhs.getBalance().compareTo(rhs.getBalance());
                } else if ((lhs.getBalance() != null) && (rhs.getBalance() == null)) {
                    return -1;
                } else if ((lhs.getBalance() == null) && (rhs.getBalance() != null)) {
                    return 1;
                }
                return diff;
            }
        },
        /**
         * Sort the payment cards by their priority (Gift cards first, then account, exchange and rewards cards, then CCs)
         */
        PRIORITY {
            @Override
            public int compare(PaymentMethod lhs, PaymentMethod rhs) {
                // Ties in priority fall back to the lowest balance first.
                int diff = getPriority(lhs) - getPriority(rhs);
                if (diff == 0)
                    return LOWEST_BALANCE.compare(lhs, rhs);

                return diff;
            }

            /**
             * Returns an int representing the payment method type, used in sorting/sectioning.
             */
            public int getPriority(PaymentMethod method) {
                // The credit card check comes first, so a method that is also another type counts
                // as 2. Null and unrecognised methods get -1 and sort before gift cards.
                int priority = -1;
                if (method != null) {
                    if (method.isCreditCard()) {
                        priority = 2;
                    } else if (method.isGiftCard()) {
                        priority = 0;
                    } else if (method.isAccount() || method.isExchangeCard() || method.isRewards()) {
                        priority = 1;
                    }
                }
                return priority;
            }
        },
    }

    /**
     * Returns true if the gift card's template says it was not purchased in consumer mode.
     */
    public static boolean isPurchasedOutsideConsumerMode(PaymentMethod giftCard) {
        String rawProperty = giftCard.getValueFromGiftCardTemplate("PurchasedInConsumerMode");
        // Only the value "False", in any case, counts. A missing property gives false.
        return rawProperty != null && rawProperty.equalsIgnoreCase("False");
    }

    /**
     * Updates the cart with this payment method.
     * @param paymentMethod the method to add to the cart
     * @param successListener notified when a server response is returned, indicating a successful cart-item add.
     * @param errorListener is used when an error occurs, otherwise it is not called.
     */
    public static Request2 submitPaymentItem(final int siteId, final PaymentMethod paymentMethod, final BigDecimal amount,
                                             final Response.Listener<CartPaymentItem> successListener, final Response.ErrorListener errorListener){
        // Adding a payment takes two requests: the add, then an update that sets the amount.
        // successListener is only told after the update.
        final String identityUserId = sessionProvider.getValue().getSelectedIdentityUserIdValue();

        return SalesApi.addPaymentToCart(siteId, identityUserId, paymentMethod, (paymentItem) -> setPaymentAmount(amount, siteId, identityUserId, successListener, errorListener, paymentItem), errorListener);
    }

    /**
     * Sets the payment item's amount, rounded to two decimals, and updates it in the cart.
     * @param paymentItem the payment item to modify and update.
     * @param successListener notified when a server response is returned, indicating a successful cart-item update.
     * @param errorListener is used when an error occurs, otherwise it is not called.
     */
    private static void setPaymentAmount(BigDecimal amount, final int siteId, final String identityUserId, final Response.Listener<CartPaymentItem> successListener, final Response.ErrorListener errorListener, CartPaymentItem paymentItem) {
        // The amount is scaled to two decimal places before it is sent.
        paymentItem.getConsumption().setAmount(CardUtils.scale(amount, 2));
        SalesApi.updateCartPayment(siteId, identityUserId, paymentItem, successListener, errorListener);
    }

    public static Request2 fetchPaymentConfiguration(int siteId, Response.Listener<PaymentConfiguration> successListener, Response.ErrorListener errorListener) {
        String identityUserId = sessionProvider.getValue().getSelectedIdentityUserIdValue();
        // The chain is payment methods, then configuration, then saved gift cards. successListener
        // receives the finished configuration once, at the end.
        return SalesApi.fetchPaymentMethods(siteId, identityUserId, methods -> loadConfigurationMethods(siteId, successListener, errorListener, methods), errorListener);
    }

    /**
     * Sets the methods on the configuration, then adds the saved gift cards that still have a balance.
     */
    private static void loadGiftCardMethods(PaymentMethod[] methods, final int siteId, Response.Listener successListener, Response.ErrorListener errorListener, PaymentConfiguration config) {
        // This is copied into a mutable list because finishLoad later appends the gift card
        // methods to it.
        config.setPaymentMethods(new ArrayList<>(Arrays.asList(methods)));
        ConnectUserProfile value = checkoutSource.getValue().getSelectedConnectProfile();
        // With no selected profile the zero id is used for the cache lookup.
        NumericId userId = value == null ? NumericId.Companion.zero() : value.getId();
        final List<GiftCard> giftCards = DataCache.getInstance().getGiftCards(siteId, userId);
        // One count per saved gift card. Cards already in the configuration count down at once,
        // and the others count down after their fetch completes. The configuration is delivered
        // when the count reaches zero.
        final AtomicInteger numRequests = new AtomicInteger(giftCards == null ? 0 : giftCards.size());

        if (numRequests.get() > 0) {
            final List<PaymentMethod> giftCardMethods = new ArrayList<>();
            final TaskCallback<Void> callback = new PaymentTaskCallback(numRequests, config, giftCardMethods, successListener);
            if (giftCards != null) {
                for (final GiftCard giftCard : giftCards) {
                    if (!containsGiftCard(giftCard, config.getPaymentMethods())) {
                        SalesApi.fetchPaymentMethod(giftCard.getNumber(), siteId, (method) -> processGiftCardMethod(giftCard, callback, giftCardMethods, method), errorListener);
                    } else {
                        callback.onComplete(null);
                    }
                }
            }
        } else {
            successListener.onResponse(config);
        }
    }

    static void finishLoad(AtomicInteger numRequests, PaymentConfiguration config, List<PaymentMethod> giftCardMethods, Response.Listener successListener, Object obj) {
        // The configuration is delivered only when the last outstanding gift card finishes. Gift
        // card methods are appended after the methods from the API.
        int requests = numRequests.decrementAndGet();
        if (requests <= 0) {
            config.addPaymentMethods(giftCardMethods);
            successListener.onResponse(config);
        }
    }

    // Keeps the saved gift card if it still has a balance, otherwise deletes it.
    private static void processGiftCardMethod(GiftCard giftCard, TaskCallback<Void> callback, List<PaymentMethod> giftCardMethods, PaymentMethod method) {
        // Cards not bought in consumer mode are removed from the cache and never offered. Cards
        // with no balance left are removed too.
        if (isPurchasedOutsideConsumerMode(method)) {
            DataCache.getInstance().deleteGiftCard(giftCard);
            callback.onComplete(null);
            return;
        }
        if (method.getBalance().compareTo(BigDecimal.ZERO) > 0) {
            // The cached card's name becomes the formatted balance followed by the gift card
            // label.
            giftCard.setName(getNumberFormat().format(method.getBalance()) + " " + Application.getInstance().getString(R.string.gift_card));
            giftCard.setBalance(CardUtils.toBalance(method.getBalance()));
            DataCache.getInstance().saveGiftCard(giftCard);
            giftCardMethods.add(method);
        } else {
            DataCache.getInstance().deleteGiftCard(giftCard);
        }
        callback.onComplete(null);
    }

    /**
     * Fetches the payment configuration and loads the given methods and the saved gift cards into it.
     */
    private static void loadConfigurationMethods(final int siteId, Response.Listener successListener, Response.ErrorListener errorListener, PaymentMethod[] rawMethods) {
        SalesApi.fetchPaymentConfiguration(siteId,
                (response) -> loadGiftCardMethods(rawMethods, siteId, successListener, errorListener, response),
                errorListener);
    }

    /**
     * Updates payments inside a cart to match a given map list. New entries are added, removed entries are deleted, and existing entries have their amounts adjusted.
     */
    public static void submitCartPayments(Cart cart, Map<PaymentMethod, BigDecimal> methods, int siteId, TaskCallback<Boolean> callback) {
        final String identityUserId = sessionProvider.getValue().getSelectedIdentityUserIdValue();
        // With no existing cart payments every entry is simply added. Otherwise the cart is
        // reconciled against the map.
        if ((cart == null) || (cart.getPayments() == null) || (cart.getPayments().length == 0)) {

            // Check if we actually have anything to do
            final AtomicInteger numRequests = new AtomicInteger(methods.size());
            final AtomicBoolean isSuccess = new AtomicBoolean(true);
            if (numRequests.get() == 0) {
                // No payment methods to submit
                if (callback != null) {
                    callback.onComplete(true);
                }
            } else {
                // Try to add each payment credit to the cart-payment
                for (final PaymentMethod method : methods.keySet()) {
                    PaymentUtils.submitPaymentItem(siteId, method, methods.get(method),
                            (ignored) -> finishUpdate(numRequests, callback, isSuccess, ignored),
                            (error) -> handleError(isSuccess, numRequests, callback, error));
                }
            }
        } else {
            // The counter is raised before each request is sent. A reply that arrives early
            // therefore can't take it to zero while more requests remain to be issued.
            final AtomicInteger numRequests = new AtomicInteger(0);
            final AtomicBoolean isSuccess = new AtomicBoolean(true);
            final AtomicBoolean doneLooping = new AtomicBoolean(false);

            // Completion requires doneLooping, so a success can't fire the callback while requests
            // are still being queued below.
            final Response.Listener<CartPaymentItem> successListener = (response) -> {
                if (doneLooping.get() && numRequests.decrementAndGet() == 0 && callback != null) {
                    callback.onComplete(isSuccess.get());
                }
            };

            final Response.ErrorListener errorListener = (error) -> {
                isSuccess.set(false);

                if (numRequests.decrementAndGet() == 0 && callback != null) {
                    callback.onComplete(isSuccess.get());
                }
            };

            // Update or remove existing payments
            for (final CartPaymentItem paymentItem : cart.getPayments()) {
                // Entries with a matching method and a non-zero amount are updated in place. All
                // others are sent by payment id through sendRequest, which per the method doc
                // removes them.
                final PaymentMethod method = findMatchingMethod(methods, paymentItem);
                if (method != null) {
                    paymentItem.getConsumption().setAmount(methods.get(method));

                    numRequests.getAndIncrement();
                    SalesApi.updateCartPayment(siteId, identityUserId, paymentItem, successListener, errorListener);
                } else {
                    numRequests.getAndIncrement();
                    SalesApi.sendRequest(siteId, identityUserId, paymentItem.getId(), (response) -> successListener.onResponse(null), errorListener);
                }
            }

            // Add new payments
            for (final PaymentMethod method : methods.keySet()) {
                // Null and zero amounts are never added as new cart payments.
                if ((methods.get(method) == null) || (methods.get(method).compareTo(BigDecimal.ZERO) == 0)) {
                    continue;
                }

                boolean isMethodFound = false;
                for (final CartPaymentItem paymentItem : cart.getPayments()) {
                    final PaymentMethod cardMethod = paymentItem.getPaymentMethod();
                    // Gift cards match on external id, any account method matches any other
                    // account method, and the rest match on a non-null token. findMatchingMethod
                    // uses the same rule, so the two must change together.
                    if (((cardMethod.isGiftCard() && method.isGiftCard()) && cardMethod.getExternalId().equals(method.getExternalId()))
                            || (cardMethod.isAccount() && method.isAccount())
                            || ((cardMethod.getToken() != null) && (method.getToken() != null) && (cardMethod.getToken().equals(method.getToken())))) {
                        isMethodFound = true;
                    }
                }

                // Only add methods that aren't in the cart yet
                if (!isMethodFound) {

                    // Try to add each payment credit to the cart-payment
                    numRequests.getAndIncrement();
                    // Two requests run here, add and then update. Only one is counted, because
                    // only the update reports to successListener or errorListener.
                    SalesApi.addPaymentToCart(siteId, identityUserId, method, (paymentItem) -> setMappedPaymentAmount(methods, method, siteId, identityUserId, successListener, errorListener, paymentItem), errorListener);
                }
            }

            doneLooping.set(true);
        }
    }

    private static void handleError(AtomicBoolean isSuccess, AtomicInteger numRequests, TaskCallback<Boolean> callback, VolleyError error) {
        isSuccess.set(false);
        finishUpdate(numRequests, callback, isSuccess, null);
    }

    private static void finishUpdate(AtomicInteger numRequests, TaskCallback<Boolean> callback, AtomicBoolean isSuccess, CartPaymentItem paymentItem) {
        if (numRequests.decrementAndGet() == 0 && callback != null) {
            callback.onComplete(isSuccess.get());
        }
    }

    private static void setMappedPaymentAmount(final Map<PaymentMethod, BigDecimal> methods, PaymentMethod method, int siteId, String identityUserId, Response.Listener<CartPaymentItem> successListener, Response.ErrorListener errorListener, CartPaymentItem paymentItem) {
        paymentItem.getConsumption().setAmount(methods.get(method));
        SalesApi.updateCartPayment(siteId, identityUserId, paymentItem, successListener, errorListener);
    }

    /**
     * Returns the method in $paymentMethods that matches the method of $cartPaymentItem, if it has a non-zero amount.
     */
    private static PaymentMethod findMatchingMethod(Map<PaymentMethod, BigDecimal> paymentMethods, CartPaymentItem cartPaymentItem) {
        for (PaymentMethod method : paymentMethods.keySet()) {
            final PaymentMethod cardMethod = cartPaymentItem.getPaymentMethod();
            if (((cardMethod.isGiftCard() && method.isGiftCard()) && cardMethod.getExternalId().equals(method.getExternalId()))
                    || (cardMethod.isAccount() && method.isAccount())
                    || ((cardMethod.getToken() != null) && (method.getToken() != null) && (cardMethod.getToken().equals(method.getToken())))) {

                // Only return the match if its amount is non-zero
                if (paymentMethods.get(method).compareTo(BigDecimal.ZERO) != 0) {
                    return method;
                }
                break;
            }
        }
        return null;
    }

    public static boolean isExchangeAllowed() {
        return checkExchangeApproved(checkoutSource.getValue().getSelectedConnectProfile(), getSiteManager());
    }

    /**
     * Returns the site manager.
     */
    private static CredentialsManager getSiteManager() {
        return siteManager.getValue();
    }

    /**
     * Returns the gift card payment methods from a collection.
     */
    public static List<PaymentMethod> filterGiftCards(Collection<PaymentMethod> methods) {
        return PaymentUtils.filterMethodsByType(methods, "GiftCard");
    }

    /**
     * Returns the payment methods of $targetType.
     */
    public static List<PaymentMethod> filterMethodsByType(Collection<PaymentMethod> methods, String targetType) {
        // Because there is no configuration, no card is validated and none is moved to the front.
        return filterPaymentMethods(null, methods, targetType, null, isExchangeAllowed());
    }

    /**
     * Validates a payment method: returns 0 if it is usable, 2 if it is an expired credit card,
     * or 3 if it is a credit card the configuration does not accept.
     * @param canUseTransferFunds passed on to the configuration's card acceptance check.
     */
    @VisibleForTesting
    protected static int validateCard(boolean canUseTransferFunds, PaymentConfiguration configuration, PaymentMethod paymentMethod) {
        int status = 0;
        // The expiry check comes first, so a card that is both expired and not accepted reports 2.
        // Methods that aren't credit cards always report 0. configuration must be non-null for an
        // unexpired credit card.
        if (paymentMethod.isCreditCard() && paymentMethod.isExpired()) {
            status = 2;
        } else if (paymentMethod.isCreditCard() && !configuration.isCardAccepted(canUseTransferFunds, paymentMethod)) {
            status = 3;
        }
        return status;
    }

    /**
     * Validation function that determines if a payment method would be valid, based on the current site configuration.
     */
    public static int validateCardCurrent(PaymentConfiguration configuration, PaymentMethod paymentMethod) {
        return validateCard(isExchangeAllowed(), configuration, paymentMethod);
    }

    public static boolean checkExchangeApproved(ConnectUserProfile family, CredentialsManager manager) {
        List<Location> locations = (manager == null) ? null : manager.getLocations();
        boolean value = false;

        // The first non-null location decides
        if ((family != null) && family.getHasCorporations() && (locations != null)) {
            for (Location location : locations) {
                if (location == null) {
                    continue;
                }
                value = location.isExchangeApproved();
                break;
            }
        }

        return value;
    }

}
