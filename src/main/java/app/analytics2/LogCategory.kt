/*
 * Lists log categories, each carrying its string form in value, in mixed case styles.
 */
package app.analytics2

enum class LogCategory(val value: String) {
    FEATURE("feature"),
    INTERACTION("interaction"),
    SCREEN_VIEW("screenView"),
    METRIC("metric"),
    NETWORK_REQUEST("network-request"),
    ERROR("error")
}
