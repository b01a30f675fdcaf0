// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos.catalog;

import com.google.gson.annotations.SerializedName;
import com.mindbodyonline.android.api.sales.model.pos.packages.CatalogPackage;

/** One entry of a catalog feed: either a single item or a package. */
public class CatalogItemOrPackageContainer {
    private CatalogItem item;
    @SerializedName("package")
    private CatalogPackage catalogPackage;

    public CatalogItem getItem() {
        return item;
    }

    public CatalogPackage getPackage() {
        return catalogPackage;
    }
}
