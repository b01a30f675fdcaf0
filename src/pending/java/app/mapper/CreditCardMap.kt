package app.mapper

import app.cache.CachedClientCreditCard
import com.weldaza.fma.model.ClientCreditCard

fun CachedClientCreditCard.toClientCreditCard() = ClientCreditCard(
    cardType = cardType,
    lastFour = lastFourDigits,
    cardHolder = cardHolder,
    expMonth = expMonth,
    expYear = expYear,
    billingAddress = billingAddress,
    billingCity = billingCity,
    billingState = billingState,
    billingPostalCode = billingPostalCode
)
