package converters

import androidx.room.TypeConverter

/**
 * Same as [EnumConverter], but allows for specifying a "default" value
 *
 * @see EnumConverter
 */
abstract class DefaultEnumConverter<T : Enum<T>>(
    private val defaultValue: T,
    fromName: (String) -> T
) : EnumConverter<T>(fromName) {

    /**
     * Falls back to the default value when the name is null or cannot be resolved.
     */
    @TypeConverter
    override fun toEnum(value: String?): T {
        return try {
            super.toEnum(value) ?: getDefault()
        } catch (e: IllegalArgumentException) {
            getDefault()
        }
    }

    /**
     * Returns the default enum value specified by [DefaultEnumConverter]
     *
     * @see DefaultEnumConverter
     */
    protected open fun getDefault(): T = defaultValue
}
