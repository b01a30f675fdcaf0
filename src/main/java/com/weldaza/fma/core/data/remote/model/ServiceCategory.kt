package com.weldaza.fma.core.data.remote.model

import com.mindbodyonline.domain.ProgramType
import java.io.Serializable

// A service category of the site's point of sale (pricing options are grouped by it).
data class ServiceCategory(
    val id: Int? = null,
    val name: String? = null,
    val type: String? = null,
    val bookableOnline: Boolean? = null,
) : Serializable {
    val programType: ProgramType
        get() = ProgramType.fromString(type)
}
