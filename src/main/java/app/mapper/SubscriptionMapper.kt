/*
 * Maps a cached pass row to a pass entity field by field, parsing the three stored date strings
 * with the ISO datetime pattern and resolving the program type from its string.
 */
package app.mapper

import app.cache.CachedPass
import app.model3.PassEntity
import com.mindbodyonline.domain.ProgramType
import org.apache.commons.lang3.time.DateFormatUtils

/** Maps a cached pass row back to the pass it was stored from (the reverse of toCachedPass). */
object SubscriptionMapper {
    /**
     * The dates must match yyyy-MM-dd'T'HH:mm:ss; commons-lang's parse throws ParseException
     * otherwise, so one bad date fails the whole mapping.
     */
    fun toSubscription(pass: CachedPass): PassEntity = PassEntity(
        id = pass.id,
        productId = pass.productId,
        name = pass.name,
        isActive = pass.isActive,
        expireDate = DateFormatUtils.ISO_DATETIME_FORMAT.parse(pass.expirationDate),
        activatedDate = DateFormatUtils.ISO_DATETIME_FORMAT.parse(pass.activatedDate),
        paymentDate = DateFormatUtils.ISO_DATETIME_FORMAT.parse(pass.paymentDate),
        isUnlimited = pass.isUnlimited,
        remaining = pass.sessionsRemaining,
        totalCount = pass.totalSessions,
        programId = pass.programId,
        programType = ProgramType.fromString(pass.programType),
        siteName = pass.siteName,
        siteId = pass.siteId,
        clientId = pass.clientId,
    )
}
