package app.mapper

import app.cache.CachedWapSocialLink
import app.model3.SocialLink

fun SocialLink.toLocationSummary(gymId: Int) = CachedWapSocialLink(
    0,
    links = url,
    name = label,
    studioId = gymId,
)
