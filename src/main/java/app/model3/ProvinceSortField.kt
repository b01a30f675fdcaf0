/*
 * Two constants, ID and NAME, for sorting provinces.
 */
package app.model3

enum class ProvinceSortField {
    ID, NAME
}
