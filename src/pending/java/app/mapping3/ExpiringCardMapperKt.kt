package app.mapping3

import app.cache.CachedPass
import app.dates.DateFormats
import app.model3.PassEntity

internal fun PassEntity.toCachedPass(userId: String): CachedPass = CachedPass(
    passId = passId,
    productId = productId,
    passName = passName,
    totalCount = totalCount,
    remaining = remaining,
    isActive = isActive,
    expirationDate = DateFormats.defaultFormat.format(expireDate),
    activatedDate = DateFormats.defaultFormat.format(activatedDate),
    paymentDate = DateFormats.defaultFormat.format(paymentDate),
    isUnlimited = isUnlimited,
    programId = programId,
    programType = programType.name,
    siteName = siteName,
    siteId = siteId,
    clientId = clientId,
    userId = userId
)
