// Stand-in for Mindbody's third-party OpenID identity provider list (not served by any registry), written from this app's callers.
package com.mindbodyonline.connect.utils

/** A third-party identity provider; [idpName] is the acr_values entry that selects it at the authorization server. */
enum class OpenIdProvider(val idpName: String) {
    APPLE("idp:Apple"),
    GOOGLE("idp:Google"),
    FACEBOOK("idp:Facebook"),
}
