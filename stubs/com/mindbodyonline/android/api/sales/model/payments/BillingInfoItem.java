// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.payments;

/** A stored card of the user's account, identified by its id. */
public class BillingInfoItem {
    private long id;
    private String lastFour;
    private String expirationMonth;
    private String expirationYear;

    public long getId() {
        return id;
    }

    public String getLastFour() {
        return lastFour;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public String getExpirationYear() {
        return expirationYear;
    }
}
