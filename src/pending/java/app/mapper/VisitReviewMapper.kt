package app.mapper

import com.weldaza.fma.core.data.remote.model.VisitReviewModuleData
import app.model3.VisitReviewEntity

internal fun VisitReviewModuleData.toVisitReview(): VisitReviewEntity {
    return VisitReviewEntity(
        id = reviewId ?: throw IllegalStateException("reviewId required"),
        rating = rating ?: 0,
        comment = body.orEmpty()
    )
}
