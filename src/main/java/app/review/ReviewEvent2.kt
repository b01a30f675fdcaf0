package app.review

import android.os.Parcelable
import app.model3.RatingEntity
import kotlinx.parcelize.Parcelize

/**
 * Events for a [RatingEntity] that has been updated or deleted.
 */
sealed class ReviewEvent2 {

    @Parcelize
    data class ReviewUpdate(val rating: RatingEntity) : ReviewEvent2(), Parcelable

    @Parcelize
    data class ReviewDeleted(val visitId: Long) : ReviewEvent2(), Parcelable
}
