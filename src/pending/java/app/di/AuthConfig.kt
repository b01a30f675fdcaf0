package app.di

import io.b
import org.koin.core.module.Module
import org.koin.dsl.module

val authRedirectUri = b("brandedapp.auth_redirect_uri")
val authBaseUrl = b("brandedapp.auth_base_url")
val authRequiredScopes = b("brandedapp.auth_required_scopes")

fun createAuthModule(): Module = module(false, AuthModule.instance)
