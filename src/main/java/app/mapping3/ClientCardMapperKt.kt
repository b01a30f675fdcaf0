/*
 * Converts a credit card into a cache record. Site and client ids come from the caller rather than
 * the card, and address fields are stored under billing-prefixed names.
 */
package app.mapping3

import app.cache.CachedClientCreditCard
import com.weldaza.fma.model.ClientCreditCard

fun ClientCreditCard.toCachedClientCreditCard(siteId: String, clientId: String): CachedClientCreditCard {
    return CachedClientCreditCard(
        clientId = clientId,
        siteId = siteId,
        cardType = cardType,
        lastFour = lastFour,
        cardHolder = cardHolder,
        expMonth = expMonth,
        expYear = expYear,
        billingAddress = address,
        billingCity = city,
        billingState = state,
        billingPostalCode = postalCode
    )
}
