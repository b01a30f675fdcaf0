/*
 * Books a client into a run of classes. loadClasses fetches classes in a date range and keeps
 * those that match an optional schedule id and a list of exact start times. It then enrolls them
 * all in one request, without waitlisting and with overlapping bookings allowed. loadClassSchedule
 * looks up a single class schedule, and buildRecurrenceDates turns selected weekdays and a
 * frequency into the start times that loadClasses filters by. Callbacks clear the progress flag
 * and report to the Callback2 listener, checking it for null first.
 */
package app.booking2;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.weldaza.fma.Application;
import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.model.AddClientsToClassesResponse;
import com.weldaza.fma.model.ClassData;
import com.weldaza.fma.model.ClassSchedule;
import com.weldaza.fma.model.GetClassScheduleResponse;
import com.weldaza.fma.model.GetClassesResponse;
import com.weldaza.horizonfitnesscenter.R;
import com.mindbodyonline.domain.ClassTypeObject;

import app.location2.CredentialsManager;
import app.request.AddClientsToClassesRequest;
import app.request.GetClassSchedulesRequest;
import app.request.GetClassesRequest;
import app.util.CalendarHelper;

import payment.authentication.ApiException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class ClassSignupPresenter extends BasePresenter<AddClientsToClassesResponse, ClassSignupPresenter.Callback2> {

    /**
     * Pending class list request. It is cancelled when loadClasses runs again, so only the newest
     * response leads to an enrollment, and it is cleared when a response or error arrives.
     */
    private GetClassesRequest scheduleRequest;

    public void loadClasses(CredentialsManager cache, final List<Date> dates, Date startDate,
                            Date endDate, Integer id, final Integer classScheduleId) {
        if (scheduleRequest != null)
            scheduleRequest.cancel();

        GymSettings gymSettings = cache.getSettingsResponse() != null ? cache.getSettingsResponse().getSettings() : null;
        boolean showWorkshopsInClassesTab = gymSettings != null && !gymSettings.getShowWorkshopsInClassesTab();

        setInProgress(true);

        // The response lambda carries classScheduleId and dates through to onClassesLoaded, which
        // filters the returned classes with them.
        scheduleRequest = new GetClassesRequest(showWorkshopsInClassesTab, true, startDate, endDate, id,
                (error) -> onClassesError(error), (response) -> onClassesLoaded(classScheduleId, dates, response));
        scheduleRequest.execute();
    }

    /**
     * Last enrollment request built by enrollClasses, kept so retry2 can run it again. It is set
     * to null once the request succeeds or fails.
     */
    private AddClientsToClassesRequest classRequest;

    public void enrollClasses(Integer[] classIds, boolean waitlist, boolean allowOverlappingBookings) {
        setInProgress(true);

        // The request is stored rather than executed in this method; retry2 executes the stored
        // instance.
        classRequest = new AddClientsToClassesRequest(classIds, waitlist, allowOverlappingBookings,
                (error) -> onEnrollError(error),
                (response) -> onEnrollSuccess(classIds, waitlist, response));
        beginLoading();
    }

    /**
     * Re-runs the stored enrollment request. Success and error both clear classRequest, so calling
     * this after a finished enrollment reports an error built from the retry string instead.
     */
    public void retry2() {
        setInProgress(true);
        if (classRequest != null) {
            classRequest.execute();
        } else {
            setInProgress(false);
            if (getListener() != null) {
                getListener().onError(new ApiException(Application.getInstance().getString(R.string.retry)));
            }
        }
    }

    public void loadClassSchedule(ClassTypeObject classTypeObject) {
        Integer mClassId = classTypeObject.getClassTypeId();
        setInProgress(true);

        // This local variable shadows the classRequest field, so the schedule lookup is neither
        // kept for retry2 nor cancellable.
        GetClassSchedulesRequest classRequest = new GetClassSchedulesRequest(mClassId,
                classTypeObject.getStartDate(), classTypeObject.getEndDate(),
                (error) -> onScheduleError(error),
                (response) -> onScheduleLoaded(response));
        classRequest.execute();
    }

    /****
     * PROGRESS CALLBACKS
     ****/

    private void onClassesError(VolleyError error) {
        scheduleRequest = null;
        setInProgress(false);

        if (getListener() != null) {
            getListener().onFailed(error);
        }
    }

    /**
     * Example: with classicScheduleId 7, a class of schedule 7 whose start time is in dates is
     * kept, and a class of schedule 8 is dropped. A null id keeps classes of any schedule.
     */
    private void onClassesLoaded(Integer classicScheduleId, final List dates, GetClassesResponse response) {
        scheduleRequest = null;

        List<ClassData> classes = response.getClasses();

        List<ClassData> tempClasses = new ArrayList<ClassData>();

        if (classes.size() > 0) {
            for (ClassData classData : classes) {
                if (null == classicScheduleId || classicScheduleId.equals(classData.getClassScheduleId())) {
                    if (isInDates(classData, dates)) {
                        tempClasses.add(classData);
                    }
                }
            }
        }

        Collections.sort(tempClasses, GetClassesResponse.getClassDataComparatorByDate());

        int classesCount = tempClasses.size();

        Integer[] ids = new Integer[classesCount];

        for (int i = 0; i < classesCount; i++) {
            ids[i] = tempClasses.get(i).getId();
        }

        // When classes are found, progress stays on until the enrollment reports back. An empty
        // result ends progress and reports a no-classes failure through onFailed.
        if (ids.length > 0) {
            enrollClasses(ids, false, true);
        } else {
            ApiException error = new ApiException(Application.getInstance().getString(R.string.dialog_no_classes_detected));
            setInProgress(false);

            if (getListener() != null) {
                getListener().onFailed(error);
            }
        }
    }

    private void onEnrollError(VolleyError error) {
        classRequest = null;
        setInProgress(false);

        if (getListener() != null) {
            getListener().onError(error);
        }
    }

    private void onEnrollSuccess(Integer[] classIds, boolean waitlisted, AddClientsToClassesResponse response) {
        classRequest = null;
        setInProgress(false);

        if (getListener() != null) {
            getListener().onEnrolled(classIds, waitlisted, response);
        }
    }

    private void onScheduleError(VolleyError error) {
        scheduleRequest = null;
        setInProgress(false);

        if (getListener() != null) {
            getListener().onFailed(error);
        }
    }

    private void onScheduleLoaded(GetClassScheduleResponse response) {
        setInProgress(false);

        // A response that is unsuccessful or has no schedule is reported like an empty class
        // search.
        if (response.isSuccess() && response.getClassSchedule() != null) {
            if (getListener() != null) {
                getListener().onScheduleFound(response.getClassSchedule());
            }
        } else if (getListener() != null) {
            getListener().onFailed(new ApiException(Application.getInstance().getString(R.string.dialog_no_classes_detected)));
        }

    }


    /****
     * END PROGRESS CALLBACK
     ****/

    /**
     * Determines if the given class object is present in the list of dates
     *
     * @param classData - the class object
     * @param dates     - the list of applicable dates
     * @return true if the class is in the dates
     */
    public static boolean isInDates(ClassData classData, List<Date> dates) {
        Date startDateTime = classData.getStartDateTime();
        boolean inDates = false;

        Calendar cal = new GregorianCalendar();
        cal.setTime(startDateTime);
        // Seconds and milliseconds are zeroed before comparing, so a class at 9:30:45.120 matches
        // a list entry of 9:30:00.000 exactly. Day, hour and minute must all be equal, and an
        // empty list gives false.
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        for (Date date : dates) {
            inDates |= cal.getTime().equals(date);
            if (inDates) break;
        }
        return inDates;
    }


    /**
     * Moves the calendar forward one day at a time until its abbreviated weekday name
     * matches the given one.
     */
    private static void advanceToWeekday(Calendar base, String weekday) {
        // %ta gives the abbreviated weekday name in the default locale, compared ignoring case. If
        // weekday is such a name, the loop moves at most six days; otherwise it does not end.
        while (!String.format("%ta", base.getTime()).equalsIgnoreCase(weekday)) {
            base.add(Calendar.DATE, 1);
        }
    }

    /**
     * Collects every occurrence of the selected weekdays between the start and end date at the
     * schedule's start time, stepping by the given number of weeks (or of four-week periods).
     */
    public static List<Date> buildRecurrenceDates(String[] classDays,
                                                  String frequencyText, boolean[] days,
                                                  String freqTypeText,
                                                  ClassSchedule schedule, Date startDate, Date endDate) {
        List<Date> selectedDates = new ArrayList<Date>();

        Calendar currDate = new GregorianCalendar();
        Calendar classTime = new GregorianCalendar();
        CalendarHelper.setToStartOfDay(classTime);
        Calendar endDateTime = new GregorianCalendar();
        endDateTime.setTime(endDate);
        // endDateTime is moved to the end of its day, so an occurrence on the end date itself is
        // still included.
        CalendarHelper.setToEndOfDay(endDateTime);


        if (schedule.getStartTime() != null) {
            classTime.setTime(schedule.getStartTime());
        }

        // frequencyText must be an integer string, or Integer.parseInt throws
        // NumberFormatException. The step size is chosen by comparing freqTypeText with the
        // localized weeks label.
        int numEntries = Integer.parseInt(frequencyText);
        String weeks = Application.getInstance().getString(R.string.class_signup_weeks);

        int numDays = 0;

        // Compacts classDays to the entries whose flag in days is true. days must be at least as
        // long as classDays.
        String[] tempDays = new String[classDays.length];

        for (int i = 0; i < classDays.length; i++) {
            if (days[i]) {
                tempDays[numDays++] = classDays[i];
            }
        }

        classDays = new String[numDays];
        System.arraycopy(tempDays, 0, classDays, 0, numDays);

        // Each selected weekday restarts from startDate at the schedule's hour and minute, so the
        // result is grouped by weekday, not sorted by date. Example: starting on a Monday with
        // Wednesday selected, a frequency of 2 weeks, and an end 30 days later gives start plus 2,
        // 16 and 30 days.
        for (String classDay : classDays) {
            currDate.setTime(startDate);
            CalendarHelper.setToStartOfDay(currDate);
            currDate.set(Calendar.HOUR_OF_DAY, classTime.get(Calendar.HOUR_OF_DAY));
            currDate.set(Calendar.MINUTE, classTime.get(Calendar.MINUTE));
            advanceToWeekday(currDate, classDay);
            while (currDate.compareTo(endDateTime) <= 0) {
                selectedDates.add(currDate.getTime());
                if (weeks.equals(freqTypeText)) {
                    currDate.add(Calendar.WEEK_OF_YEAR, numEntries);
                } else {
                    // Any frequency type other than the weeks label steps in four-week blocks, so
                    // a frequency of 2 gives an 8-week gap.
                    currDate.add(Calendar.WEEK_OF_YEAR, numEntries * 4);
                }
            }
        }
        return selectedDates;
    }

    public ClassSignupPresenter(Fragment fragment, CredentialsManager cache, Callback2 listener) {
        super(fragment, cache, listener);
    }

    /**
     * Clears progress and leaves retrying to the listener through onRetry.
     */
    @Override
    protected void retry() {
        setInProgress(false);
        if (getListener() != null) {
            getListener().onRetry();
        }
    }

    /****
     * INTERFACE METHODS
     ****/

    public interface Callback2 extends PresenterListener {
        void onFailed(Exception exception);

        void onEnrolled(Integer[] classIds, boolean waitlisted, AddClientsToClassesResponse response);

        void onScheduleFound(ClassSchedule schedule);

        void onRetry();
    }

    /**** END INTERFACE METHODS ****/
}
