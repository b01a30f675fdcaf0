/*
 * Builds the liability waiver entity; the waiver counts as enabled only when its text is
 * non-blank, so null or whitespace text disables it.
 */
package app.mapper2

import com.mindbodyonline.domain.LiabilityRelease
import app.model3.LiabilityWaiverEntity

fun LiabilityRelease.toLiabilityRelease(): LiabilityWaiverEntity {
    return LiabilityWaiverEntity(
        required = isRequireInConsumerMode,
        enabled = !text.isNullOrBlank(),
        text = text.orEmpty()
    )
}
