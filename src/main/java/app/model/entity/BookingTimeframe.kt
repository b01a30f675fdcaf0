/*
 * Three-value enum naming a booking timeframe: all, previous or upcoming.
 */
package app.model.entity

enum class BookingTimeframe {
    ALL,
    PREVIOUS,
    UPCOMING
}
