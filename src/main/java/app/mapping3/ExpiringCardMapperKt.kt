/*
 * Converts a pass entity to a cache row for the given user. The three dates are written as ISO
 * date-time text without a time zone, and the program type is stored by its enum name.
 */
package app.mapping3

import app.cache.CachedPass
import org.apache.commons.lang3.time.DateFormatUtils
import app.model3.PassEntity

/**
 * totalCount and remaining are renamed to session counts.
 */
internal fun PassEntity.toCachedPass(userId: String): CachedPass = CachedPass(
    id = id,
    productId = productId,
    name = name,
    totalSessions = totalCount,
    sessionsRemaining = remaining,
    isActive = isActive,
    expirationDate = DateFormatUtils.ISO_DATETIME_FORMAT.format(expireDate),
    activatedDate = DateFormatUtils.ISO_DATETIME_FORMAT.format(activatedDate),
    paymentDate = DateFormatUtils.ISO_DATETIME_FORMAT.format(paymentDate),
    isUnlimited = isUnlimited,
    programId = programId,
    programType = programType.name,
    siteName = siteName,
    siteId = siteId,
    clientId = clientId,
    userId = userId
)
