// Stand-in for Mindbody's Connect API purchase history entry (not served by any registry), written from this app's callers.
package com.mindbodyonline.connect.api.model

class GetPurchaseHistoryResponse(
    val id: String,
    val sale: Sale,
    val price: Double,
) {
    class Sale(val saleDateTime: String)
}
