// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos.cart;

/** Sent when the cart is dropped; a reset reason marks a cart cleared on purpose, with a note why. */
public class CartAbandonReason {
    private static final String REASON_RESET = "Reset";

    private String reason;
    private String details;

    public CartAbandonReason setAsReset(String details) {
        this.reason = REASON_RESET;
        this.details = details;
        return this;
    }
}
