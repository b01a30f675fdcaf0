/*
 * Sorts catalog entries that wrap either an item or a package, with each constant supplying its
 * own comparator. Every comparator first runs checkNull so null entries go last, then reads either
 * the wrapped package or the wrapped item. The price orders use an item's sale price or
 * getSortPrice for a package, count a null price as zero, and break ties with the alphabetical
 * comparator. The two-argument getComparator chains a second comparator to settle ties left by a
 * constant's own.
 */
package com.weldaza.fma.model.enums;

import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer;
import com.mindbodyonline.android.api.sales.model.pos.packages.CatalogPackage;
import com.mindbodyonline.domain.pos.util.CartItemUtil;

import java.math.BigDecimal;
import java.util.Comparator;

public enum CatalogFeedItemPackageSortOrder {
    ALPHABETICALLY {
        @Override
        public Comparator<CatalogItemOrPackageContainer> getComparator() {
            return (thisCatalogFeedItem, otherCatalogFeedItem) -> {
                final int compare =
                        checkNull(thisCatalogFeedItem, otherCatalogFeedItem);

                // A single null gives ±1 from checkNull; two nulls give 0 and return here too, so
                // past this point both entries are non-null.
                if (thisCatalogFeedItem == null || compare != 0) {
                    return compare;
                }

                // The package name takes precedence when a package is present, and the item name
                // is used otherwise.
                String thisName = thisCatalogFeedItem.getPackage() != null ?
                        thisCatalogFeedItem.getPackage().getName() :
                        thisCatalogFeedItem.getItem().getName();
                String otherName = otherCatalogFeedItem.getPackage() != null ?
                        otherCatalogFeedItem.getPackage().getName() :
                        otherCatalogFeedItem.getItem().getName();

                // The match ignores case, so "apple" and "Apple" compare equal and keep whatever
                // order the sort leaves them in.
                return thisName.compareToIgnoreCase(otherName);
            };
        }
    },
    PRICE_ASC {
        @Override
        public Comparator<CatalogItemOrPackageContainer> getComparator() {
            return (thisCatalogFeedItem, otherCatalogFeedItem) -> {
                final int compare =
                        checkNull(thisCatalogFeedItem, otherCatalogFeedItem);

                if (thisCatalogFeedItem == null || compare != 0) {
                    return compare;
                }

                // Here the item is checked first, the reverse of the name lookup in
                // ALPHABETICALLY.
                BigDecimal thisPrice = thisCatalogFeedItem.getItem() != null ?
                        thisCatalogFeedItem.getItem().getSalePrice() :
                        getSortPrice(thisCatalogFeedItem.getPackage());
                BigDecimal otherPrice = otherCatalogFeedItem.getItem() != null ?
                        otherCatalogFeedItem.getItem().getSalePrice() :
                        getSortPrice(otherCatalogFeedItem.getPackage());

                // A missing price counts as zero, so in ascending order it sorts ahead of any
                // positive price: null against 5.00 becomes 0 against 5.00, a negative result.
                if (thisPrice == null) thisPrice = BigDecimal.ZERO;
                if (otherPrice == null) otherPrice = BigDecimal.ZERO;

                // BigDecimal.compareTo ignores scale, so 5.0 and 5.00 tie and fall through to the
                // name order.
                int priceCompare = thisPrice.compareTo(otherPrice);
                if (priceCompare == 0) {
                    priceCompare = ALPHABETICALLY.getComparator()
                            .compare(thisCatalogFeedItem, otherCatalogFeedItem);
                }

                return priceCompare;
            };
        }
    },
    PRICE_DESC {
        @Override
        public Comparator<CatalogItemOrPackageContainer> getComparator() {
            return (thisCatalogFeedItem, otherCatalogFeedItem) -> {
                final int compare =
                        checkNull(thisCatalogFeedItem, otherCatalogFeedItem);

                if (thisCatalogFeedItem == null || compare != 0) {
                    return compare;
                }

                BigDecimal thisPrice =
                        thisCatalogFeedItem.getItem() != null ?
                                thisCatalogFeedItem.getItem().getSalePrice() :
                                getSortPrice(thisCatalogFeedItem.getPackage());
                BigDecimal otherPrice = otherCatalogFeedItem.getItem() != null ?
                        otherCatalogFeedItem.getItem().getSalePrice() :
                        getSortPrice(otherCatalogFeedItem.getPackage());

                if (thisPrice == null) thisPrice = BigDecimal.ZERO;
                if (otherPrice == null) otherPrice = BigDecimal.ZERO;

                // Swapping the operands reverses the order: this at 10 and other at 20 gives a
                // positive result, so the 20 entry comes first.
                int priceCompare = otherPrice.compareTo(thisPrice);
                // Ties still use ascending name order, not a reversed one.
                if (priceCompare == 0) {
                    priceCompare = ALPHABETICALLY.getComparator()
                            .compare(thisCatalogFeedItem, otherCatalogFeedItem);
                }
                return priceCompare;
            };
        }
    },
    DEALS_FIRST {
        @Override
        public Comparator<CatalogItemOrPackageContainer> getComparator() {
            return (thisCatalogFeedItem, otherCatalogFeedItem) -> {
                final int compare =
                        checkNull(thisCatalogFeedItem, otherCatalogFeedItem);

                if (thisCatalogFeedItem == null || compare != 0) {
                    return compare;
                }

                final boolean thisIsDeal = thisCatalogFeedItem.getItem() != null ?
                        thisCatalogFeedItem.getItem().isDeal() :
                        CartItemUtil.isDeal(thisCatalogFeedItem.getPackage());
                final boolean otherIsDeal = otherCatalogFeedItem.getItem() != null ?
                        otherCatalogFeedItem.getItem().isDeal() :
                        CartItemUtil.isDeal(otherCatalogFeedItem.getPackage());

                // Deals go before non-deals.
                if (thisIsDeal && !otherIsDeal) {
                    return -1;
                } else if (!thisIsDeal && otherIsDeal) {
                    return 1;
                }

                // Two deals or two non-deals compare equal with no name tiebreak, so the
                // two-argument getComparator is needed for a secondary order.
                return 0;
            };
        }
    };

