package com.weldaza.fma.core.data.remote.model

// A staff member as the studio's REST API returns it (written from this app's callers).
data class Staff(
    val id: Long?,
    val firstName: String?,
    val lastName: String?,
    val imageUrl: String?,
    val bio: String?,
    val isAssistant: Boolean?
)
