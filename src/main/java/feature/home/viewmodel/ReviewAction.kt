package feature.home.viewmodel

import app.model3.RatingEntity
import app.model3.VisitEntity

sealed class ReviewAction {
    data class NewReview(val visit: VisitEntity) : ReviewAction()
    data class EditReview(val review: RatingEntity) : ReviewAction()
}
