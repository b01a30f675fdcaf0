package com.weldaza.fma.core.data.remote.model

// Error body returned by the login (token) endpoint; migration errors also carry the user's details.
data class LoginError(
    val type: String? = null,
    val detail: String? = null,
    val username: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val countryCode: String? = null,
)
