/*
 * Converts a remote Pass into a PassEntity. The active flag comes from the caller and is not read
 * from the pass; numeric gaps become 0 and missing text becomes empty.
 */
package app.mapper2

import com.weldaza.fma.core.data.remote.model.Pass
import com.mindbodyonline.domain.ProgramType
import org.apache.commons.lang3.time.DateFormatUtils
import app.model3.PassEntity

fun Pass.toPassInfo(active: Boolean): PassEntity {
    return PassEntity(
        id = id ?: 0,
        productId = productId ?: 0,
        name = name.orEmpty(),
        isActive = active,
        expireDate = DateFormatUtils.ISO_DATETIME_FORMAT.parse(expirationDate),
        activatedDate = DateFormatUtils.ISO_DATETIME_FORMAT.parse(activatedDate),
        paymentDate = DateFormatUtils.ISO_DATETIME_FORMAT.parse(paymentDate),
        isUnlimited = isUnlimited ?: false,
        remaining = sessionsRemaining ?: 0,
        totalCount = totalSessions ?: 0,
        programId = programId ?: 0,
        programType = ProgramType.fromString(programType),
        siteName = siteName.orEmpty(),
        siteId = siteId ?: 0,
        clientId = clientId ?: 0
    )
}
