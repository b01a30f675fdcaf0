package app.model3

import java.math.BigDecimal
import java.util.Date

// One item of the client's purchase history.
data class SaleItemEntity(
    val description: String,
    val saleDate: Date,
    val purchaseAmount: BigDecimal,
)
