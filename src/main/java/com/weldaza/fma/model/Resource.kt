package com.weldaza.fma.model

import java.io.Serializable

// A bookable resource (room, equipment) a class uses.
data class Resource(
    var id: Int? = null,
    var name: String? = null,
) : Serializable
