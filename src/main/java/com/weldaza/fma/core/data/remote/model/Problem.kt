package com.weldaza.fma.core.data.remote.model

// Error body (problem details) returned by the identity/user gateway on a client error.
data class Problem(
    val type: String? = null,
    val title: String? = null,
    val detail: String? = null,
    val invalidParameters: List<InvalidParameter>? = null,
)
