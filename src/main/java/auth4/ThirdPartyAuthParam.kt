/*
 * Groups a non-null OpenIdProvider with an androidx ActivityResultRegistry; as a data class, its
 * equality and hashing cover both fields.
 */
package auth4

import androidx.activity.result.ActivityResultRegistry
import com.mindbodyonline.connect.utils.OpenIdProvider

data class ThirdPartyAuthParam(
    val provider: OpenIdProvider,
    val activityResultRegistry: ActivityResultRegistry
) {
    override fun toString(): String =
        "LaunchThirdPartyAuthParam(provider=$provider, activityResultRegistry=$activityResultRegistry)"
}
