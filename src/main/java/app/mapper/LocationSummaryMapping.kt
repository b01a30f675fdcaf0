/*
 * Converts a social link into a cache row bound to gymId.
 */
package app.mapper

import app.cache.CachedWapSocialLink
import app.model3.SocialLink

fun SocialLink.toLocationSummary(gymId: Int) = CachedWapSocialLink(
    0,
    url = url,
    label = label,
    gymId = gymId,
)
