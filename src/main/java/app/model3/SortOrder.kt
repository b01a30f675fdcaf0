/*
 * Three orderings: alphabetical, or by price ascending or descending.
 */
package app.model3

enum class SortOrder {
    ALPHABETICALLY,
    PRICE_ASCENDING,
    PRICE_DESCENDING
}
