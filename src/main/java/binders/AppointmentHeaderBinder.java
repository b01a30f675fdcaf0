/*
 * Takes the name, instructor, date and time views from a root view once, then fills them from one
 * of three models: ScheduleItem, ClassSchedule or ClassTypeObject. Each public bind reduces its
 * model to four strings and a show-instructor flag and passes them to the private bind. That
 * method strips HTML and hides any view whose text is null or empty. Views missing from the layout
 * are null and are skipped, both there and in setEnabled.
 */
package binders;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.model.ClassSchedule;
import com.weldaza.fma.model.ScheduleItem;
import com.weldaza.fma.model.Staff;
import app.model3.WapLocationSettingsEntity;
import com.weldaza.horizonfitnesscenter.R;
import com.mindbodyonline.domain.ClassTypeObject;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;

import app.datetime.DateFormatters;
import app.datetime.DateRanges;

/**
 * Fills the header of the appointment, enrollment and class sign-up screens (name, instructor, date and time) in the
 * view holding it.
 */
public class AppointmentHeaderBinder {
    /**
     * Any of these views may be null when the inflated layout lacks the id, so every use checks
     * for null.
     */
    private final TextView nameView;
    private final TextView instructorView;
    private final TextView dateView;
    private final TextView timeView;

    public AppointmentHeaderBinder(View root) {
        nameView = root.findViewById(R.id.className);
        instructorView = root.findViewById(R.id.class_instructor);
        dateView = root.findViewById(R.id.classDate);
        timeView = root.findViewById(R.id.classTime);
    }

    /**
     * A null item returns early and leaves whatever text the views already show. Null settings
     * counts as showing the instructor. The date comes from the start alone.
     */
    public void bind(ScheduleItem item, WapLocationSettingsEntity settings) {
        if (item == null) {
            return;
        }
        LocalDateTime start = item.getLocalStartDateTime();
        bind(item.getSessionType() != null ? item.getSessionType().getName() : null, staffName(item.getStaff()),
                settings == null || settings.getShowInstructorName(),
                start == null ? null : DateRanges.formatDateRangeDefault(start.toLocalDate(), null),
                DateRanges.formatDateTimeRangeDefault(start, item.getLocalEndDateTime(), null));
    }

    /**
     * The end time is the start date-time with the end's local time put in, so the range always
     * ends on the start's day.
     */
    public void bind(ClassSchedule schedule, GymSettings settings) {
        if (schedule == null) {
            return;
        }
        bind(schedule.getClassDescription() != null ? schedule.getClassDescription().getName() : null,
                staffName(schedule.getStaff()), showInstructor(settings),
                DateRanges.formatDateRangeDefault(schedule.getLocalStartDate(), schedule.getLocalEndDate()),
                schedule.getStartDateTime() == null ? null : DateRanges.formatDateTimeRangeDefault(
                        schedule.getStartDateTime(),
                        schedule.getLocalEndTime() == null ? null : schedule.getStartDateTime().with(schedule.getLocalEndTime()),
                        null));
    }

    /**
     * Date and time come from the zoned start, in the full weekday-month-day format and the short
     * time format.
     */
    public void bind(ClassTypeObject classTypeObject, GymSettings settings, boolean paymentWarning) {
        if (classTypeObject == null) {
            return;
        }
        ZonedDateTime start = classTypeObject.getStartDateTime();
        bind(classTypeObject.getName(), classTypeObject.getStaff() != null ? classTypeObject.getStaff().getName() : null,
                showInstructor(settings),
                DateRanges.formatZonedDate(start, DateFormatters.getFullWeekdayMonthDayFormatter()),
                DateRanges.formatZonedDateTime(start, DateFormatters.getShortTimeFormatter(), false));
    }

    private static String staffName(Staff staff) {
        return staff != null ? staff.getName() : null;
    }

    /**
     * Only an explicit FALSE hides the instructor, so a null setting still shows the name.
     */
    private static boolean showInstructor(GymSettings settings) {
        return settings == null || !Boolean.FALSE.equals(settings.getInstructorNameAvailable());
    }

    /**
     * Html.fromHtml strips markup and decodes entities, so "Yoga &amp; Pilates" shows as "Yoga &
     * Pilates". The instructor stays hidden when the flag is off or no staff name exists.
     */
    private void bind(String name, String staffName, boolean showInstructor, String date, String time) {
        setText(nameView, name == null ? null : Html.fromHtml(name).toString());
        setText(instructorView, showInstructor && staffName != null ? Html.fromHtml(staffName).toString() : null);
        setText(dateView, date);
        setText(timeView, time);
    }

    /**
     * Empty or null text sets the view to GONE, which collapses its space in the layout instead of
     * leaving a blank row.
     */
    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
            view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    public void setEnabled(boolean enabled) {
        for (TextView view : new TextView[]{nameView, instructorView, dateView, timeView}) {
            if (view != null) {
                view.setEnabled(enabled);
            }
        }
    }
}
