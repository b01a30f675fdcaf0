package converters

import androidx.room.TypeConverter

/**
 * A Room [TypeConverter] implementation for an [Enum<T>], focused on persisting
 * a textual representation of your Enum class.
 *
 * @param fromName a lambda function that takes the String name to lookup an enum value by
 */
abstract class EnumConverter<T : Enum<T>>(
    private val fromName: (String) -> T
) {

    /**
     * Converts an enum into its String representation
     */
    @TypeConverter
    open fun fromEnum(value: T): String = value.name

    /**
     * Converts the String representation into an enum value
     *
     * @param value the string to convert. If the string is null, [toEnum] returns null
     */
    @TypeConverter
    open fun toEnum(value: String?): T? = value?.let(fromName)
}
