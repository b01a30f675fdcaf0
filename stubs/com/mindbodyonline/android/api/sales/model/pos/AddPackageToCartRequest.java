// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos;

import com.mindbodyonline.android.api.sales.model.pos.packages.CatalogPackage;

public class AddPackageToCartRequest {
    private CatalogPackage catalogPackage;

    public void setCatalogPackage(CatalogPackage catalogPackage) {
        this.catalogPackage = catalogPackage;
    }
}
