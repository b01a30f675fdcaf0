/*
 * Names the two fields that sortValue reads: the category name or its count.
 */
package app.fenrarex.model

enum class SortKey {
    NAME,
    COUNT
}
