package config

/** Fixed settings of this branded app. */
object AppConfig {
    // The studio owner's id is not part of the sources (like BuildConfig.SITE_ID); "0" means none is set.
    private const val DEFAULT_OWNER_ID = "0"

    /** The owner (studio) id used until one has been stored. */
    @JvmStatic
    fun defaultOwnerId(): String = DEFAULT_OWNER_ID
}
