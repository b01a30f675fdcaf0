package config

/** Fixed settings of this branded app. */
object AppConfig {
    // The studio owner's id this app is built for; the studio backend stand-in (stubs/studio, Studio.OWNER_ID)
    // is seeded with the same owner.
    private const val DEFAULT_OWNER_ID = "7"

    /** The owner (studio) id used until one has been stored. */
    @JvmStatic
    fun defaultOwnerId(): String = DEFAULT_OWNER_ID
}
