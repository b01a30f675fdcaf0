package com.weldaza.fma.core.data.remote.model

// The identity user created by the user gateway.
data class CreateIdentityUserResponse(
    val id: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val country: String? = null,
)
