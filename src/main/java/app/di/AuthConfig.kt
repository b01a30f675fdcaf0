/*
 * Declares the Koin name qualifiers for auth settings and builds the auth module from AuthModule's
 * declarations.
 */
package app.di

import org.koin.core.qualifier.named
import org.koin.core.module.Module
import org.koin.dsl.module

val authRedirectUri = named("brandedapp.auth_redirect_uri")
/**
 * AuthUriDefinition uses this qualifier to look up its base Uri.
 */
val authBaseUrl = named("brandedapp.auth_base_url")
val authRequiredScopes = named("brandedapp.auth_required_scopes")

object AuthConfig {
    // Passing false means the module's definitions are not created eagerly at start.
    fun createAuthModule(): Module = module(false, AuthModule.instance)
}
