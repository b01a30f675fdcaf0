package com.weldaza.fma.core.data.remote.model

// A request field rejected by the server, with the reason.
data class InvalidParameter(
    val name: String? = null,
    val reason: String? = null,
)
