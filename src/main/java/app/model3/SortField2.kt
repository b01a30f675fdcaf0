package app.model3

/**
 * Enumerates two sort fields, ID and NAME, the same names as LookupKey.
 */
enum class SortField2 {
    ID,
    NAME
}
