/*
 * Maps a cached pass to a pass entity, parsing the expiry, activation and payment dates before
 * construction and copying the other fields, with clientId stored as siteClientId.
 */
package app.mapper

import app.cache.CachedPass
import com.mindbodyonline.domain.ProgramType
import dateformat.DateFormats
import app.model3.PassEntity

/**
 * Maps the CachedPass entity to the PassEntity domain model.
 */

internal fun CachedPass.toSubscription(): PassEntity {
    // All three dates are parsed before the entity is built, so if any parse throws, no entity is
    // created.
    val expDate = DateFormats.ISO_DATETIME_FORMAT.parse(expirationDate)
    val actDate = DateFormats.ISO_DATETIME_FORMAT.parse(activatedDate)
    val payDate = DateFormats.ISO_DATETIME_FORMAT.parse(paymentDate)

    return PassEntity(
        id = passId,
        productId = productId,
        name = passName,
        active = isActive,
        expDate = expDate,
        actDate = actDate,
        paymentDate = payDate,
        unlimited = isUnlimited,
        remaining = sessionsRemaining,
        totalCount = totalSessions,
        programId = programId,
        programType = ProgramType.fromString(programType),
        siteName = siteName,
        siteId = siteId,
        siteClientId = clientId
    )
}
