/*
 * Keeps the pending counter, payment configuration, item list and listener in public final fields
 * captured at construction. Every completion therefore reaches finishLoad with exactly the state
 * this callback was built with.
 */
package api;

import com.android.volley.Response;
import com.mindbodyonline.android.api.sales.model.payments.PaymentConfiguration;
import com.mindbodyonline.android.util.TaskCallback;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Forwards a task result, together with the captured load state, to PaymentUtils.finishLoad.
 */
public final class PaymentTaskCallback implements TaskCallback {

	public final PaymentConfiguration configuration;
	public final List paymentItems;
	public final AtomicInteger pendingCount;
	public final Response.Listener listener;

	public PaymentTaskCallback(AtomicInteger pendingCount, PaymentConfiguration configuration, List paymentItems, Response.Listener listener) {
		this.pendingCount = pendingCount;
		this.configuration = configuration;
		this.paymentItems = paymentItems;
		this.listener = listener;
	}

	@Override
	public void onComplete(Object result) {
		// The task result is forwarded untyped and unchanged. Any counting on pendingCount happens
		// inside finishLoad.
		PaymentUtils.finishLoad(pendingCount, configuration, paymentItems, listener, result);
	}

}
