package review.details

import api.DateFormats
import app.model3.RatingEntity

/** The review's comment, without surrounding whitespace. */
class RatingTextMapper : (RatingEntity) -> String {
    override fun invoke(rating: RatingEntity): String = rating.text.trim()
}

/** The name of the reviewed visit. */
class RatingTitleMapper : (RatingEntity) -> String {
    override fun invoke(rating: RatingEntity): String = rating.visitName
}

/** How many people found the review helpful. */
class RatingScoreMapper : (RatingEntity) -> Int {
    override fun invoke(rating: RatingEntity): Int = rating.upVotes
}

/** How many people voted on the review. */
class RatingCountMapper : (RatingEntity) -> Int {
    override fun invoke(rating: RatingEntity): Int = rating.upVotes + rating.downVotes
}

/** Whether the review has a comment. */
class RatingHasValueMapper : (RatingEntity) -> Boolean {
    override fun invoke(rating: RatingEntity): Boolean = rating.text.isNotBlank()
}

/** The day the review was written. */
class RatingDateMapper : (RatingEntity) -> String {
    override fun invoke(rating: RatingEntity): String = DateFormats.longDateFormat.format(rating.createdDate)
}

/** The reviewer's full name. */
class RatingAuthorMapper : (RatingEntity) -> String {
    override fun invoke(rating: RatingEntity): String = with(rating.connectUserInfo) {
        listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
    }
}
