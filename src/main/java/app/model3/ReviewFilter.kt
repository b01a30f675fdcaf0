package app.model3

// Booking status of the next appointment shown on the home screen.
sealed class ReviewFilter {
    object Filtered : ReviewFilter()
    object Unfiltered : ReviewFilter()
    object Hidden : ReviewFilter()
}
