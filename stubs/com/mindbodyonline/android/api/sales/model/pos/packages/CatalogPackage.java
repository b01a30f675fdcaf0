// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos.packages;

import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItem;
import com.mindbodyonline.android.api.sales.model.pos.catalog.ContractItemMetadataTemplate;

import java.math.BigDecimal;

/** A package of catalog items; it is a contract when it has a contract template. */
public class CatalogPackage {
    private String name;
    private Pricing pricing;
    private ContractItemMetadataTemplate contractTemplate;
    private CatalogItem[] items;

    public String getName() {
        return name;
    }

    public Pricing getPricing() {
        return pricing;
    }

    public ContractItemMetadataTemplate getContractTemplate() {
        return contractTemplate;
    }

    public CatalogItem[] getItems() {
        return items;
    }

    public boolean isContract() {
        return contractTemplate != null;
    }

    public static class Pricing {
        private BigDecimal basePrice;
        private BigDecimal discountPrice;
        private BigDecimal autopayPrice;

        public BigDecimal getBasePrice() {
            return basePrice;
        }

        public BigDecimal getDiscountPrice() {
            return discountPrice;
        }

        public BigDecimal getAutopayPrice() {
            return autopayPrice;
        }
    }
}
