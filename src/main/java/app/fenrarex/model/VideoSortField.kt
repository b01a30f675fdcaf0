/*
 * Lists the fields that videos can be sorted by in repository sort orders.
 */
package app.fenrarex.model

enum class VideoSortField {
    CREATED, MODIFIED, POPULARITY
}
