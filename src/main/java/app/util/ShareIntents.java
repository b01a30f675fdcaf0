/*
 * Builds plain-text ACTION_SEND intents describing an appointment, a class or a scheduled class,
 * plus a chooser for sharing an image. The three text paths work out a start date, start time and
 * minute duration, fill a localized string resource and hand the message to createShareIntent,
 * which also records a Share event through AnalyticsManager. shareImage works apart from them: it
 * writes a PNG to the cache and shares it through a FileProvider, falls back to text only on
 * failure, and records no event.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableKt;

import com.weldaza.fma.model.ClassSchedule;
import com.weldaza.fma.model.ScheduleItem;
import com.weldaza.fma.model.SessionType;
import com.weldaza.horizonfitnesscenter.R;
import com.mindbodyonline.domain.ClassTypeObject;

import logging.Logger;

import java.time.Instant;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

public class ShareIntents {
    /**
     * The combined date-time pattern is used only for classes; the separate date and time patterns
     * serve appointments and schedules.
     */
    private static final String DATETIME_SHARE_FORMAT = "EEE MMM dd, yyyy h:mm a";
    private static final String DATE_SHARE_FORMAT = "EEE MMM dd yyyy";
    private static final String TIME_SHARE_FORMAT = "h:mm a";

    /**
     * Duration is the session type's default length in minutes or, when that is missing or zero,
     * the minutes between local start and end. The end is rebuilt as start plus that duration, so
     * d equals it: a 60 minute default starting at 10:00 gives end 11:00 and d = 3,600,000 / 60000
     * = 60.
     */
    public static Intent shareAppointment(Activity activity, ScheduleItem appointmentTimeSchedule, Boolean isBooked) {
        long startLong;

        SessionType sessionType = appointmentTimeSchedule.getSessionType();

        long duration = sessionType != null && sessionType.getDefaultTimeLength() != null ? sessionType.getDefaultTimeLength() : 0;
        if (duration == 0) {
            duration = ChronoUnit.MINUTES.between(appointmentTimeSchedule.getLocalStartDateTime(), appointmentTimeSchedule.getLocalEndDateTime());
        }

        // A missing local start falls back to the current moment; local times are read in the
        // device's default time zone.
        Instant start = appointmentTimeSchedule.getLocalStartDateTime() != null ? appointmentTimeSchedule.getLocalStartDateTime().atZone(ZoneId.systemDefault()).toInstant() : Instant.now();
        Instant end = start.plus(duration, ChronoUnit.MINUTES);

        Date startDate = Date.from(start);
        Date endDate = Date.from(end);

        startLong = startDate != null ? startDate.getTime() : 0L;

        long endTime = endDate != null ? endDate.getTime() : 0L;
        long d = (endTime - startLong) / 60000;

        String formattedDuration = activity.getString(R.string.class_duration_min, d);
        String startDateString = android.text.format.DateFormat.format(DATE_SHARE_FORMAT, startDate.getTime()).toString();
        String startTimeString = android.text.format.DateFormat.format(TIME_SHARE_FORMAT, startLong).toString();
        String sessionName = sessionType != null ? sessionType.getName() : "";

        // The booked message takes no duration argument, so formattedDuration appears only in the
        // not-booked text.
        String message = isBooked ? String.format(activity.getString(R.string.share_booked_appointment),
                sessionName,
                appointmentTimeSchedule.getLocation().getName(),
                startDateString, startTimeString) :
                String.format(activity.getString(R.string.share_not_booked_appointment),
                        sessionName,
                        appointmentTimeSchedule.getLocation().getName(), formattedDuration,
                        startDateString, startTimeString);

        return createShareIntent(activity, message);
    }

    public static Intent shareClass(Activity activity, ClassTypeObject classType) {
        String className = Html.fromHtml(classType.getName()).toString();
        String startDateString;
        String startTimeString;
        String startDuration;

        // For a class whose time is TBD, the TBD text fills the duration and the time alike.
        if (classType.isClassTimeTBD()) {
            startDateString = activity.getString(R.string.enrollment_time_tbd);
            startDuration = startDateString;
            startTimeString = startDateString;
        } else {
            long startLong = classType.getStartDate().getTime();
            long endLong = classType.getEndDate().getTime();
            // Whole minutes between start and end dates, e.g. 10:00 to 10:45 gives 2,700,000 /
            // 60000 = 45.
            startDuration = activity.getString(R.string.class_duration_min, (endLong - startLong) / 60000);
            startTimeString = android.text.format.DateFormat.format(DATETIME_SHARE_FORMAT, classType.getStartDate()).toString();
        }

        return createShareIntent(activity, activity.getString(R.string.share_text, className, startDuration, startTimeString));
    }

    public static Intent shareClassSchedule(Activity activity, ClassSchedule classSchedule) {
        // Names may hold HTML, so they are flattened to plain text before sharing.
        String className = Html.fromHtml(classSchedule.getClassDescription().getName()).toString();
        return createScheduleShareIntent(activity, className, classSchedule.getStartDate(), classSchedule.getStartTime(), classSchedule.getEndTime());
    }

    /**
     * Renders the drawable at its intrinsic size into a new temp PNG under cache/shared-images, so
     * each call adds a file there, and shares it with the text through a chooser. The FileProvider
     * authority is the package name plus .fileprovider and must match the provider the app
     * declares.
     */
    public static Intent shareImage(@NonNull Context context, @NonNull String shareText, @NonNull Drawable drawable) {
        OutputStream out = null;
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            File shareImagesRoot = new File(context.getCacheDir() + File.separator + "shared-images");
            if (!shareImagesRoot.exists()) {
                shareImagesRoot.mkdir();
            }
            File imageFile = File.createTempFile("image", ".png", shareImagesRoot);
            out = new FileOutputStream(imageFile);
            Bitmap bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", imageFile);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/png");
            return Intent.createChooser(shareIntent, null);
        } catch (IOException | SecurityException e) {
            Logger.e("Caught exception when trying to share image");
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            shareIntent.setType("text/plain");
            return Intent.createChooser(shareIntent, null);
        } finally {
            // The stream is closed whichever branch returned, after the PNG was written.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.e("Failed to close output stream");
                }
            }
        }
    }

    /**
     * Every text share goes through here, so each call records one Share event when the intent is
     * built, whether or not the user completes the share.
     */
    public static Intent createShareIntent(Activity activity, String message) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        AnalyticsManager.getInstance().trackEvent("Share");
        return shareIntent;
    }

    /**
     * The date comes from schedule, which must be non-null, while time and duration come from
     * startsAt and endAt. A missing start or end counts as 0 ms, so with only an end given the
     * duration is that end's epoch time in minutes.
     */
    private static Intent createScheduleShareIntent(Activity activity, String itemName, Date schedule, Date startsAt,
                                                    Date endAt) {
        long startTime = startsAt != null ? startsAt.getTime() : 0L;
        long endTime = endAt != null ? endAt.getTime() : 0L;
        long duration = (endTime - startTime) / 60000;
        String formattedDuration = activity.getString(R.string.class_duration_min, duration);
        String formattedDateString = android.text.format.DateFormat.format(DATE_SHARE_FORMAT,
                schedule.getTime()).toString();
        String formattedStartTime = android.text.format.DateFormat.format(TIME_SHARE_FORMAT, startTime).toString();
        return createShareIntent(activity,
                String.format(activity.getString(R.string.share_schedule_text), itemName, formattedDuration, formattedDateString,
                        formattedStartTime));
    }
}
