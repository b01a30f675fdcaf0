package sources

/** Where a loaded picture came from. */
enum class DataSource {
    REMOTE,
}
