// Stand-in for Mindbody's point-of-sale cart helpers (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain.pos.util;

import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod;
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogFeedResponse;
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItem;
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer;
import com.mindbodyonline.android.api.sales.model.pos.packages.CatalogPackage;

import java.util.ArrayList;
import java.util.List;

public final class CartItemUtil {

    private CartItemUtil() {
    }

    /** The non-null entries of the feed, in a new mutable list (empty for a null feed). */
    public static List<CatalogItemOrPackageContainer> getListFromCatalogFeedResponse(CatalogFeedResponse feed) {
        List<CatalogItemOrPackageContainer> list = new ArrayList<>();
        if (feed != null && feed.getItems() != null) {
            for (CatalogItemOrPackageContainer container : feed.getItems()) {
                if (container != null) {
                    list.add(container);
                }
            }
        }
        return list;
    }

    /** A package is a deal when any of its items is. */
    public static boolean isDeal(CatalogPackage catalogPackage) {
        if (catalogPackage != null && catalogPackage.getItems() != null) {
            for (CatalogItem item : catalogPackage.getItems()) {
                if (item != null && item.isDeal()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when the package holds items that are paid once rather than by autopay. */
    public static boolean hasOneTimeItems(CatalogPackage catalogPackage) {
        if (catalogPackage != null && catalogPackage.getItems() != null) {
            for (CatalogItem item : catalogPackage.getItems()) {
                if (item != null && !item.isAutoPayItem()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A credit card stored at the studio (subscriber), as opposed to one in the user's Mindbody wallet. */
    public static boolean isSubscriberCard(PaymentMethod method) {
        return method != null
                && "CreditCard".equals(method.getType())
                && "Subscriber".equals(method.getValueFromSecurePaymentTemplate("SourceType"));
    }
}
