// Stand-in for Mindbody's user-to-review relation model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain

/** How the signed-in user relates to a review: "Upvote", "Downvote", "Author" or none. */
class UserRelationToReview {
    var status: String = ""
}
