// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.payments;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

/**
 * A way to pay at a site: a credit card, gift card, account credit or rewards card.
 * Identity (equals/hashCode) is the type plus the card token and external id, so a method restored from
 * saved state matches the one loaded again from the server.
 */
public class PaymentMethod implements Serializable {
    private static final String TYPE_CREDIT_CARD = "CreditCard";
    private static final String TYPE_GIFT_CARD = "GiftCard";
    private static final String TYPE_ACCOUNT = "Account";
    private static final String TYPE_REWARDS = "Rewards";
    private static final String CARD_TYPE_EXCHANGE = "Exchange";

    private String type;
    private String token;
    private String externalId;
    private String cardType;
    private String cardLastFour;
    private String expirationMonth;
    private String expirationYear;
    private Date expirationDate;
    private BigDecimal balance;
    private BigDecimal minimumConsumptionAmount;
    private int subscriberId;
    private String subscriberName;
    private long billingInfoItemId;
    private Map<String, String> securePaymentTemplate;
    private Map<String, String> giftCardTemplate;

    public String getType() {
        return type;
    }

    public String getToken() {
        return token;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getCardType() {
        return cardType;
    }

    /**
     * @param fromTemplateWhenMissing when the card type field is empty, read "CardType" from the secure payment template
     */
    public String getCardType(boolean fromTemplateWhenMissing) {
        if ((cardType == null || cardType.isEmpty()) && fromTemplateWhenMissing) {
            return getValueFromSecurePaymentTemplate("CardType");
        }
        return cardType;
    }

    public String getCardLastFour() {
        return cardLastFour;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public BigDecimal getMinimumConsumptionAmount() {
        return minimumConsumptionAmount;
    }

    public int getSubscriberId() {
        return subscriberId;
    }

    public String getSubscriberName() {
        return subscriberName;
    }

    public long getBillingInfoItemId() {
        return billingInfoItemId;
    }

    void setBillingInfoItemId(long billingInfoItemId) {
        this.billingInfoItemId = billingInfoItemId;
    }

    public String getValueFromSecurePaymentTemplate(String key) {
        return securePaymentTemplate == null ? null : securePaymentTemplate.get(key);
    }

    public String getValueFromGiftCardTemplate(String key) {
        return giftCardTemplate == null ? null : giftCardTemplate.get(key);
    }

    public String getUniqueIdentifier() {
        if (token != null) {
            return token;
        }
        return externalId != null ? externalId : type;
    }

    public boolean isCreditCard() {
        return TYPE_CREDIT_CARD.equalsIgnoreCase(type);
    }

    public boolean isGiftCard() {
        return TYPE_GIFT_CARD.equalsIgnoreCase(type);
    }

    public boolean isAccount() {
        return TYPE_ACCOUNT.equalsIgnoreCase(type);
    }

    public boolean isRewards() {
        return TYPE_REWARDS.equalsIgnoreCase(type);
    }

    public boolean isExchangeCard() {
        return isCreditCard() && CARD_TYPE_EXCHANGE.equalsIgnoreCase(getCardType(true));
    }

    /** A card is expired once its expiration date, or else the end of its expiration month, has passed. */
    public boolean isExpired() {
        Date end = expirationDate;
        if (end == null) {
            try {
                int month = Integer.parseInt(expirationMonth.trim());
                int year = Integer.parseInt(expirationYear.trim());
                if (year < 100) {
                    year += 2000;
                }
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(year, month - 1, 1);
                calendar.add(Calendar.MONTH, 1);
                end = calendar.getTime();
            } catch (RuntimeException e) {
                return false;
            }
        }
        return !new Date().before(end);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PaymentMethod that = (PaymentMethod) o;
        return Objects.equals(type, that.type)
                && Objects.equals(token, that.token)
                && Objects.equals(externalId, that.externalId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, token, externalId);
    }
}
