/*
 * Copies a cached social link's label and URL into a SocialLink.
 */
package app.mapper

import app.cache.CachedWapSocialLink
import app.model3.SocialLink

internal fun CachedWapSocialLink.toSocialLink(): SocialLink =
    SocialLink(
        label = label,
        url = url
    )
