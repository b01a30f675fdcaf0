/*
 * Runnable that fetches the catalog feed named by one feed reference, using the site, token,
 * paging and error listener held by its parent listener.
 */
package app.api3;

import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogFeedResponse;
import com.mindbodyonline.android.api.sales.model.pos.packages.CatalogFeedReference;

import network.Request2;
import app.task.Cancelable;

class FeedFetchTask implements Runnable {
    final FeedReferenceListener parent;
    final Cancelable cancelable;
    final CatalogFeedReference reference;

    @Override
    public void run() {
        // Success responses go to an ExpirationStampingListener built around this task.
        Request2<CatalogFeedResponse> request =
                parent.outer.fetchCatalogFeedWithPending(cancelable, parent.siteId, parent.userToken, reference.getCatalogFeedId(),
                        parent.offset, parent.limit,
                        new ExpirationStampingListener(this),
                        parent.errorListener);

        // The new request is chained onto the parent's held request only when the holder has one
        // set.
        if (parent.holder.isSet())
            ((Request2) parent.holder.get()).chain(request);
    }

    FeedFetchTask(FeedReferenceListener outer, Cancelable pending, CatalogFeedReference reference) {
        this.parent = outer;
        this.cancelable = pending;
        this.reference = reference;
    }
}
