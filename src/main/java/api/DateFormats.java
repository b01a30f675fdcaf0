package api;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.time.FastDateFormat;

/**
 * Convenience class with preset date formats.
 */
public class DateFormats {
    /*
     * Fixed formats; they are not localized.
     */
    public static final FastDateFormat timeFormat = FastDateFormat.getInstance("HH:mm:ss");
    public static final FastDateFormat dateFormat = FastDateFormat.getInstance("MM/dd/yyyy");
    public static final FastDateFormat dateTimeFormat = FastDateFormat.getInstance("MM/dd/yyyy HH:mm:ss");
    public static final FastDateFormat longDateFormat = FastDateFormat.getInstance("MMMM dd, yyyy");
    public static final FastDateFormat isoDateTimeFormat = FastDateFormat.getInstance("yyyy/MM/dd HH:mm:ss");
    public static final FastDateFormat monthYearFormat = FastDateFormat.getInstance("M.yyyy");

    /**
     * Parse a string as a date.
     *
     * @param dateTime a date/time in dateTimeFormat
     * @return the date/time parsed or the current date/time if failure.
     */
    public static Date parseDateTime(String dateTime) {
        try {
            return dateTimeFormat.parse(dateTime);
        } catch (ParseException e) {
            timber.log.Timber.e(e, "Parse Error: %s", e.getMessage());
            return new Date();
        }
    }


    public static FastDateFormat localizedDateFormat(Locale dateLocale) {
        String localizedDate = FastDateFormat
                .getDateInstance(java.text.DateFormat.SHORT, dateLocale).getPattern();
        String localizedDateWithAllYears = localizedDate.replaceAll("y+", "yyyy");
        return FastDateFormat.getInstance(localizedDateWithAllYears, dateLocale);
    }

    private static FastDateFormat cachedFormat = null;
    private static String cachedPattern = null;

    /**
     * Creates a formatter for the time format on a user's device. This ensures that the format,
     * including the user's 12/24 hour preference, is consistent with the rest of the user's experience.
     * The generated format is cached after the first call.
     *
     * @param context The current context.
     * @return A formatter that uses the format of the system.
     */
    public static FastDateFormat deviceTimeFormat(Context context) {
        if (cachedFormat == null) {
            if (cachedPattern == null) {
                cachedPattern = ((SimpleDateFormat) DateFormat.getTimeFormat(context)).toPattern();
            }
            cachedFormat = FastDateFormat.getInstance(cachedPattern);
        }
        return cachedFormat;
    }
}
