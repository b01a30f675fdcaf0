package valmelio

/** Parameters of a video category reload: the category whose videos are reloaded. */
class VideoReloadParams(private val categoryId: String) {
    fun categoryId(): String = categoryId
}
