/*
 * Four constants naming the fields that passes can be sorted by.
 */
package app.model3

enum class PassSortField {
    ID, EXPIRATION_DATE, PAYMENT_DATE, STATUS
}
