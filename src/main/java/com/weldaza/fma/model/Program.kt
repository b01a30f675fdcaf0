package com.weldaza.fma.model

import java.io.Serializable

// A MINDBODY program (a group of class or appointment types) with its schedule type.
data class Program(
    var id: Int? = null,
    var name: String? = null,
    var scheduleType: String? = null,
) : Serializable
