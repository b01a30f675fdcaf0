package converters

import androidx.room.TypeConverter
import java.math.BigDecimal

/**
 * A Room [TypeConverter] implementation for [BigDecimal], focused on persisting
 * a textual representation of the value.
 */
class BigDecimalConverter {

    /**
     * Converts a [BigDecimal] into its String representation
     */
    @TypeConverter
    fun fromDecimal(value: BigDecimal?): String = value?.toPlainString() ?: ""

    /**
     * Converts the String representation into a [BigDecimal]
     *
     * @param string the string to convert. If the string is null or not a proper representation of a
     * [BigDecimal] value, [BigDecimal.ZERO] is returned
     */
    @TypeConverter
    fun toDecimal(string: String?): BigDecimal {
        return string?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }
}
