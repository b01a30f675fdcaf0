/*
 * Room entity caching one client's stored card at one site in the client_credit_card table; only
 * the site and client ids are required, and every card and billing field may be null.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The key pairs client_id with site_id, so the table holds at most one card row per client per
 * site.
 */
@Entity(
    tableName = "client_credit_card",
    primaryKeys = ["client_id", "site_id"]
)
data class CachedClientCreditCard(
    @ColumnInfo(name = "site_id") val siteId: String,
    @ColumnInfo(name = "client_id") val clientId: String,
    @ColumnInfo(name = "card_type") val cardType: String?,
    @ColumnInfo(name = "last_four") val lastFour: String?,
    @ColumnInfo(name = "card_holder") val cardHolder: String?,
    @ColumnInfo(name = "exp_month") val expMonth: String?,
    @ColumnInfo(name = "exp_year") val expYear: String?,
    @ColumnInfo(name = "billing_address") val billingAddress: String?,
    @ColumnInfo(name = "billing_city") val billingCity: String?,
    @ColumnInfo(name = "billing_state") val billingState: String?,
    @ColumnInfo(name = "billing_postal_code") val billingPostalCode: String?,
) : CachedEntity() {

    companion object
}
