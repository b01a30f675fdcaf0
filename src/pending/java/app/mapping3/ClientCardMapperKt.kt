package app.mapping3

import app.cache.CachedClientCreditCard
import com.weldaza.fma.model.ClientCreditCard

fun ClientCreditCard.toCachedClientCreditCard(siteId: String, clientId: String): CachedClientCreditCard {
    return CachedClientCreditCard(
        clientId = clientId,
        siteId = siteId,
        type = cardType,
        last4 = lastFour,
        name = cardHolder,
        expirationMonth = expMonth,
        expirationYear = expYear,
        addressLine1 = address,
        city = city,
        state = state,
        postalCode = postalCode
    )
}
