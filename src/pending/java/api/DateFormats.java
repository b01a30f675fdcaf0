package api;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Convenience class with preset date formats.
 */
public class DateFormats {
    /*
     * Fixed formats; they are not localized.
     */
    public static final nh.b timeFormat = nh.b.f("HH:mm:ss");
    public static final nh.b dateFormat = nh.b.f("MM/dd/yyyy");
    public static final nh.b dateTimeFormat = nh.b.f("MM/dd/yyyy HH:mm:ss");
    public static final nh.b longDateFormat = nh.b.f("MMMM dd, yyyy");
    public static final nh.b isoDateTimeFormat = nh.b.f("yyyy/MM/dd HH:mm:ss");
    public static final nh.b monthYearFormat = nh.b.f("M.yyyy");

    /**
     * Parse a string as a date.
     *
     * @param dateTime a date/time in dateTimeFormat
     * @return the date/time parsed or the current date/time if failure.
     */
    public static Date parseDateTime(String dateTime) {
        try {
            return dateTimeFormat.j(dateTime);
        } catch (ParseException e) {
            ep.a_2.g(e, "Parse Error: %s", e.getMessage());
            return new Date();
        }
    }


    public static nh.b localizedDateFormat(Locale dateLocale) {
        String localizedDate = nh.b
                .e(java.text.DateFormat.SHORT, dateLocale).i();
        String localizedDateWithAllYears = localizedDate.replaceAll("y+", "yyyy");
        return nh.b.g(localizedDateWithAllYears, dateLocale);
    }

    private static nh.b cachedFormat = null;
    private static String cachedPattern = null;

    /**
     * Creates a formatter for the time format on a user's device. This ensures that the format,
     * including the user's 12/24 hour preference, is consistent with the rest of the user's experience.
     * The generated format is cached after the first call.
     *
     * @param context The current context.
     * @return A formatter that uses the format of the system.
     */
    public static nh.b deviceTimeFormat(Context context) {
        if (cachedFormat == null) {
            if (cachedPattern == null) {
                cachedPattern = ((SimpleDateFormat) DateFormat.getTimeFormat(context)).toPattern();
            }
            cachedFormat = nh.b.f(cachedPattern);
        }
        return cachedFormat;
    }
}
