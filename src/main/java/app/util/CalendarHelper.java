/*
 * Turns class listings or a recurring class schedule into events in the Android calendar provider,
 * and can remove them again. Both addToCalendar and addScheduleToCalendar build a list of
 * CalendarEvent values and hand it to insertEvents. insertEvents asks the user to pick a calendar,
 * then writes the events and any reminders on a background thread. expandScheduleDates and
 * advanceToDay turn a schedule's date range, times and weekday names into concrete start instants.
 * removeFromCalendar deletes events whose title, start and end match exactly, and the two
 * day-boundary helpers clamp a Calendar to the start or end of its day.
 */
package app.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.text.Html;
import android.widget.Toast;

import com.weldaza.fma.model.ClassSchedule;
import com.weldaza.horizonfitnesscenter.R;
import com.mindbodyonline.domain.ClassTypeObject;

import logging.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public class CalendarHelper {

	public static void addToCalendar(final Context context, List<ClassTypeObject> classes,
			final DialogInterface.OnClickListener clickListener) {

		List<CalendarEvent> events = new ArrayList<>();

		for (ClassTypeObject item : classes) {
			CalendarEvent event = new CalendarEvent();
			event.setTitle(item.getName());
			event.setStartTime(item.getStartDate());
			event.setEndTime(item.getEndDate());
			event.setLocation(item.getLocation().getFullAddress(true));
			// Html.fromHtml removes the markup so the provider stores plain text.
			event.setDescription(Html.fromHtml(item.getDescription()).toString());

			events.add(event);
		}

		insertEvents(events, clickListener, context);
	}

	public static void insertEvents(final List<CalendarEvent> list, final DialogInterface.OnClickListener clickListener,
			final Context context) {
		Cursor cursor = null;
		try {
			final ContentResolver cr = context.getContentResolver();

			// Reads the id and display name of every calendar on the device; the cursor is closed
			// in the finally block.
			cursor = cr.query(Uri.parse("content://com.android.calendar/calendars"), new String[] { "_id",
					"calendar_displayName" }, null, null, null);

			// With no calendars or a null cursor, no dialog appears and clickListener is never
			// called.
			if (cursor != null && cursor.moveToFirst()) {
				// calNames and calIds are parallel arrays, so the index the dialog reports maps
				// directly to a calendar id.
				String[] calNames = new String[cursor.getCount()];
				final int[] calIds = new int[cursor.getCount()];

				for (int i = 0; i < calNames.length; i++) {
					calIds[i] = cursor.getInt(0);
					calNames[i] = cursor.getString(1);
					cursor.moveToNext();
				}

				final AlertDialog.Builder builder = new AlertDialog.Builder(context);
				// A checked item of -1 preselects nothing, so the first tap on a calendar name
				// fires onClick with its index.
				builder.setSingleChoiceItems(calNames, -1, new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int which) {

						if (list.size() > 0) {

							// The Handler binds to the thread running this dialog callback, so the
							// success toast can be posted back to it from the worker thread.
							final Handler handler = new Handler();

							// Provider inserts run off the dialog thread; the dialog is cancelled
							// and the listener notified without waiting for them.
							Thread t = new Thread(new Runnable() {
								public void run() {

									final Runnable r = new Runnable() {
										public void run() {
											Toast.makeText(context, R.string.calendar_added_success, Toast.LENGTH_SHORT)
													.show();
										}
									};

									for (CalendarEvent item : list) {
										Date beginDate = item.getStartTime();
										long startMillis = beginDate.getTime();
										Date endDate = item.getEndTime();
										long endMillis = endDate.getTime();

										ContentValues values = new ContentValues();
										values.put(CalendarContract.Events.CALENDAR_ID, calIds[which]);
										values.put(CalendarContract.Events.TITLE, item.getTitle());
										values.put(CalendarContract.Events.EVENT_LOCATION, item.getLocation());
										values.put(CalendarContract.Events.DESCRIPTION, item.getDescription());
										values.put(CalendarContract.Events.DTSTART, startMillis);
										// DTSTART and DTEND are epoch milliseconds, and the event
										// is labelled with the device's default time zone.
										values.put(CalendarContract.Events.EVENT_TIMEZONE,
												TimeZone.getDefault().getID());
										values.put(CalendarContract.Events.HAS_ALARM, 1);
										values.put(CalendarContract.Events.DTEND, endMillis);

										// The returned URI ends in the new event's id, which links
										// the reminder row to the event.
										Uri uri = cr.insert(Uri.parse("content://com.android.calendar/events"), values);

										// The preference is stored as a string; the default "0"
										// means no reminder is added.
										Integer reminderMinutes = Integer.valueOf(PreferenceManager
												.getDefaultSharedPreferences(context).getString(
														context.getString(R.string.preference_key_calendar_reminder),
														"0"));

										// A reminder is written only when the insert returned a
										// URI and the minutes are positive; for example, "15"
										// gives an alert 15 minutes before the start.
										if (uri != null && reminderMinutes > 0) {
											long eventID = Long.parseLong(uri.getLastPathSegment());
											ContentValues reminders = new ContentValues();
											reminders.put(CalendarContract.Reminders.EVENT_ID, eventID);
											reminders.put(CalendarContract.Reminders.METHOD,
													CalendarContract.Reminders.METHOD_ALERT);
											reminders.put(CalendarContract.Reminders.MINUTES, reminderMinutes);

											cr.insert(Uri.parse("content://com.android.calendar/reminders"), reminders);
										}
									}

									// The toast is posted once, after every event has been
									// processed.
									handler.post(r);
								}
							});

							t.start();
						}

						// This runs whether or not the list had events, and the caller always sees
						// BUTTON_POSITIVE.
						dialog.cancel();

						if (clickListener != null) {
							clickListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
						}
					}
				});

				AlertDialog alert = builder.create();
				alert.show();
			}
		} catch (Exception e) {
			// Only failures on the calling thread, such as the query or building the dialog, reach
			// this handler.
			Logger.error(e, "Fail to add to calendar!");

			Toast.makeText(context, R.string.calendar_not_available, Toast.LENGTH_SHORT).show();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public static void addScheduleToCalendar(final Context context, ClassSchedule classSchedule,
			final DialogInterface.OnClickListener clickListener) {
		List<CalendarEvent> events = new ArrayList<>();

		List<Date> dates = expandScheduleDates(classSchedule);

		// Each end instant is on the same day as its start, with the schedule's end hour and
		// minute; without an end time, the end equals the start.
		for (Date date : dates) {
			Calendar endCal = new GregorianCalendar();
			endCal.setTime(date);
			if (classSchedule.getEndTime() != null) {
				Calendar endTime = new GregorianCalendar();
				endTime.setTime(classSchedule.getEndTime());
				endCal.set(Calendar.HOUR_OF_DAY, endTime.get(Calendar.HOUR_OF_DAY));
				endCal.set(Calendar.MINUTE, endTime.get(Calendar.MINUTE));
				endCal.set(Calendar.SECOND, 0);
				endCal.set(Calendar.MILLISECOND, 0);
			}

			CalendarEvent item = new CalendarEvent();
			item.setTitle(classSchedule.getClassDescription() != null ? classSchedule.getClassDescription().getName() : null);
			item.setStartTime(date);
			item.setEndTime(endCal.getTime());

			// The location is built as "address, address2".
			item.setLocation(String.format("%s, %s", classSchedule.getLocation().getAddress(), classSchedule.getLocation()
					.getAddress2()));

			if (classSchedule.getClassDescription() != null) {
				item.setDescription(Html.fromHtml(classSchedule.getClassDescription().getDescription()).toString());
			}

			events.add(item);
		}

		insertEvents(events, clickListener, context);
	}

	/**
	 * For each weekday key, it starts from the later of the schedule start and now, sets the class
	 * start hour and minute, moves forward to that weekday, and then steps a week at a time up to
	 * the end date at the end time. The result is grouped by weekday, not sorted. For example, a
	 * 14-day range starting on a Monday with keys Wed and Fri yields days 2 and 9, then days 4 and
	 * 11.
	 */
	private static List<Date> expandScheduleDates(ClassSchedule classSchedule) {
		Date startDate = classSchedule.getStartDate();
		Date endDate = classSchedule.getEndDate();

		// A start in the past is replaced by now, so no past occurrences are produced; its time of
		// day is overwritten later.
		if (startDate.compareTo(Calendar.getInstance().getTime()) < 0) {
			startDate = Calendar.getInstance().getTime();
		}

		List<Date> dates = new ArrayList<>();

		Calendar toAdd = new GregorianCalendar();
		Calendar time = new GregorianCalendar();
		Calendar endTime = new GregorianCalendar();

		endTime.setTime(endDate);
		if (classSchedule.getEndTime() != null) {
			Calendar endT = new GregorianCalendar();

			endT.setTime(classSchedule.getEndTime());

			endTime.set(Calendar.HOUR_OF_DAY, endT.get(Calendar.HOUR_OF_DAY));
			endTime.set(Calendar.MINUTE, endT.get(Calendar.MINUTE));
			endTime.set(Calendar.SECOND, 0);
			endTime.set(Calendar.MILLISECOND, 0);
		}

		// Only the hour and minute of time are used. When there is no start time, they come from
		// the original start date.
		time.setTime(classSchedule.getStartDate());
		if (classSchedule.getStartTime() != null) {
			Calendar startT = new GregorianCalendar();

			startT.setTime(classSchedule.getStartTime());
			time.set(Calendar.HOUR_OF_DAY, startT.get(Calendar.HOUR_OF_DAY));
			time.set(Calendar.MINUTE, startT.get(Calendar.MINUTE));
		}

		Set<String> daysOfWeek = classSchedule.getDaysOfWeekString().keySet();
		String[] arrays = daysOfWeek.toArray(new String[daysOfWeek.size()]);

		for (String dayOfWeek : arrays) {
			toAdd.setTime(startDate);
			toAdd.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
			toAdd.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
			toAdd.set(Calendar.SECOND, 0);
			toAdd.set(Calendar.MILLISECOND, 0);

			advanceToDay(toAdd, dayOfWeek);

			// The comparison is inclusive, so an occurrence that starts exactly at the end date
			// and time is kept.
			while (toAdd.compareTo(endTime) <= 0) {
				dates.add(toAdd.getTime());
				// advance another week
				toAdd.add(Calendar.WEEK_OF_YEAR, 1);
			}
		}

		return dates;
	}

	/**
	 * day is compared case-insensitively with the default-locale short weekday name from %ta, so a
	 * matching name is reached in at most six one-day steps.
	 */
	private static void advanceToDay(Calendar startDate, String day) {
		while (!String.format("%ta", startDate.getTime()).equalsIgnoreCase(day)) {
			startDate.add(Calendar.DATE, 1);
		}
	}

	/**
	 * Matching is on exact title, start and end across all calendars. The listener is always
	 * called in finally, with a null dialog and 0.
	 */
	public static void removeFromCalendar(List<CalendarEvent> events, Context context,
			final DialogInterface.OnClickListener listener) {
		try {

			final ContentResolver cr = context.getContentResolver();

			if (events.size() > 0) {
				for (CalendarEvent item : events) {
					String title = item.getTitle();
					long startMillis = item.getStartTime().getTime();
					long endMillis = item.getEndTime().getTime();

					// The provider returns the number of deleted rows, which is logged.
					int eventConferenceDeleted = cr.delete(Uri.parse("content://com.android.calendar/events"),
							CalendarContract.Events.TITLE + "=? and " + CalendarContract.Events.DTSTART + "=? and "
									+ CalendarContract.Events.DTEND + "=?", new String[] { title, "" + startMillis,
									"" + endMillis });

					Logger.info("Calendar Event removed (%d)", eventConferenceDeleted);
				}
			}
		} catch (Exception e) {
			Logger.error(e, "Fail to remove from calendar!");
		} finally {
			if (listener != null) {
				listener.onClick(null, 0);
			}
		}
	}

	/**
	 * getActualMaximum gives 23:59:59.999 for the calendar's current day.
	 */
	public static void setToEndOfDay(Calendar cal) {
		cal.set(Calendar.HOUR_OF_DAY, cal.getActualMaximum(Calendar.HOUR_OF_DAY));
		cal.set(Calendar.MINUTE, cal.getActualMaximum(Calendar.MINUTE));
		cal.set(Calendar.SECOND, cal.getActualMaximum(Calendar.SECOND));
		cal.set(Calendar.MILLISECOND, cal.getActualMaximum(Calendar.MILLISECOND));
	}

	/**
	 * getActualMinimum sets the calendar to 00:00:00.000 of the same day.
	 */
	public static void setToStartOfDay(Calendar cal) {
		cal.set(Calendar.HOUR_OF_DAY, cal.getActualMinimum(Calendar.HOUR_OF_DAY));
		cal.set(Calendar.MINUTE, cal.getActualMinimum(Calendar.MINUTE));
		cal.set(Calendar.SECOND, cal.getActualMinimum(Calendar.SECOND));
		cal.set(Calendar.MILLISECOND, cal.getActualMinimum(Calendar.MILLISECOND));
	}

	/**
	 * insertEvents and removeFromCalendar call getTime on startTime and endTime, so both must be
	 * set before use.
	 */
	public static class CalendarEvent {
		private String title;
		private String description;
		private String location;
		private Date startTime;
		private Date endTime;

		public String getDescription() {
			return description;
		}

		public Date getEndTime() {
			return endTime;
		}

		public String getLocation() {
			return location;
		}

		public Date getStartTime() {
			return startTime;
		}

		public String getTitle() {
			return title;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setEndTime(Date endTime) {
			this.endTime = endTime;
		}

		public void setLocation(String location) {
			this.location = location;
		}

		public void setStartTime(Date startTime) {
			this.startTime = startTime;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}
