/*
 * Converts between LocalDate and its text form using the shared birth-date formatter, for Room
 * columns.
 */
package converters

import androidx.room.TypeConverter
import app.datetime.remoteBirthDateFormatter
import java.time.LocalDate
import java.time.format.DateTimeParseException

class LocalDateConverter {
    @TypeConverter
    fun toLocalDate(utcDate: String): LocalDate {
        return try {
            LocalDate.parse(utcDate, remoteBirthDateFormatter)
        } catch (e: DateTimeParseException) {
            // Text that fails to parse becomes LocalDate.MAX instead of throwing a parse error.
            LocalDate.MAX
        }
    }

    @TypeConverter
    fun fromLocalDate(value: LocalDate): String {
        return remoteBirthDateFormatter.format(value)
    }
}
