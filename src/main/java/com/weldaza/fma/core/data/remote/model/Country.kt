package com.weldaza.fma.core.data.remote.model

// A country as the REST API's world-region endpoint returns it (written from this app's callers).
data class Country(
    val id: Int,
    val name: String?,
    val code: String?,
    val phoneCode: String?
)
