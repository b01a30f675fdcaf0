package app.dao

import androidx.room.TypeConverter
import java.util.Date

/**
 * Typeconverters to use a [Date] object as a [Long] value
 */
class DateConverters {

    /**
     * When present as a property on an entity, this method is used
     * to serialize the [Date] object to an SQL-friendly [Long] value.
     */
    @TypeConverter
    fun fromDate(value: Date?): Long = value?.time ?: System.currentTimeMillis()

    /**
     * When present on an entity, this method is used to convert an
     * [Long] value to the [Date] object.
     *
     * @param instantEpochMillis value is expected to be epoch milliseconds (UTC) value
     */
    @TypeConverter
    fun toDate(instantEpochMillis: Long?): Date = instantEpochMillis?.let { Date(it) } ?: Date()
}
