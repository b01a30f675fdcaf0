/*
 * Actions on visit reviews: writing a new review for a visit, or editing an existing rating.
 */
package feature.home.viewmodel

import app.model3.RatingEntity
import app.model3.VisitEntity

sealed class VisitAction {
    data class NewReview(val visit: VisitEntity) : VisitAction()
    data class EditReview(val review: RatingEntity) : VisitAction()
}
