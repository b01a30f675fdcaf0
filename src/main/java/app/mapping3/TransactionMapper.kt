/*
 * Maps a sale item to a cached sale row for the given user and site, storing the sale date as its
 * numeric time value.
 */
package app.mapping3

import app.cache.CachedSaleItem
import app.model3.SaleItemEntity

fun SaleItemEntity.toTransaction(
    userId: String,
    siteId: String
): CachedSaleItem {
    return CachedSaleItem(
        description = description,
        saleDate = saleDate.time,
        purchaseAmount = purchaseAmount,
        siteId = siteId,
        userId = userId
    )
}
