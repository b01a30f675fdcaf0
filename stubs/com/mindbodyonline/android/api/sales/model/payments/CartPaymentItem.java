// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.payments;

import java.math.BigDecimal;

public class CartPaymentItem {
    private String id;
    private PaymentMethod paymentMethod;
    private Consumption consumption;

    public String getId() {
        return id;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public Consumption getConsumption() {
        return consumption;
    }

    /** The amount taken from the payment method. */
    public static class Consumption {
        private BigDecimal amount;

        public BigDecimal getAmount() {
            return amount;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }
    }
}