    /**
     * Each constant builds a new lambda on every call.
     */
    public abstract Comparator<CatalogItemOrPackageContainer> getComparator();

    // Contracts sort by their autopay price, other packages by their discount price.
    private static BigDecimal getSortPrice(CatalogPackage pkg) {
        return pkg.isContract() ?
                pkg.getPricing().getAutopayPrice() :
                pkg.getPricing().getDiscountPrice();
    }

    // Null entries sort after non-null ones; returns 0 when both or neither are null.
    private static int checkNull(
            CatalogItemOrPackageContainer thisCatalogFeedItem,
            CatalogItemOrPackageContainer otherCatalogFeedItem
    ) {

        int compare;
        if ((thisCatalogFeedItem == null && otherCatalogFeedItem == null)
                || (thisCatalogFeedItem != null && otherCatalogFeedItem != null)) {
            compare = 0;
        } else {
            // Exactly one entry is null here: a null this gives 1, placing it after the other, and
            // a null other gives -1.
            compare = thisCatalogFeedItem == null ? 1 : -1;
        }
        return compare;
    }

    public Comparator<CatalogItemOrPackageContainer> getComparator(
            Comparator<CatalogItemOrPackageContainer> other) {
        // For example, DEALS_FIRST.getComparator(ALPHABETICALLY.getComparator()) puts deals first
        // and orders each group by name.
        return (thisCatalogFeedItem, otherCatalogFeedItem) -> {
            final int compare =
                    getComparator().compare(thisCatalogFeedItem, otherCatalogFeedItem);

            // The second comparator runs only on a tie, so it is never consulted when this
            // constant already decides the order.
            if (compare == 0) {
                return other.compare(thisCatalogFeedItem, otherCatalogFeedItem);
            } else {
                return compare;
            }
        };
    }
}
