package com.weldaza.fma.core.data.remote.model

// The user's passes.
data class UserPassesResponse(
    val data: List<Pass> = emptyList(),
)
