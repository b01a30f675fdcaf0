// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos.cart;

/** Why a cart payment could not be processed; carries the page to open when the payment must be authenticated. */
public class PaymentProcessingFailure {
    private String authenticationRedirectUrl;

    public String getAuthenticationRedirectUrl() {
        return authenticationRedirectUrl;
    }
}
