/*
 * Tracks a group of Volley requests as one unit and reports either one error or one completion to
 * a BatchCallback. Callers add each request and attach getSuccessListener and getErrorListener to
 * it; successes count the batch down until it completes. The first error reports and cancels
 * everything, after which later errors and completions are ignored.
 */
package app.util;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import network.Request2;

public class VolleyRequestBatch {

    public interface BatchCallback {
        void onBatchError(VolleyError error);

        void onBatchComplete();
    }

    private final List<Request<?>> requests;
    /**
     * Requests added but not yet succeeded; only successes decrement it.
     */
    private final AtomicInteger pendingCount = new AtomicInteger();
    /**
     * True while the batch may still report; cleared after the first error.
     */
    private final AtomicBoolean active = new AtomicBoolean(true);
    private final BatchCallback callback;
    private RetryPolicy retryPolicy;
    private Response.ErrorListener errorListener;

    public VolleyRequestBatch(BatchCallback callback) {
        this.callback = callback;
        this.requests = Collections.synchronizedList(new ArrayList<Request<?>>());
        this.retryPolicy = new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }

    /**
     * cancelAll resets active to true, so the set(false) after it is what stops later errors and
     * completions from reporting.
     */
    private void onError(VolleyError error) {
        if (active.get()) {
            callback.onBatchError(error);
            cancelAll();
        }

        active.set(false);
    }

    /**
     * With a null callback the request is neither counted nor given the 30 second retry policy.
     */
    public void add(Request2<?> request) {
        if (callback != null) {
            pendingCount.incrementAndGet();
            request.setRetryPolicy(retryPolicy);
            requests.add(request);
        }
    }

    public synchronized void cancelAll() {
        for (Request<?> r : requests) {
            if (!r.isCanceled()) {
                r.cancel();
            }
        }

        requests.clear();
        pendingCount.set(0);
        active.set(true);
    }

    public synchronized Response.ErrorListener getErrorListener() {
        if (errorListener == null) {
            // Cached so every request shares one listener; success listeners are created per call
            // instead.
            errorListener = error -> onError(error);
        }

        return errorListener;
    }

    public void onRequestFinished() {
        // Completion fires when the count reaches zero or below while still active: two added
        // requests report once, on the second success.
        if (pendingCount.decrementAndGet() <= 0) {

            if (active.get() && callback != null) {
                callback.onBatchComplete();
            }
        }
    }

    private void onSuccess(Object response) {
        this.onRequestFinished();
    }

    public synchronized <T> Response.Listener<T> getSuccessListener() {
        return response -> onSuccess(response);
    }
}
