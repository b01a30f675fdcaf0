/*
 * Builds a SaleItemEntity from a cached sale item, wrapping its stored saleDate value in a
 * java.util.Date and copying the other fields unchanged.
 */
package app.mapper

import app.cache.CachedSaleItem
import app.model3.SaleItemEntity
import java.util.Date

fun CachedSaleItem.toDateEntity(): SaleItemEntity =
    SaleItemEntity(
        description = this.description,
        saleDate = Date(this.saleDate),
        purchaseAmount = this.purchaseAmount
    )
