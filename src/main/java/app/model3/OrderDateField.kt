package app.model3

/**
 * Single-value enum where SALE_DATE is the only order date field.
 */
enum class OrderDateField {
    SALE_DATE;
}
