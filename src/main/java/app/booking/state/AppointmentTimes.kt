/*
 * Pairs the offered start times with the one currently selected.
 */
package app.booking.state

import java.time.LocalDateTime

data class AppointmentTimes(val availableTimes: List<LocalDateTime>, val selectedStartTime: LocalDateTime)
