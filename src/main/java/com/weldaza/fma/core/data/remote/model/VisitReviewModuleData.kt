package com.weldaza.fma.core.data.remote.model

// The review left for a visit, as shown in a home module.
data class VisitReviewModuleData(
    val reviewId: Long?,
    val rating: Int?,
    val body: String?,
)
