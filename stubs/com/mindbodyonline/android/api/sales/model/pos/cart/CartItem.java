// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos.cart;

import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItem;

public class CartItem {
    private CatalogItem item;

    public CatalogItem getItem() {
        return item;
    }
}
