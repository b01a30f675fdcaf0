/*
 * Converts a purchase-history response into a SaleItemEntity. The sale date is parsed with the ISO
 * date-time pattern, and price becomes a BigDecimal through its double value.
 */
package app.mapper2

import com.mindbodyonline.connect.api.model.GetPurchaseHistoryResponse
import org.apache.commons.lang3.time.DateFormatUtils
import app.model3.SaleItemEntity
import java.math.BigDecimal

internal fun GetPurchaseHistoryResponse.toPurchaseRecord(): SaleItemEntity {
    return SaleItemEntity(
        this.id,
        DateFormatUtils.ISO_DATETIME_FORMAT.parse(sale.saleDateTime),
        BigDecimal.valueOf(price.toDouble())
    )
}
