package request.params

/** Marking a gym as favourite or not. */
class LocationFavoriteParam(
    gymId: Long,
    isFavorite: Boolean,
) {
    /**
     * Exposes gymId as favoriteId and isFavorite as isFavorited, the names callers read.
     */
    val favoriteId: Long = gymId
    val isFavorited: Boolean = isFavorite
}
