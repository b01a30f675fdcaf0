/*
 * Maps a user's review relation status, compared case-insensitively via the default locale, to a
 * reaction type; unknown values become None.
 */
package app.mapper

import com.mindbodyonline.domain.UserRelationToReview
import java.util.Locale
import app.model3.ReactionType

internal fun UserRelationToReview.toReviewRelation(): ReactionType {
    val maybeStatus = this.status.lowercase(Locale.getDefault())

    return when (maybeStatus) {
        "downvote" -> ReactionType.DownVote
        "upvote" -> ReactionType.UpVote
        "author" -> ReactionType.Author
        else -> ReactionType.None
    }
}
