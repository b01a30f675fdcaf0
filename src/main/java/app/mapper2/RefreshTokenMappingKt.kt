/*
 * Converts a refresh-token model into a map of three OAuth form fields, keyed by OAuth parameter
 * name.
 */
package app.mapper2

import com.mindbodyonline.domain.RefreshTokenModel

fun RefreshTokenModel.toFormFields(): Map<String, String> {
    return mapOf(
        "scope" to scope,
        "grant_type" to grant_type,
        "refresh_token" to refresh_token,
    )
}
