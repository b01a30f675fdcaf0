/*
 * Maps a remote link to a SocialLink, turning null label or url into empty strings.
 */
package app.mapper

import com.weldaza.fma.core.data.remote.model.ExtraLink
import app.model3.SocialLink

fun ExtraLink.toLinkModel(): SocialLink {
    return SocialLink(label = label.orEmpty(), url = url.orEmpty())
}
