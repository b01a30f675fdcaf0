package app.model3

// What kind of visit a review is about; [id] is the review type id the ratings API sends.
enum class ReviewType(val id: Int) {
    CLASS(1),
    APPOINTMENT(2),
    ENROLLMENT(3);

    companion object {
        fun of(id: Int): ReviewType = entries.firstOrNull { it.id == id } ?: CLASS
    }
}
