package app.mapper2

import com.mindbodyonline.domain.LiabilityRelease
import app.model3.LiabilityWaiverEntity

fun LiabilityRelease.toLiabilityRelease(): LiabilityWaiverEntity {
    return LiabilityWaiverEntity(
        isRequired = isRequireInConsumerMode,
        isNeedsToBeSigned = !text.isNullOrBlank(),
        text = text.orEmpty()
    )
}
