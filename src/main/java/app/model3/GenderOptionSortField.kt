/*
 * Two sort keys as constants, ID and NAME, for gender options.
 */
package app.model3

enum class GenderOptionSortField {
    ID, NAME
}
