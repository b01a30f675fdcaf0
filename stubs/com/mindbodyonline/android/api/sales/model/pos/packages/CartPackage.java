// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos.packages;

import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod;

import java.math.BigDecimal;

/** A package placed in the cart, with the prices the cart computed for it. */
public class CartPackage {
    private String id;
    private CatalogPackage catalogPackage;
    private Pricing pricing;
    private PaymentMethod contractPaymentMethod;

    public String getId() {
        return id;
    }

    public CatalogPackage getCatalogPackage() {
        return catalogPackage;
    }

    public Pricing getPricing() {
        return pricing;
    }

    public PaymentMethod getContractPaymentMethod() {
        return contractPaymentMethod;
    }

    public static class Pricing {
        private BigDecimal askingPrice;
        private BigDecimal discount;
        private BigDecimal tax;
        private BigDecimal purchasingPrice;
        private BigDecimal autopayPrice;

        public BigDecimal getAskingPrice() {
            return askingPrice;
        }

        public BigDecimal getDiscount() {
            return discount;
        }

        public BigDecimal getTax() {
            return tax;
        }

        public BigDecimal getPurchasingPrice() {
            return purchasingPrice;
        }

        public BigDecimal getAutopayPrice() {
            return autopayPrice;
        }
    }
}
