/*
 * Takes a fetched catalog feed, stamps a non-null one with the feed id and expiry from the task's
 * reference, then passes it, null included, to the original listener kept by the task's parent.
 */
package app.api3;

import com.android.volley.Response;
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogFeedResponse;

class ExpirationStampingListener implements Response.Listener<CatalogFeedResponse> {
    final FeedFetchTask task;

    @Override
    public void onResponse(CatalogFeedResponse response) {
        if (response != null) {
            response.setCatalogFeedId(task.reference.getCatalogFeedId());
            response.setExpirationTime(task.reference.getExpiresIn(), 30);
        }
        task.parent.listener.onResponse(response);
    }

    ExpirationStampingListener(FeedFetchTask outer) {
        this.task = outer;
    }
}
