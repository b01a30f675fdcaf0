package com.weldaza.fma.core.data.remote.model

// Body of the user gateway call that creates an identity user (with optional dependents).
data class CreateIdentityUserRequest(
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String,
    val countryCode: String?,
    val siteId: String,
    val streetAddress: String?,
    val region: String?,
    val locality: String?,
    val dependents: List<CreateDependentIdentityUserRequest>,
)
