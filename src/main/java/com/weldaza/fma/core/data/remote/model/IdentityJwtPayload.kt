package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName
import jwt.SpotReservationState

/**
 * Data class to store information from JWT payload of access token in app identity
 */
data class IdentityJwtPayload(
    @SerializedName("nameid")
    val username: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("given_name")
    val firstName: String?,
    @SerializedName("family_name")
    val lastName: String?,
    @SerializedName("legacy_identifier")
    val legacyIdentifier: String,
    @SerializedName("iss")
    override val issuer: String,
    @SerializedName("sub")
    override val subject: String,
    @SerializedName("aud")
    override val audience: List<String>,
    @SerializedName("exp")
    override val expiresAt: String,
    @SerializedName("nbf")
    override val notBefore: String,
    @SerializedName("auth_time")
    override val issuedAt: String?,
    @SerializedName("client_https://auth.mindbodyonline.com/claims/OAuthClientConfiguration")
    override val id: String?
) : SpotReservationState
