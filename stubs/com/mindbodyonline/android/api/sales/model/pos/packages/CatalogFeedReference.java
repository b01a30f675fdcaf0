// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos.packages;

/** Points to a catalog feed being built on the server; expiresIn is in seconds. */
public class CatalogFeedReference {
    private String catalogFeedId;
    private int expiresIn;

    public String getCatalogFeedId() {
        return catalogFeedId;
    }

    public int getExpiresIn() {
        return expiresIn;
    }
}
