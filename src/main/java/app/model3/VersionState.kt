/*
 * Lists three version states: active, deprecated and obsolete.
 */
package app.model3

enum class VersionState {
    VERSION_ACTIVE,
    VERSION_DEPRECATED,
    VERSION_OBSOLETE
}
