package text.util

object StringExtensions {
    /** True when [value] is neither null nor empty. */
    @JvmStatic
    fun isNotEmpty(value: String?): Boolean = !value.isNullOrEmpty()
}
