package app.model3

/**
 * Four reaction states, UpVote, DownVote, Author and None, in this order.
 */
enum class ReactionType {
    UpVote,
    DownVote,
    Author,
    None,
}
