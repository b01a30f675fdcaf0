package app.mapper2

import com.weldaza.fma.core.data.remote.model.Pass
import com.mindbodyonline.domain.ProgramType
import dateformat.DateFormats
import app.model3.PassEntity

fun Pass.toPassInfo(active: Boolean): PassEntity {
    return PassEntity(
        id = id ?: 0,
        productId = productId ?: 0,
        name = name.orEmpty(),
        isActive = active,
        expirationDateTime = DateFormats.ISO_DATETIME_FORMAT.parse(expirationDate),
        activationDateTime = DateFormats.ISO_DATETIME_FORMAT.parse(activatedDate),
        purchaseDateTime = DateFormats.ISO_DATETIME_FORMAT.parse(paymentDate),
        isUnlimited = isUnlimited ?: false,
        remainingQuantity = sessionsRemaining ?: 0,
        totalQuantity = totalSessions ?: 0,
        programId = programId ?: 0,
        programType = ProgramType.fromString(programType),
        siteName = siteName.orEmpty(),
        siteId = siteId ?: 0,
        subscriberId = clientId ?: 0
    )
}
