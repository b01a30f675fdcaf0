// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos.cart;

public class CartDiscountItem {
    private String id;
    private CatalogDiscountItem catalogDiscountItem;

    public String getId() {
        return id;
    }

    public CatalogDiscountItem getCatalogDiscountItem() {
        return catalogDiscountItem;
    }

    public static class CatalogDiscountItem {
        private String discountType;

        public String getDiscountType() {
            return discountType;
        }
    }
}
