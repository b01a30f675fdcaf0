package com.weldaza.fma.core.data.remote.model

// A dependent to create along with an identity user.
data class CreateDependentIdentityUserRequest(
    val firstName: String,
    val lastName: String,
)
