package review.details

import app.model3.ReactionType
import com.weldaza.horizonfitnesscenter.R

/** The up-vote button is offered on reviews the user did not write. */
class VoteUpVisibleMapper : (ReactionType) -> Boolean {
    override fun invoke(reaction: ReactionType): Boolean = reaction != ReactionType.Author
}

/** The down-vote button is offered on reviews the user did not write. */
class VoteDownVisibleMapper : (ReactionType) -> Boolean {
    override fun invoke(reaction: ReactionType): Boolean = reaction != ReactionType.Author
}

/** The message (a string resource, 0 for none) telling how the user voted on the review. */
class VoteCountMapper : (ReactionType) -> Int {
    override fun invoke(reaction: ReactionType): Int = when (reaction) {
        ReactionType.UpVote -> R.string.review_voted_helpful
        ReactionType.DownVote -> R.string.review_voted_not_helpful
        else -> 0
    }
}
