// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos.cart;

import com.mindbodyonline.android.api.sales.model.payments.CartPaymentItem;
import com.mindbodyonline.android.api.sales.model.pos.packages.CartPackage;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Map;

public class Cart {
    private String id;
    private CartState state;
    private SalesRep salesRep;
    private Location location;
    private CartItem[] items;
    private CartPackage[] packages;
    private CartDiscountItem[] discounts;
    private CartPaymentItem[] payments;
    private Totals totals;
    private Map<String, PaymentProcessingFailure> paymentProcessingFailures;

    public String getId() {
        return id;
    }

    public CartState getState() {
        return state;
    }

    public SalesRep getSalesRep() {
        return salesRep;
    }

    public Location getLocation() {
        return location;
    }

    public CartItem[] getItems() {
        return items;
    }

    public CartPackage[] getPackages() {
        return packages;
    }

    public CartDiscountItem[] getDiscounts() {
        return discounts;
    }

    public CartPaymentItem[] getPayments() {
        return payments;
    }

    public Totals getTotals() {
        return totals;
    }

    /** The cart's total, from its totals. */
    public BigDecimal getCartTotal() {
        return totals == null ? null : totals.getTotal();
    }

    public Map<String, PaymentProcessingFailure> getPaymentProcessingFailures() {
        return paymentProcessingFailures == null ? Collections.emptyMap() : paymentProcessingFailures;
    }

    public static class Totals {
        private BigDecimal total;

        public BigDecimal getTotal() {
            return total;
        }
    }

    public static class SalesRep {
        private User user;

        public User getUser() {
            return user;
        }

        public static class User {
            private Long id;

            public Long getId() {
                return id;
            }
        }
    }

    public static class Location {
        private Integer locationId;

        public Integer getLocationId() {
            return locationId;
        }
    }
}
