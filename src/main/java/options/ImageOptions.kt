package options

/** How an image request loads its picture (the defaults: as the image loader does). */
class ImageOptions private constructor() {
    companion object {
        @JvmStatic
        fun defaultOptions(): ImageOptions = ImageOptions()
    }
}
