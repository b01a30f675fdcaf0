package converters

import androidx.room.TypeConverter

/**
 * Converter for communicating with Android roomdb.
 *
 * Purpose is to convert a list of integers to a string representation to store
 * into / retrieve from the db.
 */
class IntegerListConverter {
    @TypeConverter
    fun toIntegerList(value: String?): List<Int> {
        return if (value.isNullOrEmpty()) {
            emptyList()
        } else {
            value.split(",").map { it.toInt() }
        }
    }

    @TypeConverter
    fun fromIntegerList(value: List<Int>): String {
        return value.joinToString(",")
    }
}
