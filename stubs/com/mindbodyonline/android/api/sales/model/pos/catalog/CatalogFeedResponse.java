// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos.catalog;

import java.util.Calendar;

/**
 * A page of a catalog feed. While the server is still building the feed its status is "Pending".
 * The feed id and the local expiration are stamped on by the caller from the feed reference.
 */
public class CatalogFeedResponse {
    private static final String STATUS_PENDING = "Pending";

    private String catalogFeedId;
    private String status;
    private int skip;
    private CatalogItemOrPackageContainer[] items;
    private transient Calendar expirationDate;

    public boolean requestPending() {
        return STATUS_PENDING.equalsIgnoreCase(status);
    }

    public String getCatalogFeedId() {
        return catalogFeedId;
    }

    public void setCatalogFeedId(String catalogFeedId) {
        this.catalogFeedId = catalogFeedId;
    }

    public int getSkip() {
        return skip;
    }

    public CatalogItemOrPackageContainer[] getItems() {
        return items;
    }

    public Calendar getExpirationDate() {
        return expirationDate;
    }

    /**
     * Sets the expiration to now plus expiresInSeconds, less a safety margin so the feed is not used right up
     * to the moment the server drops it.
     */
    public void setExpirationTime(int expiresInSeconds, int marginSeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, Math.max(0, expiresInSeconds - marginSeconds));
        this.expirationDate = calendar;
    }
}
