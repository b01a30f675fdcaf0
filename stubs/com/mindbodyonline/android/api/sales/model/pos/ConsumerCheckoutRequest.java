// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos;

public class ConsumerCheckoutRequest {
    private String cartId;
    private boolean sendEmailReceipt;
    private String paymentMethodId;
    private String subscriberId;

    public ConsumerCheckoutRequest(String cartId, boolean sendEmailReceipt, String paymentMethodId, String subscriberId) {
        this.cartId = cartId;
        this.sendEmailReceipt = sendEmailReceipt;
        this.paymentMethodId = paymentMethodId;
        this.subscriberId = subscriberId;
    }
}
