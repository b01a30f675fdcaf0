package app.util

import androidx.compose.runtime.internal.StabilityInferred
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@StabilityInferred(parameters = 0)
object DateFormats {

    @JvmStatic
    fun formatDate(date: Date): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return dateFormat.format(date)
    }

    @JvmStatic
    fun formatTime(date: Date): String {
        val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
        return dateFormat.format(date)
    }

    /**
     * Gets the long day of week name.
     * Takes the day number (1 = Sunday, 2 = Monday, etc.)
     * And gives you the full day of the week name (Sunday, Monday, etc.)
     */
    @JvmStatic
    fun getDayOfWeekLongName(day: Int): String {
        val calendar = Calendar.getInstance()
        // Month 7 is August; August 6, 2011 is a Saturday, so day 1 lands on a Sunday.
        calendar.set(2011, 7, 6, 0, 0, 0)
        calendar.add(Calendar.DAY_OF_MONTH, day)
        return String.format("%tA", calendar)
    }

    /**
     * Gets the short day of week name.
     * Takes the day number (1 = Sunday, 2 = Monday, etc.)
     * And gives you the abbreviated day of the week name (Sun, Mon, etc.)
     */
    @JvmStatic
    fun getDayOfWeekShortName(day: Int): String {
        val calendar = Calendar.getInstance()
        // Month 7 is August; August 6, 2011 is a Saturday, so day 1 lands on a Sunday.
        calendar.set(2011, 7, 6, 0, 0, 0)
        calendar.add(Calendar.DAY_OF_MONTH, day)
        return String.format("%ta", calendar)
    }

    @JvmStatic
    val shortTimeFormat: DateFormat
        get() {
            val locale = LOCALE_MAP[Locale.getDefault()]
            var dateFormat: DateFormat? = null
            if (locale != null) {
                dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT, locale)
            }
            if (dateFormat == null) {
                dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
            }
            return dateFormat
        }

    /**
     * Locales that have unique Short Time formats than their generic counterparts.
     *
     */
    private val LOCALE_MAP: MutableMap<Locale, Locale> = HashMap()

    init {
        LOCALE_MAP[Locale.CANADA_FRENCH] = Locale.FRENCH
        LOCALE_MAP[Locale.CHINA] = Locale.UK
        LOCALE_MAP[Locale.CHINESE] = Locale.UK
        LOCALE_MAP[Locale.SIMPLIFIED_CHINESE] = Locale.UK
        LOCALE_MAP[Locale.KOREA] = Locale.UK
        LOCALE_MAP[Locale.KOREAN] = Locale.UK
    }
}
