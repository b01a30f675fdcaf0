package app.model3

/**
 * Enumerates two profile search fields, TYPE and STUDIO_NAME.
 */
enum class ProfileSearchField {
    TYPE,
    STUDIO_NAME
}
