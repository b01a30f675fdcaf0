// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.payments;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A site's payment settings. The payment methods are loaded separately and are not part of its JSON.
 */
public class PaymentConfiguration {
    private CreditCardRules creditCardRules;
    private boolean taxInclusivePricing;
    private transient List<PaymentMethod> paymentMethods = new ArrayList<>();

    public CreditCardRules getCreditCardRules() {
        return creditCardRules;
    }

    public boolean isTaxInclusivePricing() {
        return taxInclusivePricing;
    }

    public List<PaymentMethod> getPaymentMethods() {
        if (paymentMethods == null) {
            paymentMethods = new ArrayList<>();
        }
        return paymentMethods;
    }

    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods == null ? new ArrayList<>() : paymentMethods;
    }

    public void addPaymentMethods(List<PaymentMethod> methods) {
        if (methods != null) {
            getPaymentMethods().addAll(methods);
        }
    }

    /**
     * Whether this site takes the card: an exchange card only when transfer funds may be used, any other card
     * when its type is in the accepted card types (all cards when the site lists none).
     */
    public boolean isCardAccepted(boolean canUseTransferFunds, PaymentMethod method) {
        if (method == null) {
            return false;
        }
        if (method.isExchangeCard()) {
            return canUseTransferFunds;
        }
        String[] accepted = creditCardRules == null ? null : creditCardRules.getCreditCardTypesAccepted();
        if (accepted == null || accepted.length == 0) {
            return true;
        }
        String cardType = normalize(method.getCardType(true));
        for (String type : accepted) {
            if (!cardType.isEmpty() && cardType.equals(normalize(type))) {
                return true;
            }
        }
        return false;
    }

    /** Sets each credit card's billing info item id from the stored card with the same last four digits and expiration. */
    public void assignBillingInfoItemIds(BillingInfoItem[] items) {
        if (items == null) {
            return;
        }
        for (PaymentMethod method : getPaymentMethods()) {
            if (method == null || !method.isCreditCard()) {
                continue;
            }
            for (BillingInfoItem item : items) {
                if (item != null
                        && item.getLastFour() != null
                        && item.getLastFour().equals(method.getCardLastFour())
                        && sameNumber(item.getExpirationMonth(), method.getExpirationMonth())
                        && sameNumber(item.getExpirationYear(), method.getExpirationYear())) {
                    method.setBillingInfoItemId(item.getId());
                    break;
                }
            }
        }
    }

    private static String normalize(String cardType) {
        return cardType == null ? "" : cardType.replaceAll("[^A-Za-z]", "").toLowerCase(Locale.ROOT);
    }

    private static boolean sameNumber(String a, String b) {
        if (a == null || b == null) {
            return a == null && b == null;
        }
        try {
            int x = Integer.parseInt(a.trim());
            int y = Integer.parseInt(b.trim());
            return x == y || x % 100 == y % 100 && (x < 100 || y < 100);
        } catch (NumberFormatException e) {
            return a.trim().equalsIgnoreCase(b.trim());
        }
    }

    public static class CreditCardRules {
        private String[] creditCardTypesAccepted;

        public String[] getCreditCardTypesAccepted() {
            return creditCardTypesAccepted;
        }
    }
}
