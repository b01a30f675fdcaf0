package com.weldaza.fma.core.data.remote.model

// Error body returned by the Connect API.
data class ConnectError(
    val message: String = "",
)
