/*
 * Three fields a query can order its results by.
 */
package app.model3

enum class SortField {
    ID, NAME, SORT_ORDER
}
