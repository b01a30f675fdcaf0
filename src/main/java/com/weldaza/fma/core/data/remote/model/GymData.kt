package com.weldaza.fma.core.data.remote.model

// An entry of the owner's gym list (/api2/all_gym).
data class GymData(
    val id: Int? = null,
    val name: String? = null,
)
