/*
 * Copies a cached card into a ClientCreditCard field by field, renaming the billing fields, and
 * neither checks nor defaults anything.
 */
package app.mapper

import app.cache.CachedClientCreditCard
import com.weldaza.fma.model.ClientCreditCard

fun CachedClientCreditCard.toClientCreditCard() = ClientCreditCard(
    cardType = cardType,
    lastFour = lastFour,
    cardHolder = cardHolder,
    expMonth = expMonth,
    expYear = expYear,
    address = billingAddress,
    city = billingCity,
    state = billingState,
    postalCode = billingPostalCode
)
