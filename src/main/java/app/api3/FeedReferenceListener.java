/*
 * Handles the feed reference returned by the first step of a catalog search and starts a second,
 * cancelable step that fetches the feed it points to. The fields hold the original search
 * arguments, callbacks and request holder, so FeedFetchTask can read them through this listener,
 * as ExpirationStampingListener does with parent.listener.
 */
package app.api3;

import com.android.volley.Response;
import com.mindbodyonline.android.api.sales.model.pos.packages.CatalogFeedReference;

import app.task.Cancelable;
import app.util.RequestHolder;

class FeedReferenceListener implements Response.Listener<CatalogFeedReference> {
    final SalesApiImpl outer;
    final int siteId;
    final String userToken;
    final int offset, limit;
    final Response.Listener listener;
    final Response.ErrorListener errorListener;
    final RequestHolder holder;

    @Override
    public void onResponse(CatalogFeedReference catalogFeedReference) {
        Cancelable pending = new Cancelable();
        // The same Cancelable is given to the task's constructor and then receives that task, so
        // both are linked before start is called.
        pending.setTask(new FeedFetchTask(this, pending, catalogFeedReference));
        pending.start();
    }

    FeedReferenceListener(SalesApiImpl outer, int siteId, String userToken, int offset, int limit, Response.Listener listener, Response.ErrorListener errorListener, RequestHolder holder) {
        this.outer = outer;
        this.siteId = siteId;
        this.userToken = userToken;
        this.offset = offset;
        this.limit = limit;
        this.listener = listener;
        this.errorListener = errorListener;
        this.holder = holder;
    }
}
