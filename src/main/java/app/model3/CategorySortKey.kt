/*
 * Two keys for sorting categories: by name or by type.
 */
package app.model3

enum class CategorySortKey {
    NAME, TYPE
}
